/*
 * Supplies the cache layer to the dependency graph as singletons. One RedisCache is built from
 * CacheConfig, and its Redisson client is exposed, so the cache services all share one connection.
 * Four services are constructed here by hand. The token blacklist service is built by Dagger
 * through its own constructor and only bound to its interface.
 */
package com.gartaren.vmr.cache;

import com.gartaren.vmr.configs.CacheConfig;
import com.gartaren.vmr.service.AsyncWorkerService;
import com.gartaren.vmr.service.TrackerService;
import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;
import org.redisson.api.RedissonClient;

@Module
public class CacheModule {

  @Provides
  @Singleton
  RedisCache provideRedisCache(CacheConfig config) {
    return new RedisCache(config);
  }

  @Provides
  @Singleton
  RedissonClient provideRedissonClient(RedisCache redisCache) {
    // Taking the client from the singleton RedisCache means only one Redisson client is ever
    // created.
    return redisCache.getRedissonClient();
  }

  @Provides
  @Singleton
  UserCacheService provideUserCacheService(RedissonClient redissonClient, CacheConfig cacheConfig,
      AsyncWorkerService workerService, TrackerService trackerService) {
    // UserCacheServiceImpl takes the config before the worker service, unlike the other
    // implementations; the argument order here matches its constructor.
    return new UserCacheServiceImpl(redissonClient, cacheConfig, workerService, trackerService);
  }

  @Provides
  @Singleton
  ChatCacheService provideChatCacheService(RedissonClient redissonClient, AsyncWorkerService asyncWorkerService,
      CacheConfig cacheConfig, TrackerService trackerService) {
    return new ChatCacheServiceImpl(redissonClient, asyncWorkerService, cacheConfig, trackerService);
  }

  @Provides
  @Singleton
  FriendCacheService provideFriendCacheService(RedissonClient redissonClient, AsyncWorkerService workerService,
      CacheConfig cacheConfig, TrackerService trackerService) {
    return new FriendCacheServiceImpl(redissonClient, workerService, cacheConfig, trackerService);
  }

  @Provides
  @Singleton
  HistoryCacheService provideHistoryCacheService(RedissonClient redissonClient, AsyncWorkerService workerService,
      CacheConfig cacheConfig, TrackerService trackerService) {
    return new HistoryCacheServiceImpl(redissonClient, workerService, cacheConfig, trackerService);
  }

  @Provides
  @Singleton
  TokenCacheService provideTokenCacheService(TokenCacheServiceImpl impl) {
    // TokenCacheServiceImpl has an @Inject constructor, so Dagger builds it and this method only
    // binds it to TokenCacheService as a singleton.
    return impl;
  }
}
