/*
 * Turns the configuration JSON into typed config objects, each provided once as a singleton. Most
 * sections are mapped straight onto their class by field name. The cache section is instead read
 * field by field to build a Redisson single-server config alongside the expiry and page-size
 * values.
 */
package com.gartaren.vmr.configs;

import dagger.Module;
import dagger.Provides;
import io.vertx.core.json.JsonObject;
import javax.inject.Singleton;
import org.redisson.config.Config;

/**
 * Built by the caller from the configuration file: one JSON object with the sections
 * server, vertx, auth, database and cache.
 */
@Module
public class ConfigModule {
  private final JsonObject config;

  public ConfigModule(JsonObject config) {
    this.config = config;
  }

  @Provides
  @Singleton
  public AuthConfig provideAuthConfig() {
    return config.getJsonObject("auth").mapTo(AuthConfig.class);
  }

  @Provides
  @Singleton
  public CacheConfig provideCacheConfig() {
    JsonObject cache = config.getJsonObject("cache");
    Config redisConfig = new Config();
    // The Redis database index defaults to 0 when absent; redisAddress has no default.
    redisConfig.useSingleServer().setAddress(cache.getString("redisAddress")).setDatabase(cache.getInteger("database", 0));
    // timeToLive is in seconds, as BaseCacheService reads it; numMessagesCached bounds the newest
    // chat page.
    return new CacheConfig(redisConfig, cache.getInteger("timeToLive"), cache.getInteger("numMessagesCached"));
  }

  @Provides
  @Singleton
  public DatabaseConfig provideDatabaseConfig() {
    return config.getJsonObject("database").mapTo(DatabaseConfig.class);
  }

  @Provides
  @Singleton
  public ServerConfig provideServerConfig() {
    return config.getJsonObject("server").mapTo(ServerConfig.class);
  }

  @Provides
  @Singleton
  public VertxConfig provideVertxConfig() {
    return config.getJsonObject("vertx").mapTo(VertxConfig.class);
  }
}
