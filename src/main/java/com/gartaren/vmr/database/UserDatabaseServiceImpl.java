/*
 * Reads and writes the users table. Each public method passes its query future through timed,
 * which records the duration under DATABASE_QUERY_TIME, tagged with the method name. Lookups of
 * one user fail with NoSuchElementException when nothing matches. addUser turns a duplicate key
 * error into IllegalStateException. The search joins the caller's friend rows so each hit carries
 * the status from the caller's side.
 */
package com.gartaren.vmr.database;

import com.gartaren.vmr.consts.Metric;
import com.gartaren.vmr.entity.Friend;
import com.gartaren.vmr.entity.TimeTracker;
import com.gartaren.vmr.model.User;
import com.gartaren.vmr.service.AsyncWorkerService;
import com.gartaren.vmr.service.TrackerService;

import io.vertx.core.Future;
import io.vertx.mysqlclient.MySQLClient;
import io.vertx.mysqlclient.MySQLException;
import io.vertx.sqlclient.Pool;
import io.vertx.sqlclient.Row;
import io.vertx.sqlclient.RowSet;
import io.vertx.sqlclient.Tuple;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Users are stored as given: the password field already holds the bcrypt hash.
 */
public class UserDatabaseServiceImpl implements UserDatabaseService {
  /**
   * One shared column list, so toUser always finds these four columns.
   */
  private static final String SELECT_USER = "SELECT id, username, password, balance FROM users";
  private static final int DUPLICATE_KEY = 1062;

  private final Pool pool;
  private final TrackerService trackerService;

  public UserDatabaseServiceImpl(DatabaseService databaseService, AsyncWorkerService workerUtil,
      TrackerService trackerService) {
    this.pool = databaseService.getPool();
    this.trackerService = trackerService;
  }

  @Override
  public Future<Long> addUser(User user) {
    // Returns the auto-increment key. MySQL error 1062 becomes "Username already taken"; other
    // errors pass through unchanged.
    return timed("addUser", pool.preparedQuery("INSERT INTO users (username, password) VALUES (?, ?)")
        .execute(Tuple.of(user.getUsername(), user.getPassword()))
        .map(rows -> rows.property(MySQLClient.LAST_INSERTED_ID))
        .recover(e -> Future.failedFuture(e instanceof MySQLException mysql && mysql.getErrorCode() == DUPLICATE_KEY
            ? new IllegalStateException("Username already taken") : e)));
  }

  @Override
  public Future<User> getUserByUsername(String username) {
    // single throws inside map, so a name with no match fails the future.
    return timed("getUserByUsername", pool.preparedQuery(SELECT_USER + " WHERE username = ?")
        .execute(Tuple.of(username))
        .map(UserDatabaseServiceImpl::single));
  }

  @Override
  public Future<User> getUserById(long userId) {
    return timed("getUserById", pool.preparedQuery(SELECT_USER + " WHERE id = ?")
        .execute(Tuple.of(userId))
        .map(UserDatabaseServiceImpl::single));
  }

  @Override
  public Future<List<User>> getListUser() {
    // Reads the whole table ordered by id, with no paging.
    return timed("getListUser", pool.query(SELECT_USER + " ORDER BY id").execute().map(rows -> {
      List<User> users = new ArrayList<>();
      rows.forEach(row -> users.add(toUser(row)));
      return users;
    }));
  }

  @Override
  public Future<List<Friend>> queryListUserWithFriendStatus(String query, long userId) {
    // INSTR > 0 matches usernames that contain the query as a substring, and u.id <> ? drops the
    // caller. The LEFT JOIN keeps users the caller has no friend row with, and their status comes
    // back null.
    return timed("queryListUserWithFriendStatus", pool.preparedQuery(
            "SELECT u.id, u.username, f.status FROM users u"
                + " LEFT JOIN friends f ON f.user_id = ? AND f.friend_id = u.id"
                + " WHERE INSTR(u.username, ?) > 0 AND u.id <> ? ORDER BY u.username")
        .execute(Tuple.of(userId, query, userId))
        .map(rows -> {
          List<Friend> friends = new ArrayList<>();
          rows.forEach(row -> friends.add(Friend.builder()
              .id(row.getLong("id"))
              .username(row.getString("username"))
              .status(row.getString("status") == null ? "" : row.getString("status"))
              .build()));
          return friends;
        }));
  }

  /**
   * The tracker starts when timed runs, after the query future has already been built, and stops
   * on success and failure alike.
   */
  private <T> Future<T> timed(String method, Future<T> future) {
    TimeTracker tracker = trackerService.getTimeTracker(Metric.DATABASE_QUERY_TIME, "method", method);
    return future.onComplete(ar -> tracker.stop());
  }

  /**
   * Takes the first row only; an empty set throws.
   */
  private static User single(RowSet<Row> rows) {
    if (rows.size() == 0) {
      throw new NoSuchElementException("User not found");
    }
    return toUser(rows.iterator().next());
  }

  private static User toUser(Row row) {
    return User.builder()
        .id(row.getLong("id"))
        .username(row.getString("username"))
        .password(row.getString("password"))
        .balance(row.getLong("balance"))
        .build();
  }
}
