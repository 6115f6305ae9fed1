/*
 * Supplies one Controller by calling provideIndexController on the held module. This module method
 * takes no dependencies, so the factory needs no providers.
 */
package com.gartaren.vmr.controller;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ControllerModule_ProvideIndexControllerFactory implements Factory<Controller> {
  private final ControllerModule module;

  public ControllerModule_ProvideIndexControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public Controller get() {
    return provideIndexController(module);
  }

  public static ControllerModule_ProvideIndexControllerFactory create(ControllerModule module) {
    return new ControllerModule_ProvideIndexControllerFactory(module);
  }

  // Rejects a null controller with a NullPointerException before it can reach any caller.
  public static Controller provideIndexController(ControllerModule instance) {
    return Preconditions.checkNotNull(instance.provideIndexController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
