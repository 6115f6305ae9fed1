/*
 * Logs a user in. It looks the user up by username, checks the password against the stored hash
 * off the event loop, caches the user, and returns a new JWT with the user's id and username.
 */
package com.gartaren.vmr.controller;

import com.gartaren.vmr.cache.UserCacheService;
import com.gartaren.vmr.database.UserDatabaseService;
import com.gartaren.vmr.entity.BaseRequest;
import com.gartaren.vmr.service.JwtService;
import com.gartaren.vmr.service.PasswordService;
import io.vertx.core.Future;
import io.vertx.core.json.JsonObject;
import io.vertx.ext.web.handler.HttpException;
import java.util.NoSuchElementException;
import java.util.Objects;

public class LoginController extends BaseController {
  private final UserDatabaseService userDBService;
  private final UserCacheService userCacheService;
  private final JwtService jwtService;

  public LoginController(UserDatabaseService userDBService, UserCacheService userCacheService, JwtService jwtService) {
    this.userDBService = userDBService;
    this.userCacheService = userCacheService;
    this.jwtService = jwtService;
  }

  /**
   * An unknown user and a wrong password get the same 401.
   */
  @RoutePath
  Future<JsonObject> login(BaseRequest request) {
    // A missing body is treated as empty, so username and password are null and the lookup decides
    // the outcome.
    JsonObject body = Objects.requireNonNullElse(request.getBody(), new JsonObject());
    String password = body.getString("password");
    // One exception object serves both refusal paths, so both give the same status and message.
    HttpException refused = new HttpException(401, "Wrong username or password");
    // Only NoSuchElementException, the lookup's not-found signal, becomes 401; other database
    // errors pass through unchanged. The hash check runs with ordered set to false, so checks from
    // different requests may run in parallel.
    return userDBService.getUserByUsername(body.getString("username"))
        .recover(e -> Future.failedFuture(e instanceof NoSuchElementException ? refused : e))
        .compose(user -> request.getRoutingContext().vertx()
            .executeBlocking(() -> PasswordService.matches(password, user.getPassword()), false)
            .compose(matches -> matches ? userCacheService.cacheUser(user) : Future.failedFuture(refused))
            .compose(v -> jwtService.generateToken(user.getId()))
            .map(token -> new JsonObject().put("token", token).put("id", user.getId()).put("username", user.getUsername())));
  }
}
