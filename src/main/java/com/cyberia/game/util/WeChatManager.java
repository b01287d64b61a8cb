/*
 * Checks whether the WeChat pay plug-in package is installed and launches it with a payment token
 * passed as the "token_id" extra. The singleton keeps only the application context, whose package
 * manager builds the launch intent, while the caller's Activity starts it.
 */
package com.cyberia.game.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Hands a prepared payment token to the separately installed WeChat pay plug-in.
 */
public class WeChatManager {

    private static WeChatManager instance;

    private final Context context;

    private WeChatManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized WeChatManager getInstance(Context context) {
        if (instance == null) {
            // The first caller's context fixes the stored application context; later calls ignore
            // their argument.
            instance = new WeChatManager(context);
        }
        return instance;
    }

    /**
     * 微信支付插件是否已安装
     */
    public boolean isUseful(Context context) {
        return DataUtil.isAppInstalled(context, Constants.WECHAT_PLUG_PACKAGE_NAME);
    }

    /**
     * 启动微信支付插件
     */
    public void startWXPlug(Activity activity, String tokenId) {
        Intent intent = this.context.getPackageManager().getLaunchIntentForPackage(Constants.WECHAT_PLUG_PACKAGE_NAME);
        // getLaunchIntentForPackage returns null when the package is absent or has no launcher
        // activity; in that case nothing is started.
        if (intent == null) {
            return;
        }
        intent.putExtra("token_id", tokenId);
        activity.startActivity(intent);
    }
}
