/*
 * Exercises the user, chat, friend and wallet database services against the real database. The
 * services come from DatabaseModule provider methods over one DatabaseService built from the
 * "database" section of the test config. user() inserts a uniquely named user and reads it back,
 * so its fields come from the database, including the starting balance of 1000. failure turns a
 * failed future into a value that the tests check by exception type. The tests cover transfers
 * replayed by request id, balance limits, the friend-request lifecycle and unread counters.
 */
package com.gartaren.vmr.database;

import static com.gartaren.vmr.TestApp.await;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartaren.vmr.TestApp;
import com.gartaren.vmr.configs.DatabaseConfig;
import com.gartaren.vmr.entity.DatabaseTransferRequest;
import com.gartaren.vmr.entity.DatabaseTransferResponse;
import com.gartaren.vmr.entity.Friend;
import com.gartaren.vmr.entity.HistoryItemResponse;
import com.gartaren.vmr.model.Message;
import com.gartaren.vmr.model.User;
import com.gartaren.vmr.service.AsyncWorkerService;
import com.gartaren.vmr.service.PasswordService;
import com.gartaren.vmr.service.TrackerService;
import com.gartaren.vmr.service.TrackerServiceImpl;
import io.micrometer.core.instrument.simple.SimpleMeterRegistry;
import io.vertx.core.Future;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DatabaseTest {
  private static UserDatabaseService users;
  private static ChatDatabaseService chat;
  private static FriendDatabaseService friends;
  private static WalletDatabaseService wallet;

  @BeforeAll
  static void setUp() {
    // TestApp.app() runs before any service is built on the shared Vert.x instance.
    TestApp.app();
    DatabaseModule module = new DatabaseModule();
    DatabaseService db = new DatabaseService(TestApp.vertx(),
        TestApp.CONFIG.getJsonObject("database").mapTo(DatabaseConfig.class));
    TrackerService tracker = new TrackerServiceImpl(new SimpleMeterRegistry());
    AsyncWorkerService worker = new AsyncWorkerService(TestApp.vertx());
    users = module.provideUserDBService(db, worker, tracker);
    chat = module.provideChatDBService(db);
    friends = module.provideFriendDatabaseService(new FriendDatabaseServiceImpl(db));
    // The wallet gets the chat service because a transfer also writes a chat message, which the
    // transfer test reads back.
    wallet = module.provideWalletDatabaseService(db, new PasswordService(worker, users), chat, tracker);
  }

  private static User user() {
    // addUser resolves to the new id. The row is then fetched so the returned User carries the
    // values the database filled in.
    long id = await(users.addUser(User.builder().username(TestApp.uniqueName("db")).password("hash").build()));
    return await(users.getUserById(id));
  }

  private static Throwable failure(Future<?> future) {
    // A success becomes null and a failure is recovered into a succeeded future holding the
    // Throwable, so await returns it without throwing.
    return await(future.map(v -> (Throwable) null).recover(Future::succeededFuture));
  }

  private static DatabaseTransferRequest transfer(User from, User to, long amount, long requestId) {
    // The text "rent" is fixed so the test can find it in the chat message the transfer writes.
    return DatabaseTransferRequest.builder().sender(from.getId()).receiver(to.getId())
        .amount(amount).message("rent").requestId(requestId).build();
  }

  private static long balance(User user) {
    return await(users.getUserById(user.getId())).getBalance();
  }

  private static Friend find(List<Friend> list, User user) {
    return list.stream().filter(f -> f.getId() == user.getId()).findFirst().orElse(null);
  }

  @Test
  void transferPaysOnceAndOnlyWithEnoughBalance() {
    User a = user();
    User b = user();
    assertEquals(1000, a.getBalance());
    // Both users start at 1000, so moving 300 leaves 1000 - 300 = 700 for a and 1000 + 300 = 1300
    // for b.
    var response = await(wallet.transfer(transfer(a, b, 300, 7)));
    assertEquals(700, balance(a));
    assertEquals(1300, balance(b));
    List<HistoryItemResponse> sent = await(wallet.getHistory(a.getId(), b.getId()));
    List<HistoryItemResponse> received = await(wallet.getHistory(b.getId(), a.getId()));
    assertEquals("TRANSFER", sent.get(0).getType());
    assertEquals("RECEIVE", received.get(0).getType());
    assertEquals(300, received.get(0).getAmount());
    // The history entry's createdAt must equal the lastUpdated the transfer returned.
    assertEquals(response.getLastUpdated(), sent.get(0).getCreatedAt());
    // With a first argument of 0, the newest message between the pair comes first: here the one
    // the transfer wrote.
    Message message = await(chat.getChatMessages(0, b.getId(), a.getId())).get(0);
    assertEquals(response.getMessageId(), message.getId());
    assertEquals(300, message.getAmount());
    assertEquals("rent", message.getContent());

    var repeated = await(wallet.transfer(transfer(a, b, 300, 7)));
    assertEquals(response.getLastUpdated(), repeated.getLastUpdated());
    assertEquals(response.getMessageId(), repeated.getMessageId());
    // 701 is one more than a's remaining 700, so the transfer fails with IllegalStateException and
    // nothing moves.
    assertInstanceOf(IllegalStateException.class, failure(wallet.transfer(transfer(a, b, 701, 8))));
    assertEquals(700, balance(a));
    assertEquals(1300, balance(b));
    assertEquals(1, await(wallet.getHistory(a.getId(), b.getId())).size());
    assertEquals(1, await(chat.getChatMessages(0, a.getId(), b.getId())).size());

    List<Future<DatabaseTransferResponse>> crossed = new ArrayList<>();
    // Request ids 10 to 19 are each used once a to b and once b to a, and all 20 transfers are
    // started without waiting. Future.all fails if any one fails, so every transfer must go
    // through even when both directions share a request id. Each sends 1, so a nets 10 - 10 = 0
    // and stays at 700.
    for (long requestId = 10; requestId < 20; requestId++) {
      crossed.add(wallet.transfer(transfer(a, b, 1, requestId)));
      crossed.add(wallet.transfer(transfer(b, a, 1, requestId)));
    }
    await(Future.all(crossed));
    assertEquals(700, balance(a));
  }

  @Test
  void friendRequestAcceptRejectAndSearch() {
    User a = user();
    User b = user();
    // A second user with an existing username must be refused with IllegalStateException.
    assertInstanceOf(IllegalStateException.class,
        failure(users.addUser(User.builder().username(a.getUsername()).password("x").build())));
    // In queryListUserWithFriendStatus, the first argument is the name searched and the second is
    // the viewer. With no relation the status is the empty string.
    assertEquals("", await(users.queryListUserWithFriendStatus(b.getUsername(), a.getId())).get(0).getStatus());
    await(friends.addFriend(a.getId(), b.getId()));
    // While a's request is pending, b cannot send one back.
    assertInstanceOf(IllegalStateException.class, failure(friends.addFriend(b.getId(), a.getId())));
    // The requester sees the other user as REQUESTED, and the receiver sees the requester as
    // PENDING.
    assertEquals("REQUESTED", await(users.queryListUserWithFriendStatus(b.getUsername(), a.getId())).get(0).getStatus());
    assertEquals("PENDING", await(users.queryListUserWithFriendStatus(a.getUsername(), b.getId())).get(0).getStatus());
    // Searching for one's own name returns nothing, so users never see themselves.
    assertTrue(await(users.queryListUserWithFriendStatus(a.getUsername(), a.getId())).isEmpty());
    // Only the receiver can accept. The requester trying it gets NoSuchElementException, and the
    // pair is not yet in a's friend list.
    assertInstanceOf(NoSuchElementException.class, failure(friends.acceptFriend(a.getId(), b.getId())));
    assertTrue(await(friends.getFriendList(a.getId())).isEmpty());

    // The accepting user comes first and the requester second. After acceptance both sides list
    // each other.
    await(friends.acceptFriend(b.getId(), a.getId()));
    assertEquals(b.getUsername(), find(await(friends.getFriendList(a.getId())), b).getUsername());
    assertEquals(a.getUsername(), find(await(friends.getFriendList(b.getId())), a).getUsername());
    assertEquals("ACCEPTED", await(users.queryListUserWithFriendStatus(a.getUsername(), b.getId())).get(0).getStatus());

    User c = user();
    await(friends.addFriend(c.getId(), a.getId()));
    await(friends.rejectFriend(a.getId(), c.getId()));
    // Once rejected, the request is gone, so a second reject fails and c's status goes back to the
    // empty string. a keeps only b as a friend.
    assertInstanceOf(NoSuchElementException.class, failure(friends.rejectFriend(a.getId(), c.getId())));
    assertEquals("", await(users.queryListUserWithFriendStatus(c.getUsername(), a.getId())).get(0).getStatus());
    assertEquals(1, await(friends.getFriendList(a.getId())).size());
  }

  @Test
  void addChatRaisesUnreadAndClearResetsIt() {
    User a = user();
    User b = user();
    await(friends.addFriend(a.getId(), b.getId()));
    await(friends.acceptFriend(b.getId(), a.getId()));
    Message first = Message.builder().senderId(a.getId()).receiverId(b.getId()).content("hi").build();
    // addChat resolves to the new id and also writes the id and a positive createdAt into the
    // Message passed in.
    long firstId = await(chat.addChat(first));
    assertEquals(firstId, first.getId());
    assertTrue(first.getCreatedAt() > 0);
    await(chat.addChat(Message.builder().senderId(a.getId()).receiverId(b.getId()).content("there").build()));

    Friend seen = find(await(friends.getChatFriendList(b.getId())), a);
    // Only the receiver's unread count goes up, by one per message (2 here). lastMessage holds the
    // latest text, while the sender's own count stays 0.
    assertEquals(2, seen.getUnread());
    assertEquals("there", seen.getLastMessage());
    assertEquals(0, find(await(friends.getChatFriendList(a.getId())), b).getUnread());
    // The reader comes first: b clears the count it keeps for messages from a.
    await(friends.clearUnreadMessage(b.getId(), a.getId()));
    assertEquals(0, find(await(friends.getChatFriendList(b.getId())), a).getUnread());

    // With firstId + 1 as the first argument, only the first message comes back; the second
    // message added is not returned.
    List<Message> older = await(chat.getChatMessages((int) firstId + 1, b.getId(), a.getId()));
    assertEquals(List.of(firstId), older.stream().map(Message::getId).toList());
  }
}
