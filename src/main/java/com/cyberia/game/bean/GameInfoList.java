/*
 * Holds a two-level list: the outer list groups ListBean entries, and each ListBean carries its
 * own list of GameInfo.GameListBean items, so callers must iterate twice to reach the games.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class GameInfoList implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private List<GameInfo.GameListBean> list;

        public List<GameInfo.GameListBean> getList() {
            return list;
        }

        public void setList(List<GameInfo.GameListBean> list) {
            this.list = list;
        }
    }
}
