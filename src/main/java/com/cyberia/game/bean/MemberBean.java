/*
 * Wraps one MemberInfo in member_info, which stays null until setMember_info is called.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

public class MemberBean implements Serializable {
    private MemberInfo member_info;

    public MemberInfo getMember_info() {
        return member_info;
    }

    public void setMember_info(MemberInfo member_info) {
        this.member_info = member_info;
    }
}
