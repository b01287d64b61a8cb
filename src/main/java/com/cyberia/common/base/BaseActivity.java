/*
 * Adds shared title-bar helpers on top of the presenter-backed activity base. Each helper looks
 * its view up by id on every call, so the page layout must include those ids; otherwise the lookup
 * returns null and the call throws.
 */
package com.cyberia.common.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.game.R;

/**
 * 带公共标题栏的页面基类。使用 showTitle / showRightBtn 的页面布局需包含
 * layout_title_bar（返回键 title_bar_back、标题 title_bar_text、右侧按钮 title_bar_right）。
 */
public abstract class BaseActivity<T extends BasePresenter> extends BasefActivity<T> {

    /**
     * Holds the simple name of the runtime subclass, so each page logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * 设置页面根布局是否为状态栏留出空间
     */
    public void setFitsSystemWindows(boolean fitSystemWindows) {
        // The content frame's first child is the root inflated by setContentView, so call this
        // after the layout is set, for example in initView.
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        content.getChildAt(0).setFitsSystemWindows(fitSystemWindows);
    }

    public void showTitle(String title) {
        ((TextView) findViewById(R.id.title_bar_text)).setText(title);
    }

    public void showTitle(String title, View.OnClickListener backListener) {
        showTitle(title);
        findViewById(R.id.title_bar_back).setOnClickListener(backListener);
    }

    public void showRightBtn(String text, View.OnClickListener listener) {
        TextView rightBtn = (TextView) findViewById(R.id.title_bar_right);
        rightBtn.setText(text);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(listener);
    }
}
