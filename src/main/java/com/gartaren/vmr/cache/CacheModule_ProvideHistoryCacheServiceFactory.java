/*
 * Supplies a HistoryCacheService to Dagger, wiring a RedissonClient, an AsyncWorkerService, a
 * CacheConfig and a TrackerService into CacheModule.provideHistoryCacheService. Construction,
 * either directly or through create(), only records the module and providers. Every get() pulls
 * fresh values from all four providers and delegates to the static provideHistoryCacheService,
 * which checks the result for null. Because the factory holds no instance, reuse of one service
 * across callers depends on the module method and the component's scoping.
 */
package com.gartaren.vmr.cache;

import com.gartaren.vmr.configs.CacheConfig;
import com.gartaren.vmr.service.AsyncWorkerService;
import com.gartaren.vmr.service.TrackerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.redisson.api.RedissonClient;

public final class CacheModule_ProvideHistoryCacheServiceFactory implements Factory<HistoryCacheService> {
  private final CacheModule module;

  private final Provider<RedissonClient> redissonClientProvider;

  private final Provider<AsyncWorkerService> workerServiceProvider;

  private final Provider<CacheConfig> cacheConfigProvider;

  private final Provider<TrackerService> trackerServiceProvider;

  public CacheModule_ProvideHistoryCacheServiceFactory(CacheModule module,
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
  public HistoryCacheService get() {
    // The arguments are evaluated left to right, so the providers are called in the same order as
    // the module method's parameter list.
    return provideHistoryCacheService(module, redissonClientProvider.get(), workerServiceProvider.get(), cacheConfigProvider.get(), trackerServiceProvider.get());
  }

  public static CacheModule_ProvideHistoryCacheServiceFactory create(CacheModule module,
      Provider<RedissonClient> redissonClientProvider,
      Provider<AsyncWorkerService> workerServiceProvider,
      Provider<CacheConfig> cacheConfigProvider,
      Provider<TrackerService> trackerServiceProvider) {
    return new CacheModule_ProvideHistoryCacheServiceFactory(module, redissonClientProvider, workerServiceProvider, cacheConfigProvider, trackerServiceProvider);
  }

  public static HistoryCacheService provideHistoryCacheService(CacheModule instance,
      RedissonClient redissonClient, AsyncWorkerService workerService, CacheConfig cacheConfig,
      TrackerService trackerService) {
    // checkNotNull turns a null from the module method into a NullPointerException with this
    // message at injection time.
    return Preconditions.checkNotNull(instance.provideHistoryCacheService(redissonClient, workerService, cacheConfig, trackerService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
