/*
 * Stacks a centered hint TextView over a full-size pull-to-refresh ExpandableListView inside a
 * FrameLayout. Callers reach the list through getPullListView to set adapters and refresh
 * listeners, and they toggle the hint with showNoDataView and showDataView. The list itself is
 * never hidden, so it stays in place under the hint.
 */
package com.cyberia.game.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

/**
 * 铺满父布局的下拉刷新 ExpandableListView，带“暂无数据”提示
 */
public class FullExpandListView extends FrameLayout {

    private PullToRefreshExpandableListView pullListView;
    private TextView noDataText;

    public FullExpandListView(Context context) {
        this(context, null);
    }

    public FullExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullListView = new PullToRefreshExpandableListView(context);
        ExpandableListView listView = pullListView.getRefreshableView();
        // A transparent cache color hint keeps the list from painting a solid color behind its
        // rows while it scrolls.
        listView.setCacheColorHint(Color.TRANSPARENT);
        addView(pullListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 提示不可点，触摸落到下面的列表上，仍可下拉刷新
        noDataText = new TextView(context);
        noDataText.setText("暂无数据");
        noDataText.setTextColor(Color.parseColor("#999999"));
        noDataText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        noDataText.setGravity(Gravity.CENTER);
        noDataText.setVisibility(GONE);
        addView(noDataText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public PullToRefreshExpandableListView getPullListView() {
        return pullListView;
    }

    public void setRefreshMode(PullToRefreshBase.Mode mode) {
        pullListView.setMode(mode);
    }

    public void showNoDataView(boolean show, String hint) {
        // The hint text is replaced even when show is false, so it is already set the next time
        // the hint is shown.
        noDataText.setText(hint);
        noDataText.setVisibility(show ? VISIBLE : GONE);
    }

    public void showDataView() {
        // Only hides the hint; its text is kept.
        noDataText.setVisibility(GONE);
    }
}
