/*
 * Supplies CacheConfig by delegating to ConfigModule.provideCacheConfig on the held module. The
 * static provideCacheConfig does the real call, so get() and direct static callers behave alike.
 */
package com.gartaren.vmr.configs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigModule_ProvideCacheConfigFactory implements Factory<CacheConfig> {
  private final ConfigModule module;

  public ConfigModule_ProvideCacheConfigFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public CacheConfig get() {
    return provideCacheConfig(module);
  }

  public static ConfigModule_ProvideCacheConfigFactory create(ConfigModule module) {
    return new ConfigModule_ProvideCacheConfigFactory(module);
  }

  public static CacheConfig provideCacheConfig(ConfigModule instance) {
    // A null from the module is never passed on; checkNotNull throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideCacheConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
