/*
 * Serves a fixed list of prebuilt page Views to a ViewPager. Each page view is its own key object:
 * it is added to the container when instantiated, removed when destroyed, and matched by identity
 * in isViewFromObject. A null list gives zero pages.
 */
package com.cyberia.game.ui.main.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagsAdapter extends PagerAdapter {

    private List<View> mViewList;

    public ViewPagsAdapter(List<View> viewList) {
        this.mViewList = viewList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        container.addView(mViewList.get(position));//添加view到容器中
        return mViewList.get(position);
    }

    @Override
    public int getCount() {
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
