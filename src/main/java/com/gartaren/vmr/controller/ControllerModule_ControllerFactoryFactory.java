/*
 * Supplies the ControllerFactory binding by fetching a ControllerFactoryImpl from its provider on
 * each get() and handing it to ControllerModule.ControllerFactory on the held module. The module
 * method chooses what is returned under the interface type.
 */
package com.gartaren.vmr.controller;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ControllerModule_ControllerFactoryFactory implements Factory<ControllerFactory> {
  private final ControllerModule module;

  private final Provider<ControllerFactoryImpl> implProvider;

  public ControllerModule_ControllerFactoryFactory(ControllerModule module,
      Provider<ControllerFactoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public ControllerFactory get() {
    return ControllerFactory(module, implProvider.get());
  }

  public static ControllerModule_ControllerFactoryFactory create(ControllerModule module,
      Provider<ControllerFactoryImpl> implProvider) {
    return new ControllerModule_ControllerFactoryFactory(module, implProvider);
  }

  // Static form of the module call, named exactly as the module method and usable without a
  // factory instance.
  public static ControllerFactory ControllerFactory(ControllerModule instance,
      ControllerFactoryImpl impl) {
    // A null from the module method is never returned; a NullPointerException with this message is
    // thrown instead.
    return Preconditions.checkNotNull(instance.ControllerFactory(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
