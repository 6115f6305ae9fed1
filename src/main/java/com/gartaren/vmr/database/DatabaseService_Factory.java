/*
 * Creates DatabaseService instances directly through its constructor, using a Vertx instance and a
 * DatabaseConfig, with no module method and no null check.
 */
package com.gartaren.vmr.database;

import com.gartaren.vmr.configs.DatabaseConfig;

import dagger.internal.Factory;

import io.vertx.core.Vertx;

import javax.inject.Provider;

public final class DatabaseService_Factory implements Factory<DatabaseService> {
  private final Provider<Vertx> vertxProvider;

  private final Provider<DatabaseConfig> configProvider;

  public DatabaseService_Factory(Provider<Vertx> vertxProvider,
      Provider<DatabaseConfig> configProvider) {
    this.vertxProvider = vertxProvider;
    this.configProvider = configProvider;
  }

  @Override
  public DatabaseService get() {
    // A new DatabaseService is constructed on every call. Sharing one instance depends on how the
    // factory is used.
    return newInstance(vertxProvider.get(), configProvider.get());
  }

  public static DatabaseService_Factory create(Provider<Vertx> vertxProvider,
      Provider<DatabaseConfig> configProvider) {
    return new DatabaseService_Factory(vertxProvider, configProvider);
  }

  /**
   * The constructor arguments follow the provider order, Vertx first and then the config.
   */
  public static DatabaseService newInstance(Vertx vertx, DatabaseConfig config) {
    return new DatabaseService(vertx, config);
  }
}
