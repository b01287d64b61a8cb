/*
 * Converts dp to pixels using the system-wide screen density.
 */
package com.cyberia.common.commonutils;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public class DisplayUtil {

    /**
     * dp 转为像素
     */
    public static int dip2px(float dpValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 rounds the result: 5dp at density 2.75 is 13.75, which gives 14.
        return (int) (dpValue * density + 0.5f);
    }
}
