/*
 * Contract for a component that builds its own Vert.x Router from a supplied Vertx instance.
 */
package com.gartaren.vmr.controller;

import io.vertx.core.Vertx;
import io.vertx.ext.web.Router;

public interface Controller {
  Router getRouter(Vertx vertx);
}
