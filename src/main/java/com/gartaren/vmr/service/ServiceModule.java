/*
 * Dagger module that binds three service interfaces to singletons of their implementations, each
 * built from the injected database, cache or meter services.
 */
package com.gartaren.vmr.service;

import com.gartaren.vmr.cache.FriendCacheService;
import com.gartaren.vmr.cache.UserCacheService;
import com.gartaren.vmr.database.FriendDatabaseService;
import com.gartaren.vmr.database.UserDatabaseService;
import dagger.Module;
import dagger.Provides;
import io.micrometer.core.instrument.MeterRegistry;
import javax.inject.Singleton;

@Module
public class ServiceModule {

    @Provides
    @Singleton
    TrackerService provideTrackerService(MeterRegistry meterRegistry) {
        return new TrackerServiceImpl(meterRegistry);
    }

    @Provides
    @Singleton
    UserService provideUserService(UserDatabaseService dbService, UserCacheService cacheService) {
        // UserServiceImpl takes the cache first and the database second, the reverse of this
        // method's parameter order.
        return new UserServiceImpl(cacheService, dbService);
    }

    @Provides
    @Singleton
    FriendService provideFriendService(FriendDatabaseService friendDatabaseService, FriendCacheService friendCacheService) {
        return new FriendServiceImpl(friendDatabaseService, friendCacheService);
    }
}
