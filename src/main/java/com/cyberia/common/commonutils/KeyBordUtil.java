/*
 * Hides the soft keyboard for the window that holds a given view.
 */
package com.cyberia.common.commonutils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具
 */
public class KeyBordUtil {

    /**
     * 收起 view 所在窗口的软键盘
     */
    public static void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view supplies both the context for the system service and the window token; flags 0
        // adds no extra conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
