/*
 * Supplies the logout Controller by passing a TokenCacheService, fetched from its provider on
 * every get(), to ControllerModule.provideLogoutController on the held module. The token cache
 * service is the only dependency, and create defers resolving it until get().
 */
package com.gartaren.vmr.controller;

import com.gartaren.vmr.cache.TokenCacheService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ControllerModule_ProvideLogoutControllerFactory implements Factory<Controller> {
  private final ControllerModule module;

  private final Provider<TokenCacheService> tokenCacheServiceProvider;

  public ControllerModule_ProvideLogoutControllerFactory(ControllerModule module,
      Provider<TokenCacheService> tokenCacheServiceProvider) {
    this.module = module;
    this.tokenCacheServiceProvider = tokenCacheServiceProvider;
  }

  @Override
  public Controller get() {
    // The token cache service is fetched on each call, so repeated get() calls may see different
    // instances if the provider does not reuse one.
    return provideLogoutController(module, tokenCacheServiceProvider.get());
  }

  public static ControllerModule_ProvideLogoutControllerFactory create(ControllerModule module,
      Provider<TokenCacheService> tokenCacheServiceProvider) {
    return new ControllerModule_ProvideLogoutControllerFactory(module, tokenCacheServiceProvider);
  }

  public static Controller provideLogoutController(ControllerModule instance,
      TokenCacheService tokenCacheService) {
    // A null return from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideLogoutController(tokenCacheService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
