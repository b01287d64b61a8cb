/*
 * Holds top_news_list, a list of TopNewsListBean summaries, each with an id, title, content, date
 * and image; every field except the image is a string.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class NewsInfo implements Serializable {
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
        /**
         * Named new_content, not news_content, and the getter and setter follow that spelling, so
         * getNew_content is the accessor to use.
         */
        private String new_content;
        /**
         * Stored as text, so sorting by this value sorts it as text unless the caller parses it
         * first.
         */
        private String news_date;
        /**
         * Same image type and field name, new_image, as in GiftDetailInfo.GiftInfoBean.
         */
        private GameInfo.GameListBean.GameImageBean new_image;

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

        public String getNew_content() {
            return new_content;
        }

        public void setNew_content(String new_content) {
            this.new_content = new_content;
        }

        public String getNews_date() {
            return news_date;
        }

        public void setNews_date(String news_date) {
            this.news_date = news_date;
        }

        public GameInfo.GameListBean.GameImageBean getNew_image() {
            return new_image;
        }

        public void setNew_image(GameInfo.GameListBean.GameImageBean new_image) {
            this.new_image = new_image;
        }
    }
}
