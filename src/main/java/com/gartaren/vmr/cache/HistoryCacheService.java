/*
 * Asynchronous contract keyed by user id for storing, reading and clearing a list of history
 * items.
 */
package com.gartaren.vmr.cache;

import com.gartaren.vmr.entity.HistoryItemResponse;

import io.vertx.core.Future;

import java.util.List;

public interface HistoryCacheService {
  Future<Void> cacheHistory(long userId, List<HistoryItemResponse> history);
  Future<List<HistoryItemResponse>> getHistory(long userId);
  Future<Void> clearHistory(long userId);
}
