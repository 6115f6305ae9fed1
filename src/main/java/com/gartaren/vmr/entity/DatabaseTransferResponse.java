package com.gartaren.vmr.entity;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@Builder
public class DatabaseTransferResponse {

    /**
     * Package-private field; code outside the package reads it only through the Lombok getter and
     * setter.
     */
    long lastUpdated;

    /**
     * Id of the chat message that the transfer wrote.
     */
    long messageId;

    /**
     * True when an earlier call with the same request id already paid this transfer.
     */
    boolean repeated;

}
