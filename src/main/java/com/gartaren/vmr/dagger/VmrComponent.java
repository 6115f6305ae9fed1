/*
 * Declares the Dagger graph built from the listed modules, with the caller supplying only the
 * ConfigModule instance through the builder. Main takes Vertx and the three servers from it.
 * Singletons are shared within one component instance.
 */
package com.gartaren.vmr.dagger;

import com.gartaren.vmr.cache.CacheModule;
import com.gartaren.vmr.configs.ConfigModule;
import com.gartaren.vmr.controller.ControllerModule;
import com.gartaren.vmr.database.DatabaseModule;
import com.gartaren.vmr.grpc.GrpcModule;
import com.gartaren.vmr.server.GrpcServer;
import com.gartaren.vmr.server.WebServerVerticle;
import com.gartaren.vmr.server.WebSocketServer;
import com.gartaren.vmr.service.ServiceModule;
import com.gartaren.vmr.websocket.WebSocketModule;
import dagger.Component;
import io.vertx.core.Vertx;
import javax.inject.Singleton;

@Singleton
@Component(modules = {ConfigModule.class, VmrModule.class, ControllerModule.class, WebSocketModule.class,
    DatabaseModule.class, CacheModule.class, GrpcModule.class, ServiceModule.class})
public interface VmrComponent {
  Vertx getVertx();

  WebServerVerticle getWebServer();

  WebSocketServer getWebSocketServer();

  GrpcServer getGrpcServer();

  @Component.Builder
  interface Builder {
    /**
     * The only module that needs an instance, because it wraps the loaded JSON; Dagger creates the
     * other modules itself.
     */
    Builder configModule(ConfigModule module);

    VmrComponent build();
  }
}
