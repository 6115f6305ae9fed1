/*
 * Builds a router by reflection over the subclass's declared methods and turns each request into
 * one BaseRequest. That request holds the path parameters, query parameters, authenticated
 * principal, JSON body, raw request and routing context. Errors thrown while building or calling
 * are mapped to a failure on the context.
 */
package com.gartaren.vmr.controller;

import com.gartaren.vmr.entity.BaseRequest;
import io.vertx.core.Future;
import io.vertx.core.MultiMap;
import io.vertx.core.Vertx;
import io.vertx.core.json.DecodeException;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.RoutingContext;
import io.vertx.ext.web.handler.HttpException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Routes each {@link RoutePath} method of the subclass: the method takes a {@link BaseRequest} and
 * answers a Future of the JSON answer; a failed Future goes to the router's failure handler.
 */
public abstract class BaseController implements Controller {

  @Override
  public Router getRouter(Vertx vertx) {
    Router router = Router.router(vertx);
    // getDeclaredMethods finds the subclass's own methods, package-private ones included, but none
    // it inherits.
    for (Method method : getClass().getDeclaredMethods()) {
      RoutePath routePath = method.getAnnotation(RoutePath.class);
      if (routePath != null) {
        // router.route(path) matches every HTTP method, so each routed method answers GET, POST
        // and the rest alike.
        router.route(routePath.value()).handler(ctx -> handle(method, ctx));
      }
    }
    return router;
  }

  private void handle(Method method, RoutingContext ctx) {
    try {
      // Path parameters are copied into a case-insensitive map. An empty body becomes null, which
      // the controllers replace with an empty JsonObject.
      BaseRequest request = BaseRequest.builder()
          .params(MultiMap.caseInsensitiveMultiMap().addAll(ctx.pathParams()))
          .queries(ctx.queryParams())
          .principal(ctx.user() == null ? null : ctx.user().principal())
          .body(ctx.body().isEmpty() ? null : ctx.body().asJsonObject())
          .request(ctx.request())
          .routingContext(ctx)
          .build();
      ((Future<?>) method.invoke(this, request)).onSuccess(ctx::json).onFailure(ctx::fail);
    } catch (DecodeException | ClassCastException e) {
      // This covers a body that is not valid JSON or not a JSON object, and also a routed method
      // that returns something other than a Future.
      ctx.fail(new HttpException(400, "Invalid JSON body"));
    } catch (InvocationTargetException e) {
      // Unwraps the exception thrown inside the controller method, so the failure handler sees the
      // original, for example an HttpException carrying its status.
      ctx.fail(e.getCause());
    } catch (ReflectiveOperationException e) {
      // Other reflective errors, such as an inaccessible method, fail the request with the
      // exception itself.
      ctx.fail(e);
    }
  }
}
