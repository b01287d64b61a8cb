/*
 * Holds one page of game listings as plain data: a group label, a PaginatedBean and a list of
 * GameListBean entries. Each GameListBean nests image, download-link and size beans, plus a list
 * of KaifuListBean entries. No method computes anything: every accessor reads or writes one field.
 * Values arrive only through the setters and through the nested constructors that take arguments.
 * Lists are kept as the references passed in and handed back unchanged, so a caller that edits a
 * returned list edits the bean's state. Every type declared here implements Serializable.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * None of the three fields is set by a constructor, so each starts null until its setter runs.
 */
public class GameInfo implements Serializable {
    private String group;
    private PaginatedBean paginated;
    /**
     * May be null when never set, so callers iterating the result of getGame_list need a null
     * check first.
     */
    private List<GameListBean> game_list;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    public void setPaginated(PaginatedBean paginated) {
        this.paginated = paginated;
    }

    public List<GameListBean> getGame_list() {
        return game_list;
    }

    public void setGame_list(List<GameListBean> game_list) {
        this.game_list = game_list;
    }


    /**
     * A three-string record of id, name and start date. The date is kept as text, so ordering or
     * comparing dates needs parsing by the caller. It is a distinct type from
     * KFInfo.KaifuListBean, which also carries game fields; NewGameList's kaifu_list uses this
     * one.
     */
    public static class KaifuListBean implements Serializable {

        private String kaifu_id;
        private String kaifu_name;
        /**
         * Stored exactly as received; nothing here checks its format.
         */
        private String kaifu_start_date;


        public String getKaifu_id() {
            return kaifu_id;
        }

        public void setKaifu_id(String kaifu_id) {
            this.kaifu_id = kaifu_id;
        }

        public String getKaifu_start_date() {
            return kaifu_start_date;
        }

        public void setKaifu_start_date(String kaifu_start_date) {
            this.kaifu_start_date = kaifu_start_date;
        }

        public String getKaifu_name() {
            return kaifu_name;
        }

        public void setKaifu_name(String kaifu_name) {
            this.kaifu_name = kaifu_name;
        }
    }

    /**
     * Declares only the eleven-argument constructor below, so Java supplies no no-argument
     * constructor and every instance must be built through it. Fields outside that constructor
     * start as null, 0, 0f or false until their setters run.
     */
    public static class GameListBean implements Serializable {

        private GameImageBean game_image;
        private String game_name;
        /**
         * Counts such as this one, game_comment_num, game_trade_num and reserved_total are
         * strings. Sorting or adding them requires parsing, and a blank or non-numeric value will
         * not parse.
         */
        private String game_download_num;
        private String game_attribute;
        private GamaUrlBean gama_url;
        private String game_desc;
        private String game_id;
        private GamaSizeBean gama_size;
        private String game_classify_type;

        private String package_name;
        /**
         * Plain int with no range check; it holds whatever the constructor or setPercent was
         * given.
         */
        private int percent;
        private List<String> game_ur_list;
        private String label;
        /**
         * Defaults to 0f when never set, which a caller cannot tell apart from an explicit zero
         * discount.
         */
        private float discount;
        private int game_species_type;
        private String introduction;
        private int screen_orientation;
        private String game_comment_num;
        private List<KaifuListBean> kaifu_list;
        private String game_trade_num;
        private String maiyou_gameid;
        private String cp_game_id;
        private String cp_channel_id;
        private String video_url;
        /**
         * is_reserved and allow_download hold text rather than booleans, so callers compare string
         * values; null means never set.
         */
        private String is_reserved;
        private String starting_time;
        private String allow_download;
        private String reserved_total;
        private String group;
        /**
         * Both flags default to false, so a missing value reads the same as an explicit false.
         */
        private boolean is_give_first_recharge;
        private boolean has_voucher;
        private String video_img_url;
        /**
         * Has no private modifier. Any class in com.cyberia.game.bean can read or write it directly,
         * bypassing the accessors below.
         */
        GameBannerInfo.AdListBean adListBean;
        private String comment_topic_id;
        /**
         * Set only through its setter, never by the constructor. The like and share counts beside
         * it are strings, not numbers.
         */
        private boolean videoIsLiked;
        private String videoLikeNum;
        private String videoShareNum;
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
         * Boolean accessors keep the field name after an is prefix, giving
         * isIs_give_first_recharge and isHas_voucher.
         */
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

        public String getGame_trade_num() {
            return game_trade_num;
        }

        public void setGame_trade_num(String game_trade_num) {
            this.game_trade_num = game_trade_num;
        }

        /**
         * Returns the stored list itself, not a copy, and null if it was never set.
         */
        public List<KaifuListBean> getKaifu_list() {
            return kaifu_list;
        }

        public void setKaifu_list(List<KaifuListBean> kaifu_list) {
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

        public float getDiscount() {
            return discount;
        }

        public void setDiscount(float discount) {
            this.discount = discount;
        }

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

        /**
         * Copies each argument into its field as given, with no null or range checks. Several
         * adjacent parameters are Strings, so passing two of them in the wrong order still
         * compiles and silently swaps the values.
         */
        public GameListBean(GameImageBean game_image, String game_name, String game_download_num, String game_attribute,
                            GamaUrlBean gama_url, String game_desc, String game_id, GamaSizeBean gama_size, String game_classify_type,
                            String package_name, int percent) {
            this.game_image = game_image;
            this.game_name = game_name;
            this.game_download_num = game_download_num;
            this.game_attribute = game_attribute;
            this.gama_url = gama_url;
            this.game_desc = game_desc;
            this.game_id = game_id;
            this.gama_size = gama_size;
            this.game_classify_type = game_classify_type;
            this.package_name = package_name;
            this.percent = percent;
        }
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

        public GameImageBean getGame_image() {
            return game_image;
        }

        public void setGame_image(GameImageBean game_image) {
            this.game_image = game_image;
        }

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public String getGame_download_num() {
            return game_download_num;
        }

        public void setGame_download_num(String game_download_num) {
            this.game_download_num = game_download_num;
        }

        public String getGame_attribute() {
            return game_attribute;
        }

        public void setGame_attribute(String game_attribute) {
            this.game_attribute = game_attribute;
        }

        public GamaUrlBean getGama_url() {
            return gama_url;
        }

        public void setGama_url(GamaUrlBean gama_url) {
            this.gama_url = gama_url;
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

        public GamaSizeBean getGama_size() {
            return gama_size;
        }

        /**
         * The parameter is spelled game_size, but it assigns the gama_size field.
         */
        public void setGama_size(GamaSizeBean game_size) {
            this.gama_size = game_size;
        }

        public String getGame_classify_type() {
            return game_classify_type;
        }

        public void setGame_classify_type(String game_classify_type) {
            this.game_classify_type = game_classify_type;
        }

        /**
         * Only the two-argument constructor exists, so thumb and source are both supplied at
         * creation; either may be null because nothing checks them.
         */
        public static class GameImageBean implements Serializable {

            private String thumb;
            private String source;

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public GameImageBean(String thumb, String source) {
                this.thumb = thumb;
                this.source = source;
            }
        }

        /**
         * Built with the Android link only. ios_url is a boolean, not a link, and stays false
         * until setIos_url is called.
         */
        public static class GamaUrlBean implements Serializable{

            private String android_url;
            private boolean ios_url;

            public GamaUrlBean(String android_url) {
                this.android_url = android_url;
            }

            public String getAndroid_url() {
                return android_url;
            }

            public void setAndroid_url(String android_url) {
                this.android_url = android_url;
            }

            public boolean isIos_url() {
                return ios_url;
            }

            public void setIos_url(boolean ios_url) {
                this.ios_url = ios_url;
            }
        }

        /**
         * Declares no constructor, so the default no-argument one applies and both sizes start
         * null. Sizes are held as text, not numbers.
         */
        public static class GamaSizeBean implements Serializable {

            private String android_size;
            private String ios_size;

            public String getAndroid_size() {
                return android_size;
            }

            public void setAndroid_size(String android_size) {
                this.android_size = android_size;
            }

            public String getIos_size() {
                return ios_size;
            }

            public void setIos_size(String ios_size) {
                this.ios_size = ios_size;
            }
        }
    }
}
