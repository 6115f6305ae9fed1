/*
 * Supplies VertxConfig by delegating to ConfigModule.provideVertxConfig on the held module. get()
 * simply forwards to the static method below.
 */
package com.gartaren.vmr.configs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigModule_ProvideVertxConfigFactory implements Factory<VertxConfig> {
  private final ConfigModule module;

  public ConfigModule_ProvideVertxConfigFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public VertxConfig get() {
    return provideVertxConfig(module);
  }

  public static ConfigModule_ProvideVertxConfigFactory create(ConfigModule module) {
    return new ConfigModule_ProvideVertxConfigFactory(module);
  }

  public static VertxConfig provideVertxConfig(ConfigModule instance) {
    // If the module yields null, a NullPointerException with this message is thrown instead.
    return Preconditions.checkNotNull(instance.provideVertxConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
