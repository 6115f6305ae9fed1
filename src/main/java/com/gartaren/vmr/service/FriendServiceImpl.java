/*
 * Serves each user's chat friend list through a read-through cache and keeps it in step with
 * writes. Every write goes to the database first and then, only if that succeeded, clears the
 * cached lists it affects, so the next read rebuilds them from the database.
 */
package com.gartaren.vmr.service;

import com.gartaren.vmr.cache.FriendCacheService;
import com.gartaren.vmr.database.FriendDatabaseService;
import com.gartaren.vmr.entity.Friend;
import io.vertx.core.Future;
import java.util.List;

/**
 * The chat friend list is served from the cache, else from the database and then cached; the
 * calls that change lists clear the cached ones they change.
 */
public class FriendServiceImpl implements FriendService {
    private final FriendDatabaseService friendDatabaseService;
    private final FriendCacheService friendCacheService;

    public FriendServiceImpl(FriendDatabaseService friendDatabaseService, FriendCacheService friendCacheService) {
        this.friendDatabaseService = friendDatabaseService;
        this.friendCacheService = friendCacheService;
    }

    @Override
    public Future<List<Friend>> getChatFriendList(long userId) {
        // recover treats any cache failure as a miss; the database list is cached before it is
        // returned, and if caching fails the call fails.
        return friendCacheService.getChatFriendList(userId)
                .recover(miss -> friendDatabaseService.getChatFriendList(userId)
                        .compose(friends -> friendCacheService.cacheChatFriendList(userId, friends).map(friends)));
    }

    @Override
    public Future<Void> clearUnreadMessage(long senderId, long receiverId) {
        // Only senderId's cached list is cleared here.
        return friendDatabaseService.clearUnreadMessage(senderId, receiverId)
                .compose(v -> friendCacheService.clearChatFriendList(senderId));
    }

    @Override
    public Future<Void> acceptFriend(long senderId, long receiverId) {
        // A database failure leaves both cached lists untouched.
        return friendDatabaseService.acceptFriend(senderId, receiverId)
                .compose(v -> clearBoth(senderId, receiverId));
    }

    @Override
    public Future<Void> removeFriend(long senderId, long receiverId) {
        return friendDatabaseService.removeFriend(senderId, receiverId)
                .compose(v -> clearBoth(senderId, receiverId));
    }

    private Future<Void> clearBoth(long userId, long friendId) {
        // Fails if either clear fails; mapEmpty drops the composite result.
        return Future.all(friendCacheService.clearChatFriendList(userId), friendCacheService.clearChatFriendList(friendId))
                .mapEmpty();
    }
}
