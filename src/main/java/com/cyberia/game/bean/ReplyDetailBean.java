/*
 * Holds one reply as strings for its ids, content, device name, like count, time, author and
 * reply-target data, plus an int me_like. It is the element type of ReplyDetailInfo's replyList.
 * reply_user_id and reply_nickname are separate from user_id and user_nickname, so one object
 * carries two users' data side by side.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

public class ReplyDetailBean implements Serializable {
    private String id;
    private String comment_id;
    private String content;
    private String device_name;
    /**
     * The count is text, so changing it after a like means parsing, adjusting and writing back a
     * string, e.g. "4" to "5".
     */
    private String like_count;
    /**
     * An int that reads 0 when never set, so an absent value looks the same as 0; only the caller
     * gives meaning to other values.
     */
    private int me_like;
    private String reply_nickname;
    private String reply_user_id;
    /**
     * Time arrives and stays as text in whatever format was set.
     */
    private String time;
    private String user_id;
    /**
     * The level is a string rather than a number, so ordering by it needs parsing; string order
     * ranks "10" below "9".
     */
    private String user_level;
    private String user_logo;
    private String user_nickname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public int getMe_like() {
        return me_like;
    }

    public void setMe_like(int me_like) {
        this.me_like = me_like;
    }

    public String getReply_nickname() {
        return reply_nickname;
    }

    public void setReply_nickname(String reply_nickname) {
        this.reply_nickname = reply_nickname;
    }

    public String getReply_user_id() {
        return reply_user_id;
    }

    public void setReply_user_id(String reply_user_id) {
        this.reply_user_id = reply_user_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }
}
