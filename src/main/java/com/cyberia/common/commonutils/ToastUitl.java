/*
 * Shows a short toast with the application context, so callers need no Activity.
 */
package com.cyberia.common.commonutils;

import android.widget.Toast;

import com.cyberia.game.app.GameApplication;

/**
 * 不依赖页面的短提示
 */
public class ToastUitl {

    public static void showShort(CharSequence message) {
        Toast.makeText(GameApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}
