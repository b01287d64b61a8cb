/*
 * Serializable data holder for a list of rebate entries. Each entry ties a game, server and role
 * to a rebate id, the last recharge time, the rebatable amount and a remark, all as strings,
 * through a full constructor and plain getters and setters.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class CanRebateInfo implements Serializable {
    /**
     * May be null when nothing has set it; callers should check before iterating.
     */
    private List<CanRebateListBean> can_rebate_list;

    public List<CanRebateListBean> getCan_rebate_list() {
        return can_rebate_list;
    }

    public void setCan_rebate_list(List<CanRebateListBean> can_rebate_list) {
        this.can_rebate_list = can_rebate_list;
    }

    /**
     * Static nested, so entries can be built without an outer CanRebateInfo. It is Serializable
     * because serializing the outer object writes every element of the list.
     */
    public static class CanRebateListBean implements Serializable {
        /**
         * Game identity and the fields shown for it: id, icon and name.
         */
        private String game_id;
        private String game_icon;
        private String game_name;
        /**
         * Server the role plays on, by id and display name.
         */
        private String server_id;
        private String server_name;
        /**
         * Time and amount are strings, so comparing, sorting or summing them needs parsing by the
         * caller.
         */
        private String last_recharge_time;
        private String can_rebate_amount;
        /**
         * Role the rebate belongs to, by id and display name.
         */
        private String role_id;
        private String role_name;
        /**
         * Identifier of this rebate entry, separate from the game, server and role ids.
         */
        private String rebate_id;
        private String remark;

        /**
         * Takes all eleven fields in declaration order. Since every parameter is a String,
         * arguments swapped by position still compile, so callers must match this order exactly.
         */
        public CanRebateListBean(String game_id, String game_icon, String game_name, String server_id, String server_name, String last_recharge_time, String can_rebate_amount, String role_id, String role_name, String rebate_id, String remark) {
            this.game_id = game_id;
            this.game_icon = game_icon;
            this.game_name = game_name;
            this.server_id = server_id;
            this.server_name = server_name;
            this.last_recharge_time = last_recharge_time;
            this.can_rebate_amount = can_rebate_amount;
            this.role_id = role_id;
            this.role_name = role_name;
            this.rebate_id = rebate_id;
            this.remark = remark;
        }

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public String getGame_icon() {
            return game_icon;
        }

        public void setGame_icon(String game_icon) {
            this.game_icon = game_icon;
        }

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public String getServer_id() {
            return server_id;
        }

        public void setServer_id(String server_id) {
            this.server_id = server_id;
        }

        public String getServer_name() {
            return server_name;
        }

        public void setServer_name(String server_name) {
            this.server_name = server_name;
        }

        public String getLast_recharge_time() {
            return last_recharge_time;
        }

        public void setLast_recharge_time(String last_recharge_time) {
            this.last_recharge_time = last_recharge_time;
        }

        public String getCan_rebate_amount() {
            return can_rebate_amount;
        }

        public void setCan_rebate_amount(String can_rebate_amount) {
            this.can_rebate_amount = can_rebate_amount;
        }

        public String getRole_id() {
            return role_id;
        }

        public void setRole_id(String role_id) {
            this.role_id = role_id;
        }

        public String getRole_name() {
            return role_name;
        }

        public void setRole_name(String role_name) {
            this.role_name = role_name;
        }

        public String getRebate_id() {
            return rebate_id;
        }

        public void setRebate_id(String rebate_id) {
            this.rebate_id = rebate_id;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
