/*
 * Routes showing and hiding the loading dialog through LoadingDialog's static methods.
 */
package com.cyberia.game.util;

import android.app.Activity;

import com.cyberia.common.commonwidget.LoadingDialog;

/**
 * 支付页的“加载中”对话框，使用全局唯一的 LoadingDialog
 */
public class DialogUtils {

    public static void showDialog(Activity activity, String message) {
        LoadingDialog.showDialogForLoading(activity, message, false);
    }

    public static void dismissDialog() {
        LoadingDialog.cancelDialogForLoading();
    }
}
