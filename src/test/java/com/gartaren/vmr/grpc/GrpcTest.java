/*
 * Calls the running program's gRPC services over a plaintext channel to the configured "grpcPort",
 * using accounts registered through HTTP and their tokens. auth wraps any stub so each call sends
 * "Bearer <token>" in the authorization metadata and has a deadline. assertStatus checks the
 * status code of a failed blocking call. The tests cover the sample unary and streaming calls, the
 * friend flow and the call metrics it produces, and wallet transfers. Transfers are cross-checked
 * by reading the chat back over HTTP.
 */
package com.gartaren.vmr.grpc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartaren.vmr.TestApp;
import com.gartaren.vmr.proto.FriendProto;
import com.gartaren.vmr.proto.FriendServiceGrpc;
import com.gartaren.vmr.proto.Sample;
import com.gartaren.vmr.proto.SampleServiceGrpc;
import com.gartaren.vmr.proto.WalletProto;
import com.gartaren.vmr.proto.WalletServiceGrpc;
import com.google.protobuf.Empty;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.MetadataUtils;
import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class GrpcTest {
    /**
     * Seeding from nanoTime keeps request ids from repeating across runs against the same
     * database. incrementAndGet gives each new transfer its own id.
     */
    private static final AtomicLong REQUEST_ID = new AtomicLong(System.nanoTime());
    private static ManagedChannel channel;

    @BeforeAll
    static void start() {
        TestApp.app();
        // usePlaintext sends calls without TLS. The channel is shared by every test until stop
        // shuts it down.
        channel = ManagedChannelBuilder.forAddress("127.0.0.1", TestApp.port("grpcPort")).usePlaintext().build();
    }

    @AfterAll
    static void stop() {
        channel.shutdownNow();
    }

    private static JsonObject user() {
        return TestApp.register(TestApp.uniqueName("g"), "pw");
    }

    /**
     * The generic type lets blocking and future stubs keep their own class. withDeadlineAfter
     * fixes the deadline 10 seconds from this call, so a wrapped stub must finish its calls within
     * that window.
     */
    private static <S extends AbstractStub<S>> S auth(S stub, String token) {
        Metadata headers = new Metadata();
        headers.put(Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER), "Bearer " + token);
        return stub.withInterceptors(MetadataUtils.newAttachHeadersInterceptor(headers))
                .withDeadlineAfter(10, TimeUnit.SECONDS);
    }

    private static void assertStatus(Status.Code code, Executable call) {
        // assertThrows returns the thrown exception, so its status code can be compared directly.
        assertEquals(code, assertThrows(StatusRuntimeException.class, call).getStatus().getCode());
    }

    private static String status(FriendProto.FriendListResponse list, long id) {
        // Returns null when the id is not among the search results.
        return list.getFriendsList().stream().filter(f -> f.getId() == id)
                .map(FriendProto.FriendInfo::getStatus).findFirst().orElse(null);
    }

    /**
     * Reads the pair's chat through the HTTP API with the user's token and no lastMessageId, to
     * count the messages transfers produced.
     */
    private static JsonArray chat(JsonObject user, long friendId) {
        return TestApp.await(TestApp.http().get(TestApp.port("port"), "127.0.0.1",
                "/api/protected/chat?friendId=" + friendId).bearerTokenAuthentication(user.getString("token")).send())
                .bodyAsJsonArray();
    }

    @Test
    void sampleCallsNeedAToken() {
        var stub = auth(SampleServiceGrpc.newBlockingStub(channel), user().getString("token"));
        var request = Sample.SampleRequest.newBuilder().setContent("hello").build();
        // The unary call returns the content upper-cased, and the streaming call sends the strings
        // "0" to "9" in order.
        assertEquals("HELLO", stub.sampleCall(request).getContent());
        List<String> stream = new ArrayList<>();
        stub.sampleStreamCall(request).forEachRemaining(response -> stream.add(response.getContent()));
        assertEquals(List.of("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"), stream);

        // A call with no header and one with the token "bad" must both fail with UNAUTHENTICATED.
        assertStatus(Status.Code.UNAUTHENTICATED, () -> SampleServiceGrpc.newBlockingStub(channel).sampleCall(request));
        assertStatus(Status.Code.UNAUTHENTICATED,
                () -> auth(SampleServiceGrpc.newBlockingStub(channel), "bad").sampleCall(request));
    }

    @Test
    void friendRequestIsAcceptedAndListedOnBothSides() {
        JsonObject a = user();
        JsonObject b = user();
        long aId = a.getLong("id");
        long bId = b.getLong("id");
        var fa = auth(FriendServiceGrpc.newBlockingStub(channel), a.getString("token"));
        var fb = auth(FriendServiceGrpc.newBlockingStub(channel), b.getString("token"));
        var searchB = FriendProto.SearchUserRequest.newBuilder().setQuery(b.getString("username")).build();
        var searchA = FriendProto.SearchUserRequest.newBuilder().setQuery(a.getString("username")).build();

        assertEquals("", status(fa.searchUser(searchB), bId));
        // Id -1 belongs to no user, so the request is refused with NOT_FOUND.
        assertStatus(Status.Code.NOT_FOUND, () -> fa.addFriend(FriendProto.FriendRequest.newBuilder().setFriendId(-1).build()));
        fa.addFriend(FriendProto.FriendRequest.newBuilder().setFriendId(bId).build());
        assertEquals("REQUESTED", status(fa.searchUser(searchB), bId));
        assertEquals("PENDING", status(fb.searchUser(searchA), aId));

        fb.acceptFriend(FriendProto.FriendRequest.newBuilder().setFriendId(aId).build());
        assertEquals("ACCEPTED", status(fa.searchUser(searchB), bId));
        assertTrue(fa.getFriendList(Empty.getDefaultInstance()).getFriendsList().stream().anyMatch(f -> f.getId() == bId));
        assertTrue(fb.getFriendList(Empty.getDefaultInstance()).getFriendsList().stream().anyMatch(f -> f.getId() == aId));
        // The metrics are scraped on the "prometheusPort". searchUser must be counted as a gRPC
        // call and must not also appear under the database timer with the same method name.
        String scrape = TestApp.await(TestApp.http().get(TestApp.port("prometheusPort"), "127.0.0.1", "/metrics").send())
                .bodyAsString();
        assertTrue(scrape.contains("grpc_call_time_seconds_count{method=\"searchUser\"")
                && !scrape.contains("database_query_time_seconds_count{method=\"searchUser\""), "a gRPC call is timed as one");
    }

    @Test
    void transferChecksPasswordAndBalanceAndShowsInHistory() throws Exception {
        JsonObject a = user();
        JsonObject b = user();
        long aId = a.getLong("id");
        long bId = b.getLong("id");
        var wa = auth(WalletServiceGrpc.newBlockingStub(channel), a.getString("token"));
        var wb = auth(WalletServiceGrpc.newBlockingStub(channel), b.getString("token"));
        var transfer = WalletProto.TransferRequest.newBuilder().setReceiverId(bId).setAmount(100)
                .setPassword("pw").setMessage("rent").setRequestId(REQUEST_ID.incrementAndGet()).build();

        var response = wa.transfer(transfer);
        // The message id and timestamp must both be positive.
        assertTrue(response.getMessageId() > 0 && response.getLastUpdated() > 0);
        assertEquals(1, chat(b, aId).size());
        // Resending the same request returns the first message id, and the chat still has one
        // message.
        assertEquals(response.getMessageId(), wa.transfer(transfer).getMessageId());
        assertEquals(1, chat(b, aId).size(), "a repeated request id shows its message once");
        // A new request id is sent twice at once through the future stub. Both replies must carry
        // one message id, and the chat grows only from 1 to 2.
        var twice = transfer.toBuilder().setRequestId(REQUEST_ID.incrementAndGet()).build();
        var async = auth(WalletServiceGrpc.newFutureStub(channel), a.getString("token"));
        var first = async.transfer(twice);
        assertEquals(async.transfer(twice).get().getMessageId(), first.get().getMessageId());
        assertEquals(2, chat(b, aId).size(), "a request sent twice at once shows its message once");
        // Reusing a request id with a different amount is FAILED_PRECONDITION. Clearing the
        // request id is INVALID_ARGUMENT.
        assertStatus(Status.Code.FAILED_PRECONDITION, () -> wa.transfer(twice.toBuilder().setAmount(50).build()));
        assertStatus(Status.Code.INVALID_ARGUMENT, () -> wa.transfer(transfer.toBuilder().clearRequestId().build()));

        // Each refused transfer gets a new request id, so none is answered as a replay: a wrong
        // password, an amount of 1000, a zero amount and receiver -1.
        assertStatus(Status.Code.PERMISSION_DENIED,
                () -> wa.transfer(transfer.toBuilder().setPassword("wrong").setRequestId(REQUEST_ID.incrementAndGet()).build()));
        assertStatus(Status.Code.FAILED_PRECONDITION,
                () -> wa.transfer(transfer.toBuilder().setAmount(1000).setRequestId(REQUEST_ID.incrementAndGet()).build()));
        assertStatus(Status.Code.INVALID_ARGUMENT,
                () -> wa.transfer(transfer.toBuilder().setAmount(0).setRequestId(REQUEST_ID.incrementAndGet()).build()));
        assertStatus(Status.Code.NOT_FOUND,
                () -> wa.transfer(transfer.toBuilder().setReceiverId(-1).setRequestId(REQUEST_ID.incrementAndGet()).build()));

        // Only the two transfers that went through appear in the history, seen from each side. The
        // receiver's entry shows type RECEIVE, amount 100 and message "rent".
        var sent = wa.getHistory(WalletProto.HistoryRequest.newBuilder().setFriendId(bId).build()).getItemsList();
        var received = wb.getHistory(WalletProto.HistoryRequest.newBuilder().setFriendId(aId).build()).getItemsList();
        assertEquals(2, sent.size());
        assertEquals(2, received.size());
        assertEquals("TRANSFER", sent.get(0).getType());
        assertEquals("RECEIVE", received.get(0).getType());
        assertEquals(100, received.get(0).getAmount());
        assertEquals("rent", received.get(0).getMessage());
    }
}
