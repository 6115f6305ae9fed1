/*
 * Declares asynchronous chat-message storage: adding a message, and reading the messages between a
 * user and a friend from a start position.
 */
package com.gartaren.vmr.database;

import com.gartaren.vmr.model.Message;

import io.vertx.core.Future;
import io.vertx.sqlclient.SqlClient;

import java.util.List;

public interface ChatDatabaseService {
  Future<Long> addChat(Message message);
  /**
   * This overload takes a caller-supplied SqlClient, so the insert can run on a client the caller
   * already holds.
   */
  Future<Long> addChat(Message message, SqlClient client);
  Future<List<Message>> getChatMessages(int start, long userId, long withFriendId);
}
