/*
 * Wraps one nested usersdate record holding an account id, a username, a token and a setPassword
 * flag; the outer object is a read-only holder whose only accessor hands back that record.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

public class CellularLoginInfo implements Serializable {

    /**
     * Only a getter exists for this field, so no method here assigns it and a fresh instance
     * returns null.
     */
    private usersdate usersdate;

    public usersdate getUsersdate() {
        return usersdate;
    }

    public static class usersdate implements Serializable {
        private String id;
        private String username;
        private String token;
        private boolean setPassword;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public boolean isSetPassword() {
            return setPassword;
        }

        public void setSetPassword(boolean setPassword) {
            this.setPassword = setPassword;
        }
    }
}
