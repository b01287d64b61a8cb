/*
 * Holds a list of GoldListBean records, each a title, an amount and an add_time, all kept as raw
 * strings.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class GoldsInfo implements Serializable {
    private List<GoldListBean> gold_list;

    public List<GoldListBean> getGold_list() {
        return gold_list;
    }

    public void setGold_list(List<GoldListBean> gold_list) {
        this.gold_list = gold_list;
    }

    public static class GoldListBean implements Serializable {
        private String title;
        /**
         * A String, not a number; callers must parse it before any arithmetic, and parsing can
         * fail on empty or non-numeric text.
         */
        private String amount;
        /**
         * Kept unparsed, in whatever format it was set with.
         */
        private String add_time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
