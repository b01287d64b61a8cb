/*
 * Holds a list of top news entries, each with news id, news title, act title and act type strings.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class TopNewInfo implements Serializable {
    /**
     * Null until set and returned without copying, so changes made through the getter affect this
     * object.
     */
    private List<TopNewsListBean> top_news_list;

    public List<TopNewsListBean> getTop_news_list() {
        return top_news_list;
    }

    public void setTop_news_list(List<TopNewsListBean> top_news_list) {
        this.top_news_list = top_news_list;
    }

    public static class TopNewsListBean implements Serializable {
        private String news_id;
        private String news_title;
        private String act_title;
        /**
         * The act type is a plain string; nothing limits it to known values, so a caller branching
         * on it must handle unexpected text.
         */
        private String act_type;

        public String getNews_id() {
            return news_id;
        }

        public void setNews_id(String news_id) {
            this.news_id = news_id;
        }

        public String getNews_title() {
            return news_title;
        }

        public void setNews_title(String news_title) {
            this.news_title = news_title;
        }

        public String getAct_title() {
            return act_title;
        }

        public void setAct_title(String act_title) {
            this.act_title = act_title;
        }

        public String getAct_type() {
            return act_type;
        }

        public void setAct_type(String act_type) {
            this.act_type = act_type;
        }
    }
}
