/*
 * Builds the server's object graph with Dagger. The builder takes a ConfigModule from the caller
 * and creates every other module itself. The constructor passes all of them to initialize, which
 * links one Provider per binding into a dependency chain. Objects are created only when one of the
 * four accessors calls get(), which pulls config, Vertx, database, cache and service providers on
 * demand. Providers wrapped in DoubleCheck hand back one shared instance after their first get(),
 * so the Vertx that getVertx returns is the same one fed to the database, JWT, controller and
 * router factories.
 */
package com.gartaren.vmr.dagger;

import com.gartaren.vmr.cache.CacheModule;
import com.gartaren.vmr.cache.CacheModule_ProvideChatCacheServiceFactory;
import com.gartaren.vmr.cache.CacheModule_ProvideFriendCacheServiceFactory;
import com.gartaren.vmr.cache.CacheModule_ProvideRedisCacheFactory;
import com.gartaren.vmr.cache.CacheModule_ProvideRedissonClientFactory;
import com.gartaren.vmr.cache.CacheModule_ProvideTokenCacheServiceFactory;
import com.gartaren.vmr.cache.CacheModule_ProvideUserCacheServiceFactory;
import com.gartaren.vmr.cache.ChatCacheService;
import com.gartaren.vmr.cache.FriendCacheService;
import com.gartaren.vmr.cache.RedisCache;
import com.gartaren.vmr.cache.TokenCacheService;
import com.gartaren.vmr.cache.TokenCacheServiceImpl;
import com.gartaren.vmr.cache.TokenCacheServiceImpl_Factory;
import com.gartaren.vmr.cache.UserCacheService;
import com.gartaren.vmr.configs.AuthConfig;
import com.gartaren.vmr.configs.CacheConfig;
import com.gartaren.vmr.configs.ConfigModule;
import com.gartaren.vmr.configs.ConfigModule_ProvideAuthConfigFactory;
import com.gartaren.vmr.configs.ConfigModule_ProvideCacheConfigFactory;
import com.gartaren.vmr.configs.ConfigModule_ProvideDatabaseConfigFactory;
import com.gartaren.vmr.configs.ConfigModule_ProvideServerConfigFactory;
import com.gartaren.vmr.configs.ConfigModule_ProvideVertxConfigFactory;
import com.gartaren.vmr.configs.DatabaseConfig;
import com.gartaren.vmr.configs.ServerConfig;
import com.gartaren.vmr.configs.VertxConfig;
import com.gartaren.vmr.controller.Controller;
import com.gartaren.vmr.controller.ControllerFactory;
import com.gartaren.vmr.controller.ControllerFactoryImpl;
import com.gartaren.vmr.controller.ControllerFactoryImpl_Factory;
import com.gartaren.vmr.controller.ControllerModule;
import com.gartaren.vmr.controller.ControllerModule_ControllerFactoryFactory;
import com.gartaren.vmr.controller.ControllerModule_ProvideIndexControllerFactory;
import com.gartaren.vmr.controller.ControllerModule_ProvideLoginControllerFactory;
import com.gartaren.vmr.controller.ControllerModule_ProvideLogoutControllerFactory;
import com.gartaren.vmr.controller.ControllerModule_ProvideMessageListControllerFactory;
import com.gartaren.vmr.controller.ControllerModule_ProvideRegisterControllerFactory;
import com.gartaren.vmr.database.ChatDatabaseService;
import com.gartaren.vmr.database.DatabaseModule;
import com.gartaren.vmr.database.DatabaseModule_ProvideChatDBServiceFactory;
import com.gartaren.vmr.database.DatabaseModule_ProvideFriendDatabaseServiceFactory;
import com.gartaren.vmr.database.DatabaseModule_ProvideUserDBServiceFactory;
import com.gartaren.vmr.database.DatabaseModule_ProvideWalletDatabaseServiceFactory;
import com.gartaren.vmr.database.DatabaseService;
import com.gartaren.vmr.database.DatabaseService_Factory;
import com.gartaren.vmr.database.FriendDatabaseService;
import com.gartaren.vmr.database.FriendDatabaseServiceImpl;
import com.gartaren.vmr.database.FriendDatabaseServiceImpl_Factory;
import com.gartaren.vmr.database.UserDatabaseService;
import com.gartaren.vmr.database.WalletDatabaseService;
import com.gartaren.vmr.grpc.AuthInterceptor;
import com.gartaren.vmr.grpc.AuthInterceptor_Factory;
import com.gartaren.vmr.grpc.GrpcModule;
import com.gartaren.vmr.grpc.GrpcModule_ProvideFriendServiceImplFactory;
import com.gartaren.vmr.grpc.GrpcModule_ProvideSampleServiceImplFactory;
import com.gartaren.vmr.grpc.GrpcModule_ProvideWalletServiceImplFactory;
import com.gartaren.vmr.server.GrpcServer;
import com.gartaren.vmr.server.GrpcServer_Factory;
import com.gartaren.vmr.server.RouterFactory;
import com.gartaren.vmr.server.RouterFactory_Factory;
import com.gartaren.vmr.server.WebServerVerticle;
import com.gartaren.vmr.server.WebServerVerticle_Factory;
import com.gartaren.vmr.server.WebSocketFactory;
import com.gartaren.vmr.server.WebSocketFactory_Factory;
import com.gartaren.vmr.server.WebSocketServer;
import com.gartaren.vmr.server.WebSocketServer_Factory;
import com.gartaren.vmr.service.AsyncWorkerService;
import com.gartaren.vmr.service.AsyncWorkerService_Factory;
import com.gartaren.vmr.service.FriendService;
import com.gartaren.vmr.service.JwtService;
import com.gartaren.vmr.service.JwtService_Factory;
import com.gartaren.vmr.service.PasswordService;
import com.gartaren.vmr.service.PasswordService_Factory;
import com.gartaren.vmr.service.ServiceModule;
import com.gartaren.vmr.service.ServiceModule_ProvideFriendServiceFactory;
import com.gartaren.vmr.service.ServiceModule_ProvideTrackerServiceFactory;
import com.gartaren.vmr.service.ServiceModule_ProvideUserServiceFactory;
import com.gartaren.vmr.service.TrackerService;
import com.gartaren.vmr.service.UserService;
import com.gartaren.vmr.websocket.WebSocketModule;
import com.gartaren.vmr.websocket.WebSocketModule_ProvideWebsocketServiceFactory;
import com.gartaren.vmr.websocket.WebSocketService;

import dagger.internal.DoubleCheck;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import io.grpc.BindableService;
import io.micrometer.core.instrument.MeterRegistry;
import io.vertx.core.Vertx;
import io.vertx.core.VertxOptions;
import io.vertx.ext.auth.jwt.JWTAuth;
import io.vertx.ext.auth.jwt.JWTAuthOptions;
import io.vertx.micrometer.MicrometerMetricsOptions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import org.redisson.api.RedissonClient;

/**
 * Implements VmrComponent. Instances come only from builder(), because the constructor is private,
 * and each instance owns its own set of providers and memoized objects.
 */
public final class DaggerVmrComponent implements VmrComponent {
  /**
   * Every Provider field is assigned once by initialize during construction and never reassigned;
   * the accessors only read them.
   */
  private Provider<VertxConfig> provideVertxConfigProvider;

  private Provider<ServerConfig> provideServerConfigProvider;

  private Provider<MeterRegistry> provideMeterRegistryProvider;

  private Provider<MicrometerMetricsOptions> provideMicrometerMetricsOptionsProvider;

  private Provider<VertxOptions> provideVertxOptionsProvider;

  private Provider<Vertx> provideVertxProvider;

  private Provider<AuthConfig> provideAuthConfigProvider;

  private Provider<JWTAuthOptions> provideJWTAuthOptionsProvider;

  private Provider<JWTAuth> provideJwtAuthProvider;

  /**
   * Unlike most fields, this one and the login, register, logout and message-list controller
   * providers are not wrapped in DoubleCheck, so nothing in this class caches the controllers they
   * return.
   */
  private Provider<Controller> provideIndexControllerProvider;

  private Provider<DatabaseConfig> provideDatabaseConfigProvider;

  private Provider<DatabaseService> databaseServiceProvider;

  private Provider<AsyncWorkerService> asyncWorkerServiceProvider;

  private Provider<TrackerService> provideTrackerServiceProvider;

  private Provider<UserDatabaseService> provideUserDBServiceProvider;

  private Provider<CacheConfig> provideCacheConfigProvider;

  private Provider<RedisCache> provideRedisCacheProvider;

  private Provider<RedissonClient> provideRedissonClientProvider;

  private Provider<UserCacheService> provideUserCacheServiceProvider;

  private Provider<JwtService> jwtServiceProvider;

  private Provider<Controller> provideLoginControllerProvider;

  private Provider<WebSocketService> provideWebsocketServiceProvider;

  private Provider<Controller> provideRegisterControllerProvider;

  /**
   * Holds the concrete token cache; provideTokenCacheServiceProvider exposes it through the
   * TokenCacheService type via CacheModule, and both are memoized.
   */
  private Provider<TokenCacheServiceImpl> tokenCacheServiceImplProvider;

  private Provider<TokenCacheService> provideTokenCacheServiceProvider;

  private Provider<Controller> provideLogoutControllerProvider;

  private Provider<ChatDatabaseService> provideChatDBServiceProvider;

  private Provider<ChatCacheService> provideChatCacheServiceProvider;

  private Provider<Controller> provideMessageListControllerProvider;

  /**
   * Maps path strings to controllers for ControllerFactoryImpl. Its values come from the five
   * unscoped controller providers, and MapFactory calls those providers when this map's get()
   * runs.
   */
  private Provider<Map<String, Controller>> mapOfStringAndControllerProvider;

  private Provider<ControllerFactoryImpl> controllerFactoryImplProvider;

  /**
   * Shared ControllerFactory handed to RouterFactory; DoubleCheck means its unscoped
   * implementation provider is asked only on this provider's first get().
   */
  private Provider<ControllerFactory> ControllerFactoryProvider;

  private Provider<RouterFactory> routerFactoryProvider;

  private Provider<WebServerVerticle> webServerVerticleProvider;

  private Provider<FriendCacheService> provideFriendCacheServiceProvider;

  private Provider<WebSocketFactory> webSocketFactoryProvider;

  private Provider<WebSocketServer> webSocketServerProvider;

  private Provider<BindableService> provideSampleServiceImplProvider;

  private Provider<FriendDatabaseServiceImpl> friendDatabaseServiceImplProvider;

  private Provider<FriendDatabaseService> provideFriendDatabaseServiceProvider;

  private Provider<FriendService> provideFriendServiceProvider;

  private Provider<UserService> provideUserServiceProvider;

  private Provider<BindableService> provideFriendServiceImplProvider;

  private Provider<PasswordService> passwordServiceProvider;

  private Provider<WalletDatabaseService> provideWalletDatabaseServiceProvider;

  private Provider<BindableService> provideWalletServiceImplProvider;

  /**
   * Collects the three gRPC service bindings into the one set that GrpcServer receives.
   */
  private Provider<Set<BindableService>> setOfBindableServiceProvider;

  private Provider<AuthInterceptor> authInterceptorProvider;

  private Provider<GrpcServer> grpcServerProvider;

  /**
   * Does no wiring of its own beyond delegating to initialize; only Builder.build calls it.
   */
  private DaggerVmrComponent(
      ConfigModule configModuleParam,
      VmrModule vmrModuleParam,
      ControllerModule controllerModuleParam,
      WebSocketModule webSocketModuleParam,
      DatabaseModule databaseModuleParam,
      CacheModule cacheModuleParam,
      GrpcModule grpcModuleParam,
      ServiceModule serviceModuleParam) {
    initialize(
        configModuleParam,
        vmrModuleParam,
        controllerModuleParam,
        webSocketModuleParam,
        databaseModuleParam,
        cacheModuleParam,
        grpcModuleParam,
        serviceModuleParam);
  }

  /**
   * The returned builder must be given a ConfigModule before build, or build throws.
   */
  public static VmrComponent.Builder builder() {
    return new DaggerVmrComponent.Builder();
  }

  /**
   * Assigns providers in dependency order. Each create call reads the fields passed to it at that
   * moment, so a provider must be assigned before any line that passes it; otherwise the factory
   * would be handed null and fail when first asked for a value.
   */
  private void initialize(
      final ConfigModule configModuleParam,
      final VmrModule vmrModuleParam,
      final ControllerModule controllerModuleParam,
      final WebSocketModule webSocketModuleParam,
      final DatabaseModule databaseModuleParam,
      final CacheModule cacheModuleParam,
      final GrpcModule grpcModuleParam,
      final ServiceModule serviceModuleParam) {
    // Config bindings come first because nearly every later provider depends on one of them;
    // DoubleCheck makes each config object a single shared instance.
    this.provideVertxConfigProvider = DoubleCheck.provider(ConfigModule_ProvideVertxConfigFactory.create(configModuleParam));
    this.provideServerConfigProvider = DoubleCheck.provider(ConfigModule_ProvideServerConfigFactory.create(configModuleParam));
    this.provideMeterRegistryProvider = DoubleCheck.provider(VmrModule_ProvideMeterRegistryFactory.create(vmrModuleParam));
    // Micrometer options need both the server config and the meter registry, so those two
    // providers are assigned on the lines above.
    this.provideMicrometerMetricsOptionsProvider =
        DoubleCheck.provider(
            VmrModule_ProvideMicrometerMetricsOptionsFactory.create(
                vmrModuleParam, provideServerConfigProvider, provideMeterRegistryProvider));
    this.provideVertxOptionsProvider =
        DoubleCheck.provider(
            VmrModule_ProvideVertxOptionsFactory.create(
                vmrModuleParam, provideVertxConfigProvider, provideMicrometerMetricsOptionsProvider));
    // Vertx sits at the end of the chain VertxConfig, MicrometerMetricsOptions, VertxOptions. The
    // first get() here pulls all of them, and later calls return the same Vertx.
    this.provideVertxProvider =
        DoubleCheck.provider(
            VmrModule_ProvideVertxFactory.create(vmrModuleParam, provideVertxOptionsProvider));
    this.provideAuthConfigProvider = DoubleCheck.provider(ConfigModule_ProvideAuthConfigFactory.create(configModuleParam));
    this.provideJWTAuthOptionsProvider =
        DoubleCheck.provider(
            VmrModule_ProvideJWTAuthOptionsFactory.create(vmrModuleParam, provideAuthConfigProvider));
    // Combines the shared Vertx with options built from AuthConfig. JwtService and RouterFactory
    // use this JWTAuth directly, and through JwtService so do the websocket service and the gRPC
    // auth interceptor.
    this.provideJwtAuthProvider =
        DoubleCheck.provider(
            VmrModule_ProvideJwtAuthFactory.create(
                vmrModuleParam, provideVertxProvider, provideJWTAuthOptionsProvider));
    // Takes no dependencies beyond the module and is not memoized.
    this.provideIndexControllerProvider =
        ControllerModule_ProvideIndexControllerFactory.create(controllerModuleParam);
    this.provideDatabaseConfigProvider = DoubleCheck.provider(ConfigModule_ProvideDatabaseConfigFactory.create(configModuleParam));
    // One DatabaseService is shared by the user, chat, friend and wallet database bindings below.
    this.databaseServiceProvider =
        DoubleCheck.provider(
            DatabaseService_Factory.create(provideVertxProvider, provideDatabaseConfigProvider));
    // One worker service, shared by the user database binding, the user, token, chat and friend
    // caches, JwtService and PasswordService.
    this.asyncWorkerServiceProvider =
        DoubleCheck.provider(AsyncWorkerService_Factory.create(provideVertxProvider));
    this.provideTrackerServiceProvider =
        DoubleCheck.provider(ServiceModule_ProvideTrackerServiceFactory.create(
            serviceModuleParam, provideMeterRegistryProvider));
    this.provideUserDBServiceProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideUserDBServiceFactory.create(
                databaseModuleParam,
                databaseServiceProvider,
                asyncWorkerServiceProvider,
                provideTrackerServiceProvider));
    this.provideCacheConfigProvider = DoubleCheck.provider(ConfigModule_ProvideCacheConfigFactory.create(configModuleParam));
    this.provideRedisCacheProvider =
        DoubleCheck.provider(
            CacheModule_ProvideRedisCacheFactory.create(
                cacheModuleParam, provideCacheConfigProvider));
    // The Redisson client is derived from RedisCache rather than straight from CacheConfig, so its
    // first get() creates RedisCache first.
    this.provideRedissonClientProvider =
        DoubleCheck.provider(
            CacheModule_ProvideRedissonClientFactory.create(
                cacheModuleParam, provideRedisCacheProvider));
    this.provideUserCacheServiceProvider =
        DoubleCheck.provider(
            CacheModule_ProvideUserCacheServiceFactory.create(
                cacheModuleParam,
                provideRedissonClientProvider,
                provideCacheConfigProvider,
                asyncWorkerServiceProvider,
                provideTrackerServiceProvider));
    this.jwtServiceProvider =
        DoubleCheck.provider(
            JwtService_Factory.create(
                asyncWorkerServiceProvider, provideJwtAuthProvider, provideAuthConfigProvider));
    // Unscoped controller built from the memoized user database, user cache and JwtService
    // providers, so any new controller instances share those services.
    this.provideLoginControllerProvider =
        ControllerModule_ProvideLoginControllerFactory.create(
            controllerModuleParam,
            provideUserDBServiceProvider,
            provideUserCacheServiceProvider,
            jwtServiceProvider);
    // Memoized websocket service, shared by the register controller, WebSocketFactory and the
    // friend and wallet gRPC services.
    this.provideWebsocketServiceProvider =
        DoubleCheck.provider(
            WebSocketModule_ProvideWebsocketServiceFactory.create(webSocketModuleParam, jwtServiceProvider));
    this.provideRegisterControllerProvider =
        ControllerModule_ProvideRegisterControllerFactory.create(
            controllerModuleParam,
            provideUserDBServiceProvider,
            jwtServiceProvider,
            provideUserCacheServiceProvider,
            provideWebsocketServiceProvider);
    // Token cache built from the shared Redisson client, auth config and worker service; logout
    // and RouterFactory reach it only through the interface binding below.
    this.tokenCacheServiceImplProvider =
        DoubleCheck.provider(
            TokenCacheServiceImpl_Factory.create(
                provideRedissonClientProvider,
                provideAuthConfigProvider,
                asyncWorkerServiceProvider));
    this.provideTokenCacheServiceProvider =
        DoubleCheck.provider(
            CacheModule_ProvideTokenCacheServiceFactory.create(
                cacheModuleParam, tokenCacheServiceImplProvider));
    this.provideLogoutControllerProvider =
        ControllerModule_ProvideLogoutControllerFactory.create(
            controllerModuleParam, provideTokenCacheServiceProvider);
    // Chat storage is used by the message-list controller, WebSocketFactory and the wallet
    // database binding.
    this.provideChatDBServiceProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideChatDBServiceFactory.create(databaseModuleParam, databaseServiceProvider));
    this.provideChatCacheServiceProvider =
        DoubleCheck.provider(
            CacheModule_ProvideChatCacheServiceFactory.create(
                cacheModuleParam,
                provideRedissonClientProvider,
                asyncWorkerServiceProvider,
                provideCacheConfigProvider,
                provideTrackerServiceProvider));
    this.provideMessageListControllerProvider =
        ControllerModule_ProvideMessageListControllerFactory.create(
            controllerModuleParam, provideChatDBServiceProvider, provideChatCacheServiceProvider);
    // Five entries, matching the builder's initial size of 5. The values are providers, so no
    // controller is created here.
    this.mapOfStringAndControllerProvider =
        MapFactory.<String, Controller>builder(5)
            .put("/", provideIndexControllerProvider)
            .put("/api/public/login", provideLoginControllerProvider)
            .put("/api/public/register", provideRegisterControllerProvider)
            .put("/api/protected/logout", provideLogoutControllerProvider)
            .put("/api/protected/chat", provideMessageListControllerProvider)
            .build();
    // Not memoized, but only the DoubleCheck-wrapped ControllerFactory binding below uses it.
    this.controllerFactoryImplProvider =
        ControllerFactoryImpl_Factory.create(
            mapOfStringAndControllerProvider, provideVertxProvider);
    this.ControllerFactoryProvider =
        DoubleCheck.provider(
            ControllerModule_ControllerFactoryFactory.create(
                controllerModuleParam, controllerFactoryImplProvider));
    // Router construction draws on Vertx, JWTAuth, the ControllerFactory, JwtService and the token
    // cache.
    this.routerFactoryProvider =
        DoubleCheck.provider(
            RouterFactory_Factory.create(
                provideVertxProvider,
                provideJwtAuthProvider,
                ControllerFactoryProvider,
                jwtServiceProvider,
                provideTokenCacheServiceProvider));
    // Memoized, so getWebServer returns the same verticle on every call.
    this.webServerVerticleProvider =
        DoubleCheck.provider(WebServerVerticle_Factory.create(provideServerConfigProvider, routerFactoryProvider));
    this.provideFriendCacheServiceProvider =
        DoubleCheck.provider(
            CacheModule_ProvideFriendCacheServiceFactory.create(
                cacheModuleParam,
                provideRedissonClientProvider,
                asyncWorkerServiceProvider,
                provideCacheConfigProvider,
                provideTrackerServiceProvider));
    // Draws on the websocket service, chat storage, chat cache and friend cache.
    this.webSocketFactoryProvider =
        DoubleCheck.provider(
            WebSocketFactory_Factory.create(
                provideWebsocketServiceProvider,
                provideChatDBServiceProvider,
                provideChatCacheServiceProvider,
                provideFriendCacheServiceProvider));
    this.webSocketServerProvider =
        DoubleCheck.provider(WebSocketServer_Factory.create(provideServerConfigProvider, webSocketFactoryProvider));
    // Needs nothing but the gRPC module.
    this.provideSampleServiceImplProvider =
        DoubleCheck.provider(GrpcModule_ProvideSampleServiceImplFactory.create(grpcModuleParam));
    // Unscoped, but only the memoized FriendDatabaseService binding below consumes it.
    this.friendDatabaseServiceImplProvider =
        FriendDatabaseServiceImpl_Factory.create(databaseServiceProvider);
    this.provideFriendDatabaseServiceProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideFriendDatabaseServiceFactory.create(
                databaseModuleParam, friendDatabaseServiceImplProvider));
    // FriendService combines friend storage with the friend cache, and the friend gRPC service
    // then receives it.
    this.provideFriendServiceProvider =
        DoubleCheck.provider(
            ServiceModule_ProvideFriendServiceFactory.create(
                serviceModuleParam,
                provideFriendDatabaseServiceProvider,
                provideFriendCacheServiceProvider));
    this.provideUserServiceProvider =
        DoubleCheck.provider(
            ServiceModule_ProvideUserServiceFactory.create(
                serviceModuleParam, provideUserDBServiceProvider, provideUserCacheServiceProvider));
    // The friend gRPC service draws on six providers, so its first get() can build much of the
    // user, friend, websocket and metrics graph.
    this.provideFriendServiceImplProvider =
        DoubleCheck.provider(
            GrpcModule_ProvideFriendServiceImplFactory.create(
                grpcModuleParam,
                provideUserDBServiceProvider,
                provideFriendDatabaseServiceProvider,
                provideWebsocketServiceProvider,
                provideFriendServiceProvider,
                provideUserServiceProvider,
                provideTrackerServiceProvider));
    // Not memoized. Both the wallet database binding and the wallet gRPC binding receive this
    // provider, so nothing here makes them share one PasswordService.
    this.passwordServiceProvider =
        PasswordService_Factory.create(asyncWorkerServiceProvider, provideUserDBServiceProvider);
    this.provideWalletDatabaseServiceProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideWalletDatabaseServiceFactory.create(
                databaseModuleParam,
                databaseServiceProvider,
                passwordServiceProvider,
                provideChatDBServiceProvider,
                provideTrackerServiceProvider));
    this.provideWalletServiceImplProvider =
        DoubleCheck.provider(
            GrpcModule_ProvideWalletServiceImplFactory.create(
                grpcModuleParam,
                provideUserDBServiceProvider,
                provideWalletDatabaseServiceProvider,
                provideWebsocketServiceProvider,
                provideChatCacheServiceProvider,
                provideFriendCacheServiceProvider,
                provideTrackerServiceProvider,
                passwordServiceProvider));
    // The builder is sized for three single providers and no collection providers, matching the
    // three addProvider calls.
    this.setOfBindableServiceProvider =
        SetFactory.<BindableService>builder(3, 0)
            .addProvider(provideSampleServiceImplProvider)
            .addProvider(provideFriendServiceImplProvider)
            .addProvider(provideWalletServiceImplProvider)
            .build();
    // The interceptor records to the same MeterRegistry that backs the Vertx metrics options and
    // the tracker service.
    this.authInterceptorProvider =
        DoubleCheck.provider(AuthInterceptor_Factory.create(jwtServiceProvider, provideMeterRegistryProvider));
    // GrpcServer receives the server config, the set of three services and the interceptor;
    // building it reaches every gRPC dependency.
    this.grpcServerProvider =
        DoubleCheck.provider(
            GrpcServer_Factory.create(
                provideServerConfigProvider, setOfBindableServiceProvider, authInterceptorProvider));
  }

  /**
   * Returns the memoized Vertx. If the servers were built first, this is the same instance they
   * were given.
   */
  @Override
  public Vertx getVertx() {
    return provideVertxProvider.get();
  }

  /**
   * The first call builds the verticle's graph: server config, then the router factory and through
   * it Vertx, JWT, controllers and the token cache. Later calls return the same verticle.
   */
  @Override
  public WebServerVerticle getWebServer() {
    return webServerVerticleProvider.get();
  }

  /**
   * The first call builds the websocket factory with its chat and friend dependencies; later calls
   * return the same server.
   */
  @Override
  public WebSocketServer getWebSocketServer() {
    return webSocketServerProvider.get();
  }

  /**
   * The first call builds all three gRPC services, the auth interceptor and everything they depend
   * on; later calls return the same server.
   */
  @Override
  public GrpcServer getGrpcServer() {
    return grpcServerProvider.get();
  }

  /**
   * Only ConfigModule can be supplied by callers. The other seven modules are created with their
   * no-argument constructors inside build.
   */
  private static final class Builder implements VmrComponent.Builder {
    private ConfigModule configModule;

    /**
     * Rejects null at once with a NullPointerException. If called more than once, the last module
     * wins.
     */
    @Override
    public DaggerVmrComponent.Builder configModule(ConfigModule module) {
      this.configModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Throws IllegalStateException if configModule was never set. Each build creates a fresh
     * component with its own modules and providers, so two builds share no instances.
     */
    @Override
    public VmrComponent build() {
      Preconditions.checkBuilderRequirement(configModule, ConfigModule.class);
      return new DaggerVmrComponent(
          configModule,
          new VmrModule(),
          new ControllerModule(),
          new WebSocketModule(),
          new DatabaseModule(),
          new CacheModule(),
          new GrpcModule(),
          new ServiceModule());
    }
  }
}
