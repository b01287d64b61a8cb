/*
 * Describes a two-level classification tree: a list of top-level classify entries, each with an
 * id, a name and sub-entries that reuse the same id and name pair. The sub-entries sit one list
 * deeper than the top level, so reaching a single sub-entry takes two index steps.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class ClassifyInfo implements Serializable {
    private List<GameClassifyListBean> game_classify_list;

    public List<GameClassifyListBean> getGame_classify_list() {
        return game_classify_list;
    }

    public void setGame_classify_list(List<GameClassifyListBean> game_classify_list) {
        this.game_classify_list = game_classify_list;
    }

    public static class GameClassifyListBean implements Serializable {
        private String game_classify_id;
        private String game_classify_name;
        /**
         * This is a list of lists: getSub_classify_list().get(0).get(2) is the third sub-entry in
         * the first inner group, and either level may be null or empty when nothing was set.
         */
        private List<List<SubClassifyListBean>> sub_classify_list;

        public String getGame_classify_id() {
            return game_classify_id;
        }

        public void setGame_classify_id(String game_classify_id) {
            this.game_classify_id = game_classify_id;
        }

        public String getGame_classify_name() {
            return game_classify_name;
        }

        public void setGame_classify_name(String game_classify_name) {
            this.game_classify_name = game_classify_name;
        }

        public List<List<SubClassifyListBean>> getSub_classify_list() {
            return sub_classify_list;
        }

        public void setSub_classify_list(List<List<SubClassifyListBean>> sub_classify_list) {
            this.sub_classify_list = sub_classify_list;
        }

        /**
         * It has the same two fields as its parent but no children of its own, so the tree stops
         * here.
         */
        public static class SubClassifyListBean implements Serializable {
            private String game_classify_id;
            private String game_classify_name;

            public String getGame_classify_id() {
                return game_classify_id;
            }

            public void setGame_classify_id(String game_classify_id) {
                this.game_classify_id = game_classify_id;
            }

            public String getGame_classify_name() {
                return game_classify_name;
            }

            public void setGame_classify_name(String game_classify_name) {
                this.game_classify_name = game_classify_name;
            }
        }
    }
}
