/*
 * Supplies a UserService through ServiceModule.provideUserService, feeding it a
 * UserDatabaseService and a UserCacheService from two Providers. The module instance is fixed at
 * construction, while the two services are resolved each time get() is called. The argument order
 * here is database first, then cache.
 */
package com.gartaren.vmr.service;

import com.gartaren.vmr.cache.UserCacheService;
import com.gartaren.vmr.database.UserDatabaseService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideUserServiceFactory implements Factory<UserService> {
  private final ServiceModule module;

  private final Provider<UserDatabaseService> dbServiceProvider;

  private final Provider<UserCacheService> cacheServiceProvider;

  public ServiceModule_ProvideUserServiceFactory(ServiceModule module,
      Provider<UserDatabaseService> dbServiceProvider,
      Provider<UserCacheService> cacheServiceProvider) {
    this.module = module;
    this.dbServiceProvider = dbServiceProvider;
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public UserService get() {
    return provideUserService(module, dbServiceProvider.get(), cacheServiceProvider.get());
  }

  public static ServiceModule_ProvideUserServiceFactory create(ServiceModule module,
      Provider<UserDatabaseService> dbServiceProvider,
      Provider<UserCacheService> cacheServiceProvider) {
    return new ServiceModule_ProvideUserServiceFactory(module, dbServiceProvider, cacheServiceProvider);
  }

  public static UserService provideUserService(ServiceModule instance,
      UserDatabaseService dbService, UserCacheService cacheService) {
    // Rejects a null result from the module with NullPointerException and this message, so callers
    // of get() need no null check of their own.
    return Preconditions.checkNotNull(instance.provideUserService(dbService, cacheService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
