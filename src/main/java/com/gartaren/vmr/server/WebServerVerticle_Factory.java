/*
 * Produces WebServerVerticle objects from a ServerConfig provider and a RouterFactory provider.
 * get() reads both providers at call time and passes them to newInstance, which invokes the
 * two-argument constructor; create() only stores the providers.
 */
package com.gartaren.vmr.server;

import com.gartaren.vmr.configs.ServerConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebServerVerticle_Factory implements Factory<WebServerVerticle> {
  private final Provider<ServerConfig> configProvider;

  private final Provider<RouterFactory> routerFactoryProvider;

  public WebServerVerticle_Factory(Provider<ServerConfig> configProvider,
      Provider<RouterFactory> routerFactoryProvider) {
    this.configProvider = configProvider;
    this.routerFactoryProvider = routerFactoryProvider;
  }

  @Override
  public WebServerVerticle get() {
    // Every call constructs a separate WebServerVerticle; the providers decide whether the config
    // and router factory behind it are shared.
    return newInstance(configProvider.get(), routerFactoryProvider.get());
  }

  public static WebServerVerticle_Factory create(Provider<ServerConfig> configProvider,
      Provider<RouterFactory> routerFactoryProvider) {
    return new WebServerVerticle_Factory(configProvider, routerFactoryProvider);
  }

  public static WebServerVerticle newInstance(ServerConfig config, RouterFactory routerFactory) {
    return new WebServerVerticle(config, routerFactory);
  }
}
