/*
 * Holds a list named game_list of ListBean entries with gameid, gamename and gametype strings.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class SelectGameInfo implements Serializable {
    private List<ListBean> game_list;

    public List<ListBean> getGame_list() {
        return game_list;
    }

    public void setGame_list(List<ListBean> game_list) {
        this.game_list = game_list;
    }

    public static class ListBean implements Serializable {
        /**
         * These keys drop the underscore used by other beans, such as game_id in SearchGameInfo,
         * so copying values across types needs field-by-field mapping.
         */
        private String gameid;
        private String gamename;
        private String gametype;

        public String getGameid() {
            return gameid;
        }

        public void setGameid(String gameid) {
            this.gameid = gameid;
        }

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public String getGametype() {
            return gametype;
        }

        public void setGametype(String gametype) {
            this.gametype = gametype;
        }
    }
}
