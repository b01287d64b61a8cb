/*
 * Holds the full detail of one trade: flat strings for its id, title, content, price, sell and
 * trade times, check status and reject content, device type, collected flag, server, seller and
 * buyer names, detail URL, second_level_pwd and the xh_ fields, plus a nested game description, a
 * screenshot list and a list of related trades. GameInfoBean reuses GameInfo.GameListBean's image
 * and GamaSizeBean types, and related_tradesBean repeats a subset of the outer fields. Nothing is
 * parsed or checked; every value is stored and returned by reference.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, the default is derived from the class shape, so adding or
 * renaming a field stops earlier serialized instances from reading back.
 */
public class TradeDetailInfo implements Serializable {
    private String trade_id;
    private String title;
    private String content;
    /**
     * The price is kept as a string, e.g. "99.00" stays text, so comparing or sorting needs
     * parsing; string order puts "100" before "99".
     */
    private String sell_price;
    /**
     * sell_time and trade_time are independent strings; either may be null, and nothing here
     * enforces an order between them.
     */
    private String sell_time;
    private String trade_time;
    /**
     * check_status is free text, and reject_content is a separate field that is neither cleared
     * nor set when the status changes.
     */
    private String check_status;
    private String reject_content;
    private String game_device_type;
    /**
     * is_collected is a string, so a caller toggling it must write back text, not a boolean.
     */
    private String is_collected;
    private String server_name;
    private String second_level_pwd;
    private String seller_username;
    private String buyer_username;
    private String trade_detail_url;
    /**
     * The four xh_ fields are plain strings like the rest; xh_recharge_money needs parsing before
     * any arithmetic.
     */
    private String xh_username;
    private String xh_alias;
    private String xh_create_time;
    private String xh_recharge_money;
    /**
     * Null until set; a caller reading game_info.getGame_name() must check it first or get a
     * NullPointerException.
     */
    private GameInfoBean game_info;
    /**
     * Screenshots and related trades are lists held by reference, and null and empty are distinct
     * cases.
     */
    private List<GameScreenshotsBean> game_screenshots;
    /**
     * The element type has a lower-case class name and is used as is in the field and accessors.
     */
    private List<related_tradesBean> related_trades;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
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

    public String getCheck_status() {
        return check_status;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public String getReject_content() {
        return reject_content;
    }

    public void setReject_content(String reject_content) {
        this.reject_content = reject_content;
    }

    public String getGame_device_type() {
        return game_device_type;
    }

    public void setGame_device_type(String game_device_type) {
        this.game_device_type = game_device_type;
    }

    public String getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(String is_collected) {
        this.is_collected = is_collected;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public String getSecond_level_pwd() {
        return second_level_pwd;
    }

    public void setSecond_level_pwd(String second_level_pwd) {
        this.second_level_pwd = second_level_pwd;
    }

    public String getSeller_username() {
        return seller_username;
    }

    public void setSeller_username(String seller_username) {
        this.seller_username = seller_username;
    }

    public String getBuyer_username() {
        return buyer_username;
    }

    public void setBuyer_username(String buyer_username) {
        this.buyer_username = buyer_username;
    }

    public String getTrade_detail_url() {
        return trade_detail_url;
    }

    public void setTrade_detail_url(String trade_detail_url) {
        this.trade_detail_url = trade_detail_url;
    }

    public String getXh_username() {
        return xh_username;
    }

    public void setXh_username(String xh_username) {
        this.xh_username = xh_username;
    }

    public String getXh_alias() {
        return xh_alias;
    }

    public void setXh_alias(String xh_alias) {
        this.xh_alias = xh_alias;
    }

    public String getXh_create_time() {
        return xh_create_time;
    }

    public void setXh_create_time(String xh_create_time) {
        this.xh_create_time = xh_create_time;
    }

    public String getXh_recharge_money() {
        return xh_recharge_money;
    }

    public void setXh_recharge_money(String xh_recharge_money) {
        this.xh_recharge_money = xh_recharge_money;
    }

    public GameInfoBean getGame_info() {
        return game_info;
    }

    public void setGame_info(GameInfoBean game_info) {
        this.game_info = game_info;
    }

    public List<GameScreenshotsBean> getGame_screenshots() {
        return game_screenshots;
    }

    public void setGame_screenshots(List<GameScreenshotsBean> game_screenshots) {
        this.game_screenshots = game_screenshots;
    }

    public List<related_tradesBean> getRelated_trades() {
        return related_trades;
    }

    public void setRelated_trades(List<related_tradesBean> related_trades) {
        this.related_trades = related_trades;
    }

    public static class GameInfoBean implements Serializable {
        private String game_id;
        private String game_name;
        /**
         * The image and size types come from GameInfo.GameListBean; for default Java serialization
         * of a non-null value, those classes must also be Serializable.
         */
        private GameInfo.GameListBean.GameImageBean game_image;
        private String game_species_type;
        /**
         * The download count is text and needs parsing before numeric use.
         */
        private String game_download_num;
        /**
         * The type name GamaSizeBean is spelled as declared in GameInfo and must be referenced
         * exactly that way.
         */
        private GameInfo.GameListBean.GamaSizeBean game_size;
        /**
         * A list of one-field tag objects rather than plain strings, so callers read getTagname()
         * on each element; two tags give a two-element list.
         */
        private List<GameClassifyNameBean> game_classify_name;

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

        public GameInfo.GameListBean.GameImageBean getGame_image() {
            return game_image;
        }

        public void setGame_image(GameInfo.GameListBean.GameImageBean game_image) {
            this.game_image = game_image;
        }

        public String getGame_species_type() {
            return game_species_type;
        }

        public void setGame_species_type(String game_species_type) {
            this.game_species_type = game_species_type;
        }

        public String getGame_download_num() {
            return game_download_num;
        }

        public void setGame_download_num(String game_download_num) {
            this.game_download_num = game_download_num;
        }

        public GameInfo.GameListBean.GamaSizeBean getGame_size() {
            return game_size;
        }

        public void setGame_size(GameInfo.GameListBean.GamaSizeBean game_size) {
            this.game_size = game_size;
        }

        public List<GameClassifyNameBean> getGame_classify_name() {
            return game_classify_name;
        }

        public void setGame_classify_name(List<GameClassifyNameBean> game_classify_name) {
            this.game_classify_name = game_classify_name;
        }

        /**
         * Wraps a single tagname string for each classify entry.
         */
        public static class GameClassifyNameBean implements Serializable {
            private String tagname;

            public String getTagname() {
                return tagname;
            }

            public void setTagname(String tagname) {
                this.tagname = tagname;
            }
        }
    }

    /**
     * Each screenshot keeps thumb and source as separate strings; neither falls back to the other
     * when null.
     */
    public static class GameScreenshotsBean implements Serializable {
        private String thumb;
        private String source;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }
    }

    /**
     * Shares the trade_id, title, server_name, game_device_type, sell_time and trade_time names
     * with the outer class and game_name and game_species_type with GameInfoBean, but adds
     * account_icon, trade_price and an int trade_type; it holds no nested game or screenshot data.
     */
    public static class related_tradesBean implements Serializable {
        private String trade_id;
        private String title;
        private String game_name;
        private String server_name;
        private String account_icon;
        private String game_species_type;
        private String game_device_type;
        /**
         * trade_price here and sell_price in the outer class have different names, so a value
         * copied between them must be mapped explicitly.
         */
        private String trade_price;
        private String sell_time;
        private String trade_time;
        /**
         * An int that reads 0 when unset, so a missing value and an explicit 0 look the same.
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
}
