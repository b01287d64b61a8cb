/*
 * Holds a user_id and token pair as two strings, returned as set; nothing here checks that either
 * one is present.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    private String user_id;
    private String token;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
