/*
 * Wraps a single GiftInfoBean under gift_info. The nested bean holds the text fields for one gift
 * plus an image of type GameInfo.GameListBean.GameImageBean, an image type shared with other beans
 * in this package. Both classes only store and return values and do no null or format checks.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

public class GiftDetailInfo implements Serializable {
    /**
     * Null until setGift_info is called, so callers reading nested fields must check it first.
     */
    private GiftInfoBean gift_info;

    public GiftInfoBean getGift_info() {
        return gift_info;
    }

    public void setGift_info(GiftInfoBean gift_info) {
        this.gift_info = gift_info;
    }

    public static class GiftInfoBean implements Serializable {
        private String gift_id;
        private String gift_name;
        private String gift_desc;
        private String gift_introduce;
        /**
         * Stored as an unparsed string; any date handling is left to the caller.
         */
        private String gift_dealine;
        private String game_desc;
        /**
         * Uses the same image type as GiftInfo.GiftListBean.gift_image, but the field is named
         * new_image here.
         */
        private GameInfo.GameListBean.GameImageBean new_image;

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public String getGift_desc() {
            return gift_desc;
        }

        public void setGift_desc(String gift_desc) {
            this.gift_desc = gift_desc;
        }

        public String getGift_introduce() {
            return gift_introduce;
        }

        public void setGift_introduce(String gift_introduce) {
            this.gift_introduce = gift_introduce;
        }

        public String getGift_dealine() {
            return gift_dealine;
        }

        public void setGift_dealine(String gift_dealine) {
            this.gift_dealine = gift_dealine;
        }

        public String getGame_desc() {
            return game_desc;
        }

        public void setGame_desc(String game_desc) {
            this.game_desc = game_desc;
        }

        public GameInfo.GameListBean.GameImageBean getNew_image() {
            return new_image;
        }

        public void setNew_image(GameInfo.GameListBean.GameImageBean new_image) {
            this.new_image = new_image;
        }
    }
}
