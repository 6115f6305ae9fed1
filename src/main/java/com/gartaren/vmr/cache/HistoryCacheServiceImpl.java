/*
 * Keeps a user's history as one JSON array under "history:<userId>" through BaseCacheService.
 * After clearHistory deletes the key, the next getHistory fails with CacheMissException until
 * cacheHistory writes it again.
 */
package com.gartaren.vmr.cache;

import com.gartaren.vmr.configs.CacheConfig;
import com.gartaren.vmr.entity.HistoryItemResponse;
import com.gartaren.vmr.service.AsyncWorkerService;
import com.gartaren.vmr.service.TrackerService;
import io.vertx.core.Future;
import java.util.List;
import org.redisson.api.RedissonClient;

public class HistoryCacheServiceImpl extends BaseCacheService implements HistoryCacheService {

  public HistoryCacheServiceImpl(RedissonClient redissonClient, AsyncWorkerService asyncWorkerService,
      CacheConfig cacheConfig, TrackerService trackerService) {
    super(redissonClient, asyncWorkerService, cacheConfig, trackerService);
  }

  @Override
  public Future<Void> cacheHistory(long userId, List<HistoryItemResponse> history) {
    // For example, user 7 writes key "history:7". Each call replaces the stored text, which
    // expires after timeToLive.
    return set("cacheHistory", "history:" + userId, encodeList(history));
  }

  @Override
  public Future<List<HistoryItemResponse>> getHistory(long userId) {
    return get("getHistory", "history:" + userId, json -> decodeList(json, HistoryItemResponse.class));
  }

  @Override
  public Future<Void> clearHistory(long userId) {
    return delete("clearHistory", "history:" + userId);
  }
}
