/*
 * Carries a game's icon and name as two Strings, both null until their setters run; nothing else
 * is stored.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

public class DownloadInfo implements Serializable {
    private String game_icon;
    private String game_name;

    public String getGame_icon() {
        return game_icon;
    }

    public void setGame_icon(String game_icon) {
        this.game_icon = game_icon;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }
}
