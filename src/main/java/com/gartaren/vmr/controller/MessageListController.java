/*
 * Serves one page of messages between the caller and one friend, identified by a chat id derived
 * from both user ids. The page is read from Redis first. On a cache miss it is loaded from the
 * database and cached before it is returned, so the next request for the same page is a hit.
 */
package com.gartaren.vmr.controller;

import com.gartaren.vmr.cache.ChatCacheService;
import com.gartaren.vmr.cache.exception.CacheMissException;
import com.gartaren.vmr.database.ChatDatabaseService;
import com.gartaren.vmr.entity.BaseRequest;
import com.gartaren.vmr.model.Message;
import com.gartaren.vmr.service.JwtService;
import io.vertx.core.Future;
import io.vertx.core.MultiMap;
import io.vertx.ext.web.handler.HttpException;
import java.util.List;
import java.util.Objects;

public class MessageListController extends BaseController {
  private final ChatDatabaseService chatDatabaseService;
  private final ChatCacheService chatCacheService;

  public MessageListController(ChatDatabaseService chatDatabaseService, ChatCacheService chatCacheService) {
    this.chatDatabaseService = chatDatabaseService;
    this.chatCacheService = chatCacheService;
  }

  /**
   * GET ?friendId=..&lastMessageId=.. (default 0): the caller's messages with that friend, cache first.
   */
  @RoutePath
  Future<List<Message>> getMessages(BaseRequest request) {
    // The caller's id comes from the JWT principal, not from the query string.
    long userId = request.getPrincipal().getLong(JwtService.USER_ID);
    MultiMap queries = request.getQueries();
    long friendId;
    long lastMessageId;
    try {
      // A missing friendId makes Long.parseLong(null) throw NumberFormatException, so it also
      // yields 400.
      friendId = Long.parseLong(queries.get("friendId"));
      lastMessageId = Long.parseLong(Objects.requireNonNullElse(queries.get("lastMessageId"), "0"));
    } catch (NumberFormatException e) {
      return Future.failedFuture(new HttpException(400, "Invalid friendId or lastMessageId"));
    }
    long chatId = Message.getChatId(userId, friendId);
    // Only a cache miss falls back to the database; other cache errors fail the request. If
    // writing the loaded page to the cache fails, the request fails too.
    return chatCacheService.getMessages(chatId, lastMessageId).recover(e -> e instanceof CacheMissException
        ? chatDatabaseService.getChatMessages((int) lastMessageId, userId, friendId)
            .compose(messages -> chatCacheService.cacheListMessage(messages, chatId, lastMessageId).map(messages))
        : Future.failedFuture(e));
  }
}
