/*
 * Answers at "/" with a fixed JSON status object. It calls no service, so it responds even when
 * Redis or the database is down.
 */
package com.gartaren.vmr.controller;

import com.gartaren.vmr.entity.BaseRequest;
import io.vertx.core.Future;
import io.vertx.core.json.JsonObject;

public class IndexController extends BaseController {

  @RoutePath
  Future<JsonObject> index(BaseRequest request) {
    return Future.succeededFuture(new JsonObject().put("name", "vmr").put("status", "ok"));
  }
}
