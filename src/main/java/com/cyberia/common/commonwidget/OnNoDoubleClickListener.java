/*
 * Passes a click on to onNoDoubleClick only when at least 1000 ms have passed since the last click
 * that was passed on. Ignored clicks do not move the window, and the first click passes because
 * lastClickTime starts at 0.
 */
package com.cyberia.common.commonwidget;

import android.view.View;

/**
 * 防重复点击：距上次生效的点击不足 1 秒的点击被忽略
 */
public abstract class OnNoDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
