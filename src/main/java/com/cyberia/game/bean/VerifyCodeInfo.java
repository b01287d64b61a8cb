/*
 * Carries a mobile number and a verify_code as two unvalidated strings behind plain accessors;
 * either stays null if never set.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

public class VerifyCodeInfo implements Serializable {
    private String mobile;
    private String verify_code;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }
}
