/*
 * Runs one gRPC handler body and answers it: the call is timed under the method's name, a
 * successful future becomes a single reply followed by completion, and any failure, thrown or
 * asynchronous, becomes one error status.
 */
package com.gartaren.vmr.grpc;

import com.gartaren.vmr.consts.Metric;
import com.gartaren.vmr.entity.TimeTracker;
import com.gartaren.vmr.service.TrackerService;
import io.grpc.Status;
import io.grpc.stub.StreamObserver;
import io.vertx.core.Future;
import java.util.NoSuchElementException;
import java.util.function.Supplier;
import lombok.extern.slf4j.Slf4j;

/**
 * Answers a gRPC call from a timed Vert.x future, mapping failures to statuses: IllegalArgumentException
 * INVALID_ARGUMENT, NoSuchElementException NOT_FOUND, SecurityException (wrong password) PERMISSION_DENIED,
 * IllegalStateException FAILED_PRECONDITION, anything else INTERNAL.
 */
@Slf4j
final class GrpcReply {

    private GrpcReply() {
    }

    static <T> void reply(TrackerService trackerService, String method, StreamObserver<T> observer,
            Supplier<Future<T>> call) {
        // The tracker starts before the supplier runs, so synchronous work inside call.get() is
        // timed too.
        TimeTracker tracker = trackerService.getTimeTracker(Metric.GRPC_CALL_TIME, "method", method);
        Future<T> future;
        try {
            future = call.get();
        } catch (RuntimeException e) {
            future = Future.failedFuture(e);
        }
        future.onComplete(ar -> {
            // Stopped on both branches before the observer is touched.
            tracker.stop();
            if (ar.succeeded()) {
                observer.onNext(ar.result());
                observer.onCompleted();
            } else {
                observer.onError(status(ar.cause()).asRuntimeException());
            }
        });
    }

    static Status status(Throwable e) {
        // The instanceof checks run in this order, so a subclass maps like its parent; for example
        // a NumberFormatException gives INVALID_ARGUMENT.
        Status status = e instanceof IllegalArgumentException ? Status.INVALID_ARGUMENT
                : e instanceof NoSuchElementException ? Status.NOT_FOUND
                : e instanceof SecurityException ? Status.PERMISSION_DENIED
                : e instanceof IllegalStateException ? Status.FAILED_PRECONDITION
                : null;
        // An unmapped failure is logged in full, and the client sees only a fixed description, not
        // the exception's message.
        if (status == null) {
            log.error("gRPC call failed", e);
            return Status.INTERNAL.withDescription("Internal error");
        }
        return status.withDescription(e.getMessage());
    }

    /**
     * Protobuf string setters reject null, so nullable fields go through here and become "".
     */
    static String text(String value) {
        return value == null ? "" : value;
    }
}
