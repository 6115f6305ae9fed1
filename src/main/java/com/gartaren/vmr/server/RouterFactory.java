package com.gartaren.vmr.server;

import com.gartaren.vmr.cache.TokenCacheService;
import com.gartaren.vmr.controller.ControllerFactory;
import com.gartaren.vmr.service.JwtService;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.vertx.core.Vertx;
import io.vertx.core.json.JsonObject;
import io.vertx.ext.auth.jwt.JWTAuth;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.handler.BodyHandler;
import io.vertx.ext.web.handler.HttpException;
import io.vertx.ext.web.handler.JWTAuthHandler;
import javax.inject.Inject;

/**
 * Builds the HTTP API's root router: bodies, JWT check with the logout blacklist on
 * /api/protected/*, the controllers, and JSON error answers.
 */
public class RouterFactory {
  private final Vertx vertx;
  private final JWTAuth auth;
  private final ControllerFactory controllerFactory;
  private final TokenCacheService tokenCacheService;

  @Inject
  public RouterFactory(Vertx vertx, JWTAuth auth, ControllerFactory controllerFactory, JwtService jwtService,
      TokenCacheService tokenCacheService) {
    this.vertx = vertx;
    this.auth = auth;
    this.controllerFactory = controllerFactory;
    this.tokenCacheService = tokenCacheService;
  }

  public Router createRouter() {
    Router router = Router.router(vertx);
    // The false argument turns off file uploads; registered first, so every later handler sees the
    // body already read.
    router.route().handler(BodyHandler.create(false));
    // Runs only after JWTAuthHandler has set ctx.user(). A revoked token fails with 401; a failed
    // blacklist lookup fails the request with its own exception, which the failure handler answers
    // with 500.
    router.route("/api/protected/*").handler(JWTAuthHandler.create(auth)).handler(ctx -> tokenCacheService
        .checkExistInBlackList(ctx.user().principal().getString("access_token"))
        .onSuccess(revoked -> {
          if (revoked) {
            ctx.fail(new HttpException(401, "Token revoked"));
          } else {
            ctx.next();
          }
        })
        .onFailure(ctx::fail));
    // Registered after the guard, so protected routes pass both guard handlers first.
    controllerFactory.registerControllers(router);
    router.route().failureHandler(ctx -> {
      Throwable failure = ctx.failure();
      // For example, ctx.fail(404) has no failure and statusCode 404, giving 404; a plain
      // RuntimeException has statusCode -1, giving 500.
      int status = failure instanceof HttpException http ? http.getStatusCode()
          : ctx.statusCode() != -1 ? ctx.statusCode() : 500;
      // For ctx.fail(404) the body is {"error":"Not Found"}; an exception with no message puts
      // null.
      String message = failure instanceof HttpException http && http.getPayload() != null ? http.getPayload()
          : failure != null ? failure.getMessage() : HttpResponseStatus.valueOf(status).reasonPhrase();
      ctx.response().setStatusCode(status);
      ctx.json(new JsonObject().put("error", message));
    });
    return router;
  }
}
