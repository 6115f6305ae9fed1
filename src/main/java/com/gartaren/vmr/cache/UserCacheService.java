/*
 * Asynchronous contract for loading a user by id and caching a user.
 */
package com.gartaren.vmr.cache;

import com.gartaren.vmr.model.User;

import io.vertx.core.Future;

public interface UserCacheService {
  Future<User> getUser(long id);
  Future<Void> cacheUser(User user);
}
