package com.gartaren.vmr.service;

import io.vertx.core.Future;
import io.vertx.core.Vertx;
import java.util.concurrent.Callable;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs blocking work on the Vert.x worker pool, off the event loop.
 */
@Singleton
public class AsyncWorkerService {
    private final Vertx vertx;

    @Inject
    public AsyncWorkerService(Vertx vertx) {
        this.vertx = vertx;
    }

    public <T> Future<T> execute(Callable<T> task) {
        return vertx.executeBlocking(task, false);
    }
}
