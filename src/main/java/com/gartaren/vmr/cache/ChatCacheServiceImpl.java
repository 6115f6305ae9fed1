/*
 * Caches pages of chat messages in Redis lists, keyed by chat id and by the lastMessageId the page
 * was fetched with. cacheListMessage writes a whole page from database results, and getMessages
 * reads a whole page back, treating a missing list as a miss. cacheMessage adds a newly sent
 * message only to page 0, and only when that page is already cached.
 */
package com.gartaren.vmr.cache;

import com.gartaren.vmr.cache.exception.CacheMissException;
import com.gartaren.vmr.configs.CacheConfig;
import com.gartaren.vmr.model.Message;
import com.gartaren.vmr.service.AsyncWorkerService;
import com.gartaren.vmr.service.TrackerService;
import io.vertx.core.Future;
import java.util.List;
import java.util.stream.Collectors;
import org.redisson.api.BatchOptions;
import org.redisson.api.RBatch;
import org.redisson.api.RListAsync;
import org.redisson.api.RedissonClient;
import org.redisson.client.codec.StringCodec;

/**
 * A page is a Redis list of JSON messages, newest first, so a new message is pushed onto the
 * newest page and the page trimmed atomically, without reading it back.
 */
public class ChatCacheServiceImpl extends BaseCacheService implements ChatCacheService {

  public ChatCacheServiceImpl(RedissonClient redissonClient, AsyncWorkerService asyncWorkerService,
      CacheConfig cacheConfig, TrackerService trackerService) {
    super(redissonClient, asyncWorkerService, cacheConfig, trackerService);
  }

  @Override
  public Future<Void> cacheMessage(Message message) {
    // New messages belong to the newest page, whose key uses lastMessageId 0, the same default
    // MessageListController uses.
    String key = key(message.getChatId(), 0);
    String json = encode(message);
    return timed("cacheMessage", () -> {
      // addFirstIfExists pushes only when the list exists and returns the new length, or 0
      // otherwise. So a chat with no cached page stays uncached, rather than getting a one-message
      // page that getMessages would take as complete.
      if (redissonClient.<String>getDeque(key, StringCodec.INSTANCE).addFirstIfExists(json) > 0) {
        // Keeps the first numMessagesCached entries. For example, with 50 the indexes 0..49 stay
        // and the oldest message falls off the tail.
        redissonClient.getList(key, StringCodec.INSTANCE).trim(0, cacheConfig.getNumMessagesCached() - 1);
      }
      return null;
    });
  }

  @Override
  public Future<Void> cacheListMessage(List<Message> messages, long chatId, long lastMessageId) {
    String key = key(chatId, lastMessageId);
    List<String> page = messages.stream().map(BaseCacheService::encode).collect(Collectors.toList());
    return timed("cacheListMessage", () -> {
      RBatch batch = redissonClient.createBatch(
          BatchOptions.defaults().executionMode(BatchOptions.ExecutionMode.IN_MEMORY_ATOMIC));
      RListAsync<String> list = batch.getList(key, StringCodec.INSTANCE);
      // Deleting first replaces an older page under the same key instead of appending to it.
      list.deleteAsync();
      list.addAllAsync(page);
      // The expiry comes after addAll because Redis ignores an expire on a key that does not exist
      // yet.
      list.expireAsync(timeToLive());
      batch.execute();
      return null;
    });
  }

  @Override
  public Future<List<Message>> getMessages(long chatId, long lastMessageId) {
    String key = key(chatId, lastMessageId);
    return timed("getMessages", () -> {
      List<String> page = redissonClient.<String>getList(key, StringCodec.INSTANCE).readAll();
      // Redis keeps no empty list, so an empty result means the key is missing or has expired. A
      // page cached from an empty message list therefore misses on every read.
      if (page.isEmpty()) {
        throw new CacheMissException(key);
      }
      return page.stream().map(json -> decode(json, Message.class)).collect(Collectors.toList());
    });
  }

  private static String key(long chatId, long lastMessageId) {
    // For example, chatId 12 with lastMessageId 0 gives "chat:12:0".
    return "chat:" + chatId + ":" + lastMessageId;
  }
}
