/*
 * Builds TokenCacheServiceImpl instances for Dagger by calling the class's constructor with a
 * RedissonClient, an AuthConfig and an AsyncWorkerService taken from their providers. create() and
 * the constructor only store the providers. CacheModule_ProvideTokenCacheServiceFactory then
 * receives the built implementation and exposes it as TokenCacheService.
 */
package com.gartaren.vmr.cache;

import com.gartaren.vmr.configs.AuthConfig;
import com.gartaren.vmr.service.AsyncWorkerService;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.redisson.api.RedissonClient;

public final class TokenCacheServiceImpl_Factory implements Factory<TokenCacheServiceImpl> {
  private final Provider<RedissonClient> redissonClientProvider;

  private final Provider<AuthConfig> authConfigProvider;

  private final Provider<AsyncWorkerService> asyncWorkerServiceProvider;

  public TokenCacheServiceImpl_Factory(Provider<RedissonClient> redissonClientProvider,
      Provider<AuthConfig> authConfigProvider,
      Provider<AsyncWorkerService> asyncWorkerServiceProvider) {
    this.redissonClientProvider = redissonClientProvider;
    this.authConfigProvider = authConfigProvider;
    this.asyncWorkerServiceProvider = asyncWorkerServiceProvider;
  }

  @Override
  public TokenCacheServiceImpl get() {
    // Every call resolves the three providers in constructor-parameter order and returns a new
    // TokenCacheServiceImpl. Any sharing of one instance has to come from the component's scoping.
    return newInstance(redissonClientProvider.get(), authConfigProvider.get(), asyncWorkerServiceProvider.get());
  }

  public static TokenCacheServiceImpl_Factory create(Provider<RedissonClient> redissonClientProvider,
      Provider<AuthConfig> authConfigProvider,
      Provider<AsyncWorkerService> asyncWorkerServiceProvider) {
    return new TokenCacheServiceImpl_Factory(redissonClientProvider, authConfigProvider, asyncWorkerServiceProvider);
  }

  public static TokenCacheServiceImpl newInstance(RedissonClient redissonClient,
      AuthConfig authConfig, AsyncWorkerService asyncWorkerService) {
    // The arguments go straight to the constructor with no null check, unlike the module-method
    // factories.
    return new TokenCacheServiceImpl(redissonClient, authConfig, asyncWorkerService);
  }
}
