/*
 * Builds ControllerFactoryImpl from a provider of a String-keyed Controller map and a provider of
 * Vertx. create only stores the two providers; nothing is resolved until get() runs. Each get()
 * then pulls both values from their providers and passes them to newInstance, which calls the
 * constructor directly.
 */
package com.gartaren.vmr.controller;

import dagger.internal.Factory;

import io.vertx.core.Vertx;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ControllerFactoryImpl_Factory implements Factory<ControllerFactoryImpl> {
  private final Provider<Map<String, Controller>> controllerMapProvider;

  private final Provider<Vertx> vertxProvider;

  public ControllerFactoryImpl_Factory(Provider<Map<String, Controller>> controllerMapProvider,
      Provider<Vertx> vertxProvider) {
    this.controllerMapProvider = controllerMapProvider;
    this.vertxProvider = vertxProvider;
  }

  @Override
  public ControllerFactoryImpl get() {
    // Both providers are consulted on every call, so each ControllerFactoryImpl gets whatever map
    // and Vertx the providers return at that moment.
    return newInstance(controllerMapProvider.get(), vertxProvider.get());
  }

  public static ControllerFactoryImpl_Factory create(
      Provider<Map<String, Controller>> controllerMapProvider, Provider<Vertx> vertxProvider) {
    return new ControllerFactoryImpl_Factory(controllerMapProvider, vertxProvider);
  }

  // The argument order here must match the ControllerFactoryImpl constructor: map first, then
  // Vertx.
  public static ControllerFactoryImpl newInstance(Map<String, Controller> controllerMap,
      Vertx vertx) {
    return new ControllerFactoryImpl(controllerMap, vertx);
  }
}
