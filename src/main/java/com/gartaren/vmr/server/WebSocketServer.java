/*
 * Runs the chat socket listener as its own verticle: an HTTP server on the configured host and
 * wsPort whose only handler is the WebSocketFactory. The start promise completes when the port is
 * bound and fails when it isn't.
 */
package com.gartaren.vmr.server;

import com.gartaren.vmr.configs.ServerConfig;
import io.vertx.core.AbstractVerticle;
import io.vertx.core.Promise;
import javax.inject.Inject;

/**
 * The chat socket listener on {@link ServerConfig#getWsPort()}; every connection goes to the {@link WebSocketFactory}.
 */
public class WebSocketServer extends AbstractVerticle {
    private final ServerConfig config;
    private final WebSocketFactory webSocketFactory;

    @Inject
    public WebSocketServer(ServerConfig config, WebSocketFactory webSocketFactory) {
        this.config = config;
        this.webSocketFactory = webSocketFactory;
    }

    @Override
    public void start(Promise<Void> startPromise) {
        // mapEmpty drops the server value, so only listen's success or failure reaches the
        // promise.
        vertx.createHttpServer()
                .webSocketHandler(webSocketFactory)
                .listen(config.getWsPort(), config.getHost())
                .<Void>mapEmpty()
                .onComplete(startPromise);
    }
}
