package com.gartaren.vmr.entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * One account log entry of a user with a friend; type is one of consts.AccountLogType.
 */
@Getter
@Setter
@ToString
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class HistoryItemResponse {
    private long id;
    private long friendId;
    private String type;
    private long amount;
    private String message;
    private long createdAt;
}
