/*
 * String constants naming the timing metrics for cache queries, database queries and gRPC calls.
 */
package com.gartaren.vmr.consts;

public class Metric {
  public static final String CACHE_QUERY_TIME = "cache_query_time";
  public static final String DATABASE_QUERY_TIME = "database_query_time";
  public static final String GRPC_CALL_TIME = "grpc_call_time";
}
