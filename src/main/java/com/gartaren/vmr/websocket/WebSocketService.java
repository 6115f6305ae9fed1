/*
 * Tracks open chat sockets per user and writes JSON events to them. Sockets join after a
 * successful handshake and leave on close; sendToUser reaches every socket of one user and
 * sendToAll every socket of every user. event builds each payload as {"type", "data"}.
 */
package com.gartaren.vmr.websocket;

import com.gartaren.vmr.service.JwtService;
import io.vertx.core.Future;
import io.vertx.core.http.ServerWebSocket;
import io.vertx.core.json.JsonObject;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps each user's open sockets and sends JSON events to them. Shared by the HTTP controllers,
 * the WebSocket server and the gRPC services, which run on different threads.
 */
public class WebSocketService {
    private final JwtService jwtService;
    /**
     * One user can hold several open sockets, so each user id maps to a set of them.
     */
    private final Map<Long, Set<ServerWebSocket>> sockets = new ConcurrentHashMap<>();

    public WebSocketService(JwtService jwtService) {
        this.jwtService = jwtService;
    }

    public Future<Long> authenticate(String token) {
        return jwtService.getUserId(token);
    }

    public void addSocket(long userId, ServerWebSocket socket) {
        // computeIfAbsent lets a user's first socket create the set atomically.
        sockets.computeIfAbsent(userId, id -> ConcurrentHashMap.newKeySet()).add(socket);
    }

    public void removeSocket(long userId, ServerWebSocket socket) {
        // Returning null removes the user's entry once its last socket leaves, so no empty sets
        // remain.
        sockets.computeIfPresent(userId, (id, set) -> {
            set.remove(socket);
            return set.isEmpty() ? null : set;
        });
    }

    public static JsonObject event(String type, Object data) {
        // Data other than a JsonObject is converted through Jackson, so a Message's @JsonIgnore
        // getChatId is left out of events.
        return new JsonObject().put("type", type).put("data", data instanceof JsonObject ? data : JsonObject.mapFrom(data));
    }

    public void sendToUser(long userId, JsonObject event) {
        // A user with no sockets gets nothing and no error; the event is encoded again for each
        // socket.
        sockets.getOrDefault(userId, Set.of()).forEach(socket -> socket.writeTextMessage(event.encode()));
    }

    public void sendToAll(JsonObject event) {
        sockets.values().forEach(set -> set.forEach(socket -> socket.writeTextMessage(event.encode())));
    }
}
