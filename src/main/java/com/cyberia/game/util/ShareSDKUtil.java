/*
 * Shares a web page to a social platform through ShareSDK. The short overload reorders its
 * arguments and calls the full one with no image and no listener. The full one maps type to a
 * platform name, fills webpage share params and calls share. Unknown types do nothing.
 */
package com.cyberia.game.util;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 分享网页链接。type 与分享面板一致：1 朋友圈，2 微信好友，3 微博，4 QQ，5 QQ空间
 */
public class ShareSDKUtil {

    public static void share(Context context, int type, String shareUrl, String title, String text) {
        // The short form takes the URL before the title, while the full form takes it after the
        // text; the arguments are reordered here.
        share(context, type, title, text, shareUrl, null, null);
    }

    public static void share(Context context, int type, String title, String text, String url, String imageUrl,
                             PlatformActionListener listener) {
        String name = getPlatformName(type);
        if (name == null) {
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(title);
        // The same URL is set both as the title link and as the page link, so platforms that read
        // either field receive it.
        params.setTitleUrl(url);
        params.setText(text);
        params.setUrl(url);
        if (imageUrl != null) {
            params.setImageUrl(imageUrl);
        }
        Platform platform = ShareSDK.getPlatform(name);
        // Without a listener no callback is set here, and this caller gets no share result.
        if (listener != null) {
            platform.setPlatformActionListener(listener);
        }
        platform.share(params);
    }

    private static String getPlatformName(int type) {
        switch (type) {
            case 1:
                return "WechatMoments";
            case 2:
                return "Wechat";
            case 3:
                return "SinaWeibo";
            case 4:
                return "QQ";
            case 5:
                return "QZone";
            default:
                // null makes share return silently, so a type such as 0 or 6 shares nothing.
                return null;
        }
    }
}
