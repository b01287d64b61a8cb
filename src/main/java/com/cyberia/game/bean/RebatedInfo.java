/*
 * Holds a list of rebate summaries, each a smaller set of the strings found in RebateDetailInfo:
 * id, status, game name, recharge amount, add time and handle remark. The two types are
 * independent classes, so a field added to one does not appear in the other.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class RebatedInfo implements Serializable {
    /**
     * Stored and returned by reference; null until setRebate_list is called.
     */
    private List<RebateListBean> rebate_list;

    public List<RebateListBean> getRebate_list() {
        return rebate_list;
    }

    public void setRebate_list(List<RebateListBean> rebate_list) {
        this.rebate_list = rebate_list;
    }

    public static class RebateListBean implements Serializable {
        private String rebate_id;
        /**
         * status is free text here as in RebateDetailInfo, with no allowed values checked.
         */
        private String status;
        private String game_name;
        /**
         * The amount stays a string, so sorting or summing a list of these needs each value parsed
         * first; string order puts "100" before "20".
         */
        private String recharge_amount;
        private String add_time;
        private String handle_remark;

        public String getRebate_id() {
            return rebate_id;
        }

        public void setRebate_id(String rebate_id) {
            this.rebate_id = rebate_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public String getRecharge_amount() {
            return recharge_amount;
        }

        public void setRecharge_amount(String recharge_amount) {
            this.recharge_amount = recharge_amount;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getHandle_remark() {
            return handle_remark;
        }

        public void setHandle_remark(String handle_remark) {
            this.handle_remark = handle_remark;
        }
    }
}
