package com.gartaren.vmr.cache;

import com.gartaren.vmr.configs.CacheConfig;
import javax.inject.Inject;
import org.redisson.Redisson;
import org.redisson.api.RedissonClient;

/**
 * Owns the one Redisson client, connected from the cache configuration.
 */
public class RedisCache {
  private final RedissonClient redissonClient;

  @Inject
  public RedisCache(CacheConfig cacheConfig) {
    this.redissonClient = Redisson.create(cacheConfig.getRedisConfig());
  }

  public RedissonClient getRedissonClient() {
    return redissonClient;
  }
}
