/*
 * Saves chat messages and reads a pair's conversation page by page. The one-argument addChat opens
 * a transaction on the shared pool and passes its connection to the two-argument form. That form
 * inserts the message and then updates the pair's friend rows. A caller already inside a
 * transaction, such as a wallet transfer, calls the two-argument form with its own connection so
 * both writes join that transaction. getChatMessages reads both directions of the pair, newest
 * first.
 */
package com.gartaren.vmr.database;

import com.gartaren.vmr.model.Message;

import io.vertx.core.Future;
import io.vertx.mysqlclient.MySQLClient;
import io.vertx.sqlclient.Pool;
import io.vertx.sqlclient.SqlClient;
import io.vertx.sqlclient.Tuple;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores messages and keeps each pair's friend rows (unread count, last message) in step.
 */
public class ChatDatabaseServiceImpl implements ChatDatabaseService {
  private static final int PAGE_SIZE = 20;

  private final Pool pool;

  public ChatDatabaseServiceImpl(DatabaseService databaseService) {
    this.pool = databaseService.getPool();
  }

  @Override
  public Future<Long> addChat(Message message) {
    return pool.withTransaction(connection -> addChat(message, connection));
  }

  @Override
  public Future<Long> addChat(Message message, SqlClient client) {
    // Zero means the time is unset; a time the caller supplies, such as a transfer's shared
    // timestamp, is kept.
    if (message.getCreatedAt() == 0) {
      message.setCreatedAt(System.currentTimeMillis());
    }
    return client.preparedQuery(
            "INSERT INTO messages (sender_id, receiver_id, content, amount, created_at) VALUES (?, ?, ?, ?, ?)")
        .execute(Tuple.of(message.getSenderId(), message.getReceiverId(), message.getContent(),
            message.getAmount(), message.getCreatedAt()))
        .compose(rows -> {
          // Writes the generated key into the caller's own message object, which the final map
          // then returns.
          message.setId(rows.property(MySQLClient.LAST_INSERTED_ID));
          // Updates both direction rows, and IF adds one unread only to the receiver's row. Sender
          // 7 to receiver 9: row (9,7) gains 1 and row (7,9) gains 0, and both get the content and
          // time. With no friend rows, zero rows are updated and the call still succeeds.
          return client.preparedQuery("UPDATE friends SET unread = unread + IF(user_id = ?, 1, 0),"
                  + " last_message = ?, updated_at = ?"
                  + " WHERE (user_id = ? AND friend_id = ?) OR (user_id = ? AND friend_id = ?)")
              .execute(Tuple.of(message.getReceiverId(), message.getContent(), message.getCreatedAt(),
                  message.getReceiverId(), message.getSenderId(), message.getSenderId(), message.getReceiverId()));
        })
        .map(rows -> message.getId());
  }

  @Override
  public Future<List<Message>> getChatMessages(int start, long userId, long withFriendId) {
    // Start 0 gives the newest page; any other start gives only ids below it. Example: the first
    // page holds ids 100 to 81, then start 81 gives 80 to 61.
    return pool.preparedQuery("SELECT id, sender_id, receiver_id, content, amount, created_at FROM messages"
            + " WHERE ((sender_id = ? AND receiver_id = ?) OR (sender_id = ? AND receiver_id = ?))"
            + " AND (? = 0 OR id < ?) ORDER BY id DESC LIMIT ?")
        .execute(Tuple.of(userId, withFriendId, withFriendId, userId, start, start, PAGE_SIZE))
        .map(rows -> {
          List<Message> messages = new ArrayList<>();
          rows.forEach(row -> messages.add(Message.builder()
              .id(row.getLong("id"))
              .senderId(row.getLong("sender_id"))
              .receiverId(row.getLong("receiver_id"))
              .content(row.getString("content"))
              .amount(row.getLong("amount"))
              .createdAt(row.getLong("created_at"))
              .build()));
          return messages;
        });
  }
}
