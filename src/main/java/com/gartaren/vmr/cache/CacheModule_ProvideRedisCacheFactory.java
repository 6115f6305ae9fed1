/*
 * Supplies a RedisCache by passing the CacheConfig from its provider to
 * CacheModule.provideRedisCache. Each get() reads the config provider again and calls the module
 * method, and the result is checked for null.
 */
package com.gartaren.vmr.cache;

import com.gartaren.vmr.configs.CacheConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheModule_ProvideRedisCacheFactory implements Factory<RedisCache> {
  private final CacheModule module;

  private final Provider<CacheConfig> configProvider;

  public CacheModule_ProvideRedisCacheFactory(CacheModule module,
      Provider<CacheConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public RedisCache get() {
    return provideRedisCache(module, configProvider.get());
  }

  public static CacheModule_ProvideRedisCacheFactory create(CacheModule module,
      Provider<CacheConfig> configProvider) {
    return new CacheModule_ProvideRedisCacheFactory(module, configProvider);
  }

  public static RedisCache provideRedisCache(CacheModule instance, CacheConfig config) {
    // A null returned by the module method is reported here as a NullPointerException rather than
    // being injected.
    return Preconditions.checkNotNull(instance.provideRedisCache(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
