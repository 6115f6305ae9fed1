/*
 * Exposes a TokenCacheServiceImpl, taken from its provider, as the TokenCacheService interface
 * through CacheModule.provideTokenCacheService. The implementation itself is built by
 * TokenCacheServiceImpl_Factory through its constructor.
 */
package com.gartaren.vmr.cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheModule_ProvideTokenCacheServiceFactory implements Factory<TokenCacheService> {
  private final CacheModule module;

  private final Provider<TokenCacheServiceImpl> implProvider;

  public CacheModule_ProvideTokenCacheServiceFactory(CacheModule module,
      Provider<TokenCacheServiceImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public TokenCacheService get() {
    return provideTokenCacheService(module, implProvider.get());
  }

  public static CacheModule_ProvideTokenCacheServiceFactory create(CacheModule module,
      Provider<TokenCacheServiceImpl> implProvider) {
    return new CacheModule_ProvideTokenCacheServiceFactory(module, implProvider);
  }

  public static TokenCacheService provideTokenCacheService(CacheModule instance,
      TokenCacheServiceImpl impl) {
    // If the module's binding method returns null instead of the implementation it received,
    // checkNotNull throws a NullPointerException.
    return Preconditions.checkNotNull(instance.provideTokenCacheService(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
