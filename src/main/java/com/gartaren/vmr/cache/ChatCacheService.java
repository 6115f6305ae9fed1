/*
 * Asynchronous contract for storing messages, singly or as a batch per chat, and reading them back
 * by chat id and last message id.
 */
package com.gartaren.vmr.cache;

import com.gartaren.vmr.model.Message;

import io.vertx.core.Future;

import java.util.List;

public interface ChatCacheService {
  Future<Void> cacheMessage(Message message);

  Future<Void> cacheListMessage(List<Message> messages, long chatId, long lastMessageId);

  Future<List<Message>> getMessages(long chatId, long lastMessageId);
}
