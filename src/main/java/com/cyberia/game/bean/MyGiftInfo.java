/*
 * Lists gifts with a gift_code field that GiftInfo.GiftListBean lacks; otherwise the nested bean
 * has the same id, name, description and image fields. It is a separate class from
 * GiftInfo.GiftListBean, so instances of one cannot be assigned to the other.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class MyGiftInfo implements Serializable {
    private List<GiftListBean> gift_list;

    public List<GiftListBean> getGift_list() {
        return gift_list;
    }

    public void setGift_list(List<GiftListBean> gift_list) {
        this.gift_list = gift_list;
    }

    public static class GiftListBean implements Serializable {
        private String gift_id;
        private String gift_name;
        private String gift_desc;
        /**
         * Stored as plain text and returned unchanged; null until setGift_code runs.
         */
        private String gift_code;
        /**
         * Uses the same image type as the other gift beans in this package.
         */
        private GameInfo.GameListBean.GameImageBean gift_image;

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

        public String getGift_code() {
            return gift_code;
        }

        public void setGift_code(String gift_code) {
            this.gift_code = gift_code;
        }

        public GameInfo.GameListBean.GameImageBean getGift_image() {
            return gift_image;
        }

        public void setGift_image(GameInfo.GameListBean.GameImageBean gift_image) {
            this.gift_image = gift_image;
        }
    }
}
