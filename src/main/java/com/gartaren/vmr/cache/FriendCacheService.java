package com.gartaren.vmr.cache;

import com.gartaren.vmr.entity.Friend;
import io.vertx.core.Future;
import java.util.List;

public interface FriendCacheService {
  /**
   * A user's cached chat friend list; a miss fails with CacheMissException.
   */
  Future<List<Friend>> getChatFriendList(long userId);
  Future<Void> cacheChatFriendList(long userId, List<Friend> friends);
  Future<Void> clearChatFriendList(long userId);
}
