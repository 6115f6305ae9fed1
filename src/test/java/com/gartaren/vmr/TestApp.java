/*
 * Test harness around one shared program instance. CONFIG is read once from the shipped
 * config.json and pointed at the test database, Redis database 1, localhost and fresh ports; app()
 * starts Main with it on first use. The other helpers reuse that instance, its Vert.x and one
 * WebClient, and await blocks a test on a future for at most 20 seconds.
 */
package com.gartaren.vmr;

import com.gartaren.vmr.dagger.VmrComponent;
import io.vertx.core.Future;
import io.vertx.core.Vertx;
import io.vertx.core.json.JsonObject;
import io.vertx.ext.web.client.WebClient;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Starts the program once, as Main does, from the shipped configuration with the test database
 * and free ports; every test shares it.
 */
public final class TestApp {
    /**
     * Built when the class loads, so a failure here fails class initialisation.
     */
    public static final JsonObject CONFIG = testConfig();
    private static VmrComponent app;
    private static WebClient client;

    private TestApp() {
    }

    private static JsonObject testConfig() {
        try {
            JsonObject config = new JsonObject(Files.readString(Path.of("src/main/resources/config.json")));
            // The test database name and Redis database 1 keep test data apart from the configured
            // ones.
            config.getJsonObject("database").put("database", "vmr_test");
            config.getJsonObject("cache").put("database", 1);
            JsonObject server = config.getJsonObject("server").put("host", "127.0.0.1");
            for (String port : new String[]{"port", "wsPort", "grpcPort", "prometheusPort"}) {
                // Port 0 asks the system for a free port; the socket is closed right away so the
                // app can bind that port.
                try (ServerSocket socket = new ServerSocket(0)) {
                    server.put(port, socket.getLocalPort());
                }
            }
            return config;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * synchronized, so concurrent tests start the app only once; if start fails, app stays null
     * and the next call tries again.
     */
    public static synchronized VmrComponent app() {
        if (app == null) {
            app = await(Main.start(CONFIG));
            client = WebClient.create(app.getVertx());
        }
        return app;
    }

    public static Vertx vertx() {
        return app().getVertx();
    }

    public static WebClient http() {
        // app() guarantees that client has been created.
        app();
        return client;
    }

    /**
     * Reads CONFIG, so it returns the same ports the app was started on.
     */
    public static int port(String name) {
        return CONFIG.getJsonObject("server").getInteger(name);
    }

    public static <T> T await(Future<T> future) {
        try {
            // Failures, interrupts and the 20 second timeout all surface as IllegalStateException
            // with the cause inside.
            return future.toCompletionStage().toCompletableFuture().get(20, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String uniqueName(String prefix) {
        // Eight characters of a random UUID keep names apart across runs; for example, prefix
        // "metrics" gives "metrics_" followed by eight hex digits.
        return prefix + "_" + UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * Registers a new user over HTTP and answers the response body: token, id and username.
     */
    public static JsonObject register(String username, String password) {
        var response = await(http().post(port("port"), "127.0.0.1", "/api/public/register")
                .sendJsonObject(new JsonObject().put("username", username).put("password", password)));
        // Any status other than 200 throws, with the response body in the message.
        if (response.statusCode() != 200) {
            throw new IllegalStateException("register failed: " + response.bodyAsString());
        }
        return response.bodyAsJsonObject();
    }
}
