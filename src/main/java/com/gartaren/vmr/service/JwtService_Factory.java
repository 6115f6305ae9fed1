/*
 * Builds a JwtService from an AsyncWorkerService, a JWTAuth and an AuthConfig, each resolved from
 * a Provider. get() resolves the three providers in order and hands them to newInstance, which
 * calls the constructor, so a new JwtService is made on each call.
 */
package com.gartaren.vmr.service;

import com.gartaren.vmr.configs.AuthConfig;

import dagger.internal.Factory;

import io.vertx.ext.auth.jwt.JWTAuth;

import javax.inject.Provider;

public final class JwtService_Factory implements Factory<JwtService> {
  private final Provider<AsyncWorkerService> workerUtilProvider;

  private final Provider<JWTAuth> jwtAuthProvider;

  private final Provider<AuthConfig> authConfigProvider;

  public JwtService_Factory(Provider<AsyncWorkerService> workerUtilProvider,
      Provider<JWTAuth> jwtAuthProvider, Provider<AuthConfig> authConfigProvider) {
    this.workerUtilProvider = workerUtilProvider;
    this.jwtAuthProvider = jwtAuthProvider;
    this.authConfigProvider = authConfigProvider;
  }

  @Override
  public JwtService get() {
    return newInstance(workerUtilProvider.get(), jwtAuthProvider.get(), authConfigProvider.get());
  }

  public static JwtService_Factory create(Provider<AsyncWorkerService> workerUtilProvider,
      Provider<JWTAuth> jwtAuthProvider, Provider<AuthConfig> authConfigProvider) {
    return new JwtService_Factory(workerUtilProvider, jwtAuthProvider, authConfigProvider);
  }

  /**
   * Positional order is worker service, JWTAuth, then AuthConfig, matching the JwtService
   * constructor.
   */
  public static JwtService newInstance(AsyncWorkerService workerUtil, JWTAuth jwtAuth,
      AuthConfig authConfig) {
    return new JwtService(workerUtil, jwtAuth, authConfig);
  }
}
