/*
 * Holds a list of entries, each with its own id, name, alias and image, recharged, recyclable,
 * recycled and redeemd amounts, two redeem times and a redeem URL, plus nested AltBean and
 * GameBean objects. The image type at both the entry and GameBean level is
 * GameInfo.GameListBean.GameImageBean, so an entry and its game may each carry a separate image.
 * Everything is stored and returned by reference, with amounts, times and the recyclable value
 * left as strings.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class RecyclableAltGamesInfo implements Serializable {
    /**
     * Null until setList is called, and neither the getter nor the setter copies it.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String name;
        private String alias;
        /**
         * Entry-level image, separate from game.img; either one may be null independently of the
         * other.
         */
        private GameInfo.GameListBean.GameImageBean img;
        /**
         * Kept as a string, so any check on it is a text comparison in the caller.
         */
        private String recyclable;
        /**
         * All four amount fields are strings; a caller comparing, e.g., recyclableAmount against
         * rechargedAmount must parse both first.
         */
        private String rechargedAmount;
        private String recyclableAmount;
        private String recycledAmount;
        /**
         * The accessors keep the same spelling, getRedeemdAmount and setRedeemdAmount, so search
         * for that exact name.
         */
        private String redeemdAmount;
        /**
         * redeemEndTime and redeemedTime are two distinct strings; nothing here orders or compares
         * them.
         */
        private String redeemEndTime;
        private String redeemedTime;
        private String redeemUrl;
        /**
         * alt.alias and the entry's own alias are stored separately and can differ; nothing here
         * keeps them in step.
         */
        private AltBean alt;
        private GameBean game;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public GameInfo.GameListBean.GameImageBean getImg() {
            return img;
        }

        public void setImg(GameInfo.GameListBean.GameImageBean img) {
            this.img = img;
        }

        public String getRecyclable() {
            return recyclable;
        }

        public void setRecyclable(String recyclable) {
            this.recyclable = recyclable;
        }

        public String getRechargedAmount() {
            return rechargedAmount;
        }

        public void setRechargedAmount(String rechargedAmount) {
            this.rechargedAmount = rechargedAmount;
        }

        public String getRecyclableAmount() {
            return recyclableAmount;
        }

        public void setRecyclableAmount(String recyclableAmount) {
            this.recyclableAmount = recyclableAmount;
        }

        public String getRecycledAmount() {
            return recycledAmount;
        }

        public void setRecycledAmount(String recycledAmount) {
            this.recycledAmount = recycledAmount;
        }

        public String getRedeemdAmount() {
            return redeemdAmount;
        }

        public void setRedeemdAmount(String redeemdAmount) {
            this.redeemdAmount = redeemdAmount;
        }

        public String getRedeemEndTime() {
            return redeemEndTime;
        }

        public void setRedeemEndTime(String redeemEndTime) {
            this.redeemEndTime = redeemEndTime;
        }

        public String getRedeemedTime() {
            return redeemedTime;
        }

        public void setRedeemedTime(String redeemedTime) {
            this.redeemedTime = redeemedTime;
        }

        public String getRedeemUrl() {
            return redeemUrl;
        }

        public void setRedeemUrl(String redeemUrl) {
            this.redeemUrl = redeemUrl;
        }

        public AltBean getAlt() {
            return alt;
        }

        public void setAlt(AltBean alt) {
            this.alt = alt;
        }

        public GameBean getGame() {
            return game;
        }

        public void setGame(GameBean game) {
            this.game = game;
        }

        public static class AltBean implements Serializable {
            private String alias;

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }
        }

        /**
         * Both name and img here may differ from the entry's own name and img, and either may be
         * null.
         */
        public static class GameBean implements Serializable {
            private String name;
            private GameInfo.GameListBean.GameImageBean img;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public GameInfo.GameListBean.GameImageBean getImg() {
                return img;
            }

            public void setImg(GameInfo.GameListBean.GameImageBean img) {
                this.img = img;
            }
        }
    }
}
