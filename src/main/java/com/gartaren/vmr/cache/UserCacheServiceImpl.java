/*
 * Caches single users as JSON under "user:<id>" through BaseCacheService. getUser fails with
 * CacheMissException once the key is absent or has expired.
 */
package com.gartaren.vmr.cache;

import com.gartaren.vmr.configs.CacheConfig;
import com.gartaren.vmr.model.User;
import com.gartaren.vmr.service.AsyncWorkerService;
import com.gartaren.vmr.service.TrackerService;
import io.vertx.core.Future;
import org.redisson.api.RedissonClient;

public class UserCacheServiceImpl extends BaseCacheService implements UserCacheService {

  public UserCacheServiceImpl(RedissonClient redissonClient, CacheConfig cacheConfig,
      AsyncWorkerService asyncWorkerService, TrackerService trackerService) {
    super(redissonClient, asyncWorkerService, cacheConfig, trackerService);
  }

  @Override
  public Future<User> getUser(long id) {
    return get("getUser", "user:" + id, json -> decode(json, User.class));
  }

  @Override
  public Future<Void> cacheUser(User user) {
    // The key comes from user.getId(), so the id must be set before caching, as RegisterController
    // does after the insert.
    return set("cacheUser", "user:" + user.getId(), encode(user));
  }
}
