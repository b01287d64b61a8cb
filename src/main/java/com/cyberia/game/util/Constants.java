/*
 * Holds a single shared constant, the package name of the WeChat pay plugin.
 */
package com.cyberia.game.util;

public class Constants {
    /**
     * 微信支付插件的包名
     */
    public static final String WECHAT_PLUG_PACKAGE_NAME = "com.cyberia.wxplugin";
}
