/*
 * Serves a list of prebuilt pages to a ViewPager, adding and removing the same View objects rather
 * than inflating new ones, and can swap the whole list at once.
 */
package com.cyberia.game.ui.main.videogame;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 竖向视频页：每页是一条已填好内容的视频 View
 */
public class DouYinAdapter extends PagerAdapter {
    private List<View> mViews;

    public DouYinAdapter(List<View> mViews) {
        this.mViews = mViews;
    }

    public void setmViews(List<View> mViews) {
        // The pager sees the new list only after notifyDataSetChanged, which makes it call
        // getItemPosition for each page it holds.
        this.mViews = mViews;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // A View can have only one parent, so the list must not hold the same View twice.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // 页面列表整体重建后，旧页面全部作废
        int index = mViews.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }
}
