/*
 * Builds FriendDatabaseServiceImpl by calling its constructor with a DatabaseService resolved from
 * the held provider.
 */
package com.gartaren.vmr.database;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FriendDatabaseServiceImpl_Factory implements Factory<FriendDatabaseServiceImpl> {
  private final Provider<DatabaseService> databaseServiceProvider;

  public FriendDatabaseServiceImpl_Factory(Provider<DatabaseService> databaseServiceProvider) {
    this.databaseServiceProvider = databaseServiceProvider;
  }

  @Override
  public FriendDatabaseServiceImpl get() {
    // No instance is kept, so each get() yields a fresh implementation built over whatever
    // DatabaseService the provider returns at that moment.
    return newInstance(databaseServiceProvider.get());
  }

  public static FriendDatabaseServiceImpl_Factory create(
      Provider<DatabaseService> databaseServiceProvider) {
    return new FriendDatabaseServiceImpl_Factory(databaseServiceProvider);
  }

  public static FriendDatabaseServiceImpl newInstance(DatabaseService databaseService) {
    return new FriendDatabaseServiceImpl(databaseService);
  }
}
