/*
 * Creates WebSocketServer instances from a ServerConfig and a WebSocketFactory, both fetched
 * through Providers when get() is called. create() and the constructor only keep the providers,
 * and newInstance performs the actual construction.
 */
package com.gartaren.vmr.server;

import com.gartaren.vmr.configs.ServerConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebSocketServer_Factory implements Factory<WebSocketServer> {
  private final Provider<ServerConfig> configProvider;

  private final Provider<WebSocketFactory> webSocketFactoryProvider;

  public WebSocketServer_Factory(Provider<ServerConfig> configProvider,
      Provider<WebSocketFactory> webSocketFactoryProvider) {
    this.configProvider = configProvider;
    this.webSocketFactoryProvider = webSocketFactoryProvider;
  }

  @Override
  public WebSocketServer get() {
    // A new WebSocketServer results from each call, fed with whatever the two providers return at
    // that moment.
    return newInstance(configProvider.get(), webSocketFactoryProvider.get());
  }

  public static WebSocketServer_Factory create(Provider<ServerConfig> configProvider,
      Provider<WebSocketFactory> webSocketFactoryProvider) {
    return new WebSocketServer_Factory(configProvider, webSocketFactoryProvider);
  }

  public static WebSocketServer newInstance(ServerConfig config,
      WebSocketFactory webSocketFactory) {
    return new WebSocketServer(config, webSocketFactory);
  }
}
