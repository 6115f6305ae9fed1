/*
 * Writes and reads the friends table, one row for each user's side of a pair. addFriend inserts
 * both direction rows at once, and acceptFriend sets both to ACCEPTED in one transaction.
 * rejectFriend deletes a pending pair, and removeFriend deletes both rows whatever their status.
 * The two lists share one select of the caller's ACCEPTED rows joined to usernames and differ only
 * in ordering; the chat insert writes the unread and last_message values in those rows.
 */
package com.gartaren.vmr.database;

import com.gartaren.vmr.entity.Friend;

import io.vertx.core.Future;
import io.vertx.mysqlclient.MySQLException;
import io.vertx.sqlclient.Pool;
import io.vertx.sqlclient.Tuple;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;

/**
 * A friendship is two rows, one per direction, each holding the status from its user's side.
 */
public class FriendDatabaseServiceImpl implements FriendDatabaseService {
  /**
   * MySQL error code for an insert that repeats a unique key.
   */
  private static final int DUPLICATE_KEY = 1062;
  private static final String SELECT_ACCEPTED =
      "SELECT f.friend_id, u.username, f.status, f.unread, f.last_message, f.updated_at FROM friends f"
          + " JOIN users u ON u.id = f.friend_id WHERE f.user_id = ? AND f.status = 'ACCEPTED'";

  private final Pool pool;

  @Inject
  public FriendDatabaseServiceImpl(DatabaseService databaseService) {
    this.pool = databaseService.getPool();
  }

  @Override
  public Future<Void> addFriend(long userId, long friendId) {
    // User 3 asking user 5 writes (3,5,REQUESTED) and (5,3,PENDING) in one statement, so either
    // both rows exist or neither does. Error 1062 becomes IllegalStateException; any other error
    // passes through unchanged.
    return pool.preparedQuery("INSERT INTO friends (user_id, friend_id, status) VALUES (?, ?, 'REQUESTED'), (?, ?, 'PENDING')")
        .execute(Tuple.of(userId, friendId, friendId, userId))
        .<Void>mapEmpty()
        .recover(e -> Future.failedFuture(e instanceof MySQLException mysql && mysql.getErrorCode() == DUPLICATE_KEY
            ? new IllegalStateException("Friend request already exists") : e));
  }

  @Override
  public Future<List<Friend>> getFriendList(long userId) {
    return friends(SELECT_ACCEPTED + " ORDER BY u.username", userId);
  }

  @Override
  public Future<List<Friend>> getChatFriendList(long userId) {
    // Most recent activity first; addChat sets updated_at on every message.
    return friends(SELECT_ACCEPTED + " ORDER BY f.updated_at DESC", userId);
  }

  @Override
  public Future<Void> acceptFriend(long userId, long friendId) {
    // The first update matches only the side that holds PENDING, so only the asked user can
    // accept. Zero matched rows fails and rolls back. Only after that match is the asker's row set
    // as well.
    return pool.withTransaction(connection -> connection
        .preparedQuery("UPDATE friends SET status = 'ACCEPTED' WHERE user_id = ? AND friend_id = ? AND status = 'PENDING'")
        .execute(Tuple.of(userId, friendId))
        .compose(rows -> rows.rowCount() == 0
            ? Future.failedFuture(new NoSuchElementException("No pending friend request"))
            : connection.preparedQuery("UPDATE friends SET status = 'ACCEPTED' WHERE user_id = ? AND friend_id = ?")
                .execute(Tuple.of(friendId, userId)))
        .mapEmpty());
  }

  @Override
  public Future<Void> rejectFriend(long userId, long friendId) {
    // Matches the caller's PENDING row and the asker's REQUESTED row. Zero deleted rows fails; any
    // other count succeeds.
    return pool.preparedQuery("DELETE FROM friends WHERE (user_id = ? AND friend_id = ? AND status = 'PENDING')"
            + " OR (user_id = ? AND friend_id = ? AND status = 'REQUESTED')")
        .execute(Tuple.of(userId, friendId, friendId, userId))
        .compose(rows -> rows.rowCount() == 0
            ? Future.failedFuture(new NoSuchElementException("No pending friend request"))
            : Future.succeededFuture());
  }

  @Override
  public Future<Void> removeFriend(long userId, long friendId) {
    // Succeeds even when no rows match.
    return pool.preparedQuery("DELETE FROM friends WHERE (user_id = ? AND friend_id = ?) OR (user_id = ? AND friend_id = ?)")
        .execute(Tuple.of(userId, friendId, friendId, userId))
        .mapEmpty();
  }

  @Override
  public Future<Void> clearUnreadMessage(long userId, long friendId) {
    // Resets only the caller's row; the friend's count is left as it is.
    return pool.preparedQuery("UPDATE friends SET unread = 0 WHERE user_id = ? AND friend_id = ?")
        .execute(Tuple.of(userId, friendId))
        .mapEmpty();
  }

  private Future<List<Friend>> friends(String sql, long userId) {
    return pool.preparedQuery(sql).execute(Tuple.of(userId)).map(rows -> {
      List<Friend> friends = new ArrayList<>();
      rows.forEach(row -> friends.add(Friend.builder()
          .id(row.getLong("friend_id"))
          .username(row.getString("username"))
          .status(row.getString("status"))
          .unread(row.getLong("unread"))
          .lastMessage(row.getString("last_message"))
          .updatedAt(row.getLong("updated_at"))
          .build()));
      return friends;
    });
  }
}
