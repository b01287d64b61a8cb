/*
 * Gathers the detail view of one game: comment and trade counts, a large GameInfoBean and a list
 * of recommended games. GameInfoBean in turn nests gift bags, kaifu entries, activities, tag names
 * and feature lines, each a small list element type declared inside it. Image, URL and size types
 * are borrowed from GameInfo.GameListBean, so this class depends on that one to compile and, for
 * any non-null value, to serialize. Within GameInfoBean only game_species_type, screen_orientation
 * and discount are numeric types, and every list or object field reads null until its setter runs.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class GameDetailInfo implements Serializable {
    /**
     * The first three top-level fields are Strings kept beside game_info rather than inside it, so
     * counts are read here and game data through getGame_info.
     */
    private String comment_topic_id;
    /**
     * Kept as a String, so parse it before summing, since "10" + "5" concatenates to "105".
     */
    private String game_comment_num;
    private String game_trade_num;
    private GameInfoBean game_info;
    /**
     * Each entry carries only an id, a name and an image, a smaller shape than GameInfoBean; the
     * getter returns the stored list itself.
     */
    private List<RecommendInfoBean> recommend_info;

    public String getComment_topic_id() {
        return comment_topic_id;
    }

    public void setComment_topic_id(String comment_topic_id) {
        this.comment_topic_id = comment_topic_id;
    }

    public String getGame_comment_num() {
        return game_comment_num;
    }

    public void setGame_comment_num(String game_comment_num) {
        this.game_comment_num = game_comment_num;
    }

    public String getGame_trade_num() {
        return game_trade_num;
    }

    public void setGame_trade_num(String game_trade_num) {
        this.game_trade_num = game_trade_num;
    }

    public GameInfoBean getGame_info() {
        return game_info;
    }

    public void setGame_info(GameInfoBean game_info) {
        this.game_info = game_info;
    }

    public List<RecommendInfoBean> getRecommend_info() {
        return recommend_info;
    }

    public void setRecommend_info(List<RecommendInfoBean> recommend_info) {
        this.recommend_info = recommend_info;
    }

    /**
     * Holds 33 fields, each with a plain getter and setter that store and return the value
     * unchanged; no method validates or derives anything.
     */
    public static class GameInfoBean implements Serializable {
        private String game_id;
        /**
         * Four ids (game_id, maiyou_gameid, cp_game_id and cp_channel_id) are stored side by side
         * and each is set on its own; nothing here keeps them consistent.
         */
        private String maiyou_gameid;
        private String cp_game_id;
        private String cp_channel_id;
        private String game_name;
        /**
         * The image, URL and size fields use types nested in GameInfo.GameListBean, so a change to
         * those types changes what these fields can hold.
         */
        private GameInfo.GameListBean.GameImageBean game_image;
        private GameInfo.GameListBean.GamaUrlBean game_url;
        private GameInfo.GameListBean.GamaSizeBean game_size;
        /**
         * An int code compared as a number; an unset field reads 0.
         */
        private int game_species_type;
        /**
         * Another int, which reads 0 until setScreen_orientation runs.
         */
        private int screen_orientation;
        /**
         * As a float, a value such as 0.1 is stored only approximately, so comparing it with ==
         * against a double literal can fail: 0.1f == 0.1 is false.
         */
        private float discount;
        /**
         * Three text fields (game_desc, introduction and game_introduce) are held separately, so
         * setting one leaves the others null.
         */
        private String game_desc;
        private String introduction;
        private String game_introduce;
        /**
         * This count is held as text, so compare it numerically only after parsing; as text, "9"
         * sorts after "10".
         */
        private String game_download_num;
        /**
         * A list of Strings that is null until set; the name game_ur_list is used as written by
         * both accessors.
         */
        private List<String> game_ur_list;
        private String video_url;
        private String game_group;
        /**
         * game_group and game_group_key are two Strings that are set independently.
         */
        private String game_group_key;
        /**
         * Held as text, so leading zeros survive where an int would drop them: "007" stays "007".
         */
        private String game_customernum;
        /**
         * This flag is a String rather than a boolean, so toggling it means storing new text;
         * compare it with the literal first to avoid a NullPointerException when it is unset.
         */
        private String is_collected;
        private String is_reserved;
        /**
         * A time kept as unparsed text, so sorting by it compares characters, not instants.
         */
        private String starting_time;
        /**
         * valid_voucher and received_voucher are separate Strings, and nothing here derives one
         * from the other.
         */
        private String valid_voucher;
        private String received_voucher;
        /**
         * These three counts are Strings, so any total needs each one parsed, and Integer.parseInt
         * on an unset one throws a NumberFormatException.
         */
        private String played_count;
        private String question_count;
        private String answer_count;
        /**
         * Tags are one-field objects of the same shape as in CommentDetailBean but a distinct
         * nested type, so one can't be assigned to the other.
         */
        private List<GameClassifyNameBean> game_classify_name;
        private List<GameFeatureListBean> game_feature_list;
        /**
         * The field is named game_activity yet holds ActivityListBean items, and its accessors are
         * getGame_activity and setGame_activity.
         */
        private List<ActivityListBean> game_activity;
        private List<GiftBagListBean> gift_bag_list;
        /**
         * Each element is a KaifuInfoBean with an id, a name and a start time as Strings.
         */
        private List<KaifuInfoBean> kaifu_info;

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public String getMaiyou_gameid() {
            return maiyou_gameid;
        }

        public void setMaiyou_gameid(String maiyou_gameid) {
            this.maiyou_gameid = maiyou_gameid;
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

        public GameInfo.GameListBean.GamaUrlBean getGame_url() {
            return game_url;
        }

        public void setGame_url(GameInfo.GameListBean.GamaUrlBean game_url) {
            this.game_url = game_url;
        }

        public GameInfo.GameListBean.GamaSizeBean getGame_size() {
            return game_size;
        }

        public void setGame_size(GameInfo.GameListBean.GamaSizeBean game_size) {
            this.game_size = game_size;
        }

        public int getGame_species_type() {
            return game_species_type;
        }

        public void setGame_species_type(int game_species_type) {
            this.game_species_type = game_species_type;
        }

        public int getScreen_orientation() {
            return screen_orientation;
        }

        public void setScreen_orientation(int screen_orientation) {
            this.screen_orientation = screen_orientation;
        }

        public float getDiscount() {
            return discount;
        }

        public void setDiscount(float discount) {
            this.discount = discount;
        }

        public String getGame_desc() {
            return game_desc;
        }

        public void setGame_desc(String game_desc) {
            this.game_desc = game_desc;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getGame_introduce() {
            return game_introduce;
        }

        public void setGame_introduce(String game_introduce) {
            this.game_introduce = game_introduce;
        }

        public String getGame_download_num() {
            return game_download_num;
        }

        public void setGame_download_num(String game_download_num) {
            this.game_download_num = game_download_num;
        }

        public List<String> getGame_ur_list() {
            return game_ur_list;
        }

        public void setGame_ur_list(List<String> game_ur_list) {
            this.game_ur_list = game_ur_list;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getGame_group() {
            return game_group;
        }

        public void setGame_group(String game_group) {
            this.game_group = game_group;
        }

        public String getGame_group_key() {
            return game_group_key;
        }

        public void setGame_group_key(String game_group_key) {
            this.game_group_key = game_group_key;
        }

        public String getGame_customernum() {
            return game_customernum;
        }

        public void setGame_customernum(String game_customernum) {
            this.game_customernum = game_customernum;
        }

        public String getIs_collected() {
            return is_collected;
        }

        public void setIs_collected(String is_collected) {
            this.is_collected = is_collected;
        }

        public String getIs_reserved() {
            return is_reserved;
        }

        public void setIs_reserved(String is_reserved) {
            this.is_reserved = is_reserved;
        }

        public String getStarting_time() {
            return starting_time;
        }

        public void setStarting_time(String starting_time) {
            this.starting_time = starting_time;
        }

        public String getValid_voucher() {
            return valid_voucher;
        }

        public void setValid_voucher(String valid_voucher) {
            this.valid_voucher = valid_voucher;
        }

        public String getReceived_voucher() {
            return received_voucher;
        }

        public void setReceived_voucher(String received_voucher) {
            this.received_voucher = received_voucher;
        }

        public String getPlayed_count() {
            return played_count;
        }

        public void setPlayed_count(String played_count) {
            this.played_count = played_count;
        }

        public String getQuestion_count() {
            return question_count;
        }

        public void setQuestion_count(String question_count) {
            this.question_count = question_count;
        }

        public String getAnswer_count() {
            return answer_count;
        }

        public void setAnswer_count(String answer_count) {
            this.answer_count = answer_count;
        }

        public List<GameClassifyNameBean> getGame_classify_name() {
            return game_classify_name;
        }

        public void setGame_classify_name(List<GameClassifyNameBean> game_classify_name) {
            this.game_classify_name = game_classify_name;
        }

        public List<GameFeatureListBean> getGame_feature_list() {
            return game_feature_list;
        }

        public void setGame_feature_list(List<GameFeatureListBean> game_feature_list) {
            this.game_feature_list = game_feature_list;
        }

        public List<ActivityListBean> getGame_activity() {
            return game_activity;
        }

        public void setGame_activity(List<ActivityListBean> game_activity) {
            this.game_activity = game_activity;
        }

        public List<GiftBagListBean> getGift_bag_list() {
            return gift_bag_list;
        }

        public void setGift_bag_list(List<GiftBagListBean> gift_bag_list) {
            this.gift_bag_list = gift_bag_list;
        }

        public List<KaifuInfoBean> getKaifu_info() {
            return kaifu_info;
        }

        public void setKaifu_info(List<KaifuInfoBean> kaifu_info) {
            this.kaifu_info = kaifu_info;
        }

        /**
         * A gift pack entry: id, name, content and end time as Strings, plus an int gift_type that
         * reads 0 when unset and a boolean fistShow that reads false.
         */
        public static class GiftBagListBean implements Serializable {
            private String packid;
            private String packname;
            private String packcontent;
            private String endtime;
            private int gift_type;
            /**
             * The name fistShow is used as written; its JavaBeans accessors are isFistShow and
             * setFistShow, and a new entry starts false.
             */
            private boolean fistShow;

            public String getPackid() {
                return packid;
            }

            public void setPackid(String packid) {
                this.packid = packid;
            }

            public String getPackname() {
                return packname;
            }

            public void setPackname(String packname) {
                this.packname = packname;
            }

            public String getPackcontent() {
                return packcontent;
            }

            public void setPackcontent(String packcontent) {
                this.packcontent = packcontent;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public int getGift_type() {
                return gift_type;
            }

            public void setGift_type(int gift_type) {
                this.gift_type = gift_type;
            }

            public boolean isFistShow() {
                return fistShow;
            }

            public void setFistShow(boolean fistShow) {
                this.fistShow = fistShow;
            }
        }

        /**
         * Three Strings with no numeric fields; starttime is text, so ordering entries by it
         * compares characters.
         */
        public static class KaifuInfoBean implements Serializable {
            private String kaifuid;
            private String kaifuname;
            private String starttime;

            public String getKaifuid() {
                return kaifuid;
            }

            public void setKaifuid(String kaifuid) {
                this.kaifuid = kaifuid;
            }

            public String getKaifuname() {
                return kaifuname;
            }

            public void setKaifuname(String kaifuname) {
                this.kaifuname = kaifuname;
            }

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }
        }

        /**
         * Unlike the other nested types, this one declares a constructor, which removes the
         * implicit no-arg one, so code building it with new must supply all five values.
         */
        public static class ActivityListBean implements Serializable {
            private String title;
            private String dateLine;
            private String newid;
            private String hint;
            private String content;

            /**
             * Arguments go in the order title, dateLine, newid, hint, content; passing two Strings
             * swapped still compiles but stores each in the other's field.
             */
            public ActivityListBean(String title, String dateLine, String newid, String hint, String content) {
                this.title = title;
                this.dateLine = dateLine;
                this.newid = newid;
                this.hint = hint;
                this.content = content;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDateLine() {
                return dateLine;
            }

            public void setDateLine(String dateLine) {
                this.dateLine = dateLine;
            }

            public String getNewid() {
                return newid;
            }

            public void setNewid(String newid) {
                this.newid = newid;
            }

            public String getHint() {
                return hint;
            }

            public void setHint(String hint) {
                this.hint = hint;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * It has the same single tagname field as the tag type in CommentDetailBean and is
         * declared again here, so each outer type owns its own.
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

        /**
         * A single content string per feature line, and the game_feature_list field holds these.
         */
        public static class GameFeatureListBean implements Serializable {
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }

    /**
     * A smaller game summary with only an id, a name and an image; the image uses the same
     * GameInfo nested type as GameInfoBean, so one image object can be set on both.
     */
    public static class RecommendInfoBean implements Serializable {
        private String game_id;
        private String game_name;
        private GameInfo.GameListBean.GameImageBean game_image;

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
    }
}
