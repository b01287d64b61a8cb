/*
 * Holds three strings, img, text and url, as a plain Serializable bean; nothing checks that url is
 * well formed, and unset fields stay null.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

public class WyActivityInfo implements Serializable {
    private String img;
    private String text;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
