/*
 * Serializable data holder for a count of valid vouchers and a list of news items, each with id,
 * title, content and date as strings, reached through plain getters and setters.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class ActivityInfo implements Serializable {
    /**
     * Field names are snake_case; parsed with Gson's default naming, they map to JSON keys of the
     * same spelling.
     */
    private int valid_voucher;
    /**
     * May be null when nothing has set it; callers should check before iterating.
     */
    private List<TopNewsListBeans> list;

    public int getValid_voucher() {
        return valid_voucher;
    }

    public void setValid_voucher(int valid_voucher) {
        this.valid_voucher = valid_voucher;
    }

    public List<TopNewsListBeans> getList() {
        return list;
    }

    public void setList(List<TopNewsListBeans> list) {
        this.list = list;
    }

    /**
     * Static nested, so items can be created and deserialized without an outer ActivityInfo. It is
     * Serializable too, because serializing the outer object writes every list element.
     */
    public static class TopNewsListBeans implements Serializable {
        private String news_id;
        private String news_title;
        private String new_content;
        /**
         * The date is kept as a string; nothing here parses or checks its format.
         */
        private String news_date;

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
    }
}
