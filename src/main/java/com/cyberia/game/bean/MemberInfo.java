/*
 * Stores a member's profile as flat fields: names, contact details, balances, status values and
 * flags. Every field except is_finish_newtask is a String, so numeric and yes/no values arrive as
 * text and must be parsed by the caller. None of the setters validate their input.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

public class MemberInfo implements Serializable {
    private String available_voucher;
    private String avatar_status;
    /**
     * The balance is kept as text, so parse it before comparing or adding: as strings, "10" sorts
     * before "9".
     */
    private String gold_coins;
    private String icon_link;
    private String identity_card;
    /**
     * This is the only primitive field, so it reads false rather than null when never set. Its
     * accessor uses the get prefix, which bean naming rules allow for booleans, so the property
     * name is is_finish_newtask.
     */
    private boolean is_finish_newtask;
    /**
     * Unlike is_finish_newtask, this flag is a String, so it can be null and its values are not
     * limited to true or false.
     */
    private String is_sign;
    private String member_name;
    private String mobile;
    private String nick_name;
    /**
     * A second balance, kept separate from gold_coins and also stored as text.
     */
    private String platform_coins;
    private String qq;
    private String real_name;
    private String status;
    /**
     * Kept as text, so levels must be parsed to numbers before they can be ordered correctly.
     */
    private String vip_level;

    public String getAvailable_voucher() {
        return available_voucher;
    }

    public void setAvailable_voucher(String available_voucher) {
        this.available_voucher = available_voucher;
    }

    public String getAvatar_status() {
        return avatar_status;
    }

    public void setAvatar_status(String avatar_status) {
        this.avatar_status = avatar_status;
    }

    public String getGold_coins() {
        return gold_coins;
    }

    public void setGold_coins(String gold_coins) {
        this.gold_coins = gold_coins;
    }

    public String getIcon_link() {
        return icon_link;
    }

    public void setIcon_link(String icon_link) {
        this.icon_link = icon_link;
    }

    public String getIdentity_card() {
        return identity_card;
    }

    public void setIdentity_card(String identity_card) {
        this.identity_card = identity_card;
    }

    public boolean getIs_finish_newtask() {
        return is_finish_newtask;
    }

    public void setIs_finish_newtask(boolean is_finish_newtask) {
        this.is_finish_newtask = is_finish_newtask;
    }

    public String getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(String is_sign) {
        this.is_sign = is_sign;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPlatform_coins() {
        return platform_coins;
    }

    public void setPlatform_coins(String platform_coins) {
        this.platform_coins = platform_coins;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVip_level() {
        return vip_level;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }
}
