/*
 * Supplies a list of Fragments as pages to a FragmentPagerAdapter, one page per list entry, in
 * list order.
 */
package com.cyberia.game.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * VerticalViewPager 的页面适配器：每页一个 Fragment
 */
public class VerticalPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public VerticalPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The caller's list is held as is, so later edits to it change what getItem and getCount
        // report.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
