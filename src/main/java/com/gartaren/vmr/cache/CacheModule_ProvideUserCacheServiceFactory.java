/*
 * Supplies a UserCacheService to Dagger by passing a RedissonClient, a CacheConfig, an
 * AsyncWorkerService and a TrackerService to CacheModule.provideUserCacheService. Unlike the chat,
 * friend and history factories, the config comes before the worker service here, matching this
 * module method's signature. Each get() resolves all four providers again and calls the static
 * method, which rejects a null result. No instance is held, so any sharing depends on the module
 * method and the component's scoping.
 */
package com.gartaren.vmr.cache;

import com.gartaren.vmr.configs.CacheConfig;
import com.gartaren.vmr.service.AsyncWorkerService;
import com.gartaren.vmr.service.TrackerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.redisson.api.RedissonClient;

public final class CacheModule_ProvideUserCacheServiceFactory implements Factory<UserCacheService> {
  private final CacheModule module;

  private final Provider<RedissonClient> redissonClientProvider;

  private final Provider<CacheConfig> cacheConfigProvider;

  private final Provider<AsyncWorkerService> workerServiceProvider;

  private final Provider<TrackerService> trackerServiceProvider;

  public CacheModule_ProvideUserCacheServiceFactory(CacheModule module,
      Provider<RedissonClient> redissonClientProvider,
      Provider<CacheConfig> cacheConfigProvider,
      Provider<AsyncWorkerService> workerServiceProvider,
      Provider<TrackerService> trackerServiceProvider) {
    this.module = module;
    this.redissonClientProvider = redissonClientProvider;
    this.cacheConfigProvider = cacheConfigProvider;
    this.workerServiceProvider = workerServiceProvider;
    this.trackerServiceProvider = trackerServiceProvider;
  }

  @Override
  public UserCacheService get() {
    // The argument order must stay client, config, worker, tracker. Swapping the config and worker
    // providers would not match the parameter types of provideUserCacheService.
    return provideUserCacheService(module, redissonClientProvider.get(), cacheConfigProvider.get(), workerServiceProvider.get(), trackerServiceProvider.get());
  }

  public static CacheModule_ProvideUserCacheServiceFactory create(CacheModule module,
      Provider<RedissonClient> redissonClientProvider,
      Provider<CacheConfig> cacheConfigProvider,
      Provider<AsyncWorkerService> workerServiceProvider,
      Provider<TrackerService> trackerServiceProvider) {
    return new CacheModule_ProvideUserCacheServiceFactory(module, redissonClientProvider, cacheConfigProvider, workerServiceProvider, trackerServiceProvider);
  }

  public static UserCacheService provideUserCacheService(CacheModule instance,
      RedissonClient redissonClient, CacheConfig cacheConfig, AsyncWorkerService workerService,
      TrackerService trackerService) {
    // A null result from the module method is turned into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideUserCacheService(redissonClient, cacheConfig, workerService, trackerService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
