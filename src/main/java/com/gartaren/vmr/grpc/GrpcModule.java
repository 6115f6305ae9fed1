/*
 * Dagger bindings that put each gRPC service into a Set<BindableService> with @IntoSet, so
 * whatever injects that set receives all three singletons.
 */
package com.gartaren.vmr.grpc;

import com.gartaren.vmr.cache.ChatCacheService;
import com.gartaren.vmr.cache.FriendCacheService;
import com.gartaren.vmr.database.FriendDatabaseService;
import com.gartaren.vmr.database.UserDatabaseService;
import com.gartaren.vmr.database.WalletDatabaseService;
import com.gartaren.vmr.service.FriendService;
import com.gartaren.vmr.service.PasswordService;
import com.gartaren.vmr.service.TrackerService;
import com.gartaren.vmr.service.UserService;
import com.gartaren.vmr.websocket.WebSocketService;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;
import io.grpc.BindableService;
import javax.inject.Singleton;

@Module
public class GrpcModule {

  @Provides
  @Singleton
  @IntoSet
  BindableService provideSampleServiceImpl() {
    return new GrpcSampleServiceImpl();
  }

  @Provides
  @Singleton
  @IntoSet
  BindableService provideFriendServiceImpl(UserDatabaseService userDatabaseService,
      FriendDatabaseService friendDatabaseService, WebSocketService wsService, FriendService friendService,
      UserService userService, TrackerService trackerService) {
    return new GrpcFriendServiceImpl(userDatabaseService, friendDatabaseService, wsService, friendService,
        userService, trackerService);
  }

  @Provides
  @Singleton
  @IntoSet
  BindableService provideWalletServiceImpl(UserDatabaseService userDatabaseService,
      WalletDatabaseService walletDatabaseService, WebSocketService webSocketService,
      ChatCacheService chatCacheService, FriendCacheService friendCacheService, TrackerService trackerService,
      PasswordService passwordService) {
    return new GrpcWalletServiceImpl(userDatabaseService, walletDatabaseService, webSocketService,
        chatCacheService, friendCacheService, trackerService, passwordService);
  }
}
