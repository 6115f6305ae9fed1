/*
 * Constructs a PasswordService from an AsyncWorkerService and a UserDatabaseService, both obtained
 * through Providers. The factory stores the providers at construction and resolves them only
 * inside get(), so both dependencies are looked up each time a PasswordService is requested.
 * newInstance bypasses the providers for callers that already hold both services.
 */
package com.gartaren.vmr.service;

import com.gartaren.vmr.database.UserDatabaseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordService_Factory implements Factory<PasswordService> {
  private final Provider<AsyncWorkerService> asyncWorkerServiceProvider;

  private final Provider<UserDatabaseService> userDatabaseServiceProvider;

  public PasswordService_Factory(Provider<AsyncWorkerService> asyncWorkerServiceProvider,
      Provider<UserDatabaseService> userDatabaseServiceProvider) {
    this.asyncWorkerServiceProvider = asyncWorkerServiceProvider;
    this.userDatabaseServiceProvider = userDatabaseServiceProvider;
  }

  @Override
  public PasswordService get() {
    // Produces a distinct PasswordService per call.
    return newInstance(asyncWorkerServiceProvider.get(), userDatabaseServiceProvider.get());
  }

  public static PasswordService_Factory create(
      Provider<AsyncWorkerService> asyncWorkerServiceProvider,
      Provider<UserDatabaseService> userDatabaseServiceProvider) {
    return new PasswordService_Factory(asyncWorkerServiceProvider, userDatabaseServiceProvider);
  }

  public static PasswordService newInstance(AsyncWorkerService asyncWorkerService,
      UserDatabaseService userDatabaseService) {
    return new PasswordService(asyncWorkerService, userDatabaseService);
  }
}
