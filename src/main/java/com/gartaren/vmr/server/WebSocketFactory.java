/*
 * Accepts chat sockets and relays their messages. Each socket is authenticated from its token
 * while the handshake is held open; the handshake is answered 101 on success and 401 otherwise.
 * Only an accepted socket is registered with WebSocketService under its user id, and it is removed
 * again on close. Each text frame is parsed into a Message and stored in the database, then cached
 * while both users' cached chat friend lists are cleared. Only when all of that succeeds does the
 * receiver get a MESSAGE event and the sending socket a MESSAGE_SENT echo; a bad frame or any
 * failure answers that socket with an ERROR event.
 */
package com.gartaren.vmr.server;

import com.gartaren.vmr.cache.ChatCacheService;
import com.gartaren.vmr.cache.FriendCacheService;
import com.gartaren.vmr.database.ChatDatabaseService;
import com.gartaren.vmr.model.Message;
import com.gartaren.vmr.websocket.WebSocketService;
import io.netty.handler.codec.http.QueryStringDecoder;
import io.vertx.core.Future;
import io.vertx.core.Handler;
import io.vertx.core.http.HttpHeaders;
import io.vertx.core.http.ServerWebSocket;
import io.vertx.core.json.JsonObject;
import java.util.List;
import javax.inject.Inject;
import lombok.extern.slf4j.Slf4j;

/**
 * Handles one chat socket: the JWT (query parameter {@code token} or a Bearer header) is checked at the
 * handshake, then each text frame {@code {"receiverId", "content"}} is stored, cached and delivered.
 */
@Slf4j
public class WebSocketFactory implements Handler<ServerWebSocket> {
    private final WebSocketService webSocketService;
    private final ChatDatabaseService chatDatabaseService;
    private final ChatCacheService chatCacheService;
    private final FriendCacheService friendCacheService;

    @Inject
    public WebSocketFactory(WebSocketService webSocketService, ChatDatabaseService chatDatabaseService,
                            ChatCacheService chatCacheService, FriendCacheService friendCacheService) {
        this.webSocketService = webSocketService;
        this.chatDatabaseService = chatDatabaseService;
        this.chatCacheService = chatCacheService;
        this.friendCacheService = friendCacheService;
    }

    @Override
    public void handle(ServerWebSocket socket) {
        // Authentication starts here, and the handlers below are set before it finishes.
        Future<Long> user = webSocketService.authenticate(token(socket));
        // Frames arrive only after the handshake is accepted, which needs user to have succeeded,
        // so result() holds the id here.
        socket.textMessageHandler(text -> onMessage(user.result(), socket, text));
        // A socket whose authentication failed was never added, so nothing is removed for it.
        socket.closeHandler(v -> user.onSuccess(userId -> webSocketService.removeSocket(userId, socket)));
        // Any authentication failure, including a missing token, becomes 401.
        socket.setHandshake(user.map(101).otherwise(401)).onSuccess(status -> {
            if (status == 101) {
                webSocketService.addSocket(user.result(), socket);
            }
        });
    }

    /**
     * The token query parameter wins over the header; if the parameter is repeated, its first
     * value is used.
     */
    private static String token(ServerWebSocket socket) {
        List<String> query = new QueryStringDecoder(socket.uri()).parameters().get("token");
        if (query != null) {
            return query.get(0);
        }
        String header = socket.headers().get(HttpHeaders.AUTHORIZATION);
        // "Bearer abc" gives "abc"; the prefix is case-sensitive, and no token at all gives null,
        // which JwtService rejects.
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
    }

    private void onMessage(long senderId, ServerWebSocket socket, String text) {
        Message message;
        try {
            // Bad JSON, blank or missing content and a missing receiverId all end in the catch:
            // getLong returns null there, and unboxing it into the builder throws
            // NullPointerException.
            JsonObject json = new JsonObject(text);
            String content = json.getString("content");
            if (content == null || content.isBlank()) {
                throw new IllegalArgumentException("empty content");
            }
            // createdAt comes from the server clock, not from anything the client sends.
            message = Message.builder().senderId(senderId).receiverId(json.getLong("receiverId"))
                    .content(content).createdAt(System.currentTimeMillis()).build();
        } catch (RuntimeException e) {
            error(socket, "Invalid message, expected {\"receiverId\": <id>, \"content\": \"<text>\"}");
            return;
        }
        // Stored first; the cache and friend list steps run only after the insert succeeds, and
        // all three must succeed for delivery.
        chatDatabaseService.addChat(message)
                .compose(id -> Future.all(chatCacheService.cacheMessage(message),
                        friendCacheService.clearChatFriendList(senderId),
                        friendCacheService.clearChatFriendList(message.getReceiverId())))
                .onSuccess(v -> {
                    webSocketService.sendToUser(message.getReceiverId(), WebSocketService.event("MESSAGE", message));
                    // Only the sending socket gets the echo, not the sender's other open sockets.
                    socket.writeTextMessage(WebSocketService.event("MESSAGE_SENT", message).encode());
                })
                .onFailure(e -> {
                    // Any failure in the chain is logged with the sender's id, and the client gets
                    // a fixed text.
                    log.error("Storing a message from {} failed", senderId, e);
                    error(socket, "Message not sent");
                });
    }

    private static void error(ServerWebSocket socket, String message) {
        // Sent as {"type":"ERROR","data":{"message":...}}.
        socket.writeTextMessage(WebSocketService.event("ERROR", new JsonObject().put("message", message)).encode());
    }
}
