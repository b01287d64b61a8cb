/*
 * Holds one rebate record as flat strings covering game, account, server and role identity,
 * recharge time and amount, remarks, handling time and remark, an expiry flag and a status, plus a
 * list of name and code pairs. Every value, including amounts, times and flags, stays as text;
 * nothing is parsed, compared or checked, so any number or date handling falls to the caller.
 * Getters return stored references directly, so the codes list is shared with whoever set it.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class RebateDetailInfo implements Serializable {
    private String rebate_id;
    /**
     * status and is_expired are free strings; no set of allowed values is enforced here, so
     * callers branching on them must handle unexpected text.
     */
    private String status;
    private String game_id;
    private String game_name;
    private String game_account;
    private String server_id;
    private String server_name;
    private String role_id;
    private String role_name;
    private String recharge_time;
    /**
     * Kept as text, e.g. "10.00" stays a String, so arithmetic needs parsing first and a malformed
     * value only surfaces at that point.
     */
    private String recharge_amount;
    private String remark;
    private String add_time;
    private String handle_time;
    private String handle_remark;
    private String is_expired;
    /**
     * Null until set; a missing list and an empty list are different states a caller must handle
     * separately.
     */
    private List<CodesBean> codes;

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

    public String getGame_account() {
        return game_account;
    }

    public void setGame_account(String game_account) {
        this.game_account = game_account;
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

    public String getRecharge_time() {
        return recharge_time;
    }

    public void setRecharge_time(String recharge_time) {
        this.recharge_time = recharge_time;
    }

    public String getRecharge_amount() {
        return recharge_amount;
    }

    public void setRecharge_amount(String recharge_amount) {
        this.recharge_amount = recharge_amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getHandle_time() {
        return handle_time;
    }

    public void setHandle_time(String handle_time) {
        this.handle_time = handle_time;
    }

    public String getHandle_remark() {
        return handle_remark;
    }

    public void setHandle_remark(String handle_remark) {
        this.handle_remark = handle_remark;
    }

    public String getIs_expired() {
        return is_expired;
    }

    public void setIs_expired(String is_expired) {
        this.is_expired = is_expired;
    }

    public List<CodesBean> getCodes() {
        return codes;
    }

    public void setCodes(List<CodesBean> codes) {
        this.codes = codes;
    }

    /**
     * Each entry pairs a name with a code as strings; duplicates are stored as given because the
     * list does no checking.
     */
    public static class CodesBean implements Serializable {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
