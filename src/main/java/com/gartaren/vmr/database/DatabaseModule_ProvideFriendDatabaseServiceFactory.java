/*
 * Binds the FriendDatabaseService interface by passing a FriendDatabaseServiceImpl to
 * DatabaseModule.provideFriendDatabaseService. The concrete implementation is obtained through its
 * own provider, and only then handed to the module.
 */
package com.gartaren.vmr.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideFriendDatabaseServiceFactory implements Factory<FriendDatabaseService> {
  private final DatabaseModule module;

  /**
   * Yields the concrete implementation. The module method decides which FriendDatabaseService
   * value is returned for it.
   */
  private final Provider<FriendDatabaseServiceImpl> implProvider;

  public DatabaseModule_ProvideFriendDatabaseServiceFactory(DatabaseModule module,
      Provider<FriendDatabaseServiceImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public FriendDatabaseService get() {
    // The implementation is resolved fresh on each call. A null returned by the module is rejected
    // by the static helper below.
    return provideFriendDatabaseService(module, implProvider.get());
  }

  public static DatabaseModule_ProvideFriendDatabaseServiceFactory create(DatabaseModule module,
      Provider<FriendDatabaseServiceImpl> implProvider) {
    return new DatabaseModule_ProvideFriendDatabaseServiceFactory(module, implProvider);
  }

  public static FriendDatabaseService provideFriendDatabaseService(DatabaseModule instance,
      FriendDatabaseServiceImpl impl) {
    return Preconditions.checkNotNull(instance.provideFriendDatabaseService(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
