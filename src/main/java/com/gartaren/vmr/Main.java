/*
 * Reads the JSON configuration, builds the dependency graph from it and brings up the servers in
 * order: the HTTP verticle, then the WebSocket verticle, then the gRPC server on a worker thread.
 * Each step starts only after the previous one succeeded, so one failure stops the rest. In that
 * case main logs the error and exits with status 1.
 */
package com.gartaren.vmr;

import com.gartaren.vmr.configs.ConfigModule;
import com.gartaren.vmr.configs.ServerConfig;
import com.gartaren.vmr.dagger.DaggerVmrComponent;
import com.gartaren.vmr.dagger.VmrComponent;
import io.vertx.core.DeploymentOptions;
import io.vertx.core.Future;
import io.vertx.core.Vertx;
import io.vertx.core.json.JsonObject;
import java.nio.file.Files;
import java.nio.file.Path;
import lombok.extern.slf4j.Slf4j;

/**
 * Starts the server from the configuration file named by the first argument.
 */
@Slf4j
public class Main {

    public static void main(String[] args) throws Exception {
        String file = args.length > 0 ? args[0] : "src/main/resources/config.json";
        start(new JsonObject(Files.readString(Path.of(file)))).onFailure(e -> {
            log.error("Start failed", e);
            System.exit(1);
        });
    }

    public static Future<VmrComponent> start(JsonObject config) {
        ConfigModule configModule = new ConfigModule(config);
        VmrComponent component = DaggerVmrComponent.builder().configModule(configModule).build();
        // Called on the module directly rather than through the component, so this maps a separate
        // ServerConfig; it is used only for the port log lines.
        ServerConfig server = configModule.provideServerConfig();
        Vertx vertx = component.getVertx();
        log.info("Prometheus metrics on port {}", server.getPrometheusPort());
        // A supplier is passed, so Vert.x asks the component for the verticle when it deploys;
        // default DeploymentOptions deploy one instance.
        return vertx.deployVerticle(component::getWebServer, new DeploymentOptions())
                .onSuccess(id -> log.info("HTTP server on port {}", server.getPort()))
                .compose(id -> vertx.deployVerticle(component.getWebSocketServer()))
                .onSuccess(id -> log.info("WebSocket server on port {}", server.getWsPort()))
                .compose(id -> vertx.executeBlocking(() -> {
                    // start() blocks, so it runs in executeBlocking off the event loop. The future
                    // then completes with the component, so the caller can reach the objects it
                    // built.
                    component.getGrpcServer().start();
                    return component;
                }))
                .onSuccess(c -> log.info("gRPC server on port {}", server.getGrpcPort()));
    }
}
