/*
 * Measures an ExpandableListView to the total height of its currently expanded rows, so the list
 * never scrolls on its own.
 */
package com.cyberia.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 嵌在下拉刷新 ScrollView 里的 ExpandableListView：按展开后全部行的高度测量，由外层负责滚动
 */
public class NestedExpandaleListView extends ExpandableListView {

    public NestedExpandaleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bound stays within the 30 bits a MeasureSpec leaves for the size.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
