/*
 * Issues and reads signed tokens for user ids. generateToken signs a payload holding the id under
 * USER_ID, with an expiry from AuthConfig; getUserId verifies a token with the same JWTAuth and
 * reads that claim back, so both rely on the one claim name.
 */
package com.gartaren.vmr.service;

import com.gartaren.vmr.configs.AuthConfig;
import io.vertx.core.Future;
import io.vertx.core.json.JsonObject;
import io.vertx.ext.auth.authentication.TokenCredentials;
import io.vertx.ext.auth.JWTOptions;
import io.vertx.ext.auth.jwt.JWTAuth;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Makes a user's token and reads a token back to its user id.
 */
@Singleton
public class JwtService {
    public static final String USER_ID = "userId";

    private final AsyncWorkerService workerUtil;
    private final JWTAuth jwtAuth;
    private final AuthConfig authConfig;

    @Inject
    public JwtService(AsyncWorkerService workerUtil, JWTAuth jwtAuth, AuthConfig authConfig) {
        this.workerUtil = workerUtil;
        this.jwtAuth = jwtAuth;
        this.authConfig = authConfig;
    }

    public Future<String> generateToken(long userId) {
        // Signing runs on the worker pool, and the expiry is tokenLifetime seconds from now.
        return workerUtil.execute(() -> jwtAuth.generateToken(new JsonObject().put(USER_ID, userId),
                new JWTOptions().setExpiresInSeconds(authConfig.getTokenLifetime())));
    }

    /**
     * Fails for a missing, tampered or expired token.
     */
    public Future<Long> getUserId(String token) {
        // A null or blank token fails at once, without reaching JWTAuth.
        if (token == null || token.isBlank()) {
            return Future.failedFuture("Missing token");
        }
        // A token whose payload has no userId claim yields a null id here.
        return jwtAuth.authenticate(new TokenCredentials(token))
                .map(user -> user.principal().getLong(USER_ID));
    }
}
