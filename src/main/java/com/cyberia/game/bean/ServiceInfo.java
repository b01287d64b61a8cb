/*
 * Carries a single game_group_key string, which is null until setGame_group_key is called.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

public class ServiceInfo implements Serializable {
    private String game_group_key;

    public String getGame_group_key() {
        return game_group_key;
    }

    public void setGame_group_key(String game_group_key) {
        this.game_group_key = game_group_key;
    }
}
