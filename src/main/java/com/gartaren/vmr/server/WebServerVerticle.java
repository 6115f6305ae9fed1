/*
 * Starts the HTTP API server for this verticle: one router from RouterFactory handles every
 * request on the configured host and port.
 */
package com.gartaren.vmr.server;

import com.gartaren.vmr.configs.ServerConfig;
import io.vertx.core.AbstractVerticle;
import io.vertx.core.Promise;
import javax.inject.Inject;

/**
 * The HTTP API server on ServerConfig host:port.
 */
public class WebServerVerticle extends AbstractVerticle {
  private final ServerConfig config;
  private final RouterFactory routerFactory;

  @Inject
  public WebServerVerticle(ServerConfig config, RouterFactory routerFactory) {
    this.config = config;
    this.routerFactory = routerFactory;
  }

  @Override
  public void start(Promise<Void> startPromise) {
    // mapEmpty drops the server value, so the start promise completes with listen's outcome, and a
    // failed bind fails the deployment.
    vertx.createHttpServer()
        .requestHandler(routerFactory.createRouter())
        .listen(config.getPort(), config.getHost())
        .<Void>mapEmpty()
        .onComplete(startPromise);
  }
}
