/*
 * Declares wallet storage operations: reading the history between a user and a friend, and turning
 * one transfer request into a response.
 */
package com.gartaren.vmr.database;

import com.gartaren.vmr.entity.DatabaseTransferRequest;
import com.gartaren.vmr.entity.DatabaseTransferResponse;
import com.gartaren.vmr.entity.HistoryItemResponse;

import io.vertx.core.Future;

import java.util.List;

public interface WalletDatabaseService {
  Future<List<HistoryItemResponse>> getHistory(long userId, long friendId);
  Future<DatabaseTransferResponse> transfer(DatabaseTransferRequest request);
}
