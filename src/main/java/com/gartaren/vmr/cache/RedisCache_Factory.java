/*
 * Builds a RedisCache by calling its constructor with the CacheConfig from the provider, without
 * going through CacheModule.
 */
package com.gartaren.vmr.cache;

import com.gartaren.vmr.configs.CacheConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedisCache_Factory implements Factory<RedisCache> {
  private final Provider<CacheConfig> cacheConfigProvider;

  public RedisCache_Factory(Provider<CacheConfig> cacheConfigProvider) {
    this.cacheConfigProvider = cacheConfigProvider;
  }

  @Override
  public RedisCache get() {
    // Each call constructs a new RedisCache from a freshly resolved config.
    return newInstance(cacheConfigProvider.get());
  }

  public static RedisCache_Factory create(Provider<CacheConfig> cacheConfigProvider) {
    return new RedisCache_Factory(cacheConfigProvider);
  }

  public static RedisCache newInstance(CacheConfig cacheConfig) {
    return new RedisCache(cacheConfig);
  }
}
