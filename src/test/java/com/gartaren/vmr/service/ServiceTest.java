/*
 * Builds JwtService and FriendService by hand from the program's config, without going through the
 * running server. The token test gives tokens a short lifetime, so expiry can be seen after a
 * sleep. The friend test follows the chat friend list through its cache. Writes made straight to
 * the database bypass the cache, while an accept through the service clears it.
 */
package com.gartaren.vmr.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartaren.vmr.TestApp;
import com.gartaren.vmr.cache.FriendCacheServiceImpl;
import com.gartaren.vmr.cache.RedisCache;
import com.gartaren.vmr.configs.AuthConfig;
import com.gartaren.vmr.configs.CacheConfig;
import com.gartaren.vmr.configs.ConfigModule;
import com.gartaren.vmr.dagger.VmrModule;
import com.gartaren.vmr.database.DatabaseService;
import com.gartaren.vmr.database.FriendDatabaseServiceImpl;
import com.gartaren.vmr.entity.Friend;
import io.micrometer.core.instrument.simple.SimpleMeterRegistry;
import io.vertx.ext.auth.jwt.JWTAuth;
import java.util.List;
import org.junit.jupiter.api.Test;

class ServiceTest {
    private static final ConfigModule CONFIG = new ConfigModule(TestApp.CONFIG);

    @Test
    void tokenReadsBackToItsUserAndTamperedOrExpiredIsRefused() throws Exception {
        // A lifetime of 1, together with the 2100 ms sleep below, lets the token expire before the
        // last check.
        AuthConfig shortLived = new AuthConfig(CONFIG.provideAuthConfig().getSecret(), 1);
        JWTAuth jwtAuth = JWTAuth.create(TestApp.vertx(), new VmrModule().provideJWTAuthOptions(shortLived));
        JwtService jwtService = new JwtService(new AsyncWorkerService(TestApp.vertx()), jwtAuth, shortLived);
        String token = TestApp.await(jwtService.generateToken(42));
        assertEquals(42L, TestApp.await(jwtService.getUserId(token)));
        // The last two characters are replaced with "BB" or "AA", picked so the string always
        // changes. The changed signature must then be refused.
        String tampered = token.substring(0, token.length() - 2) + (token.endsWith("A") ? "BB" : "AA");
        assertThrows(IllegalStateException.class, () -> TestApp.await(jwtService.getUserId(tampered)));
        // The sleep is a little over two seconds, so the token has expired when it is checked
        // again.
        Thread.sleep(2100);
        assertThrows(IllegalStateException.class, () -> TestApp.await(jwtService.getUserId(token)));
    }

    @Test
    void chatFriendListComesFromTheCacheUntilAnAcceptClearsIt() {
        long a = TestApp.register(TestApp.uniqueName("fs"), "pw").getLong("id");
        long b = TestApp.register(TestApp.uniqueName("fs"), "pw").getLong("id");
        CacheConfig cacheConfig = CONFIG.provideCacheConfig();
        FriendDatabaseServiceImpl friendDatabase = new FriendDatabaseServiceImpl(
                new DatabaseService(TestApp.vertx(), CONFIG.provideDatabaseConfig()));
        FriendService friendService = new ServiceModule().provideFriendService(friendDatabase,
                new FriendCacheServiceImpl(new RedisCache(cacheConfig).getRedissonClient(),
                        new AsyncWorkerService(TestApp.vertx()), cacheConfig,
                        new TrackerServiceImpl(new SimpleMeterRegistry())));

        // The request is written straight to the database, bypassing the friend cache.
        TestApp.await(friendDatabase.addFriend(a, b));
        // A pending request does not appear in the chat friend list, so this first read returns an
        // empty list.
        assertTrue(TestApp.await(friendService.getChatFriendList(a)).isEmpty());
        // Accepting through the service clears the cached list, so the next read shows b.
        TestApp.await(friendService.acceptFriend(b, a));
        List<Friend> fresh = TestApp.await(friendService.getChatFriendList(a));
        assertEquals(List.of(b), fresh.stream().map(Friend::getId).toList());
        // Removing the friendship straight in the database leaves the cache untouched. The next
        // read still returns b.
        TestApp.await(friendDatabase.removeFriend(a, b));
        assertEquals(1, TestApp.await(friendService.getChatFriendList(a)).size(), "served from the cache");
    }
}
