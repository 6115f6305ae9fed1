/*
 * Supplies the wallet gRPC service to Dagger as a BindableService. It holds the GrpcModule plus
 * seven providers: user and wallet database access, WebSocket delivery, chat and friend caches,
 * tracking and password handling. On get it resolves all seven in constructor order and passes
 * them to the module's provideWalletServiceImpl, rejecting a null result. Static create builds the
 * factory from providers, while static provideWalletServiceImpl lets a caller that already holds
 * the dependency objects invoke the module directly.
 */
package com.gartaren.vmr.grpc;

import com.gartaren.vmr.cache.ChatCacheService;
import com.gartaren.vmr.cache.FriendCacheService;
import com.gartaren.vmr.database.UserDatabaseService;
import com.gartaren.vmr.database.WalletDatabaseService;
import com.gartaren.vmr.service.PasswordService;
import com.gartaren.vmr.service.TrackerService;
import com.gartaren.vmr.websocket.WebSocketService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.grpc.BindableService;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GrpcModule_ProvideWalletServiceImplFactory implements Factory<BindableService> {
  // Performs the actual construction; this class never builds the service itself.
  private final GrpcModule module;

  private final Provider<UserDatabaseService> userDatabaseServiceProvider;

  private final Provider<WalletDatabaseService> walletDatabaseServiceProvider;

  private final Provider<WebSocketService> webSocketServiceProvider;

  private final Provider<ChatCacheService> chatCacheServiceProvider;

  private final Provider<FriendCacheService> friendCacheServiceProvider;

  private final Provider<TrackerService> trackerServiceProvider;

  // Last of the seven providers. Its position matters because get and the static method pass
  // arguments by position, so the order must match the module method's parameter list.
  private final Provider<PasswordService> passwordServiceProvider;

  public GrpcModule_ProvideWalletServiceImplFactory(GrpcModule module,
      Provider<UserDatabaseService> userDatabaseServiceProvider,
      Provider<WalletDatabaseService> walletDatabaseServiceProvider,
      Provider<WebSocketService> webSocketServiceProvider,
      Provider<ChatCacheService> chatCacheServiceProvider,
      Provider<FriendCacheService> friendCacheServiceProvider,
      Provider<TrackerService> trackerServiceProvider,
      Provider<PasswordService> passwordServiceProvider) {
    this.module = module;
    this.userDatabaseServiceProvider = userDatabaseServiceProvider;
    this.walletDatabaseServiceProvider = walletDatabaseServiceProvider;
    this.webSocketServiceProvider = webSocketServiceProvider;
    this.chatCacheServiceProvider = chatCacheServiceProvider;
    this.friendCacheServiceProvider = friendCacheServiceProvider;
    this.trackerServiceProvider = trackerServiceProvider;
    this.passwordServiceProvider = passwordServiceProvider;
  }

  @Override
  public BindableService get() {
    // Resolves each provider once per get call and then delegates, so repeated calls may produce
    // separate service objects unless the module or the providers reuse them.
    return provideWalletServiceImpl(module, userDatabaseServiceProvider.get(), walletDatabaseServiceProvider.get(), webSocketServiceProvider.get(), chatCacheServiceProvider.get(), friendCacheServiceProvider.get(), trackerServiceProvider.get(), passwordServiceProvider.get());
  }

  public static GrpcModule_ProvideWalletServiceImplFactory create(GrpcModule module,
      Provider<UserDatabaseService> userDatabaseServiceProvider,
      Provider<WalletDatabaseService> walletDatabaseServiceProvider,
      Provider<WebSocketService> webSocketServiceProvider,
      Provider<ChatCacheService> chatCacheServiceProvider,
      Provider<FriendCacheService> friendCacheServiceProvider,
      Provider<TrackerService> trackerServiceProvider,
      Provider<PasswordService> passwordServiceProvider) {
    // Stores the providers without calling any of them.
    return new GrpcModule_ProvideWalletServiceImplFactory(module, userDatabaseServiceProvider, walletDatabaseServiceProvider, webSocketServiceProvider, chatCacheServiceProvider, friendCacheServiceProvider, trackerServiceProvider, passwordServiceProvider);
  }

  public static BindableService provideWalletServiceImpl(GrpcModule instance,
      UserDatabaseService userDatabaseService, WalletDatabaseService walletDatabaseService,
      WebSocketService webSocketService, ChatCacheService chatCacheService,
      FriendCacheService friendCacheService, TrackerService trackerService,
      PasswordService passwordService) {
    // Throws NullPointerException with this message when the module returns null, so callers of
    // get never receive null.
    return Preconditions.checkNotNull(instance.provideWalletServiceImpl(userDatabaseService, walletDatabaseService, webSocketService, chatCacheService, friendCacheService, trackerService, passwordService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
