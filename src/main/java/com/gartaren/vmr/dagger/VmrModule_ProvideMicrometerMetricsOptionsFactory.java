/*
 * Builds Vert.x Micrometer metrics options from the server config and the meter registry by
 * calling VmrModule.provideMicrometerMetricsOptions. get() resolves the server config first and
 * then the registry, and passes both to the static helper. The helper throws a
 * NullPointerException carrying a fixed message if the module returns null.
 */
package com.gartaren.vmr.dagger;

import com.gartaren.vmr.configs.ServerConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.micrometer.core.instrument.MeterRegistry;
import io.vertx.micrometer.MicrometerMetricsOptions;

import javax.inject.Provider;

public final class VmrModule_ProvideMicrometerMetricsOptionsFactory implements Factory<MicrometerMetricsOptions> {
  private final VmrModule module;

  /**
   * Source of the ServerConfig handed to the module. It is not read until get() runs, so the
   * configuration is fetched lazily on each call.
   */
  private final Provider<ServerConfig> serverConfigProvider;

  private final Provider<MeterRegistry> meterRegistryProvider;

  public VmrModule_ProvideMicrometerMetricsOptionsFactory(VmrModule module,
      Provider<ServerConfig> serverConfigProvider, Provider<MeterRegistry> meterRegistryProvider) {
    this.module = module;
    this.serverConfigProvider = serverConfigProvider;
    this.meterRegistryProvider = meterRegistryProvider;
  }

  @Override
  public MicrometerMetricsOptions get() {
    // Both providers are resolved on every call. If one throws, the module method is never entered
    // and no options object is built.
    return provideMicrometerMetricsOptions(module, serverConfigProvider.get(), meterRegistryProvider.get());
  }

  public static VmrModule_ProvideMicrometerMetricsOptionsFactory create(VmrModule module,
      Provider<ServerConfig> serverConfigProvider, Provider<MeterRegistry> meterRegistryProvider) {
    return new VmrModule_ProvideMicrometerMetricsOptionsFactory(module, serverConfigProvider, meterRegistryProvider);
  }

  public static MicrometerMetricsOptions provideMicrometerMetricsOptions(VmrModule instance,
      ServerConfig serverConfig, MeterRegistry meterRegistry) {
    return Preconditions.checkNotNull(instance.provideMicrometerMetricsOptions(serverConfig, meterRegistry), "Cannot return null from a non-@Nullable @Provides method");
  }
}
