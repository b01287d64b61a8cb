/*
 * Builds a dialog that shows the given view in a centred window using the given theme style. The
 * content is set first, then the window attributes are read, changed and written back.
 */
package com.cyberia.game.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 以给定布局为内容、居中显示的对话框。宽高传 0 时按内容自适应，否则按像素值。
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Any width or height of zero or below falls back to WRAP_CONTENT, not only exactly zero;
        // positive values are used as pixels.
        params.width = width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
