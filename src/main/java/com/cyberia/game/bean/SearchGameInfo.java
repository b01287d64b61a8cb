/*
 * Holds a list of minimal game entries with id, name and icon strings under the field
 * recommend_game_list.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class SearchGameInfo implements Serializable {
    private List<GameListBean> recommend_game_list;

    public List<GameListBean> getRecommend_game_list() {
        return recommend_game_list;
    }

    public void setRecommend_game_list(List<GameListBean> recommend_game_list) {
        this.recommend_game_list = recommend_game_list;
    }

    /**
     * Its own GameListBean, distinct from the same-named nested classes in GameInfo and
     * RecommendGameInfo; write SearchGameInfo.GameListBean when more than one is in scope.
     */
    public static class GameListBean implements Serializable {
        private String game_id;
        private String game_name;
        private String game_icon;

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
    }
}
