package com.gartaren.vmr.grpc;

import com.gartaren.vmr.service.JwtService;
import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.Status;
import io.micrometer.core.instrument.MeterRegistry;
import java.util.concurrent.TimeUnit;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Counts every gRPC call, refuses one without a valid {@code authorization: Bearer <jwt>} header and
 * hands the caller's user id to the service through {@link #USER_ID}.
 */
@Singleton
public class AuthInterceptor implements ServerInterceptor {
    public static final Context.Key<Long> USER_ID = Context.key("userId");
    private static final Metadata.Key<String> AUTHORIZATION =
            Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER);
    private static final String BEARER = "Bearer ";

    private final JwtService jwtService;
    private final MeterRegistry meterRegistry;

    @Inject
    public AuthInterceptor(JwtService jwtService, MeterRegistry meterRegistry) {
        this.jwtService = jwtService;
        this.meterRegistry = meterRegistry;
    }

    @Override
    public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(ServerCall<ReqT, RespT> call, Metadata headers,
            ServerCallHandler<ReqT, RespT> next) {
        meterRegistry.counter("grpc_calls", "method", call.getMethodDescriptor().getFullMethodName()).increment();
        String header = headers.get(AUTHORIZATION);
        String token = header != null && header.startsWith(BEARER) ? header.substring(BEARER.length()) : null;
        long userId;
        try {
            // Runs on a gRPC executor thread, so waiting here does not block the event loop.
            userId = jwtService.getUserId(token).toCompletionStage().toCompletableFuture().get(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            call.close(Status.UNAUTHENTICATED.withDescription("Invalid or missing token"), new Metadata());
            return new ServerCall.Listener<>() {
            };
        }
        return Contexts.interceptCall(Context.current().withValue(USER_ID, userId), call, headers, next);
    }
}
