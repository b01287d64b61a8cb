/*
 * The constructor fixes a name and an int icon value; with no setters, neither changes afterwards.
 */
package com.cyberia.game.bean;

public class Model {
    private String name;
    private int iconRes;

    public Model(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
