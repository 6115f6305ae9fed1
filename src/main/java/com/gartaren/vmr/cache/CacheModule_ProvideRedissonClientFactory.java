/*
 * Supplies the RedissonClient by handing a RedisCache from its provider to
 * CacheModule.provideRedissonClient. Resolving the client therefore resolves a RedisCache first,
 * and the module can build that RedisCache from a CacheConfig. Each get() repeats this resolution.
 */
package com.gartaren.vmr.cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.redisson.api.RedissonClient;

public final class CacheModule_ProvideRedissonClientFactory implements Factory<RedissonClient> {
  private final CacheModule module;

  private final Provider<RedisCache> redisCacheProvider;

  public CacheModule_ProvideRedissonClientFactory(CacheModule module,
      Provider<RedisCache> redisCacheProvider) {
    this.module = module;
    this.redisCacheProvider = redisCacheProvider;
  }

  @Override
  public RedissonClient get() {
    return provideRedissonClient(module, redisCacheProvider.get());
  }

  public static CacheModule_ProvideRedissonClientFactory create(CacheModule module,
      Provider<RedisCache> redisCacheProvider) {
    return new CacheModule_ProvideRedissonClientFactory(module, redisCacheProvider);
  }

  public static RedissonClient provideRedissonClient(CacheModule instance, RedisCache redisCache) {
    // The module method must not return null; a null becomes a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideRedissonClient(redisCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
