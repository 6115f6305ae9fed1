/*
 * Dagger bindings that create one singleton of each database service, all sharing the pool from
 * DatabaseService. The wallet service receives the chat service so a transfer can write its chat
 * message inside its own transaction.
 */
package com.gartaren.vmr.database;

import com.gartaren.vmr.service.AsyncWorkerService;
import com.gartaren.vmr.service.PasswordService;
import com.gartaren.vmr.service.TrackerService;
import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;

@Module
public class DatabaseModule {

  @Provides
  @Singleton
  UserDatabaseService provideUserDBService(DatabaseService databaseService, AsyncWorkerService workerUtil,
      TrackerService trackerService) {
    return new UserDatabaseServiceImpl(databaseService, workerUtil, trackerService);
  }

  @Provides
  @Singleton
  ChatDatabaseService provideChatDBService(DatabaseService dbService) {
    return new ChatDatabaseServiceImpl(dbService);
  }

  @Provides
  @Singleton
  FriendDatabaseService provideFriendDatabaseService(FriendDatabaseServiceImpl impl) {
    return impl;
  }

  @Provides
  @Singleton
  WalletDatabaseService provideWalletDatabaseService(DatabaseService dbService, PasswordService passwordService,
      ChatDatabaseService chatDatabaseService, TrackerService trackerService) {
    return new WalletDatabaseServiceImpl(dbService, passwordService, chatDatabaseService, trackerService);
  }
}
