/*
 * Groups a PaginatedBean with two lists of nested entries, AccountListBean and FeaturedListBean,
 * all reached only through plain getters and setters. Every class here implements Serializable, so
 * a whole TradeInfo serializes with its nested entries as long as the List objects assigned are
 * serializable too. Nothing is validated, defaulted or copied. Fields stay null until set, and
 * getters hand back the very list stored, so changes made through it show in this object.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class TradeInfo implements Serializable {
    private PaginatedBean paginated;
    private List<AccountListBean> account_list;
    private List<FeaturedListBean> featured_list;

    public PaginatedBean getPaginated() {
        return paginated;
    }

    public void setPaginated(PaginatedBean paginated) {
        this.paginated = paginated;
    }

    public List<AccountListBean> getAccount_list() {
        // Returns the stored list itself, or null before setAccount_list runs; no empty list is
        // substituted.
        return account_list;
    }

    public void setAccount_list(List<AccountListBean> account_list) {
        this.account_list = account_list;
    }

    public List<FeaturedListBean> getFeatured_list() {
        // Returns the stored reference, or null until setFeatured_list is called.
        return featured_list;
    }

    public void setFeatured_list(List<FeaturedListBean> featured_list) {
        this.featured_list = featured_list;
    }

    /**
     * One account entry whose prices, amounts and times are raw strings, so any arithmetic or date
     * comparison needs the caller to parse them first.
     */
    public static class AccountListBean implements Serializable {
        private String trade_id;
        private String title;
        private String game_name;
        private String server_name;
        private String account_icon;
        private String game_species_type;
        private String game_device_type;
        private String trade_price;
        private String total_amount;
        private String sell_time;
        private String trade_time;
        /**
         * Primitive, so an entry never given a value reports 0, whereas every String field here
         * reports null.
         */
        private int trade_type;

        public String getTrade_id() {
            return trade_id;
        }

        public void setTrade_id(String trade_id) {
            this.trade_id = trade_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public String getServer_name() {
            return server_name;
        }

        public void setServer_name(String server_name) {
            this.server_name = server_name;
        }

        public String getAccount_icon() {
            return account_icon;
        }

        public void setAccount_icon(String account_icon) {
            this.account_icon = account_icon;
        }

        public String getGame_species_type() {
            return game_species_type;
        }

        public void setGame_species_type(String game_species_type) {
            this.game_species_type = game_species_type;
        }

        public String getGame_device_type() {
            return game_device_type;
        }

        public void setGame_device_type(String game_device_type) {
            this.game_device_type = game_device_type;
        }

        public String getTrade_price() {
            return trade_price;
        }

        public void setTrade_price(String trade_price) {
            this.trade_price = trade_price;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getSell_time() {
            return sell_time;
        }

        public void setSell_time(String sell_time) {
            this.sell_time = sell_time;
        }

        public String getTrade_time() {
            return trade_time;
        }

        public void setTrade_time(String trade_time) {
            this.trade_time = trade_time;
        }

        public int getTrade_type() {
            return trade_type;
        }

        public void setTrade_type(int trade_type) {
            this.trade_type = trade_type;
        }
    }

    /**
     * Shares trade_id, title, game_name and trade_price with AccountListBean and adds game_icon,
     * but the two are unrelated types, so code handling both entry kinds cannot treat one as the
     * other.
     */
    public static class FeaturedListBean implements Serializable {
        private String trade_id;
        private String title;
        private String game_name;
        private String game_icon;
        private String trade_price;

        public String getTrade_id() {
            return trade_id;
        }

        public void setTrade_id(String trade_id) {
            this.trade_id = trade_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getTrade_price() {
            // trade_price is a String here as in AccountListBean, so prices from the two lists
            // compare only after parsing.
            return trade_price;
        }

        public void setTrade_price(String trade_price) {
            this.trade_price = trade_price;
        }
    }
}
