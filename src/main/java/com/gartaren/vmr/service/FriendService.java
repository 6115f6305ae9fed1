/*
 * Declares asynchronous friend operations keyed by user ids: listing chat friends, clearing unread
 * messages between a sender and a receiver, and accepting or removing friends.
 */
package com.gartaren.vmr.service;

import com.gartaren.vmr.entity.Friend;

import io.vertx.core.Future;

import java.util.List;

public interface FriendService {

    Future<List<Friend>> getChatFriendList(long userId);

    Future<Void> clearUnreadMessage(long senderId, long receiverId);

    Future<Void> acceptFriend(long senderId, long receiverId);

    Future<Void> removeFriend(long senderId, long receiverId);

}
