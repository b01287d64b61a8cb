package com.cyberia.game.ui.main.adapter;

import android.view.View;

import java.util.List;

/**
 * 由现成页面 View 组成的 ViewPager 适配器，与 ViewPagsAdapter 相同
 */
public class ViewPageAdapter extends ViewPagsAdapter {

    public ViewPageAdapter(List<View> viewList) {
        super(viewList);
    }
}
