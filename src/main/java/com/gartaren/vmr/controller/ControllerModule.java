/*
 * Registers each controller in a string-keyed map under the path prefix it serves.
 * ControllerFactoryImpl receives the whole map and mounts every entry on the root router. Each
 * controller is built here by hand from the services it needs.
 */
package com.gartaren.vmr.controller;

import com.gartaren.vmr.cache.ChatCacheService;
import com.gartaren.vmr.cache.TokenCacheService;
import com.gartaren.vmr.cache.UserCacheService;
import com.gartaren.vmr.database.ChatDatabaseService;
import com.gartaren.vmr.database.UserDatabaseService;
import com.gartaren.vmr.service.JwtService;
import com.gartaren.vmr.websocket.WebSocketService;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;
import javax.inject.Singleton;

@Module
public class ControllerModule {

  @Provides
  @Singleton
  ControllerFactory ControllerFactory(ControllerFactoryImpl impl) {
    return impl;
  }

  @Provides
  @IntoMap
  @StringKey("/")
  Controller provideIndexController() {
    return new IndexController();
  }

  @Provides
  @IntoMap
  @StringKey("/api/public/login")
  Controller provideLoginController(UserDatabaseService userDBService, UserCacheService userCacheService,
      JwtService jwtService) {
    return new LoginController(userDBService, userCacheService, jwtService);
  }

  @Provides
  @IntoMap
  @StringKey("/api/public/register")
  Controller provideRegisterController(UserDatabaseService userDBService, JwtService jwtService,
      UserCacheService userCacheService, WebSocketService webSocketService) {
    return new RegisterController(userDBService, jwtService, userCacheService, webSocketService);
  }

  @Provides
  @IntoMap
  @StringKey("/api/protected/logout")
  Controller provideLogoutController(TokenCacheService tokenCacheService) {
    return new LogoutController(tokenCacheService);
  }

  @Provides
  @IntoMap
  @StringKey("/api/protected/chat")
  Controller provideMessageListController(ChatDatabaseService chatDatabaseService, ChatCacheService chatCacheService) {
    return new MessageListController(chatDatabaseService, chatCacheService);
  }
}
