/*
 * Supplies a ChatCacheService to Dagger by taking a RedissonClient, an AsyncWorkerService, a
 * CacheConfig and a TrackerService from their providers and passing them to
 * CacheModule.provideChatCacheService. The constructor and create() only store the module and
 * providers. Each get() resolves all four dependencies again and goes through the static method,
 * which rejects a null result. This class keeps no instance, so whether callers share one service
 * depends on how the module method and its component scope it.
 */
package com.gartaren.vmr.cache;

import com.gartaren.vmr.configs.CacheConfig;
import com.gartaren.vmr.service.AsyncWorkerService;
import com.gartaren.vmr.service.TrackerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.redisson.api.RedissonClient;

public final class CacheModule_ProvideChatCacheServiceFactory implements Factory<ChatCacheService> {
  private final CacheModule module;

  private final Provider<RedissonClient> redissonClientProvider;

  private final Provider<AsyncWorkerService> asyncWorkerServiceProvider;

  private final Provider<CacheConfig> cacheConfigProvider;

  private final Provider<TrackerService> trackerServiceProvider;

  public CacheModule_ProvideChatCacheServiceFactory(CacheModule module,
      Provider<RedissonClient> redissonClientProvider,
      Provider<AsyncWorkerService> asyncWorkerServiceProvider,
      Provider<CacheConfig> cacheConfigProvider,
      Provider<TrackerService> trackerServiceProvider) {
    this.module = module;
    this.redissonClientProvider = redissonClientProvider;
    this.asyncWorkerServiceProvider = asyncWorkerServiceProvider;
    this.cacheConfigProvider = cacheConfigProvider;
    this.trackerServiceProvider = trackerServiceProvider;
  }

  @Override
  public ChatCacheService get() {
    // Java evaluates the arguments left to right, so the providers are queried in the order of the
    // module method's parameters.
    return provideChatCacheService(module, redissonClientProvider.get(), asyncWorkerServiceProvider.get(), cacheConfigProvider.get(), trackerServiceProvider.get());
  }

  public static CacheModule_ProvideChatCacheServiceFactory create(CacheModule module,
      Provider<RedissonClient> redissonClientProvider,
      Provider<AsyncWorkerService> asyncWorkerServiceProvider,
      Provider<CacheConfig> cacheConfigProvider,
      Provider<TrackerService> trackerServiceProvider) {
    return new CacheModule_ProvideChatCacheServiceFactory(module, redissonClientProvider, asyncWorkerServiceProvider, cacheConfigProvider, trackerServiceProvider);
  }

  public static ChatCacheService provideChatCacheService(CacheModule instance,
      RedissonClient redissonClient, AsyncWorkerService asyncWorkerService,
      CacheConfig cacheConfig, TrackerService trackerService) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message, so a null never reaches an injection site.
    return Preconditions.checkNotNull(instance.provideChatCacheService(redissonClient, asyncWorkerService, cacheConfig, trackerService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
