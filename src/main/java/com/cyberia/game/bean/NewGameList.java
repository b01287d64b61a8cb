/*
 * Holds one game entry as a flat record carrying most of GameInfo.GameListBean's fields. The
 * thumbnail and Android link are plain strings instead of nested image and link beans, and there
 * is no size bean. It declares no constructor, so an empty instance comes from the default one and
 * is filled field by field through setters. Each accessor reads or writes exactly one field
 * without checks or copies, so lists set here are returned as the same references.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class NewGameList implements Serializable {
    /**
     * Holds what GameInfo keeps inside GameImageBean's thumb; this class has no matching source
     * field.
     */
    private String thumb;
    /**
     * Held directly as text, with no ios flag beside it as in GameInfo's link bean.
     */
    private String android_url;
    private String group;
    private String video_img_url;
    private String comment_topic_id;
    /**
     * Starts false until set; the like and share counts below are strings, not numbers.
     */
    private boolean videoIsLiked;
    private String videoLikeNum;
    private String videoShareNum;
    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getVideo_img_url() {
        return video_img_url;
    }

    public void setVideo_img_url(String video_img_url) {
        this.video_img_url = video_img_url;
    }

    public String getComment_topic_id() {
        return comment_topic_id;
    }

    public void setComment_topic_id(String comment_topic_id) {
        this.comment_topic_id = comment_topic_id;
    }

    public boolean isVideoIsLiked() {
        return videoIsLiked;
    }

    public void setVideoIsLiked(boolean videoIsLiked) {
        this.videoIsLiked = videoIsLiked;
    }

    public String getVideoLikeNum() {
        return videoLikeNum;
    }

    public void setVideoLikeNum(String videoLikeNum) {
        this.videoLikeNum = videoLikeNum;
    }

    public String getVideoShareNum() {
        return videoShareNum;
    }

    public void setVideoShareNum(String videoShareNum) {
        this.videoShareNum = videoShareNum;
    }

    /**
     * Declaration order has no effect in Java: these fields are ordinary members like the ones
     * above, and the accessors below use them.
     */
    private String package_name;
    /**
     * No range check; holds 0 until setPercent runs.
     */
    private int percent;

    private String game_name;
    private List<String> game_ur_list;
    private String label;
    private int game_species_type;
    private String introduction;
    private int screen_orientation;
    private String game_comment_num;
    /**
     * Uses GameInfo.KaifuListBean, the three-field id, name and date type, not
     * KFInfo.KaifuListBean, so a list built from KFInfo entries cannot be assigned here.
     */
    private List<GameInfo.KaifuListBean> kaifu_list;
    private String game_trade_num;
    private String game_desc;
    private String game_id;
    private String game_attribute;
    /**
     * Numeric-looking values such as the download, comment and trade counts and reserved_total are
     * strings, so they need parsing before arithmetic or sorting.
     */
    private String game_download_num;
    private String game_classify_type;
    private String maiyou_gameid;
    private String cp_game_id;
    private String cp_channel_id;
    /**
     * Reads 0f until set, so an unset discount and a zero discount look alike.
     */
    private float discount;
    private String video_url;
    /**
     * is_reserved and allow_download are strings rather than booleans; null means never set.
     */
    private String is_reserved;
    private String starting_time;
    private String allow_download;
    private String reserved_total;
    /**
     * Both flags start false, so an absent value and an explicit false look the same.
     */
    private boolean is_give_first_recharge;
    private boolean has_voucher;


    /**
     * Package-private, so classes in com.cyberia.game.bean can read or write it directly without the
     * accessors.
     */
    GameBannerInfo.AdListBean adListBean;

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public boolean isIs_give_first_recharge() {
        return is_give_first_recharge;
    }

    public void setIs_give_first_recharge(boolean is_give_first_recharge) {
        this.is_give_first_recharge = is_give_first_recharge;
    }

    public boolean isHas_voucher() {
        return has_voucher;
    }

    public void setHas_voucher(boolean has_voucher) {
        this.has_voucher = has_voucher;
    }

    public String getStarting_time() {
        return starting_time;
    }

    public void setStarting_time(String starting_time) {
        this.starting_time = starting_time;
    }

    public String getIs_reserved() {
        return is_reserved;
    }

    public void setIs_reserved(String is_reserved) {
        this.is_reserved = is_reserved;
    }

    public String getAllow_download() {
        return allow_download;
    }

    public void setAllow_download(String allow_download) {
        this.allow_download = allow_download;
    }

    public String getReserved_total() {
        return reserved_total;
    }

    public void setReserved_total(String reserved_total) {
        this.reserved_total = reserved_total;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getMaiyou_gameid() {
        return maiyou_gameid;
    }

    public String getCp_game_id() {
        return cp_game_id;
    }

    public void setCp_game_id(String cp_game_id) {
        this.cp_game_id = cp_game_id;
    }


    public String getCp_channel_id() {
        return cp_channel_id;
    }

    public void setCp_channel_id(String cp_channel_id) {
        this.cp_channel_id = cp_channel_id;
    }


    public void setMaiyou_gameid(String maiyou_gameid) {
        this.maiyou_gameid = maiyou_gameid;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }


    public String getGame_trade_num() {
        return game_trade_num;
    }

    public void setGame_trade_num(String game_trade_num) {
        this.game_trade_num = game_trade_num;
    }

    /**
     * Returns the stored list itself, and null if it was never set.
     */
    public List<GameInfo.KaifuListBean> getKaifu_list() {
        return kaifu_list;
    }

    public void setKaifu_list(List<GameInfo.KaifuListBean> kaifu_list) {
        this.kaifu_list = kaifu_list;
    }

    public String getGame_comment_num() {
        return game_comment_num;
    }

    public void setGame_comment_num(String game_comment_num) {
        this.game_comment_num = game_comment_num;
    }

    public int getScreen_orientation() {
        return screen_orientation;
    }

    public void setScreen_orientation(int screen_orientation) {
        this.screen_orientation = screen_orientation;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getGame_species_type() {
        return game_species_type;
    }

    public void setGame_species_type(int game_species_type) {
        this.game_species_type = game_species_type;
    }

    /**
     * The same stored reference goes in and out, so edits through the returned list change this
     * object.
     */
    public List<String> getGame_ur_list() {
        return game_ur_list;
    }

    public void setGame_ur_list(List<String> game_ur_list) {
        this.game_ur_list = game_ur_list;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public GameBannerInfo.AdListBean getAdListBean() {
        return adListBean;
    }

    public void setAdListBean(GameBannerInfo.AdListBean adListBean) {
        this.adListBean = adListBean;
    }


    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGame_desc() {
        return game_desc;
    }

    public void setGame_desc(String game_desc) {
        this.game_desc = game_desc;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getGame_attribute() {
        return game_attribute;
    }

    public void setGame_attribute(String game_attribute) {
        this.game_attribute = game_attribute;
    }

    public String getGame_download_num() {
        return game_download_num;
    }

    public void setGame_download_num(String game_download_num) {
        this.game_download_num = game_download_num;
    }

    public String getGame_classify_type() {
        return game_classify_type;
    }

    public void setGame_classify_type(String game_classify_type) {
        this.game_classify_type = game_classify_type;
    }
}
