/*
 * Declares asynchronous user storage: adding a user and getting a Long back, finding a user by
 * name or id, listing all users, and searching with friend status relative to one user.
 */
package com.gartaren.vmr.database;

import com.gartaren.vmr.entity.Friend;
import com.gartaren.vmr.model.User;

import io.vertx.core.Future;

import java.util.List;

public interface UserDatabaseService {
  Future<Long> addUser(User user);

  Future<User> getUserByUsername(String username);

  Future<User> getUserById(long userId);

  Future<List<User>> getListUser();

  Future<List<Friend>> queryListUserWithFriendStatus(String query, long userId);
}
