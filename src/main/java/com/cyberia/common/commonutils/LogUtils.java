/*
 * Logs error-level messages under one fixed tag for every caller.
 */
package com.cyberia.common.commonutils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void loge(String msg) {
        Log.e(TAG, msg);
    }
}
