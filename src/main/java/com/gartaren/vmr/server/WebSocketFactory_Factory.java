/*
 * Assembles a WebSocketFactory from four collaborators: the WebSocket service, the chat database
 * service, and the chat and friend cache services. Each is held as a Provider and resolved only
 * when get() runs, then passed by position to newInstance and on to the constructor. Building this
 * factory object touches none of the providers, so it can be wired before the services themselves
 * are resolved.
 */
package com.gartaren.vmr.server;

import com.gartaren.vmr.cache.ChatCacheService;
import com.gartaren.vmr.cache.FriendCacheService;
import com.gartaren.vmr.database.ChatDatabaseService;
import com.gartaren.vmr.websocket.WebSocketService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebSocketFactory_Factory implements Factory<WebSocketFactory> {
  private final Provider<WebSocketService> webSocketServiceProvider;

  private final Provider<ChatDatabaseService> chatDatabaseServiceProvider;

  private final Provider<ChatCacheService> chatCacheServiceProvider;

  private final Provider<FriendCacheService> friendCacheServiceProvider;

  public WebSocketFactory_Factory(Provider<WebSocketService> webSocketServiceProvider,
      Provider<ChatDatabaseService> chatDatabaseServiceProvider,
      Provider<ChatCacheService> chatCacheServiceProvider,
      Provider<FriendCacheService> friendCacheServiceProvider) {
    this.webSocketServiceProvider = webSocketServiceProvider;
    this.chatDatabaseServiceProvider = chatDatabaseServiceProvider;
    this.chatCacheServiceProvider = chatCacheServiceProvider;
    this.friendCacheServiceProvider = friendCacheServiceProvider;
  }

  @Override
  public WebSocketFactory get() {
    // Providers are read left to right as webSocketService, chatDatabaseService, chatCacheService,
    // friendCacheService; if one throws, the later ones are not resolved and no WebSocketFactory
    // is built.
    return newInstance(webSocketServiceProvider.get(), chatDatabaseServiceProvider.get(), chatCacheServiceProvider.get(), friendCacheServiceProvider.get());
  }

  public static WebSocketFactory_Factory create(
      Provider<WebSocketService> webSocketServiceProvider,
      Provider<ChatDatabaseService> chatDatabaseServiceProvider,
      Provider<ChatCacheService> chatCacheServiceProvider,
      Provider<FriendCacheService> friendCacheServiceProvider) {
    return new WebSocketFactory_Factory(webSocketServiceProvider, chatDatabaseServiceProvider, chatCacheServiceProvider, friendCacheServiceProvider);
  }

  /**
   * Usable without providers when all four services are already at hand; it adds no null checks of
   * its own.
   */
  public static WebSocketFactory newInstance(WebSocketService webSocketService,
      ChatDatabaseService chatDatabaseService, ChatCacheService chatCacheService,
      FriendCacheService friendCacheService) {
    return new WebSocketFactory(webSocketService, chatDatabaseService, chatCacheService, friendCacheService);
  }
}
