/*
 * Holds one page of server-opening entries: a PaginatedBean plus a list of KaifuListBean records.
 * Each record combines an opening id, name and start date with the game fields needed to show or
 * link to that game. Every method only reads or writes one field, with no checks or copying, so
 * the list handed in is the list handed back. Each entry reuses GameInfo's link bean for its
 * download link. Its own nested image bean, unlike GameInfo's, can be created with no arguments.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class KFInfo implements Serializable {

    private PaginatedBean paginated;
    /**
     * Stays null when unset; the getter returns this same reference, not a copy.
     */
    private List<KaifuListBean> kaifu_list;

    public PaginatedBean getPaginated() {
        return paginated;
    }

    public void setPaginated(PaginatedBean paginated) {
        this.paginated = paginated;
    }

    public List<KaifuListBean> getKaifu_list() {
        return kaifu_list;
    }

    public void setKaifu_list(List<KaifuListBean> kaifu_list) {
        this.kaifu_list = kaifu_list;
    }

    /**
     * Has no declared constructor, so the default applies and every field starts as null, 0, 0f or
     * false. Unlike GameInfo.KaifuListBean, it also carries game details.
     */
    public static class KaifuListBean implements Serializable {

        private GameImageBean game_image;
        private String game_name;
        private String kaifu_start_date;
        private String game_id;
        private String kaifu_name;
        private String kaifu_id;
        private int game_species_type;
        /**
         * Typed as GameInfo.GameListBean.GamaUrlBean rather than the GamaUrlBean nested in this
         * class. setGama_url therefore accepts only the GameInfo type, and the two types are not
         * interchangeable.
         */
        private GameInfo.GameListBean.GamaUrlBean gama_url;
        private String gift_desc;
        /**
         * Reads 0f until set, so an unset discount looks the same as zero.
         */
        private float discount;
        /**
         * Counts and dates in this record are strings, so any numeric or date comparison needs
         * parsing by the caller.
         */
        private String game_download_num;
        private String introduction;
        private int screen_orientation;
        private String game_classify_type;

        public int getScreen_orientation() {
            return screen_orientation;
        }

        public void setScreen_orientation(int screen_orientation) {
            this.screen_orientation = screen_orientation;
        }

        public String getGame_classify_type() {
            return game_classify_type;
        }

        public void setGame_classify_type(String game_classify_type) {
            this.game_classify_type = game_classify_type;
        }

        public String getGame_download_num() {
            return game_download_num;
        }

        public void setGame_download_num(String game_download_num) {
            this.game_download_num = game_download_num;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public GameInfo.GameListBean.GamaUrlBean getGama_url() {
            return gama_url;
        }

        public void setGama_url(GameInfo.GameListBean.GamaUrlBean gama_url) {
            this.gama_url = gama_url;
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

        public String getKaifu_id() {
            return kaifu_id;
        }

        public void setKaifu_id(String kaifu_id) {
            this.kaifu_id = kaifu_id;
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

        public String getGift_desc() {
            return gift_desc;
        }

        public void setGift_desc(String gift_desc) {
            this.gift_desc = gift_desc;
        }
        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        /**
         * Unlike GameInfo's image bean, this one has no explicit constructor, so it can be created
         * empty and filled through the setters.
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
        }
        /**
         * A separate type with the same shape as GameInfo's link bean. Only the one-argument
         * constructor exists, and ios_url stays false until set.
         */
        public static class GamaUrlBean {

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

    }
}
