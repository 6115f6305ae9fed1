/*
 * Supplies AsyncWorkerService objects built on the Vert.x instance from a single Provider. get()
 * reads that provider on each call and constructs a new service through newInstance, which can
 * also be called directly with a Vertx.
 */
package com.gartaren.vmr.service;

import dagger.internal.Factory;

import io.vertx.core.Vertx;

import javax.inject.Provider;

public final class AsyncWorkerService_Factory implements Factory<AsyncWorkerService> {
  private final Provider<Vertx> vertxProvider;

  public AsyncWorkerService_Factory(Provider<Vertx> vertxProvider) {
    this.vertxProvider = vertxProvider;
  }

  @Override
  public AsyncWorkerService get() {
    return newInstance(vertxProvider.get());
  }

  public static AsyncWorkerService_Factory create(Provider<Vertx> vertxProvider) {
    return new AsyncWorkerService_Factory(vertxProvider);
  }

  public static AsyncWorkerService newInstance(Vertx vertx) {
    return new AsyncWorkerService(vertx);
  }
}
