/*
 * Registers a user. It checks that username and password are present, hashes the password on a
 * worker thread, inserts the user, caches it with its new id, issues a JWT and announces the new
 * user to all WebSocket clients. The steps are chained, so a failure at any point skips the rest
 * and reaches the failure handler.
 */
package com.gartaren.vmr.controller;

import com.gartaren.vmr.cache.UserCacheService;
import com.gartaren.vmr.database.UserDatabaseService;
import com.gartaren.vmr.entity.BaseRequest;
import com.gartaren.vmr.model.User;
import com.gartaren.vmr.service.JwtService;
import com.gartaren.vmr.service.PasswordService;
import com.gartaren.vmr.websocket.WebSocketService;
import io.vertx.core.Future;
import io.vertx.core.json.JsonObject;
import io.vertx.ext.web.handler.HttpException;
import java.util.Objects;

public class RegisterController extends BaseController {
  private final UserDatabaseService userDBService;
  private final JwtService jwtService;
  private final UserCacheService userCacheService;
  private final WebSocketService webSocketService;

  public RegisterController(UserDatabaseService userDBService, JwtService jwtService,
      UserCacheService userCacheService, WebSocketService webSocketService) {
    this.userDBService = userDBService;
    this.jwtService = jwtService;
    this.userCacheService = userCacheService;
    this.webSocketService = webSocketService;
  }

  @RoutePath
  Future<JsonObject> register(BaseRequest request) {
    JsonObject body = Objects.requireNonNullElse(request.getBody(), new JsonObject());
    // Missing fields default to empty strings, so the blank check below catches both absent and
    // whitespace-only values.
    String username = body.getString("username", "");
    String password = body.getString("password", "");
    if (username.isBlank() || password.isBlank()) {
      return Future.failedFuture(new HttpException(400, "Username and password are required"));
    }
    // The User is built once and filled in as the chain proceeds: first with the hash, then with
    // the database id.
    User user = User.builder().username(username).build();
    return request.getRoutingContext().vertx().executeBlocking(() -> PasswordService.hash(password), false)
        .compose(hash -> {
          user.setPassword(hash);
          // IllegalStateException from addUser becomes 409 with its message; any other error
          // passes through unchanged.
          return userDBService.addUser(user).recover(e -> Future.failedFuture(
              e instanceof IllegalStateException ? new HttpException(409, e.getMessage()) : e));
        })
        .compose(id -> {
          user.setId(id);
          return userCacheService.cacheUser(user);
        })
        .compose(v -> jwtService.generateToken(user.getId()))
        .map(token -> {
          // The broadcast runs only after the token was issued, so a failed registration announces
          // nothing; its result does not hold up the response.
          webSocketService.sendToAll(WebSocketService.event("NEW_USER",
              new JsonObject().put("id", user.getId()).put("username", username)));
          return new JsonObject().put("token", token).put("id", user.getId()).put("username", username);
        });
  }
}
