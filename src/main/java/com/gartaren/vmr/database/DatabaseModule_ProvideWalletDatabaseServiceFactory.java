/*
 * Supplies WalletDatabaseService from four dependencies through
 * DatabaseModule.provideWalletDatabaseService: a DatabaseService, a PasswordService, a
 * ChatDatabaseService and a TrackerService. All four are held as providers and resolved only
 * inside get(). The module receives them already built and must not return null, or a
 * NullPointerException with a fixed message is thrown.
 */
package com.gartaren.vmr.database;

import com.gartaren.vmr.service.PasswordService;
import com.gartaren.vmr.service.TrackerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideWalletDatabaseServiceFactory implements Factory<WalletDatabaseService> {
  private final DatabaseModule module;

  private final Provider<DatabaseService> dbServiceProvider;

  private final Provider<PasswordService> passwordServiceProvider;

  /**
   * The wallet service takes a chat service as a dependency. Whatever the chat binding needs is
   * therefore resolved before the wallet service can be built.
   */
  private final Provider<ChatDatabaseService> chatDatabaseServiceProvider;

  private final Provider<TrackerService> trackerServiceProvider;

  public DatabaseModule_ProvideWalletDatabaseServiceFactory(DatabaseModule module,
      Provider<DatabaseService> dbServiceProvider,
      Provider<PasswordService> passwordServiceProvider,
      Provider<ChatDatabaseService> chatDatabaseServiceProvider,
      Provider<TrackerService> trackerServiceProvider) {
    this.module = module;
    this.dbServiceProvider = dbServiceProvider;
    this.passwordServiceProvider = passwordServiceProvider;
    this.chatDatabaseServiceProvider = chatDatabaseServiceProvider;
    this.trackerServiceProvider = trackerServiceProvider;
  }

  @Override
  public WalletDatabaseService get() {
    // All four providers are resolved left to right before the module method is entered. An
    // exception from one provider stops the remaining ones and the module call.
    return provideWalletDatabaseService(module, dbServiceProvider.get(), passwordServiceProvider.get(), chatDatabaseServiceProvider.get(), trackerServiceProvider.get());
  }

  public static DatabaseModule_ProvideWalletDatabaseServiceFactory create(DatabaseModule module,
      Provider<DatabaseService> dbServiceProvider,
      Provider<PasswordService> passwordServiceProvider,
      Provider<ChatDatabaseService> chatDatabaseServiceProvider,
      Provider<TrackerService> trackerServiceProvider) {
    return new DatabaseModule_ProvideWalletDatabaseServiceFactory(module, dbServiceProvider, passwordServiceProvider, chatDatabaseServiceProvider, trackerServiceProvider);
  }

  public static WalletDatabaseService provideWalletDatabaseService(DatabaseModule instance,
      DatabaseService dbService, PasswordService passwordService,
      ChatDatabaseService chatDatabaseService, TrackerService trackerService) {
    // The null check applies only to the module's return value. The four arguments are passed to
    // the module without being checked.
    return Preconditions.checkNotNull(instance.provideWalletDatabaseService(dbService, passwordService, chatDatabaseService, trackerService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
