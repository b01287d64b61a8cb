/*
 * Passes an item click on to onNoDoubleClick only when 1000 ms have passed since the last one that
 * was passed on.
 */
package com.cyberia.common.commonwidget;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表条目防重复点击：距上次生效的点击不足 1 秒的点击被忽略
 */
public abstract class OnNoDoubleItemClickListener implements AdapterView.OnItemClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;

    private long lastClickTime = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long now = System.currentTimeMillis();
        // The window is kept per listener instance, not per position, so a click on a different
        // item within the same second is dropped too.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(parent, view, position, id);
        }
    }

    protected abstract void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id);
}
