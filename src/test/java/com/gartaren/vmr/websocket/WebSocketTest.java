/*
 * Tests the program's WebSocket chat end to end against the app from TestApp, over its "wsPort"
 * and, for history, its HTTP "port". The setup registers two users and opens one socket for each.
 * The tests then share those static sockets and their event queues, so an event one test skips or
 * leaves unread is not seen by a later test. Each Client queues incoming frames, and next()
 * consumes that queue in arrival order.
 */
package com.gartaren.vmr.websocket;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartaren.vmr.TestApp;
import io.vertx.core.Future;
import io.vertx.core.http.UpgradeRejectedException;
import io.vertx.core.http.WebSocket;
import io.vertx.core.http.WebSocketConnectOptions;
import io.vertx.core.json.JsonObject;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Chat over the started program's WebSocket port: alice joins with the token query parameter, bob with
 * a Bearer header.
 */
class WebSocketTest {
    /**
     * Register responses; the tests read their "id" and "token" fields.
     */
    private static JsonObject alice;
    private static JsonObject bob;
    private static Client aliceWs;
    private static Client bobWs;

    /** An open client socket and the events it has received. */
    private record Client(WebSocket socket, BlockingQueue<JsonObject> events) {
        static Client of(WebSocket socket) {
            Client client = new Client(socket, new LinkedBlockingQueue<>());
            // Each text frame is parsed as a JSON object and appended, so next() sees events in
            // arrival order.
            socket.textMessageHandler(text -> client.events.add(new JsonObject(text)));
            return client;
        }

        void send(long receiverId, String content) {
            // Outgoing chat frame: the server reads the receiverId and content keys.
            socket.writeTextMessage(new JsonObject().put("receiverId", receiverId).put("content", content).encode());
        }

        /** The data of the next event of that type; events of other types are skipped. */
        JsonObject next(String type) throws InterruptedException {
            while (true) {
                // Waits up to 10 seconds; a null fails the assertion. Events of other types are
                // dropped by this loop and cannot be read again.
                JsonObject event = events.poll(10, TimeUnit.SECONDS);
                assertNotNull(event, "no " + type + " event");
                if (type.equals(event.getString("type"))) {
                    return event.getJsonObject("data");
                }
            }
        }
    }

    private static Future<WebSocket> connect(String uri) {
        // Plain connect on the loopback host, where only the URI varies, so the token can ride in
        // the query string.
        return TestApp.vertx().createHttpClient().webSocket(TestApp.port("wsPort"), "127.0.0.1", uri);
    }

    @BeforeAll
    static void connectUsers() {
        TestApp.app();
        alice = TestApp.register(TestApp.uniqueName("ws"), "pw");
        bob = TestApp.register(TestApp.uniqueName("ws"), "pw");
        // Mapping to Client attaches the frame handler as soon as the socket opens.
        aliceWs = TestApp.await(connect("/?token=" + alice.getString("token")).map(Client::of));
        bobWs = TestApp.await(TestApp.vertx().createHttpClient().webSocket(new WebSocketConnectOptions()
                .setPort(TestApp.port("wsPort")).setHost("127.0.0.1").setURI("/")
                .addHeader("Authorization", "Bearer " + bob.getString("token"))).map(Client::of));
    }

    @Test
    void messageIsDeliveredAcknowledgedAndListed() throws Exception {
        aliceWs.send(bob.getLong("id"), "hello bob");
        JsonObject sent = aliceWs.next("MESSAGE_SENT");
        JsonObject received = bobWs.next("MESSAGE");
        assertTrue(sent.getLong("id") > 0);
        // The sender's MESSAGE_SENT acknowledgement must carry the same data as the receiver's
        // MESSAGE, including the positive id.
        assertEquals(sent, received);
        assertEquals(alice.getLong("id"), received.getLong("senderId"));
        assertEquals("hello bob", received.getString("content"));

        // Bob fetches his chat with alice over HTTP from lastMessageId 0, so the new message's id
        // must appear in the listing.
        var response = TestApp.await(TestApp.http().get(TestApp.port("port"), "127.0.0.1",
                        "/api/protected/chat?friendId=" + alice.getLong("id") + "&lastMessageId=0")
                .bearerTokenAuthentication(bob.getString("token")).send());
        assertEquals(200, response.statusCode());
        assertTrue(response.bodyAsString().contains("\"id\":" + sent.getLong("id")), response.bodyAsString());
    }

    @Test
    void socketWithoutValidTokenIsRefused() {
        for (String uri : List.of("/", "/?token=bad")) {
            // transform turns a failed connect into a succeeded future holding the cause, so await
            // returns the rejection instead of throwing.
            Throwable error = TestApp.await(connect(uri).transform(ar -> Future.succeededFuture(ar.cause())));
            assertEquals(401, ((UpgradeRejectedException) error).getStatus(), uri);
        }
    }

    @Test
    void unreadableFrameAnswersErrorAndSocketStaysUsable() throws Exception {
        long aliceId = alice.getLong("id");
        // Not JSON, no receiverId, and empty content: each must answer an ERROR event with a
        // message.
        for (String frame : List.of("not json", "{\"content\":\"hi\"}", "{\"receiverId\":" + aliceId + ",\"content\":\"\"}")) {
            bobWs.socket().writeTextMessage(frame);
            assertNotNull(bobWs.next("ERROR").getString("message"), frame);
        }
        // A valid send afterwards shows the same socket still delivers in both directions.
        bobWs.send(aliceId, "still here");
        assertEquals("still here", bobWs.next("MESSAGE_SENT").getString("content"));
        assertEquals("still here", aliceWs.next("MESSAGE").getString("content"));
    }
}
