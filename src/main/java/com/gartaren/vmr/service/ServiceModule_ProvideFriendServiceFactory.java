/*
 * Obtains a FriendService by delegating to ServiceModule.provideFriendService with a
 * FriendDatabaseService and a FriendCacheService taken from Providers. Unlike the
 * constructor-based factories, the object here is built by the module instance held in the module
 * field, so callers receive whatever implementation that method chooses. The result is checked for
 * null before it is returned.
 */
package com.gartaren.vmr.service;

import com.gartaren.vmr.cache.FriendCacheService;
import com.gartaren.vmr.database.FriendDatabaseService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideFriendServiceFactory implements Factory<FriendService> {
  private final ServiceModule module;

  private final Provider<FriendDatabaseService> friendDatabaseServiceProvider;

  private final Provider<FriendCacheService> friendCacheServiceProvider;

  public ServiceModule_ProvideFriendServiceFactory(ServiceModule module,
      Provider<FriendDatabaseService> friendDatabaseServiceProvider,
      Provider<FriendCacheService> friendCacheServiceProvider) {
    this.module = module;
    this.friendDatabaseServiceProvider = friendDatabaseServiceProvider;
    this.friendCacheServiceProvider = friendCacheServiceProvider;
  }

  @Override
  public FriendService get() {
    return provideFriendService(module, friendDatabaseServiceProvider.get(), friendCacheServiceProvider.get());
  }

  public static ServiceModule_ProvideFriendServiceFactory create(ServiceModule module,
      Provider<FriendDatabaseService> friendDatabaseServiceProvider,
      Provider<FriendCacheService> friendCacheServiceProvider) {
    return new ServiceModule_ProvideFriendServiceFactory(module, friendDatabaseServiceProvider, friendCacheServiceProvider);
  }

  public static FriendService provideFriendService(ServiceModule instance,
      FriendDatabaseService friendDatabaseService, FriendCacheService friendCacheService) {
    // checkNotNull throws NullPointerException with the given message if the module method returns
    // null, so a FriendService from here is never null.
    return Preconditions.checkNotNull(instance.provideFriendService(friendDatabaseService, friendCacheService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
