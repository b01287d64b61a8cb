/*
 * Holds a list of ad entries, each with a name, an image of the GameInfo image type, a link, a
 * location and a show type. The link is its own nested LinkInfoBean made of a route and a value,
 * so finding where an entry points takes getLink_info() followed by getLink_route() and
 * getLink_value().
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class GameBannerInfo implements Serializable {
    private List<AdListBean> ad_list;

    public List<AdListBean> getAd_list() {
        return ad_list;
    }

    public void setAd_list(List<AdListBean> ad_list) {
        this.ad_list = ad_list;
    }

    public static class AdListBean implements Serializable {
        private String ad_name;
        /**
         * This field shares the nested image type from GameInfo, so serializing a non-null
         * ad_image needs that type to be Serializable.
         */
        private GameInfo.GameListBean.GameImageBean ad_image;
        /**
         * Null until set, so calling getLink_info().getLink_route() on an entry with no link
         * throws a NullPointerException.
         */
        private LinkInfoBean link_info;
        private String project_location;
        private String show_type;

        public String getAd_name() {
            return ad_name;
        }

        public void setAd_name(String ad_name) {
            this.ad_name = ad_name;
        }

        public GameInfo.GameListBean.GameImageBean getAd_image() {
            return ad_image;
        }

        public void setAd_image(GameInfo.GameListBean.GameImageBean ad_image) {
            this.ad_image = ad_image;
        }

        public LinkInfoBean getLink_info() {
            return link_info;
        }

        public void setLink_info(LinkInfoBean link_info) {
            this.link_info = link_info;
        }

        public String getProject_location() {
            return project_location;
        }

        public void setProject_location(String project_location) {
            this.project_location = project_location;
        }

        public String getShow_type() {
            return show_type;
        }

        public void setShow_type(String show_type) {
            this.show_type = show_type;
        }

        /**
         * The route and the value are two separate Strings, and nothing here checks that both are
         * present.
         */
        public static class LinkInfoBean implements Serializable {
            private String link_route;
            private String link_value;

            public String getLink_route() {
                return link_route;
            }

            public void setLink_route(String link_route) {
                this.link_route = link_route;
            }

            public String getLink_value() {
                return link_value;
            }

            public void setLink_value(String link_value) {
                this.link_value = link_value;
            }
        }
    }
}
