package com.gartaren.vmr.entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Another user as seen by one user: the friend status from that user's side (PENDING: the
 * other user asked and waits for an answer, REQUESTED: this user asked, ACCEPTED, or empty when
 * there is none), the unread count and the pair's last message.
 */
@Getter
@Setter
@ToString
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Friend {
    private long id;
    private String username;
    private String status;
    private long unread;
    private String lastMessage;
    private long updatedAt;
}
