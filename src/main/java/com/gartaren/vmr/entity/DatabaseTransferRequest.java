/*
 * Holds a transfer's sender and receiver ids, amount, message and request id, built through
 * Lombok's builder.
 */
package com.gartaren.vmr.entity;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@Builder
public class DatabaseTransferRequest {
    private long sender;
    private long receiver;
    private long amount;
    private String message;
    private long requestId;
}
