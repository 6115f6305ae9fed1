/*
 * Groups the parts of one Vert.x HTTP request into a single Lombok-built holder: path params,
 * query values, caller principal, JSON body, the raw request and its routing context.
 */
package com.gartaren.vmr.entity;

import io.vertx.core.MultiMap;
import io.vertx.core.http.HttpServerRequest;
import io.vertx.core.json.JsonObject;
import io.vertx.ext.web.RoutingContext;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@Builder
public class BaseRequest {

    private MultiMap params;
    private MultiMap queries;
    private JsonObject principal;
    private JsonObject body;
    private HttpServerRequest request;
    private RoutingContext routingContext;
}
