/*
 * Puts a pull-to-refresh list and a centered hint into one FrameLayout, with the list built as a
 * SwipeMenuListView through SwipePullListView. Callers configure the list through getPullListView,
 * setRefreshMode and setDividerColor, and they switch the hint with the showNoDataView overloads,
 * each of which ends by setting the hint's visibility. Tapping the visible hint calls the
 * CommonCallBack from setRefreshCallBack, if one is set.
 */
package com.cyberia.game.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.game.interfaces.CommonCallBack;
import com.gnet.uc.swipe.listview.SwipeMenuListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 铺满父布局的下拉刷新列表，带“暂无数据”提示。
 * 内部列表是 SwipeMenuListView，需要侧滑菜单的页面可直接强转使用。
 */
public class FullListView extends FrameLayout {

    private static final String DEFAULT_HINT = "暂无数据";

    private PullToRefreshListView pullListView;
    private TextView noDataText;
    /**
     * The hint's current text; setNoDataHint updates it together with the TextView.
     */
    private String noDataHint = DEFAULT_HINT;
    private CommonCallBack refreshCallBack;

    public FullListView(Context context) {
        this(context, null);
    }

    public FullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SwipePullListView replaces the inner ListView, so getRefreshableView returns a
        // SwipeMenuListView.
        pullListView = new SwipePullListView(context);
        ListView listView = pullListView.getRefreshableView();
        listView.setCacheColorHint(Color.TRANSPARENT);
        // A transparent selector removes the pressed-row highlight.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        addView(pullListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 提示文字盖在列表上方；只有文字本身可点，其余区域的触摸仍交给列表，保证还能下拉刷新
        noDataText = new TextView(context);
        noDataText.setText(noDataHint);
        noDataText.setTextColor(Color.parseColor("#999999"));
        noDataText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        noDataText.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        // 20dp of padding on every side makes the hint's tap target larger than its text.
        noDataText.setPadding(padding, padding, padding, padding);
        noDataText.setVisibility(GONE);
        noDataText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback the tap is consumed and nothing happens.
                if (refreshCallBack != null) {
                    refreshCallBack.getCallBack();
                }
            }
        });
        addView(noDataText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public PullToRefreshListView getPullListView() {
        return pullListView;
    }

    public void setRefreshMode(PullToRefreshBase.Mode mode) {
        pullListView.setMode(mode);
    }

    /**
     * 点击“暂无数据”提示时回调
     */
    public void setRefreshCallBack(CommonCallBack refreshCallBack) {
        this.refreshCallBack = refreshCallBack;
    }

    /**
     * Applies to the inner ListView; the height is in pixels.
     */
    public void setDividerColor(Drawable divider, int height) {
        ListView listView = pullListView.getRefreshableView();
        listView.setDivider(divider);
        listView.setDividerHeight(height);
    }

    public void setDividerColor(int color, int height) {
        setDividerColor(new ColorDrawable(color), height);
    }

    public void setNoDataHint(String hint) {
        noDataHint = hint;
        noDataText.setText(hint);
    }

    public void showNoDataView() {
        showNoDataView(true);
    }

    /**
     * Only the visibility changes; the text set earlier stays.
     */
    public void showNoDataView(boolean show) {
        noDataText.setVisibility(show ? VISIBLE : GONE);
    }

    public void showNoDataView(boolean show, String hint) {
        setNoDataHint(hint);
        // The text is set first, so the hint never appears with the old text.
        showNoDataView(show);
    }

    public void showDataView() {
        showNoDataView(false);
    }

    private static class SwipePullListView extends PullToRefreshListView {

        SwipePullListView(Context context) {
            super(context);
        }

        /**
         * PullToRefreshListView calls this to build its inner list, so this override decides the
         * type of the refreshable view; attrs is passed on unchanged.
         */
        @Override
        protected ListView createListView(Context context, AttributeSet attrs) {
            return new SwipeMenuListView(context, attrs);
        }
    }
}
