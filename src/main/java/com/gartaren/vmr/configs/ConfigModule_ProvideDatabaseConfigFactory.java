/*
 * Supplies DatabaseConfig by delegating to ConfigModule.provideDatabaseConfig on the module fixed
 * at construction. Each get() runs the module method again rather than reusing an earlier result.
 */
package com.gartaren.vmr.configs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigModule_ProvideDatabaseConfigFactory implements Factory<DatabaseConfig> {
  private final ConfigModule module;

  public ConfigModule_ProvideDatabaseConfigFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public DatabaseConfig get() {
    return provideDatabaseConfig(module);
  }

  public static ConfigModule_ProvideDatabaseConfigFactory create(ConfigModule module) {
    return new ConfigModule_ProvideDatabaseConfigFactory(module);
  }

  public static DatabaseConfig provideDatabaseConfig(ConfigModule instance) {
    // A module returning null makes this throw a NullPointerException, so consumers can rely on a
    // non-null config.
    return Preconditions.checkNotNull(instance.provideDatabaseConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
