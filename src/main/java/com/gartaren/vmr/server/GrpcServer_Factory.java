/*
 * Builds a GrpcServer from a server config, a set of bindable gRPC services and an auth
 * interceptor, each pulled from its own Provider. create() wraps three providers into a factory,
 * and get() resolves them and hands the values to newInstance, which calls the constructor
 * directly.
 */
package com.gartaren.vmr.server;

import com.gartaren.vmr.configs.ServerConfig;
import com.gartaren.vmr.grpc.AuthInterceptor;

import dagger.internal.Factory;

import io.grpc.BindableService;

import java.util.Set;

import javax.inject.Provider;

public final class GrpcServer_Factory implements Factory<GrpcServer> {
  private final Provider<ServerConfig> serverConfigProvider;

  private final Provider<Set<BindableService>> serviceSetProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  public GrpcServer_Factory(Provider<ServerConfig> serverConfigProvider,
      Provider<Set<BindableService>> serviceSetProvider,
      Provider<AuthInterceptor> authInterceptorProvider) {
    this.serverConfigProvider = serverConfigProvider;
    this.serviceSetProvider = serviceSetProvider;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public GrpcServer get() {
    // Each call resolves all three providers afresh and constructs a new GrpcServer; nothing is
    // cached here, so any sharing depends on what the providers themselves return.
    return newInstance(serverConfigProvider.get(), serviceSetProvider.get(), authInterceptorProvider.get());
  }

  public static GrpcServer_Factory create(Provider<ServerConfig> serverConfigProvider,
      Provider<Set<BindableService>> serviceSetProvider,
      Provider<AuthInterceptor> authInterceptorProvider) {
    return new GrpcServer_Factory(serverConfigProvider, serviceSetProvider, authInterceptorProvider);
  }

  public static GrpcServer newInstance(ServerConfig serverConfig, Set<BindableService> serviceSet,
      AuthInterceptor authInterceptor) {
    return new GrpcServer(serverConfig, serviceSet, authInterceptor);
  }
}
