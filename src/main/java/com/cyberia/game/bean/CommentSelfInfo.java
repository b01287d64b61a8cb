/*
 * Holds a user's summary of like count, nickname, reward amount, level and logo, all as Strings
 * that stay null until set.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

public class CommentSelfInfo implements Serializable {
    /**
     * The count is kept as a String, so adding to it or comparing sizes needs parsing first; as
     * text, "12" sorts before "9".
     */
    private String like_count;
    private String nick_name;
    private String reward_intergral_amount;
    /**
     * The level is a String too, so level checks compare text unless the value is parsed.
     */
    private String user_level;
    private String user_logo;

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getReward_intergral_amount() {
        return reward_intergral_amount;
    }

    public void setReward_intergral_amount(String reward_intergral_amount) {
        this.reward_intergral_amount = reward_intergral_amount;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }
}
