/*
 * Produces the Vertx instance by resolving VertxOptions and passing them to
 * VmrModule.provideVertx. A null result raises a NullPointerException.
 */
package com.gartaren.vmr.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vertx.core.Vertx;
import io.vertx.core.VertxOptions;

import javax.inject.Provider;

public final class VmrModule_ProvideVertxFactory implements Factory<Vertx> {
  private final VmrModule module;

  private final Provider<VertxOptions> vertxOptionsProvider;

  public VmrModule_ProvideVertxFactory(VmrModule module,
      Provider<VertxOptions> vertxOptionsProvider) {
    this.module = module;
    this.vertxOptionsProvider = vertxOptionsProvider;
  }

  @Override
  public Vertx get() {
    // Each call resolves the options again and asks the module again. This factory holds no
    // instance, so whether a single Vertx is shared depends on how the factory is used.
    return provideVertx(module, vertxOptionsProvider.get());
  }

  public static VmrModule_ProvideVertxFactory create(VmrModule module,
      Provider<VertxOptions> vertxOptionsProvider) {
    return new VmrModule_ProvideVertxFactory(module, vertxOptionsProvider);
  }

  public static Vertx provideVertx(VmrModule instance, VertxOptions vertxOptions) {
    return Preconditions.checkNotNull(instance.provideVertx(vertxOptions), "Cannot return null from a non-@Nullable @Provides method");
  }
}
