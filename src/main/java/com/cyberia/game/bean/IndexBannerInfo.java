/*
 * Describes one banner: an image object plus link_route and link_value, two strings that this
 * class stores but never interprets, and returns exactly as set.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

public class IndexBannerInfo implements Serializable {
    private GameInfo.GameListBean.GameImageBean image;
    private String link_route;
    private String link_value;

    public GameInfo.GameListBean.GameImageBean getImage() {
        return image;
    }

    public void setImage(GameInfo.GameListBean.GameImageBean image) {
        this.image = image;
    }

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
