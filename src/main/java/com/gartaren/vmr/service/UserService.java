/*
 * Looks up a user by numeric id, completing the result asynchronously.
 */
package com.gartaren.vmr.service;

import com.gartaren.vmr.model.User;

import io.vertx.core.Future;

public interface UserService {

    Future<User> getUserById(long userId);

}
