/*
 * Holds a single image_info string, returned exactly as set, with no checks.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

public class ImageUpdateInfo implements Serializable {
    private String image_info;

    public String getImage_info() {
        return image_info;
    }

    public void setImage_info(String image_info) {
        this.image_info = image_info;
    }
}
