/*
 * Bundles settings flags and values: most switches (is_close_trade, is_new_ui and the is_open_
 * fields) are Strings, is_activity is a real boolean and the two store codes are ints. Callers
 * read the String switches by comparing text, while is_activity and the store codes need no
 * parsing. Unset Strings read null, the ints read 0 and the boolean reads false.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

public class ConfigInfo implements Serializable {
    private String activity_thumb;
    /**
     * As an int it reads 0 when unset, which can't be told apart from a real 0.
     */
    private int android_store_code;
    /**
     * This int is separate from android_store_code but has the same default of 0; the two are set
     * and read on their own.
     */
    private int android_store_code_9917;
    private String intro_video_url;
    /**
     * This flag is held as a String and can be null, so comparing a literal to it, with the
     * literal first, avoids a NullPointerException when it was never set.
     */
    private String is_close_trade;
    private String is_new_ui;
    private String is_open_discount;
    private String is_open_gm;
    private String is_open_h5;
    private String is_open_intro;
    private String monthcard;
    private String priority_game_type;
    /**
     * A boolean named is_activity gets the accessors isIs_activity and setIs_activity, because the
     * JavaBeans pattern prefixes is and set to the capitalised field name.
     */
    private boolean is_activity;

    public String getActivity_thumb() {
        return activity_thumb;
    }

    public void setActivity_thumb(String activity_thumb) {
        this.activity_thumb = activity_thumb;
    }

    public int getAndroid_store_code() {
        return android_store_code;
    }

    public void setAndroid_store_code(int android_store_code) {
        this.android_store_code = android_store_code;
    }

    public int getAndroid_store_code_9917() {
        return android_store_code_9917;
    }

    public void setAndroid_store_code_9917(int android_store_code_9917) {
        this.android_store_code_9917 = android_store_code_9917;
    }

    public String getIntro_video_url() {
        return intro_video_url;
    }

    public void setIntro_video_url(String intro_video_url) {
        this.intro_video_url = intro_video_url;
    }

    public String getIs_close_trade() {
        return is_close_trade;
    }

    public void setIs_close_trade(String is_close_trade) {
        this.is_close_trade = is_close_trade;
    }

    public String getIs_new_ui() {
        return is_new_ui;
    }

    public void setIs_new_ui(String is_new_ui) {
        this.is_new_ui = is_new_ui;
    }

    public String getIs_open_discount() {
        return is_open_discount;
    }

    public void setIs_open_discount(String is_open_discount) {
        this.is_open_discount = is_open_discount;
    }

    public String getIs_open_gm() {
        return is_open_gm;
    }

    public void setIs_open_gm(String is_open_gm) {
        this.is_open_gm = is_open_gm;
    }

    public String getIs_open_h5() {
        return is_open_h5;
    }

    public void setIs_open_h5(String is_open_h5) {
        this.is_open_h5 = is_open_h5;
    }

    public String getIs_open_intro() {
        return is_open_intro;
    }

    public void setIs_open_intro(String is_open_intro) {
        this.is_open_intro = is_open_intro;
    }

    public String getMonthcard() {
        return monthcard;
    }

    public void setMonthcard(String monthcard) {
        this.monthcard = monthcard;
    }

    public String getPriority_game_type() {
        return priority_game_type;
    }

    public void setPriority_game_type(String priority_game_type) {
        this.priority_game_type = priority_game_type;
    }

    public boolean isIs_activity() {
        return is_activity;
    }

    public void setIs_activity(boolean is_activity) {
        this.is_activity = is_activity;
    }
}
