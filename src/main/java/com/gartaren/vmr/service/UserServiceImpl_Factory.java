/*
 * Constructs UserServiceImpl directly from a UserCacheService and a UserDatabaseService, each
 * pulled from a Provider when get() runs. This path is separate from the module-based UserService
 * factory: it yields the concrete type and passes cache before database, the reverse of that
 * module method's order.
 */
package com.gartaren.vmr.service;

import com.gartaren.vmr.cache.UserCacheService;
import com.gartaren.vmr.database.UserDatabaseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserServiceImpl_Factory implements Factory<UserServiceImpl> {
  private final Provider<UserCacheService> userCacheServiceProvider;

  private final Provider<UserDatabaseService> userDatabaseServiceProvider;

  public UserServiceImpl_Factory(Provider<UserCacheService> userCacheServiceProvider,
      Provider<UserDatabaseService> userDatabaseServiceProvider) {
    this.userCacheServiceProvider = userCacheServiceProvider;
    this.userDatabaseServiceProvider = userDatabaseServiceProvider;
  }

  @Override
  public UserServiceImpl get() {
    // Builds a new UserServiceImpl on every call from the providers' current values.
    return newInstance(userCacheServiceProvider.get(), userDatabaseServiceProvider.get());
  }

  public static UserServiceImpl_Factory create(Provider<UserCacheService> userCacheServiceProvider,
      Provider<UserDatabaseService> userDatabaseServiceProvider) {
    return new UserServiceImpl_Factory(userCacheServiceProvider, userDatabaseServiceProvider);
  }

  public static UserServiceImpl newInstance(UserCacheService userCacheService,
      UserDatabaseService userDatabaseService) {
    return new UserServiceImpl(userCacheService, userDatabaseService);
  }
}
