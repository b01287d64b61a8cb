/*
 * Wraps a list of XhListBean entries, each pairing an xh_username with an xh_alias as plain
 * strings. Both classes are Serializable beans, and getXh_list returns the stored list itself, or
 * null before setXh_list runs.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class XHUserNameInfo implements Serializable {
    private List<XhListBean> xh_list;

    public List<XhListBean> getXh_list() {
        return xh_list;
    }

    public void setXh_list(List<XhListBean> xh_list) {
        this.xh_list = xh_list;
    }

    public static class XhListBean implements Serializable {
        private String xh_username;
        private String xh_alias;

        public String getXh_username() {
            return xh_username;
        }

        public void setXh_username(String xh_username) {
            this.xh_username = xh_username;
        }

        public String getXh_alias() {
            return xh_alias;
        }

        public void setXh_alias(String xh_alias) {
            this.xh_alias = xh_alias;
        }
    }
}
