/*
 * Produces VertxOptions from the VertxConfig and the Micrometer metrics options via
 * VmrModule.provideVertxOptions. It sits between the metrics-options factory, whose output type it
 * consumes, and the Vertx factory, which consumes its output type. Resolving a Vertx through these
 * factories therefore resolves metrics options, then VertxOptions, then Vertx.
 */
package com.gartaren.vmr.dagger;

import com.gartaren.vmr.configs.VertxConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vertx.core.VertxOptions;
import io.vertx.micrometer.MicrometerMetricsOptions;

import javax.inject.Provider;

public final class VmrModule_ProvideVertxOptionsFactory implements Factory<VertxOptions> {
  private final VmrModule module;

  private final Provider<VertxConfig> vertxConfigProvider;

  private final Provider<MicrometerMetricsOptions> metricsOptionsProvider;

  public VmrModule_ProvideVertxOptionsFactory(VmrModule module,
      Provider<VertxConfig> vertxConfigProvider,
      Provider<MicrometerMetricsOptions> metricsOptionsProvider) {
    this.module = module;
    this.vertxConfigProvider = vertxConfigProvider;
    this.metricsOptionsProvider = metricsOptionsProvider;
  }

  @Override
  public VertxOptions get() {
    // The config is resolved before the metrics options. An exception from either provider
    // propagates out of get() without the module being called.
    return provideVertxOptions(module, vertxConfigProvider.get(), metricsOptionsProvider.get());
  }

  public static VmrModule_ProvideVertxOptionsFactory create(VmrModule module,
      Provider<VertxConfig> vertxConfigProvider,
      Provider<MicrometerMetricsOptions> metricsOptionsProvider) {
    return new VmrModule_ProvideVertxOptionsFactory(module, vertxConfigProvider, metricsOptionsProvider);
  }

  public static VertxOptions provideVertxOptions(VmrModule instance, VertxConfig vertxConfig,
      MicrometerMetricsOptions metricsOptions) {
    return Preconditions.checkNotNull(instance.provideVertxOptions(vertxConfig, metricsOptions), "Cannot return null from a non-@Nullable @Provides method");
  }
}
