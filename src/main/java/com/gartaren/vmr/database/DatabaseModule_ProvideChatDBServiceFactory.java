/*
 * Supplies the ChatDatabaseService binding by handing a DatabaseService to
 * DatabaseModule.provideChatDBService and rejecting a null result.
 */
package com.gartaren.vmr.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideChatDBServiceFactory implements Factory<ChatDatabaseService> {
  private final DatabaseModule module;

  private final Provider<DatabaseService> dbServiceProvider;

  public DatabaseModule_ProvideChatDBServiceFactory(DatabaseModule module,
      Provider<DatabaseService> dbServiceProvider) {
    this.module = module;
    this.dbServiceProvider = dbServiceProvider;
  }

  @Override
  public ChatDatabaseService get() {
    // The DatabaseService is resolved on each call before the module method runs. The database
    // dependency is therefore always obtained before the chat service exists.
    return provideChatDBService(module, dbServiceProvider.get());
  }

  public static DatabaseModule_ProvideChatDBServiceFactory create(DatabaseModule module,
      Provider<DatabaseService> dbServiceProvider) {
    return new DatabaseModule_ProvideChatDBServiceFactory(module, dbServiceProvider);
  }

  /**
   * This static form works without a factory instance. It throws a NullPointerException with a
   * fixed message if the module returns null.
   */
  public static ChatDatabaseService provideChatDBService(DatabaseModule instance,
      DatabaseService dbService) {
    return Preconditions.checkNotNull(instance.provideChatDBService(dbService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
