package com.gartaren.vmr.cache;

import com.gartaren.vmr.configs.AuthConfig;
import com.gartaren.vmr.service.AsyncWorkerService;
import io.vertx.core.Future;
import java.time.Duration;
import javax.inject.Inject;
import org.redisson.api.RBucket;
import org.redisson.api.RedissonClient;
import org.redisson.client.codec.StringCodec;

/**
 * A logged-out token stays blacklisted as long as it could still be valid.
 */
public class TokenCacheServiceImpl implements TokenCacheService {
  private final RedissonClient redissonClient;
  private final AuthConfig authConfig;
  private final AsyncWorkerService asyncWorkerService;

  @Inject
  public TokenCacheServiceImpl(RedissonClient redissonClient, AuthConfig authConfig,
      AsyncWorkerService asyncWorkerService) {
    this.redissonClient = redissonClient;
    this.authConfig = authConfig;
    this.asyncWorkerService = asyncWorkerService;
  }

  @Override
  public Future<Boolean> checkExistInBlackList(String jwt) {
    return asyncWorkerService.execute(() -> bucket(jwt).isExists());
  }

  @Override
  public Future<Void> addToBlackList(String jwt) {
    return asyncWorkerService.execute(() -> {
      bucket(jwt).set("1", Duration.ofSeconds(authConfig.getTokenLifetime()));
      return null;
    });
  }

  /**
   * Keyed by the token's signed part (header.payload): the signature's last base64url character
   * can be written more than one way and still verify.
   */
  private RBucket<String> bucket(String jwt) {
    return redissonClient.getBucket("blacklist:" + jwt.replaceFirst("\\.[^.]*$", ""), StringCodec.INSTANCE);
  }
}
