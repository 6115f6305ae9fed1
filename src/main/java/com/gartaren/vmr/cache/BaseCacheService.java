/*
 * Gives the Redis-backed cache services one way to read, write and delete JSON text under a string
 * key. get, set and delete each wrap their Redisson call in timed, which hands it to the worker
 * service and stops a tracker labelled with the method name. get turns an absent key into
 * CacheMissException, so callers can fall back to their own source. The static helpers convert
 * objects and lists to and from JSON through Vert.x's Jackson mapping.
 */
package com.gartaren.vmr.cache;

import com.gartaren.vmr.cache.exception.CacheMissException;
import com.gartaren.vmr.configs.CacheConfig;
import com.gartaren.vmr.consts.Metric;
import com.gartaren.vmr.entity.TimeTracker;
import com.gartaren.vmr.service.AsyncWorkerService;
import com.gartaren.vmr.service.TrackerService;
import io.vertx.core.Future;
import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Function;
import java.util.stream.Collectors;
import org.redisson.api.RBucket;
import org.redisson.api.RedissonClient;
import org.redisson.client.codec.StringCodec;

/**
 * Shared plumbing of the cache services: values are JSON text kept timeToLive seconds, and every
 * call runs on the worker pool, timed under Metric.CACHE_QUERY_TIME.
 */
abstract class BaseCacheService {
  protected final RedissonClient redissonClient;
  protected final CacheConfig cacheConfig;
  private final AsyncWorkerService asyncWorkerService;
  private final TrackerService trackerService;

  BaseCacheService(RedissonClient redissonClient, AsyncWorkerService asyncWorkerService,
      CacheConfig cacheConfig, TrackerService trackerService) {
    this.redissonClient = redissonClient;
    this.asyncWorkerService = asyncWorkerService;
    this.cacheConfig = cacheConfig;
    this.trackerService = trackerService;
  }

  <T> Future<T> timed(String method, Callable<T> task) {
    TimeTracker tracker = trackerService.getTimeTracker(Metric.CACHE_QUERY_TIME, "method", method);
    // onComplete stops the tracker on success and on failure alike, so misses and errors are timed
    // too.
    return asyncWorkerService.execute(task).onComplete(ar -> tracker.stop());
  }

  Duration timeToLive() {
    // The configured value is in seconds; for example, 3600 gives every set a one-hour expiry.
    return Duration.ofSeconds(cacheConfig.getTimeToLive());
  }

  <T> Future<T> get(String method, String key, Function<String, T> decoder) {
    return timed(method, () -> {
      String value = bucket(key).get();
      // A missing key reads as null. Throwing inside the task fails the returned future with
      // CacheMissException instead of completing it with null.
      if (value == null) {
        throw new CacheMissException(key);
      }
      return decoder.apply(value);
    });
  }

  Future<Void> set(String method, String key, String value) {
    return timed(method, () -> {
      // The value and its expiry are written together, replacing any previous value under the key.
      bucket(key).set(value, timeToLive());
      return null;
    });
  }

  Future<Void> delete(String method, String key) {
    return timed(method, () -> {
      bucket(key).delete();
      return null;
    });
  }

  private RBucket<String> bucket(String key) {
    // StringCodec makes the stored value the JSON text itself, and every read and write here goes
    // through this same codec.
    return redissonClient.getBucket(key, StringCodec.INSTANCE);
  }

  static String encode(Object value) {
    return JsonObject.mapFrom(value).encode();
  }

  static String encodeList(List<?> values) {
    // Each element is mapped to a JsonObject first, so the elements must be objects, not plain
    // numbers or strings; an empty list encodes as [].
    return new JsonArray(values.stream().map(JsonObject::mapFrom).collect(Collectors.toList())).encode();
  }

  static <T> T decode(String json, Class<T> type) {
    return new JsonObject(json).mapTo(type);
  }

  static <T> List<T> decodeList(String json, Class<T> type) {
    // Each array element is cast to JsonObject, matching encodeList; an element of any other type
    // fails with ClassCastException.
    return new JsonArray(json).stream().map(o -> ((JsonObject) o).mapTo(type)).collect(Collectors.toList());
  }
}
