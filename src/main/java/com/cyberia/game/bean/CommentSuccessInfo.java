/*
 * Holds a single id string and nothing else; it reads null until setId runs.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

public class CommentSuccessInfo implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
