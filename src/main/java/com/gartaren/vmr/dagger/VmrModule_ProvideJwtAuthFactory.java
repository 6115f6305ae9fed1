/*
 * Creates JWTAuth by reading the Vertx and JWTAuthOptions providers and passing both to
 * VmrModule.provideJwtAuth. Each get() pulls both providers again and calls the module again,
 * because this factory caches nothing. A null from the module becomes a NullPointerException with
 * a fixed message instead of a null binding.
 */
package com.gartaren.vmr.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vertx.core.Vertx;
import io.vertx.ext.auth.jwt.JWTAuth;
import io.vertx.ext.auth.jwt.JWTAuthOptions;

import javax.inject.Provider;

public final class VmrModule_ProvideJwtAuthFactory implements Factory<JWTAuth> {
  private final VmrModule module;

  private final Provider<Vertx> vertxProvider;

  private final Provider<JWTAuthOptions> optionsProvider;

  public VmrModule_ProvideJwtAuthFactory(
      VmrModule module, Provider<Vertx> vertxProvider, Provider<JWTAuthOptions> optionsProvider) {
    this.module = module;
    this.vertxProvider = vertxProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public JWTAuth get() {
    return provideJwtAuth(module, vertxProvider.get(), optionsProvider.get());
  }

  public static VmrModule_ProvideJwtAuthFactory create(
      VmrModule module, Provider<Vertx> vertxProvider, Provider<JWTAuthOptions> optionsProvider) {
    return new VmrModule_ProvideJwtAuthFactory(module, vertxProvider, optionsProvider);
  }

  /**
   * Static, so the module method can be called with ready values without creating a factory.
   */
  public static JWTAuth provideJwtAuth(
      VmrModule instance, Vertx vertx, JWTAuthOptions options) {
    return Preconditions.checkNotNull(
        instance.provideJwtAuth(vertx, options),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
