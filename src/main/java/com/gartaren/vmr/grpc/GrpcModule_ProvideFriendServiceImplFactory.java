/*
 * Supplies the friend gRPC service to Dagger as a BindableService. The factory stores the
 * GrpcModule and six dependency providers. On get it resolves each provider in argument order and
 * passes the results to the module's provideFriendServiceImpl method, whose return value is
 * checked for null before being handed out. The static create and provideFriendServiceImpl methods
 * let callers build the factory, or call the module directly, without an existing factory
 * instance.
 */
package com.gartaren.vmr.grpc;

import com.gartaren.vmr.database.FriendDatabaseService;
import com.gartaren.vmr.database.UserDatabaseService;
import com.gartaren.vmr.service.FriendService;
import com.gartaren.vmr.service.TrackerService;
import com.gartaren.vmr.service.UserService;
import com.gartaren.vmr.websocket.WebSocketService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.grpc.BindableService;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GrpcModule_ProvideFriendServiceImplFactory implements Factory<BindableService> {
  // The module's provideFriendServiceImpl method does the actual construction; this factory only
  // gathers its arguments.
  private final GrpcModule module;

  private final Provider<UserDatabaseService> userDatabaseServiceProvider;

  private final Provider<FriendDatabaseService> friendDatabaseServiceProvider;

  private final Provider<WebSocketService> wsServiceProvider;

  private final Provider<FriendService> friendServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<TrackerService> trackerServiceProvider;

  public GrpcModule_ProvideFriendServiceImplFactory(GrpcModule module,
      Provider<UserDatabaseService> userDatabaseServiceProvider,
      Provider<FriendDatabaseService> friendDatabaseServiceProvider,
      Provider<WebSocketService> wsServiceProvider,
      Provider<FriendService> friendServiceProvider, Provider<UserService> userServiceProvider,
      Provider<TrackerService> trackerServiceProvider) {
    this.module = module;
    this.userDatabaseServiceProvider = userDatabaseServiceProvider;
    this.friendDatabaseServiceProvider = friendDatabaseServiceProvider;
    this.wsServiceProvider = wsServiceProvider;
    this.friendServiceProvider = friendServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.trackerServiceProvider = trackerServiceProvider;
  }

  @Override
  public BindableService get() {
    // Every get pulls fresh values from all six providers and then delegates. Nothing is cached
    // here, so any sharing of the resulting service relies on the providers or on scoping outside
    // this class.
    return provideFriendServiceImpl(module, userDatabaseServiceProvider.get(), friendDatabaseServiceProvider.get(), wsServiceProvider.get(), friendServiceProvider.get(), userServiceProvider.get(), trackerServiceProvider.get());
  }

  public static GrpcModule_ProvideFriendServiceImplFactory create(GrpcModule module,
      Provider<UserDatabaseService> userDatabaseServiceProvider,
      Provider<FriendDatabaseService> friendDatabaseServiceProvider,
      Provider<WebSocketService> wsServiceProvider,
      Provider<FriendService> friendServiceProvider, Provider<UserService> userServiceProvider,
      Provider<TrackerService> trackerServiceProvider) {
    // Only wraps the arguments; no provider is called until get runs.
    return new GrpcModule_ProvideFriendServiceImplFactory(module, userDatabaseServiceProvider, friendDatabaseServiceProvider, wsServiceProvider, friendServiceProvider, userServiceProvider, trackerServiceProvider);
  }

  public static BindableService provideFriendServiceImpl(GrpcModule instance,
      UserDatabaseService userDatabaseService, FriendDatabaseService friendDatabaseService,
      WebSocketService wsService, FriendService friendService, UserService userService,
      TrackerService trackerService) {
    // If the module method returns null, this throws a NullPointerException with the given message
    // instead of returning null to the caller.
    return Preconditions.checkNotNull(instance.provideFriendServiceImpl(userDatabaseService, friendDatabaseService, wsService, friendService, userService, trackerService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
