package com.gartaren.vmr.controller;

import io.vertx.core.Vertx;
import io.vertx.ext.web.Router;
import java.util.Comparator;
import java.util.Map;
import javax.inject.Inject;

public class ControllerFactoryImpl implements ControllerFactory {
  private final Map<String, Controller> controllerMap;
  private final Vertx vertx;

  @Inject
  public ControllerFactoryImpl(Map<String, Controller> controllerMap, Vertx vertx) {
    this.controllerMap = controllerMap;
    this.vertx = vertx;
  }

  /**
   * Mounts each controller at "key*" (so "/api/public/login" and ".../login/" both reach its "/"
   * route), longest key first so that "/" only gets what no other controller takes.
   */
  @Override
  public void registerControllers(Router rootRouter) {
    controllerMap.entrySet().stream()
        .sorted(Map.Entry.comparingByKey(Comparator.reverseOrder()))
        .forEach(entry -> rootRouter.route(entry.getKey() + "*").subRouter(entry.getValue().getRouter(vertx)));
  }
}
