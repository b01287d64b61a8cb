/*
 * Holds one record of id, type, game URL, model id, title, name and time; every field except id is
 * a String.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

public class ExceptionModel implements Serializable {
    /**
     * As a boxed Long, getId returns null until setId is called, while setId takes a primitive
     * long and autoboxes it, so it can never set the field back to null.
     */
    private Long id;
    private String type;
    private String gameUrl;
    private String model_id;
    private String title;
    private String name;
    private String time;

    public Long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
