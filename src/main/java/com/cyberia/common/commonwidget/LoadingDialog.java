/*
 * Keeps at most one loading dialog in a static field. Showing a new one first dismisses and
 * forgets the previous one, and cancelDialogForLoading dismisses whichever is current. The dialog
 * is built in code as a rounded dark panel with a spinner above the message.
 */
package com.cyberia.common.commonwidget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyberia.common.commonutils.DisplayUtil;

/**
 * 全局唯一的加载中对话框
 */
public class LoadingDialog {

    /**
     * Set only by showDialogForLoading and cleared only by cancelDialogForLoading.
     */
    private static Dialog mLoadingDialog;

    /**
     * 显示加载框；已有加载框时先关闭旧的
     */
    public static Dialog showDialogForLoading(Activity context, String msg, boolean cancelable) {
        cancelDialogForLoading();

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = DisplayUtil.dip2px(20);
        content.setPadding(padding, padding, padding, padding);
        content.setMinimumWidth(DisplayUtil.dip2px(120));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(DisplayUtil.dip2px(8));
        content.setBackground(background);

        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        text.setTextSize(14);
        text.setPadding(0, DisplayUtil.dip2px(10), 0, 0);
        content.addView(text);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        // A transparent window background lets the panel's rounded corners show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(cancelable);
        // Touching outside never closes it; when cancelable is true, the back key still can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        mLoadingDialog = dialog;
        return dialog;
    }

    public static void cancelDialogForLoading() {
        if (mLoadingDialog != null) {
            // The field is cleared even if the dialog was already closed, for example by the back
            // key, so a later call finds nothing to dismiss.
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
    }
}
