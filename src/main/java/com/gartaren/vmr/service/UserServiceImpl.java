/*
 * Loads users through a read-through cache: the cache is asked first, and on any failure the
 * database row is read, cached and then returned.
 */
package com.gartaren.vmr.service;

import com.gartaren.vmr.cache.UserCacheService;
import com.gartaren.vmr.database.UserDatabaseService;
import com.gartaren.vmr.model.User;
import io.vertx.core.Future;
import javax.inject.Inject;

public class UserServiceImpl implements UserService {
    private final UserCacheService userCacheService;
    private final UserDatabaseService userDatabaseService;

    @Inject
    public UserServiceImpl(UserCacheService userCacheService, UserDatabaseService userDatabaseService) {
        this.userCacheService = userCacheService;
        this.userDatabaseService = userDatabaseService;
    }

    @Override
    public Future<User> getUserById(long userId) {
        // If caching the loaded user fails, the whole call fails even though the database read
        // succeeded.
        return userCacheService.getUser(userId)
                .recover(miss -> userDatabaseService.getUserById(userId)
                        .compose(user -> userCacheService.cacheUser(user).map(user)));
    }
}
