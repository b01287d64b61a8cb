/*
 * Serializable data holder for a list of banners, each with image, title, id, type and colour kept
 * as strings, reached through plain getters and setters.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class BannerInfo implements Serializable {
    /**
     * May be null when nothing has set it; callers should check before iterating.
     */
    private List<BannerListBean> banner_list;

    public List<BannerListBean> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<BannerListBean> banner_list) {
        this.banner_list = banner_list;
    }

    /**
     * Static nested, so banners can be built or deserialized without an outer BannerInfo. It is
     * Serializable because serializing the outer object writes each element of the list.
     */
    public static class BannerListBean implements Serializable {
        private String banner_image;
        private String banner_title;
        private String banner_id;
        /**
         * Type is a free string; nothing here limits it to a set of values.
         */
        private String banner_type;
        /**
         * Colour is kept as a string and is not parsed or validated here.
         */
        private String banner_color;

        public String getBanner_image() {
            return banner_image;
        }

        public void setBanner_image(String banner_image) {
            this.banner_image = banner_image;
        }

        public String getBanner_title() {
            return banner_title;
        }

        public void setBanner_title(String banner_title) {
            this.banner_title = banner_title;
        }

        public String getBanner_id() {
            return banner_id;
        }

        public void setBanner_id(String banner_id) {
            this.banner_id = banner_id;
        }

        public String getBanner_type() {
            return banner_type;
        }

        public void setBanner_type(String banner_type) {
            this.banner_type = banner_type;
        }

        public String getBanner_color() {
            return banner_color;
        }

        public void setBanner_color(String banner_color) {
            this.banner_color = banner_color;
        }
    }
}
