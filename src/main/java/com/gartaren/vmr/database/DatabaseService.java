/*
 * Builds the MySQL client pool once from DatabaseConfig at injection and hands that same pool to
 * every caller.
 */
package com.gartaren.vmr.database;

import com.gartaren.vmr.configs.DatabaseConfig;

import io.vertx.core.Vertx;
import io.vertx.mysqlclient.MySQLBuilder;
import io.vertx.mysqlclient.MySQLConnectOptions;
import io.vertx.sqlclient.Pool;
import io.vertx.sqlclient.PoolOptions;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the one MariaDB connection pool that every database service shares.
 */
@Singleton
public class DatabaseService {
  private final Pool pool;

  @Inject
  public DatabaseService(Vertx vertx, DatabaseConfig config) {
    MySQLConnectOptions connectOptions = new MySQLConnectOptions()
        .setHost(config.getHost())
        .setPort(config.getPort())
        .setDatabase(config.getDatabase())
        .setUser(config.getUser())
        .setPassword(config.getPassword());
    // The configured pool size caps the open connections; queries beyond it wait for a free
    // connection.
    pool = MySQLBuilder.pool()
        .with(new PoolOptions().setMaxSize(config.getPoolSize()))
        .connectingTo(connectOptions)
        .using(vertx)
        .build();
  }

  public Pool getPool() {
    return pool;
  }
}
