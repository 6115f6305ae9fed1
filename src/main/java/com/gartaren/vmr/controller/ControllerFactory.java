/*
 * Contract for attaching every known controller to a supplied root Router.
 */
package com.gartaren.vmr.controller;

import io.vertx.ext.web.Router;

public interface ControllerFactory {
  void registerControllers(Router rootRouter);
}
