/*
 * Ends a session by putting the caller's raw token on the Redis blacklist and answering with a
 * confirmation message.
 */
package com.gartaren.vmr.controller;

import com.gartaren.vmr.cache.TokenCacheService;
import com.gartaren.vmr.entity.BaseRequest;
import io.vertx.core.Future;
import io.vertx.core.json.JsonObject;

public class LogoutController extends BaseController {
  private final TokenCacheService tokenCacheService;

  public LogoutController(TokenCacheService tokenCacheService) {
    this.tokenCacheService = tokenCacheService;
  }

  /**
   * The JWT handler keeps the caller's raw token in the principal as "access_token".
   */
  @RoutePath
  Future<JsonObject> logout(BaseRequest request) {
    // A request without a principal throws NullPointerException here, and BaseController passes it
    // to ctx.fail.
    return tokenCacheService.addToBlackList(request.getPrincipal().getString("access_token"))
        .map(v -> new JsonObject().put("message", "Logged out"));
  }
}
