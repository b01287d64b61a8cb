/*
 * Wraps a list of VouchersList entries, each of which owns a further list of ExceptGames. All
 * three levels are plain Serializable beans, so the nested graph serializes together when the
 * lists themselves are serializable. Values are stored exactly as given, with no checks between
 * fields such as start_time against end_time.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class VouchersInfo implements Serializable {
    /**
     * Null until setList is called; getList hands back this same list, not a copy.
     */
    private List<VouchersList> list;

    public List<VouchersList> getList() {
        return list;
    }

    public void setList(List<VouchersList> list) {
        this.list = list;
    }

    /**
     * One entry in which amount is a String while meet_amount is an int, so comparing the two
     * needs amount parsed first, and meet_amount reads 0 if never set.
     */
    public static class VouchersList implements Serializable {
        private String name;
        private String game_id;
        private String game_name;
        private String amount;
        private int meet_amount;
        private String use_type;
        private String start_time;
        private String end_time;
        /**
         * Null until set; each element carries only a name.
         */
        private List<ExceptGames> except_games;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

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

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getMeet_amount() {
            return meet_amount;
        }

        public void setMeet_amount(int meet_amount) {
            this.meet_amount = meet_amount;
        }

        public String getUse_type() {
            return use_type;
        }

        public void setUse_type(String use_type) {
            this.use_type = use_type;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public List<ExceptGames> getExcept_games() {
            return except_games;
        }

        public void setExcept_games(List<ExceptGames> except_games) {
            this.except_games = except_games;
        }

        /**
         * Nested inside VouchersList, so outside code names it
         * VouchersInfo.VouchersList.ExceptGames; as a static class it holds no reference to the
         * enclosing entry.
         */
        public static class ExceptGames implements Serializable {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
