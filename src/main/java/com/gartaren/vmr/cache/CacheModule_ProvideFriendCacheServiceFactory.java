/*
 * Supplies a FriendCacheService to Dagger by forwarding a RedissonClient, an AsyncWorkerService, a
 * CacheConfig and a TrackerService to CacheModule.provideFriendCacheService. The constructor and
 * create() only capture the module and the four providers. Each get() resolves every provider
 * again and calls the static provideFriendCacheService, which refuses a null result. Nothing is
 * cached here, so any sharing of the service comes from the module method or the component's
 * scoping.
 */
package com.gartaren.vmr.cache;

import com.gartaren.vmr.configs.CacheConfig;
import com.gartaren.vmr.service.AsyncWorkerService;
import com.gartaren.vmr.service.TrackerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.redisson.api.RedissonClient;

public final class CacheModule_ProvideFriendCacheServiceFactory implements Factory<FriendCacheService> {
  private final CacheModule module;

  private final Provider<RedissonClient> redissonClientProvider;

  private final Provider<AsyncWorkerService> workerServiceProvider;

  private final Provider<CacheConfig> cacheConfigProvider;

  private final Provider<TrackerService> trackerServiceProvider;

  public CacheModule_ProvideFriendCacheServiceFactory(CacheModule module,
      Provider<RedissonClient> redissonClientProvider,
      Provider<AsyncWorkerService> workerServiceProvider,
      Provider<CacheConfig> cacheConfigProvider,
      Provider<TrackerService> trackerServiceProvider) {
    this.module = module;
    this.redissonClientProvider = redissonClientProvider;
    this.workerServiceProvider = workerServiceProvider;
    this.cacheConfigProvider = cacheConfigProvider;
    this.trackerServiceProvider = trackerServiceProvider;
  }

  @Override
  public FriendCacheService get() {
    // The providers are resolved in argument order, which matches the module method's parameters:
    // client, worker, config, tracker.
    return provideFriendCacheService(module, redissonClientProvider.get(), workerServiceProvider.get(), cacheConfigProvider.get(), trackerServiceProvider.get());
  }

  public static CacheModule_ProvideFriendCacheServiceFactory create(CacheModule module,
      Provider<RedissonClient> redissonClientProvider,
      Provider<AsyncWorkerService> workerServiceProvider,
      Provider<CacheConfig> cacheConfigProvider,
      Provider<TrackerService> trackerServiceProvider) {
    return new CacheModule_ProvideFriendCacheServiceFactory(module, redissonClientProvider, workerServiceProvider, cacheConfigProvider, trackerServiceProvider);
  }

  public static FriendCacheService provideFriendCacheService(CacheModule instance,
      RedissonClient redissonClient, AsyncWorkerService workerService, CacheConfig cacheConfig,
      TrackerService trackerService) {
    // A null return from the module method becomes a NullPointerException carrying this message
    // instead of being injected.
    return Preconditions.checkNotNull(instance.provideFriendCacheService(redissonClient, workerService, cacheConfig, trackerService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
