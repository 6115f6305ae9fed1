/*
 * Hashes and checks passwords with bcrypt; checkPassword loads the user's stored hash and runs the
 * comparison on the worker pool, off the event loop.
 */
package com.gartaren.vmr.service;

import com.gartaren.vmr.database.UserDatabaseService;
import io.vertx.core.Future;
import javax.inject.Inject;
import org.mindrot.jbcrypt.BCrypt;

/**
 * Passwords are stored bcrypt-hashed; hash and matches are the one place that does it.
 */
public class PasswordService {
    private final AsyncWorkerService asyncWorkerService;
    private final UserDatabaseService userDatabaseService;

    @Inject
    public PasswordService(AsyncWorkerService asyncWorkerService, UserDatabaseService userDatabaseService) {
        this.asyncWorkerService = asyncWorkerService;
        this.userDatabaseService = userDatabaseService;
    }

    public static String hash(String password) {
        // Each call uses a fresh random salt, so hashing one password twice gives different
        // strings; compare with matches, never with equals.
        return BCrypt.hashpw(password, BCrypt.gensalt());
    }

    public static boolean matches(String password, String hash) {
        // A null password or null hash gives false instead of an exception.
        return password != null && hash != null && BCrypt.checkpw(password, hash);
    }

    public Future<Boolean> checkPassword(long userId, String password) {
        // A failed user lookup fails the future; a wrong password succeeds with false.
        return userDatabaseService.getUserById(userId)
                .compose(user -> asyncWorkerService.execute(() -> matches(password, user.getPassword())));
    }
}
