/*
 * Supplies RouterFactory instances from five dependencies: the Vert.x instance, the JWTAuth
 * provider, a controller factory, the JWT service and the token cache service, each held as a
 * Provider. The providers are stored at construction and read only inside get(), so their values
 * are looked up at the moment a RouterFactory is requested. newInstance is the direct path that
 * skips providers and takes ready values.
 */
package com.gartaren.vmr.server;

import com.gartaren.vmr.cache.TokenCacheService;
import com.gartaren.vmr.controller.ControllerFactory;
import com.gartaren.vmr.service.JwtService;

import dagger.internal.Factory;

import io.vertx.core.Vertx;
import io.vertx.ext.auth.jwt.JWTAuth;

import javax.inject.Provider;

public final class RouterFactory_Factory implements Factory<RouterFactory> {
  private final Provider<Vertx> vertxProvider;

  private final Provider<JWTAuth> authProvider;

  private final Provider<ControllerFactory> controllerFactoryProvider;

  private final Provider<JwtService> jwtServiceProvider;

  private final Provider<TokenCacheService> tokenCacheServiceProvider;

  public RouterFactory_Factory(Provider<Vertx> vertxProvider, Provider<JWTAuth> authProvider,
      Provider<ControllerFactory> controllerFactoryProvider,
      Provider<JwtService> jwtServiceProvider,
      Provider<TokenCacheService> tokenCacheServiceProvider) {
    this.vertxProvider = vertxProvider;
    this.authProvider = authProvider;
    this.controllerFactoryProvider = controllerFactoryProvider;
    this.jwtServiceProvider = jwtServiceProvider;
    this.tokenCacheServiceProvider = tokenCacheServiceProvider;
  }

  @Override
  public RouterFactory get() {
    // Providers are resolved in constructor-argument order and a fresh RouterFactory is returned
    // per call; a provider that throws stops creation before the constructor runs.
    return newInstance(vertxProvider.get(), authProvider.get(), controllerFactoryProvider.get(), jwtServiceProvider.get(), tokenCacheServiceProvider.get());
  }

  public static RouterFactory_Factory create(Provider<Vertx> vertxProvider,
      Provider<JWTAuth> authProvider, Provider<ControllerFactory> controllerFactoryProvider,
      Provider<JwtService> jwtServiceProvider,
      Provider<TokenCacheService> tokenCacheServiceProvider) {
    return new RouterFactory_Factory(vertxProvider, authProvider, controllerFactoryProvider, jwtServiceProvider, tokenCacheServiceProvider);
  }

  public static RouterFactory newInstance(Vertx vertx, JWTAuth auth,
      ControllerFactory controllerFactory, JwtService jwtService,
      TokenCacheService tokenCacheService) {
    return new RouterFactory(vertx, auth, controllerFactory, jwtService, tokenCacheService);
  }
}
