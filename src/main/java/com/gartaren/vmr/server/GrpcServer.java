/*
 * Builds one Netty gRPC server on the configured host and gRPC port, with every injected service
 * wrapped by the AuthInterceptor so that each call passes it before reaching a handler. The port
 * is opened only by start, and stop begins shutdown.
 */
package com.gartaren.vmr.server;

import com.gartaren.vmr.configs.ServerConfig;
import com.gartaren.vmr.grpc.AuthInterceptor;
import io.grpc.BindableService;
import io.grpc.Server;
import io.grpc.ServerBuilder;
import io.grpc.ServerInterceptors;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Set;
import javax.inject.Inject;

/**
 * The gRPC listener on host:grpcPort; every service sits behind the AuthInterceptor.
 */
public class GrpcServer {
    private final Server server;

    @Inject
    public GrpcServer(ServerConfig serverConfig, Set<BindableService> services, AuthInterceptor authInterceptor) {
        ServerBuilder<?> builder = NettyServerBuilder.forAddress(
                new InetSocketAddress(serverConfig.getHost(), serverConfig.getGrpcPort()));
        // Wrapping each service, rather than the server, applies the interceptor to every method
        // of every service in the set.
        services.forEach(service -> builder.addService(ServerInterceptors.intercept(service, authInterceptor)));
        this.server = builder.build();
    }

    public void start() throws IOException {
        // Throws IOException when the address can't be bound.
        server.start();
    }

    public void stop() {
        // Refuses new calls; calls already running go on, and this returns without waiting for
        // them.
        server.shutdown();
    }
}
