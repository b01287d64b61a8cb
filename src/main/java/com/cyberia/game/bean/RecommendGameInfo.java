/*
 * Holds a list of game summaries with id, name, icon, classify type and comment total, all as
 * strings. Its GameListBean is a separate class from GameInfo.GameListBean and
 * SearchGameInfo.GameListBean despite sharing the simple name, so imports must pick the intended
 * one.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendGameInfo implements Serializable {
    private List<GameListBean> game_list;

    public List<GameListBean> getGame_list() {
        return game_list;
    }

    public void setGame_list(List<GameListBean> game_list) {
        this.game_list = game_list;
    }

    public static class GameListBean implements Serializable {
        private String game_id;
        private String game_name;
        private String game_icon;
        private String game_classify_type;
        /**
         * The comment total is text, so it must be parsed before numeric use; a non-numeric value
         * fails at that parse, not when it is set.
         */
        private String comment_total;

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public String getGame_icon() {
            return game_icon;
        }

        public void setGame_icon(String game_icon) {
            this.game_icon = game_icon;
        }

        public String getGame_classify_type() {
            return game_classify_type;
        }

        public void setGame_classify_type(String game_classify_type) {
            this.game_classify_type = game_classify_type;
        }

        public String getComment_total() {
            return comment_total;
        }

        public void setComment_total(String comment_total) {
            this.comment_total = comment_total;
        }
    }
}
