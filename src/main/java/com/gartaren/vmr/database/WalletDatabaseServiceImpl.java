/*
 * Reads account history and performs transfers. transfer runs in one transaction on one
 * connection: it locks both users' rows, reads the sender's balance and looks for an earlier
 * TRANSFER log with the same request id. It then either answers that repeat or calls pay. pay
 * credits, debits, writes the two log rows and adds the chat message through ChatDatabaseService
 * on the same connection. Both public methods are timed under DATABASE_QUERY_TIME by method name.
 */
package com.gartaren.vmr.database;

import com.gartaren.vmr.consts.AccountLogType;
import com.gartaren.vmr.consts.Metric;
import com.gartaren.vmr.entity.DatabaseTransferRequest;
import com.gartaren.vmr.entity.DatabaseTransferResponse;
import com.gartaren.vmr.entity.HistoryItemResponse;
import com.gartaren.vmr.entity.TimeTracker;
import com.gartaren.vmr.model.Message;
import com.gartaren.vmr.service.PasswordService;
import com.gartaren.vmr.service.TrackerService;

import io.vertx.core.Future;
import io.vertx.sqlclient.Pool;
import io.vertx.sqlclient.Row;
import io.vertx.sqlclient.SqlConnection;
import io.vertx.sqlclient.Tuple;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * A transfer locks both users' balance rows, lower id first, so transfers of one sender run one at
 * a time, two users paying each other at once do not deadlock, and a request id the sender already
 * paid is seen and answered as a repeat without paying again (refused if it named another receiver
 * or amount). The transfer's logs and chat message share one created_at, which finds that message
 * again.
 */
public class WalletDatabaseServiceImpl implements WalletDatabaseService {
  private final Pool pool;
  private final ChatDatabaseService chatDatabaseService;
  private final TrackerService trackerService;

  public WalletDatabaseServiceImpl(DatabaseService databaseService, PasswordService passwordService,
      ChatDatabaseService chatDatabaseService, TrackerService trackerService) {
    this.pool = databaseService.getPool();
    this.chatDatabaseService = chatDatabaseService;
    this.trackerService = trackerService;
  }

  @Override
  public Future<List<HistoryItemResponse>> getHistory(long userId, long friendId) {
    // Returns only rows owned by userId with that friend, newest log id first, so each side sees
    // its own TRANSFER or RECEIVE entries.
    return timed("getHistory", pool.preparedQuery("SELECT id, friend_id, type, amount, message, created_at"
            + " FROM account_log WHERE user_id = ? AND friend_id = ? ORDER BY id DESC")
        .execute(Tuple.of(userId, friendId))
        .map(rows -> {
          List<HistoryItemResponse> items = new ArrayList<>();
          rows.forEach(row -> items.add(HistoryItemResponse.builder()
              .id(row.getLong("id"))
              .friendId(row.getLong("friend_id"))
              .type(row.getString("type"))
              .amount(row.getLong("amount"))
              .message(row.getString("message"))
              .createdAt(row.getLong("created_at"))
              .build()));
          return items;
        }));
  }

  @Override
  public Future<DatabaseTransferResponse> transfer(DatabaseTransferRequest request) {
    // Any failed step rolls back every write, and the row locks stay held until commit or
    // rollback.
    return timed("transfer", pool.withTransaction(connection -> connection
        .preparedQuery("SELECT id FROM users WHERE id IN (?, ?) ORDER BY id FOR UPDATE")
        .execute(Tuple.of(request.getSender(), request.getReceiver()))
        .compose(locked -> connection.preparedQuery("SELECT balance FROM users WHERE id = ? FOR UPDATE")
            .execute(Tuple.of(request.getSender())))
        .compose(balances -> connection
            .preparedQuery("SELECT l.created_at, l.friend_id, l.amount, m.id FROM account_log l LEFT JOIN messages m"
                + " ON m.sender_id = l.user_id AND m.receiver_id = l.friend_id AND m.amount = l.amount"
                + " AND m.created_at = l.created_at WHERE l.user_id = ? AND l.type = ? AND l.request_id = ? LIMIT 1")
            .execute(Tuple.of(request.getSender(), AccountLogType.TRANSFER, request.getRequestId()))
            .compose(earlier -> {
              // A repeat is answered before the balance check, so it succeeds even if the balance
              // has dropped since. Example: balance 100, pay 80 with request r, then retry r at
              // balance 20, and the first result comes back.
              if (earlier.size() > 0) {
                Row row = earlier.iterator().next();
                if (row.getLong("friend_id") != request.getReceiver() || row.getLong("amount") != request.getAmount()) {
                  return Future.failedFuture(new IllegalStateException("Request id already used"));
                }
                return Future.succeededFuture(DatabaseTransferResponse.builder()
                    .lastUpdated(row.getLong("created_at"))
                    .messageId(row.getLong("id") == null ? 0 : row.getLong("id"))
                    .repeated(true)
                    .build());
              }
              if (balances.size() == 0) {
                return Future.failedFuture(new NoSuchElementException("User not found"));
              }
              // The test is strict less-than, so paying the whole balance is allowed: balance 50
              // and amount 50 leaves 0.
              if (balances.iterator().next().getLong("balance") < request.getAmount()) {
                return Future.failedFuture(new IllegalStateException("Insufficient balance"));
              }
              return pay(connection, request);
            }))));
  }

  private Future<DatabaseTransferResponse> pay(SqlConnection connection, DatabaseTransferRequest request) {
    // The same value also becomes the response's lastUpdated.
    long now = System.currentTimeMillis();
    // The receiver is credited first. Zero updated rows means there is no such receiver, and the
    // transfer fails before the debit.
    return connection.preparedQuery("UPDATE users SET balance = balance + ? WHERE id = ?")
        .execute(Tuple.of(request.getAmount(), request.getReceiver()))
        .compose(rows -> rows.rowCount() == 0
            ? Future.failedFuture(new NoSuchElementException("User not found"))
            : connection.preparedQuery("UPDATE users SET balance = balance - ? WHERE id = ?")
                .execute(Tuple.of(request.getAmount(), request.getSender())))
        .compose(rows -> connection.preparedQuery("INSERT INTO account_log"
                + " (user_id, friend_id, type, amount, message, request_id, created_at)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?), (?, ?, ?, ?, ?, ?, ?)")
            .execute(Tuple.of(
                request.getSender(), request.getReceiver(), AccountLogType.TRANSFER, request.getAmount(),
                request.getMessage(), request.getRequestId(), now,
                request.getReceiver(), request.getSender(), AccountLogType.RECEIVE, request.getAmount(),
                request.getMessage(), request.getRequestId(), now)))
        .compose(rows -> chatDatabaseService.addChat(Message.builder()
            .senderId(request.getSender())
            .receiverId(request.getReceiver())
            .content(request.getMessage())
            .amount(request.getAmount())
            .createdAt(now)
            .build(), connection))
        .map(messageId -> DatabaseTransferResponse.builder().lastUpdated(now).messageId(messageId).build());
  }

  private <T> Future<T> timed(String method, Future<T> future) {
    TimeTracker tracker = trackerService.getTimeTracker(Metric.DATABASE_QUERY_TIME, "method", method);
    return future.onComplete(ar -> tracker.stop());
  }
}
