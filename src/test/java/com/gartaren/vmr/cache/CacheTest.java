/*
 * Exercises the user, chat, friend and token caches against a live Redis, built once in setUp with
 * the same CacheModule provider methods the program uses. All four services share one Redisson
 * client, which tearDown shuts down after every test has run. Each test takes random ids, so keys
 * written by earlier runs rarely get in the way. A test first checks that reading an unwritten key
 * fails with CacheMissException, then writes and reads the value back.
 */
package com.gartaren.vmr.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartaren.vmr.TestApp;
import com.gartaren.vmr.cache.exception.CacheMissException;
import com.gartaren.vmr.configs.CacheConfig;
import com.gartaren.vmr.configs.ConfigModule;
import com.gartaren.vmr.entity.Friend;
import com.gartaren.vmr.model.Message;
import com.gartaren.vmr.model.User;
import com.gartaren.vmr.service.AsyncWorkerService;
import com.gartaren.vmr.service.TrackerService;
import com.gartaren.vmr.service.TrackerServiceImpl;
import io.micrometer.core.instrument.simple.SimpleMeterRegistry;
import io.vertx.core.Future;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.redisson.api.RedissonClient;

/**
 * The cache services against the real Redis, built as CacheModule builds them.
 */
class CacheTest {
  private static RedissonClient redisson;
  private static UserCacheService users;
  private static ChatCacheService chats;
  private static FriendCacheService friends;
  private static TokenCacheService tokens;

  @BeforeAll
  static void setUp() {
    ConfigModule configModule = new ConfigModule(TestApp.CONFIG);
    CacheConfig cacheConfig = configModule.provideCacheConfig();
    // The page assertions in messagesMissHitAndBoundedNewestPage rely on this cap of 3. Pushing
    // ids 4 and 5 onto the page 3, 2 leaves 5, 4, 3.
    cacheConfig.setNumMessagesCached(3);
    AsyncWorkerService worker = new AsyncWorkerService(TestApp.vertx());
    TrackerService tracker = new TrackerServiceImpl(new SimpleMeterRegistry());
    CacheModule module = new CacheModule();
    // This one client is passed to every service below. Shutting it down in tearDown therefore
    // stops them all.
    redisson = module.provideRedissonClient(module.provideRedisCache(cacheConfig));
    users = module.provideUserCacheService(redisson, cacheConfig, worker, tracker);
    chats = module.provideChatCacheService(redisson, worker, cacheConfig, tracker);
    friends = module.provideFriendCacheService(redisson, worker, cacheConfig, tracker);
    // Unlike the other providers, this one takes an already built TokenCacheServiceImpl instead of
    // its dependencies.
    tokens = module.provideTokenCacheService(new TokenCacheServiceImpl(redisson,
        configModule.provideAuthConfig(), worker));
  }

  @AfterAll
  static void tearDown() {
    redisson.shutdown();
  }

  private static int id() {
    // The lower bound of 1 is inclusive, so an id is never zero or negative. The int is widened to
    // long by the callers.
    return ThreadLocalRandom.current().nextInt(1, Integer.MAX_VALUE);
  }

  private static void assertMiss(Future<?> future) {
    // A success is mapped to null and a failure to its Throwable, so await never throws here. The
    // assertion then fails both on a hit (null) and on any other kind of error.
    assertInstanceOf(CacheMissException.class, TestApp.await(future.<Throwable>map(v -> null).otherwise(e -> e)));
  }

  private static List<Long> ids(Future<List<Message>> page) {
    // Ids keep the cached order, so comparing the lists also checks that the page is newest first.
    return TestApp.await(page).stream().map(Message::getId).collect(Collectors.toList());
  }

  @Test
  void userMissThenHit() {
    long id = id();
    assertMiss(users.getUser(id));
    TestApp.await(users.cacheUser(User.builder().id(id).username("u" + id).password("hash").balance(7).build()));
    User user = TestApp.await(users.getUser(id));
    assertEquals("u" + id, user.getUsername());
    assertEquals(7, user.getBalance());
  }

  @Test
  void messagesMissHitAndBoundedNewestPage() {
    long a = id();
    long b = id();
    long chatId = Message.getChatId(a, b);
    TestApp.await(chats.cacheMessage(Message.builder().id(1).senderId(a).receiverId(b).content("x").build()));
    // One message cached with cacheMessage does not make page 0 readable. Only cacheListMessage
    // creates the page.
    assertMiss(chats.getMessages(chatId, 0));
    List<Message> page = List.of(Message.builder().id(3).senderId(b).receiverId(a).content("c").build(),
        Message.builder().id(2).senderId(a).receiverId(b).content("b").build());
    TestApp.await(chats.cacheListMessage(page, chatId, 0));
    TestApp.await(chats.cacheListMessage(page, chatId, 9));
    assertEquals(List.of(3L, 2L), ids(chats.getMessages(chatId, 0)));
    TestApp.await(chats.cacheMessage(Message.builder().id(4).senderId(a).receiverId(b).content("d").build()));
    TestApp.await(chats.cacheMessage(Message.builder().id(5).senderId(b).receiverId(a).content("e").build()));
    // New messages go to the front of page 0, and the cap of 3 pushes id 2 out.
    assertEquals(List.of(5L, 4L, 3L), ids(chats.getMessages(chatId, 0)));
    assertEquals(List.of(3L, 2L), ids(chats.getMessages(chatId, 9)));
  }

  @Test
  void clearedFriendListMissesAgain() {
    long id = id();
    assertMiss(friends.getChatFriendList(id));
    TestApp.await(friends.cacheChatFriendList(id, List.of(Friend.builder().id(2).username("f").status("ACCEPTED").unread(1).build())));
    assertEquals("f", TestApp.await(friends.getChatFriendList(id)).get(0).getUsername());
    // Clearing removes the entry, so the next read falls back to a miss rather than an empty list.
    TestApp.await(friends.clearChatFriendList(id));
    assertMiss(friends.getChatFriendList(id));
  }

  @Test
  void blacklistedTokenFound() {
    String jwt = UUID.randomUUID().toString();
    TestApp.await(tokens.addToBlackList(jwt));
    // A fresh UUID has never been blacklisted, so the second lookup must come back false.
    assertTrue(TestApp.await(tokens.checkExistInBlackList(jwt)));
    assertFalse(TestApp.await(tokens.checkExistInBlackList(UUID.randomUUID().toString())));
  }
}
