/*
 * Combines two parts for one news page: a GameInfoBean describing a game and a NewsInfoBean with
 * the article's title, content and creat_date. The game part reuses the image and GamaUrlBean
 * types from GameInfo.GameListBean, so changes to those nested classes affect this one too. Either
 * part can be null independently of the other.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

public class NewsDetailInfo implements Serializable {
    private GameInfoBean game_info;
    private NewsInfoBean news_info;

    public GameInfoBean getGame_info() {
        return game_info;
    }

    public void setGame_info(GameInfoBean game_info) {
        this.game_info = game_info;
    }

    public NewsInfoBean getNews_info() {
        return news_info;
    }

    public void setNews_info(NewsInfoBean news_info) {
        this.news_info = news_info;
    }

    public static class GameInfoBean implements Serializable {
        private String game_id;
        private String name;
        private GameInfo.GameListBean.GameImageBean image;
        /**
         * Stored as text, not a number; parse it before any arithmetic.
         */
        private String downloadcount;
        /**
         * A raw string in whatever unit it was set with; no conversion happens here.
         */
        private String size;
        /**
         * Typed as GamaUrlBean, the name as it is spelled inside GameInfo.GameListBean.
         */
        private GameInfo.GameListBean.GamaUrlBean download_url;

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public GameInfo.GameListBean.GameImageBean getImage() {
            return image;
        }

        public void setImage(GameInfo.GameListBean.GameImageBean image) {
            this.image = image;
        }

        public String getDownloadcount() {
            return downloadcount;
        }

        public void setDownloadcount(String downloadcount) {
            this.downloadcount = downloadcount;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public GameInfo.GameListBean.GamaUrlBean getDownload_url() {
            return download_url;
        }

        public void setDownload_url(GameInfo.GameListBean.GamaUrlBean download_url) {
            this.download_url = download_url;
        }
    }

    public static class NewsInfoBean implements Serializable {
        private String title;
        private String content;
        /**
         * Kept as unparsed text, like news_date in NewsInfo.
         */
        private String creat_date;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreat_date() {
            return creat_date;
        }

        public void setCreat_date(String creat_date) {
            this.creat_date = creat_date;
        }
    }
}
