/*
 * Serves the wallet gRPC methods for the authenticated caller. A transfer is checked locally, then
 * the receiver is looked up, the caller's password verified and the debit recorded by the database
 * with the client's request id. Only a first-time transfer then caches the chat message, clears
 * both users' cached chat friend lists and pushes a TRANSFER event to the receiver's sockets.
 * History reads the database and copies each item into the reply. Both methods go through
 * GrpcReply, so every failure below reaches the client as a status.
 */
package com.gartaren.vmr.grpc;

import static com.gartaren.vmr.grpc.GrpcReply.reply;
import static com.gartaren.vmr.grpc.GrpcReply.text;

import com.gartaren.vmr.cache.ChatCacheService;
import com.gartaren.vmr.cache.FriendCacheService;
import com.gartaren.vmr.database.UserDatabaseService;
import com.gartaren.vmr.database.WalletDatabaseService;
import com.gartaren.vmr.entity.DatabaseTransferRequest;
import com.gartaren.vmr.model.Message;
import com.gartaren.vmr.proto.WalletProto;
import com.gartaren.vmr.proto.WalletServiceGrpc;
import com.gartaren.vmr.service.PasswordService;
import com.gartaren.vmr.service.TrackerService;
import com.gartaren.vmr.websocket.WebSocketService;
import io.grpc.stub.StreamObserver;
import io.vertx.core.Future;

/**
 * Transfers from the caller named by {@link AuthInterceptor#USER_ID}, and the caller's transfer
 * history with one friend.
 */
public class GrpcWalletServiceImpl extends WalletServiceGrpc.WalletServiceImplBase {
    private final UserDatabaseService userDatabaseService;
    private final WalletDatabaseService walletDatabaseService;
    private final WebSocketService webSocketService;
    private final ChatCacheService chatCacheService;
    private final FriendCacheService friendCacheService;
    private final TrackerService trackerService;
    private final PasswordService passwordService;

    public GrpcWalletServiceImpl(UserDatabaseService userDatabaseService, WalletDatabaseService walletDatabaseService,
            WebSocketService webSocketService, ChatCacheService chatCacheService, FriendCacheService friendCacheService,
            TrackerService trackerService, PasswordService passwordService) {
        this.userDatabaseService = userDatabaseService;
        this.walletDatabaseService = walletDatabaseService;
        this.webSocketService = webSocketService;
        this.chatCacheService = chatCacheService;
        this.friendCacheService = friendCacheService;
        this.trackerService = trackerService;
        this.passwordService = passwordService;
    }

    @Override
    public void transfer(WalletProto.TransferRequest request, StreamObserver<WalletProto.TransferResponse> observer) {
        // Read before reply, on the thread handling the call, so the lambdas capture a plain long.
        long caller = AuthInterceptor.USER_ID.get();
        long receiver = request.getReceiverId();
        reply(trackerService, "transfer", observer, () -> {
            // Rejected before any database work: a non-positive amount, a transfer to oneself, or
            // request id 0, which is what an unset proto3 field reads as.
            if (request.getAmount() <= 0 || receiver == caller || request.getRequestId() == 0) {
                return Future.failedFuture(new IllegalArgumentException("Invalid amount, receiver or request id"));
            }
            // The looked-up receiver is not used; this step only makes a missing receiver fail the
            // chain before the password check and the transfer. A false password check becomes a
            // SecurityException, which GrpcReply maps to PERMISSION_DENIED.
            return userDatabaseService.getUserById(receiver)
                    .compose(user -> passwordService.checkPassword(caller, request.getPassword()))
                    .compose(ok -> ok ? walletDatabaseService.transfer(DatabaseTransferRequest.builder()
                            .sender(caller)
                            .receiver(receiver)
                            .amount(request.getAmount())
                            .message(request.getMessage())
                            .requestId(request.getRequestId())
                            .build()) : Future.failedFuture(new SecurityException("Wrong password")))
                    .compose(result -> {
                        // Built before the repeated check, so a repeated request is also answered
                        // from what the database reports for it.
                        WalletProto.TransferResponse response = WalletProto.TransferResponse.newBuilder()
                                .setLastUpdated(result.getLastUpdated())
                                .setMessageId(result.getMessageId())
                                .build();
                        if (result.isRepeated()) {
                            // Paid by an earlier call with the same request id: that call caches and tells.
                            return Future.succeededFuture(response);
                        }
                        // The message takes the database's message id and uses lastUpdated as its
                        // creation time, so the cache and the socket event carry the database's
                        // values, not the server clock.
                        Message message = Message.builder()
                                .id(result.getMessageId())
                                .senderId(caller)
                                .receiverId(receiver)
                                .content(request.getMessage())
                                .amount(request.getAmount())
                                .createdAt(result.getLastUpdated())
                                .build();
                        // The three cache steps run at once. Future.all fails as soon as one of
                        // them fails; the call then answers with that failure and no TRANSFER
                        // event is sent, though the database transfer has already been made.
                        return Future.all(chatCacheService.cacheMessage(message),
                                        friendCacheService.clearChatFriendList(caller),
                                        friendCacheService.clearChatFriendList(receiver))
                                .map(v -> {
                                    // Reached only after all three cache steps succeed; a receiver
                                    // with no open sockets gets nothing.
                                    webSocketService.sendToUser(receiver, WebSocketService.event("TRANSFER", message));
                                    return response;
                                });
                    });
        });
    }

    @Override
    public void getHistory(WalletProto.HistoryRequest request, StreamObserver<WalletProto.HistoryResponse> observer) {
        // Same caller source as transfer; friendId is passed through unchecked, so the database
        // decides what an unknown friend yields.
        long caller = AuthInterceptor.USER_ID.get();
        reply(trackerService, "getHistory", observer,
                () -> walletDatabaseService.getHistory(caller, request.getFriendId()).map(items -> {
                    WalletProto.HistoryResponse.Builder response = WalletProto.HistoryResponse.newBuilder();
                    // Items keep the database's order; a null type or message becomes "".
                    items.forEach(item -> response.addItems(WalletProto.HistoryItem.newBuilder()
                            .setId(item.getId())
                            .setType(text(item.getType()))
                            .setAmount(item.getAmount())
                            .setMessage(text(item.getMessage()))
                            .setCreatedAt(item.getCreatedAt())));
                    return response.build();
                }));
    }
}
