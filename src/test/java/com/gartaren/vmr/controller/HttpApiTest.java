package com.gartaren.vmr.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.gartaren.vmr.TestApp;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.http.HttpMethod;
import io.vertx.core.http.HttpVersion;
import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;
import io.vertx.ext.web.client.HttpRequest;
import io.vertx.ext.web.handler.BodyHandler;
import io.vertx.ext.web.multipart.MultipartForm;
import io.vertx.ext.web.client.HttpResponse;
import io.vertx.ext.web.client.WebClient;
import io.vertx.ext.web.client.WebClientOptions;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

/**
 * The HTTP API through the started program.
 */
class HttpApiTest {

    /**
     * The bearer header is added only when a token is given. A null body sends a request with no
     * body at all, which is how the GET and logout calls are made.
     */
    private static HttpResponse<Buffer> send(HttpMethod method, String path, String token, JsonObject body) {
        HttpRequest<Buffer> request = TestApp.http().request(method, TestApp.port("port"), "127.0.0.1", path);
        if (token != null) {
            request.bearerTokenAuthentication(token);
        }
        return TestApp.await(body == null ? request.send() : request.sendJsonObject(body));
    }

    private static HttpResponse<Buffer> post(String path, String username, String password) {
        return send(HttpMethod.POST, path, null, new JsonObject().put("username", username).put("password", password));
    }

    private static void assertError(int status, HttpResponse<Buffer> response) {
        // The response body is the failure message, so a wrong status shows what the server
        // answered.
        assertEquals(status, response.statusCode(), response.bodyAsString());
        assertNotNull(response.bodyAsJsonObject().getString("error"));
    }

    @Test
    void indexAnswers() {
        HttpResponse<Buffer> response = send(HttpMethod.GET, "/", null, null);
        assertEquals(200, response.statusCode());
        // The index must answer with a non-empty JSON object.
        assertFalse(response.bodyAsJsonObject().isEmpty());

        // The first request of an HTTP/2 cleartext connection is an upgrade whose body is empty.
        WebClient h2c = WebClient.create(TestApp.vertx(), new WebClientOptions().setProtocolVersion(HttpVersion.HTTP_2));
        HttpResponse<Buffer> upgraded = TestApp.await(h2c.get(TestApp.port("port"), "127.0.0.1", "/").send());
        // The client is closed as soon as the response is in, before the assertions can fail.
        h2c.close();
        assertEquals(200, upgraded.statusCode(), upgraded.bodyAsString());
        // The reported version shows the server took the cleartext upgrade instead of staying on
        // HTTP/1.1.
        assertEquals(HttpVersion.HTTP_2, upgraded.version());
    }

    @Test
    void registerLoginReadChatAndLogout() {
        String name = TestApp.uniqueName("http");
        // register returns the account as JSON with at least its id and username.
        JsonObject registered = TestApp.register(name, "secret1");
        long friendId = TestApp.register(TestApp.uniqueName("friend"), "secret2").getLong("id");
        assertEquals(name, registered.getString("username"));

        HttpResponse<Buffer> login = post("/api/public/login", name, "secret1");
        assertEquals(200, login.statusCode(), login.bodyAsString());
        assertEquals(registered.getLong("id"), login.bodyAsJsonObject().getLong("id"));
        String token = login.bodyAsJsonObject().getString("token");

        String chat = "/api/protected/chat?friendId=" + friendId;
        // The same read is made twice, and both times it must return an empty array for a pair
        // with no messages.
        for (int i = 0; i < 2; i++) {
            HttpResponse<Buffer> messages = send(HttpMethod.GET, chat + "&lastMessageId=0", token, null);
            assertEquals(200, messages.statusCode(), messages.bodyAsString());
            assertEquals(new JsonArray(), messages.bodyAsJsonArray());
        }
        // A non-numeric friendId must be refused with 400 rather than a server error.
        assertError(400, send(HttpMethod.GET, "/api/protected/chat?friendId=x", token, null));

        assertEquals(200, send(HttpMethod.POST, "/api/protected/logout", token, null).statusCode());
        // After logout the same token must be refused, even though it was valid a moment earlier.
        assertError(401, send(HttpMethod.GET, chat, token, null));
    }

    @Test
    void registerRefusesEmptyFieldAndTakenName() {
        String name = TestApp.uniqueName("taken");
        // An empty password, a missing username, a body that is not JSON and a JSON array must
        // each give 400.
        assertError(400, post("/api/public/register", name, ""));
        assertError(400, send(HttpMethod.POST, "/api/public/register", null, new JsonObject().put("password", "p")));
        assertError(400, TestApp.await(TestApp.http().post(TestApp.port("port"), "127.0.0.1", "/api/public/register")
                .sendBuffer(Buffer.buffer("not json"))));
        assertError(400, TestApp.await(TestApp.http().post(TestApp.port("port"), "127.0.0.1", "/api/public/register")
                .sendBuffer(Buffer.buffer("[]"))));

        TestApp.register(name, "first");
        // A taken name gives 409, and the refused attempt must not replace the password: only
        // "first" still logs in.
        assertError(409, post("/api/public/register", name, "second"));
        assertError(401, post("/api/public/login", name, "second"));
        assertEquals(200, post("/api/public/login", name, "first").statusCode());
    }

    @Test
    void loginRefusesWrongPasswordAndUnknownUser() throws Exception {
        String name = TestApp.uniqueName("login");
        TestApp.register(name, "right");
        assertError(401, post("/api/public/login", name, "wrong"));
        assertError(401, post("/api/public/login", TestApp.uniqueName("nobody"), "right"));

        Path uploads = Path.of(BodyHandler.DEFAULT_UPLOADS_DIRECTORY);
        // Files are counted in Vert.x's default upload directory before and after the request.
        // This shows whether the multipart upload stays on disk.
        long kept = Files.exists(uploads) ? Files.list(uploads).count() : 0;
        // A multipart body carries no JSON credentials, so login refuses it with 401.
        assertError(401, TestApp.await(TestApp.http().post(TestApp.port("port"), "127.0.0.1", "/api/public/login")
                .sendMultipartForm(MultipartForm.create().binaryFileUpload("file", "a.bin", Buffer.buffer("x"), "application/octet-stream"))));
        assertEquals(kept, Files.exists(uploads) ? Files.list(uploads).count() : 0, "an uploaded file is not kept");
    }

    @Test
    void protectedRoutesRefuseMissingOrBadToken() {
        // A missing token and a token that is not a JWT must both give 401 with an error body.
        assertError(401, send(HttpMethod.GET, "/api/protected/chat?friendId=1", null, null));
        assertError(401, send(HttpMethod.POST, "/api/protected/logout", "not.a.jwt", null));
    }
}
