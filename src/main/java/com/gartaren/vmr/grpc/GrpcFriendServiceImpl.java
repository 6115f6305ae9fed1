/*
 * gRPC friend endpoints for the authenticated caller. Each method reads the caller id from the
 * gRPC context set by AuthInterceptor and builds a chain of database and service calls. It hands a
 * supplier of that future to reply, together with the method's name and the observer. addFriend
 * and acceptFriend then look up the caller and push an event naming them to the other user through
 * WebSocketService; the other calls push nothing. Friend lists go out as a FriendListResponse
 * built by toResponse.
 */
package com.gartaren.vmr.grpc;

import static com.gartaren.vmr.grpc.GrpcReply.reply;
import static com.gartaren.vmr.grpc.GrpcReply.text;

import com.gartaren.vmr.database.FriendDatabaseService;
import com.gartaren.vmr.database.UserDatabaseService;
import com.gartaren.vmr.entity.Friend;
import com.gartaren.vmr.proto.FriendProto;
import com.gartaren.vmr.proto.FriendServiceGrpc;
import com.gartaren.vmr.service.FriendService;
import com.gartaren.vmr.service.TrackerService;
import com.gartaren.vmr.service.UserService;
import com.gartaren.vmr.websocket.WebSocketService;
import com.google.protobuf.Empty;
import io.grpc.stub.StreamObserver;
import io.vertx.core.Future;
import io.vertx.core.json.JsonObject;
import java.util.List;

/**
 * Friend calls of the caller named by {@link AuthInterceptor#USER_ID}; the other user hears of a
 * request and of an acceptance over its socket.
 */
public class GrpcFriendServiceImpl extends FriendServiceGrpc.FriendServiceImplBase {
    private final UserDatabaseService userDatabaseService;
    private final FriendDatabaseService friendDatabaseService;
    private final WebSocketService webSocketService;
    private final FriendService friendService;
    private final UserService userService;
    private final TrackerService trackerService;

    public GrpcFriendServiceImpl(UserDatabaseService userDatabaseService, FriendDatabaseService friendDatabaseService,
            WebSocketService webSocketService, FriendService friendService, UserService userService,
            TrackerService trackerService) {
        this.userDatabaseService = userDatabaseService;
        this.friendDatabaseService = friendDatabaseService;
        this.webSocketService = webSocketService;
        this.friendService = friendService;
        this.userService = userService;
        this.trackerService = trackerService;
    }

    @Override
    public void searchUser(FriendProto.SearchUserRequest request,
            StreamObserver<FriendProto.FriendListResponse> observer) {
        // Read once here on the call's thread. The gRPC context is bound to the thread, so the
        // lambdas use this local instead of the context.
        long caller = AuthInterceptor.USER_ID.get();
        reply(trackerService, "searchUser", observer,
                () -> userDatabaseService.queryListUserWithFriendStatus(request.getQuery(), caller).map(this::toResponse));
    }

    @Override
    public void addFriend(FriendProto.FriendRequest request, StreamObserver<Empty> observer) {
        long caller = AuthInterceptor.USER_ID.get();
        // Looking up the target first makes an unknown id fail with NoSuchElementException before
        // any rows are inserted. The event goes out only after the insert succeeds, and a repeated
        // request fails with IllegalStateException from addFriend.
        reply(trackerService, "addFriend", observer, () -> userDatabaseService.getUserById(request.getFriendId())
                .compose(friend -> friendDatabaseService.addFriend(caller, request.getFriendId()))
                .compose(v -> notify(caller, request.getFriendId(), "FRIEND_REQUEST")));
    }

    @Override
    public void acceptFriend(FriendProto.FriendRequest request, StreamObserver<Empty> observer) {
        long caller = AuthInterceptor.USER_ID.get();
        // The FRIEND_ACCEPTED event goes to the original asker, named by the request's friend id,
        // and only after acceptance succeeds.
        reply(trackerService, "acceptFriend", observer, () -> friendService.acceptFriend(caller, request.getFriendId())
                .compose(v -> notify(caller, request.getFriendId(), "FRIEND_ACCEPTED")));
    }

    @Override
    public void rejectFriend(FriendProto.FriendRequest request, StreamObserver<Empty> observer) {
        long caller = AuthInterceptor.USER_ID.get();
        // Nothing is pushed to the asker on rejection.
        reply(trackerService, "rejectFriend", observer,
                () -> friendDatabaseService.rejectFriend(caller, request.getFriendId()).map(Empty.getDefaultInstance()));
    }

    @Override
    public void removeFriend(FriendProto.FriendRequest request, StreamObserver<Empty> observer) {
        long caller = AuthInterceptor.USER_ID.get();
        // Goes through FriendService, and no event is pushed.
        reply(trackerService, "removeFriend", observer,
                () -> friendService.removeFriend(caller, request.getFriendId()).map(Empty.getDefaultInstance()));
    }

    @Override
    public void getFriendList(Empty request, StreamObserver<FriendProto.FriendListResponse> observer) {
        long caller = AuthInterceptor.USER_ID.get();
        reply(trackerService, "getFriendList", observer,
                () -> friendDatabaseService.getFriendList(caller).map(this::toResponse));
    }

    @Override
    public void getChatFriendList(Empty request, StreamObserver<FriendProto.FriendListResponse> observer) {
        long caller = AuthInterceptor.USER_ID.get();
        // Unlike getFriendList, this goes through FriendService and not the database service.
        reply(trackerService, "getChatFriendList", observer,
                () -> friendService.getChatFriendList(caller).map(this::toResponse));
    }

    @Override
    public void clearUnreadMessage(FriendProto.FriendRequest request, StreamObserver<Empty> observer) {
        long caller = AuthInterceptor.USER_ID.get();
        reply(trackerService, "clearUnreadMessage", observer,
                () -> friendService.clearUnreadMessage(caller, request.getFriendId()).map(Empty.getDefaultInstance()));
    }

    /**
     * Looks up the caller, not the friend, because the event tells the friend who acted; the
     * payload is the caller's id and username. If this lookup fails, the call fails even though
     * the friend rows have already changed.
     */
    private Future<Empty> notify(long caller, long friendId, String type) {
        return userService.getUserById(caller).map(user -> {
            webSocketService.sendToUser(friendId, WebSocketService.event(type,
                    new JsonObject().put("id", user.getId()).put("username", user.getUsername())));
            return Empty.getDefaultInstance();
        });
    }

    /**
     * Keeps the list order. Numeric fields are copied as they are, and string fields pass through
     * text.
     */
    private FriendProto.FriendListResponse toResponse(List<Friend> friends) {
        FriendProto.FriendListResponse.Builder response = FriendProto.FriendListResponse.newBuilder();
        friends.forEach(friend -> response.addFriends(FriendProto.FriendInfo.newBuilder()
                .setId(friend.getId())
                .setUsername(text(friend.getUsername()))
                .setStatus(text(friend.getStatus()))
                .setUnread(friend.getUnread())
                .setLastMessage(text(friend.getLastMessage()))
                .setUpdatedAt(friend.getUpdatedAt())));
        return response.build();
    }
}
