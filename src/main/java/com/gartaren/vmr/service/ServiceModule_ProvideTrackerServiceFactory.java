/*
 * Yields a TrackerService by calling provideTrackerService on the held ServiceModule with a
 * MeterRegistry resolved from its Provider. get() reads the registry provider on each call, and
 * the module decides which TrackerService comes back.
 */
package com.gartaren.vmr.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.micrometer.core.instrument.MeterRegistry;

import javax.inject.Provider;

public final class ServiceModule_ProvideTrackerServiceFactory implements Factory<TrackerService> {
  private final ServiceModule module;

  private final Provider<MeterRegistry> meterRegistryProvider;

  public ServiceModule_ProvideTrackerServiceFactory(ServiceModule module,
      Provider<MeterRegistry> meterRegistryProvider) {
    this.module = module;
    this.meterRegistryProvider = meterRegistryProvider;
  }

  @Override
  public TrackerService get() {
    return provideTrackerService(module, meterRegistryProvider.get());
  }

  public static ServiceModule_ProvideTrackerServiceFactory create(ServiceModule module,
      Provider<MeterRegistry> meterRegistryProvider) {
    return new ServiceModule_ProvideTrackerServiceFactory(module, meterRegistryProvider);
  }

  public static TrackerService provideTrackerService(ServiceModule instance,
      MeterRegistry meterRegistry) {
    // A null from the module becomes a NullPointerException carrying this message rather than a
    // null binding.
    return Preconditions.checkNotNull(instance.provideTrackerService(meterRegistry),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
