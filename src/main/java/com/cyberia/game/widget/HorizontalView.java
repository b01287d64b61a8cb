/*
 * Wraps an inflated layout's GridView so that an adapter's items sit in one row of fixed-width
 * columns. setAdapter reads the item count once, sizes the grid to that many columns and then
 * attaches the adapter, while setSelect scrolls the grid to an item. The grid is found once at
 * construction and is shared by every method. The Context given must be an Activity for the sizing
 * step to work.
 */
package com.cyberia.game.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.cyberia.game.R;

public class HorizontalView extends FrameLayout {
GridView gridView;
    private Context mContext;

    public HorizontalView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public HorizontalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HorizontalView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    private void initView(Context mContext) {
        this.mContext=mContext;
       // With a null root the layout's own root params are dropped, so addView below supplies
       // match-parent width and wrap-content height.
       View view = LayoutInflater.from(mContext).inflate(R.layout.horizontal_list_view, null);
        gridView = (GridView) view.findViewById(R.id.grid);
        addView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(int lengthPx,ListAdapter adapter) {
        // Sizing uses the adapter's count at this moment, so later changes in that count do not
        // resize the grid.
        setHorizontalGridView(lengthPx, adapter.getCount(), gridView);
        gridView.setAdapter(adapter);
    }
    public void setOnItemClickListener(AdapterView.OnItemClickListener odiclik) {
       gridView.setOnItemClickListener(odiclik);
    }
    /**
     * lengthPx is multiplied by density, so it is treated as dp. Example: 5 items, lengthPx 80 and
     * density 2 give an 800 px wide grid of five 160 px columns.
     */
    private void setHorizontalGridView(int lengthPx, int numColum, GridView mGridView) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) (numColum * lengthPx * density),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mGridView.setLayoutParams(params);
        mGridView.setColumnWidth((int) (density * lengthPx));//条目宽度
        mGridView.setHorizontalSpacing(0);
        mGridView.setStretchMode(GridView.NO_STRETCH);
        mGridView.setNumColumns(numColum);
    }

    public void setSelect(int overall){
    gridView.smoothScrollToPositionFromTop(overall,0);
    }

}
