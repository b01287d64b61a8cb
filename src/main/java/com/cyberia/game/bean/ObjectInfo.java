/*
 * Wraps a single image string in a Serializable object; the field stays null until setImageUrl is
 * called.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

public class ObjectInfo implements Serializable {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
