/*
 * Holds the unread message count as a String, so callers must parse it before showing or comparing
 * it.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

public class MessageNumInfo implements Serializable {
    private String message_unread_num;

    public String getMessage_unread_num() {
        return message_unread_num;
    }

    public void setMessage_unread_num(String message_unread_num) {
        this.message_unread_num = message_unread_num;
    }
}
