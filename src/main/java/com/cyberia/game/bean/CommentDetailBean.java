/*
 * Carries one comment as a flat record: text, images, author details, counters and status, plus a
 * summary of its game and the replies under it. Counters arrive as Strings and me_like is the sole
 * int, so counters need parsing before arithmetic while me_like can be compared directly.
 * GameInfoBean nests inside it and borrows its image type from GameInfo, which ties this class to
 * that one for both compiling and serializing.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class CommentDetailBean implements Serializable {
    /**
     * Two id fields, id and comment_id, sit side by side and are each set and read on their own;
     * nothing here keeps them equal.
     */
    private String id;
    private String comment_id;
    private String content;
    private String device_name;
    private GameInfoBean game_info;
    private String like_count;
    /**
     * As an int it reads 0 when unset, and as the only primitive field here it never reads null.
     */
    private int me_like;
    /**
     * Image entries are held as strings; the getter hands back the stored list, not a copy, and it
     * is null until setPic_list runs.
     */
    private List<String> pic_list;
    /**
     * The entries are ReplyDetailBean objects, and this field is camelCase among snake_case ones,
     * so its accessors are getReplyList and setReplyList.
     */
    private List<ReplyDetailBean> replyList;
    /**
     * The count is held as a String apart from the size of replyList, so the two can differ;
     * nothing here keeps them in step.
     */
    private String reply_count;
    private String reply_nickname;
    private String reply_user_id;
    private String reward_intergral_amount;
    private String status;
    /**
     * The time is kept as an unparsed String, so any ordering or formatting must parse it first.
     */
    private String time;
    private String user_comment_count;
    private String user_icon;
    private String user_id;
    private String user_level;
    private String user_nickname;
    private String view_count;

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

    public GameInfoBean getGame_info() {
        return game_info;
    }

    public void setGame_info(GameInfoBean game_info) {
        this.game_info = game_info;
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

    public List<String> getPic_list() {
        return pic_list;
    }

    public void setPic_list(List<String> pic_list) {
        this.pic_list = pic_list;
    }

    public List<ReplyDetailBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyDetailBean> replyList) {
        this.replyList = replyList;
    }

    public String getReply_count() {
        return reply_count;
    }

    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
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

    public String getReward_intergral_amount() {
        return reward_intergral_amount;
    }

    public void setReward_intergral_amount(String reward_intergral_amount) {
        this.reward_intergral_amount = reward_intergral_amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUser_comment_count() {
        return user_comment_count;
    }

    public void setUser_comment_count(String user_comment_count) {
        this.user_comment_count = user_comment_count;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public void setUser_icon(String user_icon) {
        this.user_icon = user_icon;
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

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    /**
     * A trimmed game summary attached to a comment, holding an id, a name, an image and a tag
     * list. Its image type comes from GameInfo, so serializing a non-null game_image needs that
     * type to be Serializable too.
     */
    public static class GameInfoBean implements Serializable {
        private String game_id;
        private String game_name;
        private GameInfo.GameListBean.GameImageBean game_image;
        /**
         * Tags arrive as a list of single-field objects rather than plain strings, so reading a
         * tag name takes a getTagname call on each entry.
         */
        private List<GameClassifyNameBean> game_classify_name;

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public GameInfo.GameListBean.GameImageBean getGame_image() {
            return game_image;
        }

        public void setGame_image(GameInfo.GameListBean.GameImageBean game_image) {
            this.game_image = game_image;
        }

        public List<GameClassifyNameBean> getGame_classify_name() {
            return game_classify_name;
        }

        public void setGame_classify_name(List<GameClassifyNameBean> game_classify_name) {
            this.game_classify_name = game_classify_name;
        }

        /**
         * A one-field wrapper whose getTagname returns null on a new instance until a name is set.
         */
        public static class GameClassifyNameBean implements Serializable {
            private String tagname;

            public String getTagname() {
                return tagname;
            }

            public void setTagname(String tagname) {
                this.tagname = tagname;
            }
        }
    }
}
