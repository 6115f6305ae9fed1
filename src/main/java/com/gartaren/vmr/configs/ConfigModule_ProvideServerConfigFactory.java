/*
 * Supplies ServerConfig through ConfigModule.provideServerConfig on the stored module. The create
 * method and the constructor are equivalent ways to build the factory.
 */
package com.gartaren.vmr.configs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigModule_ProvideServerConfigFactory implements Factory<ServerConfig> {
  private final ConfigModule module;

  public ConfigModule_ProvideServerConfigFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public ServerConfig get() {
    return provideServerConfig(module);
  }

  public static ConfigModule_ProvideServerConfigFactory create(ConfigModule module) {
    return new ConfigModule_ProvideServerConfigFactory(module);
  }

  public static ServerConfig provideServerConfig(ConfigModule instance) {
    // A null result is rejected here with a NullPointerException instead of reaching the object
    // that asked for it.
    return Preconditions.checkNotNull(instance.provideServerConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
