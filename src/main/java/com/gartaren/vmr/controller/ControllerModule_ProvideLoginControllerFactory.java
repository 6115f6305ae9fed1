/*
 * Supplies the login Controller by resolving a UserDatabaseService, a UserCacheService and a
 * JwtService from their providers and passing them to ConfigModule-style delegation on
 * ControllerModule.provideLoginController. create only stores the providers, so the three services
 * are not resolved until get() runs. Each get() resolves all three again, so the controller is
 * built from whatever instances the providers return at that time.
 */
package com.gartaren.vmr.controller;

import com.gartaren.vmr.cache.UserCacheService;
import com.gartaren.vmr.database.UserDatabaseService;
import com.gartaren.vmr.service.JwtService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ControllerModule_ProvideLoginControllerFactory implements Factory<Controller> {
  private final ControllerModule module;

  private final Provider<UserDatabaseService> userDBServiceProvider;

  private final Provider<UserCacheService> userCacheServiceProvider;

  private final Provider<JwtService> jwtServiceProvider;

  public ControllerModule_ProvideLoginControllerFactory(ControllerModule module,
      Provider<UserDatabaseService> userDBServiceProvider,
      Provider<UserCacheService> userCacheServiceProvider, Provider<JwtService> jwtServiceProvider) {
    this.module = module;
    this.userDBServiceProvider = userDBServiceProvider;
    this.userCacheServiceProvider = userCacheServiceProvider;
    this.jwtServiceProvider = jwtServiceProvider;
  }

  @Override
  public Controller get() {
    // The providers are called in parameter order: database service, cache service, then JWT
    // service. A provider that fails stops the later ones from being called.
    return provideLoginController(module, userDBServiceProvider.get(), userCacheServiceProvider.get(), jwtServiceProvider.get());
  }

  public static ControllerModule_ProvideLoginControllerFactory create(ControllerModule module,
      Provider<UserDatabaseService> userDBServiceProvider,
      Provider<UserCacheService> userCacheServiceProvider, Provider<JwtService> jwtServiceProvider) {
    return new ControllerModule_ProvideLoginControllerFactory(module, userDBServiceProvider, userCacheServiceProvider, jwtServiceProvider);
  }

  // The parameter order here, with the cache service before the JWT service, must match the module
  // method; the register factory uses a different order.
  public static Controller provideLoginController(ControllerModule instance,
      UserDatabaseService userDBService, UserCacheService userCacheService,
      JwtService jwtService) {
    // A null controller from the module triggers a NullPointerException with this message rather
    // than being returned.
    return Preconditions.checkNotNull(instance.provideLoginController(userDBService, userCacheService, jwtService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
