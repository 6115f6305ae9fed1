/*
 * Checks the started program end to end: the HTTP port answers, the socket and gRPC ports accept
 * connections, and after one registration the Prometheus scrape shows the Vert.x, database and
 * cache timers. A second test checks that start fails when Redis can't be reached.
 */
package com.gartaren.vmr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.vertx.core.json.JsonObject;
import java.net.Socket;
import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void allFourListenersAnswerAndMetricsShowTheTimers() throws Exception {
        TestApp.app();
        assertEquals(200, TestApp.await(TestApp.http().get(TestApp.port("port"), "127.0.0.1", "/").send()).statusCode());
        for (String port : new String[]{"wsPort", "grpcPort"}) {
            // Only a TCP connect; no WebSocket or gRPC exchange is made.
            try (Socket socket = new Socket("127.0.0.1", TestApp.port(port))) {
                assertTrue(socket.isConnected());
            }
        }
        // Registration runs database and cache queries, so their timer counts show up in the
        // scrape.
        TestApp.register(TestApp.uniqueName("metrics"), "pw");
        String scrape = TestApp.await(TestApp.http().get(TestApp.port("prometheusPort"), "127.0.0.1", "/metrics").send())
                .bodyAsString();
        assertTrue(scrape.contains("vertx_http_server_requests_total"), "Vert.x metrics");
        assertTrue(scrape.contains("database_query_time_seconds_count"), "database timer");
        assertTrue(scrape.contains("cache_query_time_seconds_count"), "cache timer");
    }

    @Test
    void startFailsWhenRedisIsDown() {
        TestApp.app();
        // Copied, so the shared CONFIG stays as the other tests expect it.
        JsonObject config = TestApp.CONFIG.copy();
        // Port 1 on localhost, where no Redis listens.
        config.getJsonObject("cache").put("redisAddress", "redis://127.0.0.1:1");
        // await wraps any failure in IllegalStateException, so this passes for any failed start, a
        // timeout included.
        assertThrows(IllegalStateException.class, () -> TestApp.await(Main.start(config)));
    }
}
