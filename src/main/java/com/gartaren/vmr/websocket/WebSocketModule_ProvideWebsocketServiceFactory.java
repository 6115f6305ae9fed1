/*
 * Dagger factory for WebSocketModule's provider method. get() takes the JwtService from its
 * provider and hands it to the module, and the static provideWebsocketService makes that call and
 * rejects a null result.
 */
package com.gartaren.vmr.websocket;

import com.gartaren.vmr.service.JwtService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the WebSocketService through the module's provider method, from the JwtService.
 */
public final class WebSocketModule_ProvideWebsocketServiceFactory implements Factory<WebSocketService> {
  private final WebSocketModule module;

  private final Provider<JwtService> jwtServiceProvider;

  public WebSocketModule_ProvideWebsocketServiceFactory(WebSocketModule module,
      Provider<JwtService> jwtServiceProvider) {
    this.module = module;
    this.jwtServiceProvider = jwtServiceProvider;
  }

  @Override
  public WebSocketService get() {
    // The JwtService is fetched from its provider at each get(), not at construction.
    return provideWebsocketService(module, jwtServiceProvider.get());
  }

  public static WebSocketModule_ProvideWebsocketServiceFactory create(WebSocketModule module,
      Provider<JwtService> jwtServiceProvider) {
    // create only wraps the constructor.
    return new WebSocketModule_ProvideWebsocketServiceFactory(module, jwtServiceProvider);
  }

  public static WebSocketService provideWebsocketService(WebSocketModule instance,
      JwtService jwtService) {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNull(instance.provideWebsocketService(jwtService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
