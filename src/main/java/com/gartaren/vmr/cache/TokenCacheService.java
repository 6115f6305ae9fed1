/*
 * Asynchronous contract for checking and adding JWT strings to a blacklist.
 */
package com.gartaren.vmr.cache;

import io.vertx.core.Future;

public interface TokenCacheService {
  Future<Boolean> checkExistInBlackList(String jwt);
  Future<Void> addToBlackList(String jwt);
}
