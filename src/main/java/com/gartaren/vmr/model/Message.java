package com.gartaren.vmr.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A chat message between two users. A transfer's message carries its amount; a plain chat
 * message has amount 0.
 */
@Getter
@Setter
@ToString
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Message {
    private long id;
    private long senderId;
    private long receiverId;
    private String content;
    private long amount;
    private long createdAt;

    /**
     * The id of the chat between two users, the same whichever of them is named first.
     */
    public static long getChatId(long userId, long otherUserId) {
        return (Math.min(userId, otherUserId) << 32) | Math.max(userId, otherUserId);
    }

    @JsonIgnore
    public long getChatId() {
        return getChatId(senderId, receiverId);
    }
}
