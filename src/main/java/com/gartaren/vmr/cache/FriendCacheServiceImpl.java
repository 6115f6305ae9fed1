/*
 * Caches a user's chat friend list as one JSON array under "chatFriends:<userId>" through
 * BaseCacheService's get, set and delete. A read of an absent key fails with CacheMissException,
 * and writes expire after the configured time to live.
 */
package com.gartaren.vmr.cache;

import com.gartaren.vmr.configs.CacheConfig;
import com.gartaren.vmr.entity.Friend;
import com.gartaren.vmr.service.AsyncWorkerService;
import com.gartaren.vmr.service.TrackerService;
import io.vertx.core.Future;
import java.util.List;
import org.redisson.api.RedissonClient;

public class FriendCacheServiceImpl extends BaseCacheService implements FriendCacheService {

  public FriendCacheServiceImpl(RedissonClient redissonClient, AsyncWorkerService asyncWorkerService,
      CacheConfig cacheConfig, TrackerService trackerService) {
    super(redissonClient, asyncWorkerService, cacheConfig, trackerService);
  }

  @Override
  public Future<List<Friend>> getChatFriendList(long userId) {
    return get("getChatFriendList", "chatFriends:" + userId, json -> decodeList(json, Friend.class));
  }

  @Override
  public Future<Void> cacheChatFriendList(long userId, List<Friend> friends) {
    // The whole list is replaced on each call. An empty list is stored as [] and reads back as an
    // empty list, not as a miss.
    return set("cacheChatFriendList", "chatFriends:" + userId, encodeList(friends));
  }

  @Override
  public Future<Void> clearChatFriendList(long userId) {
    return delete("clearChatFriendList", "chatFriends:" + userId);
  }
}
