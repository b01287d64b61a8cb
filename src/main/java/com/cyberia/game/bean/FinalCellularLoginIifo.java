/*
 * A flat record of id, token and username, the same three strings that the nested usersdate in
 * CellularLoginInfo holds but without its setPassword flag; all three start null.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

public class FinalCellularLoginIifo implements Serializable {
    private String id;
    private String token;
    private String username;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
