/*
 * Supplies UserDatabaseService by passing a DatabaseService, an AsyncWorkerService and a
 * TrackerService to DatabaseModule.provideUserDBService. The three providers stay unresolved until
 * get() runs. get() then resolves them in constructor order and lets the module build the service.
 * A null result from the module is rejected with a NullPointerException.
 */
package com.gartaren.vmr.database;

import com.gartaren.vmr.service.AsyncWorkerService;
import com.gartaren.vmr.service.TrackerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideUserDBServiceFactory implements Factory<UserDatabaseService> {
  private final DatabaseModule module;

  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<AsyncWorkerService> workerUtilProvider;

  private final Provider<TrackerService> trackerServiceProvider;

  public DatabaseModule_ProvideUserDBServiceFactory(DatabaseModule module,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<AsyncWorkerService> workerUtilProvider,
      Provider<TrackerService> trackerServiceProvider) {
    this.module = module;
    this.databaseServiceProvider = databaseServiceProvider;
    this.workerUtilProvider = workerUtilProvider;
    this.trackerServiceProvider = trackerServiceProvider;
  }

  @Override
  public UserDatabaseService get() {
    // Resolution order is database, then worker, then tracker. If any provider throws, the later
    // ones are not called and no service is built.
    return provideUserDBService(module, databaseServiceProvider.get(), workerUtilProvider.get(), trackerServiceProvider.get());
  }

  public static DatabaseModule_ProvideUserDBServiceFactory create(DatabaseModule module,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<AsyncWorkerService> workerUtilProvider,
      Provider<TrackerService> trackerServiceProvider) {
    return new DatabaseModule_ProvideUserDBServiceFactory(module, databaseServiceProvider, workerUtilProvider, trackerServiceProvider);
  }

  public static UserDatabaseService provideUserDBService(DatabaseModule instance,
      DatabaseService databaseService, AsyncWorkerService workerUtil,
      TrackerService trackerService) {
    // Returns whatever the module builds on this call. Two calls may yield two distinct services
    // unless the module or the caller reuses one.
    return Preconditions.checkNotNull(instance.provideUserDBService(databaseService, workerUtil, trackerService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
