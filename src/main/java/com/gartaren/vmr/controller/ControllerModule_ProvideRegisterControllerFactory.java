/*
 * Supplies the register Controller from four dependencies: a UserDatabaseService, a JwtService, a
 * UserCacheService and a WebSocketService, each held as a provider. create and the constructor
 * only store the module and providers. On get(), all four providers are called and their results
 * go straight to ControllerModule.provideRegisterController. The static provideRegisterController
 * performs that call and rejects a null result.
 */
package com.gartaren.vmr.controller;

import com.gartaren.vmr.cache.UserCacheService;
import com.gartaren.vmr.database.UserDatabaseService;
import com.gartaren.vmr.service.JwtService;
import com.gartaren.vmr.websocket.WebSocketService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ControllerModule_ProvideRegisterControllerFactory implements Factory<Controller> {
  private final ControllerModule module;

  private final Provider<UserDatabaseService> userDBServiceProvider;

  private final Provider<JwtService> jwtServiceProvider;

  private final Provider<UserCacheService> userCacheServiceProvider;

  private final Provider<WebSocketService> webSocketServiceProvider;

  // Parameter order here is database, JWT, cache, websocket, which differs from the login factory;
  // changing one ordering without the other call sites breaks wiring.
  public ControllerModule_ProvideRegisterControllerFactory(ControllerModule module,
      Provider<UserDatabaseService> userDBServiceProvider, Provider<JwtService> jwtServiceProvider,
      Provider<UserCacheService> userCacheServiceProvider,
      Provider<WebSocketService> webSocketServiceProvider) {
    this.module = module;
    this.userDBServiceProvider = userDBServiceProvider;
    this.jwtServiceProvider = jwtServiceProvider;
    this.userCacheServiceProvider = userCacheServiceProvider;
    this.webSocketServiceProvider = webSocketServiceProvider;
  }

  @Override
  public Controller get() {
    // Providers are called left to right in the module method's parameter order; an exception from
    // one provider stops the later providers from being called.
    return provideRegisterController(module, userDBServiceProvider.get(), jwtServiceProvider.get(), userCacheServiceProvider.get(), webSocketServiceProvider.get());
  }

  public static ControllerModule_ProvideRegisterControllerFactory create(ControllerModule module,
      Provider<UserDatabaseService> userDBServiceProvider, Provider<JwtService> jwtServiceProvider,
      Provider<UserCacheService> userCacheServiceProvider,
      Provider<WebSocketService> webSocketServiceProvider) {
    return new ControllerModule_ProvideRegisterControllerFactory(module, userDBServiceProvider, jwtServiceProvider, userCacheServiceProvider, webSocketServiceProvider);
  }

  // Can also be called directly with ready-made services, skipping the providers entirely.
  public static Controller provideRegisterController(ControllerModule instance,
      UserDatabaseService userDBService, JwtService jwtService, UserCacheService userCacheService,
      WebSocketService webSocketService) {
    // If the module method returns null, a NullPointerException with this message is thrown
    // instead of returning it.
    return Preconditions.checkNotNull(instance.provideRegisterController(userDBService, jwtService, userCacheService, webSocketService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
