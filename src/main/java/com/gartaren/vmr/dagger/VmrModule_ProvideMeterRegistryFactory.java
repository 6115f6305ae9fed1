/*
 * Supplies the MeterRegistry binding by delegating to VmrModule.provideMeterRegistry and rejecting
 * a null result.
 */
package com.gartaren.vmr.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.micrometer.core.instrument.MeterRegistry;

public final class VmrModule_ProvideMeterRegistryFactory implements Factory<MeterRegistry> {
  private final VmrModule module;

  public VmrModule_ProvideMeterRegistryFactory(VmrModule module) {
    this.module = module;
  }

  @Override
  public MeterRegistry get() {
    return provideMeterRegistry(module);
  }

  public static VmrModule_ProvideMeterRegistryFactory create(VmrModule module) {
    return new VmrModule_ProvideMeterRegistryFactory(module);
  }

  /**
   * Nothing is cached here, so each call runs the module method again. A null from the module
   * raises a NullPointerException with the fixed message.
   */
  public static MeterRegistry provideMeterRegistry(VmrModule instance) {
    return Preconditions.checkNotNull(instance.provideMeterRegistry(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
