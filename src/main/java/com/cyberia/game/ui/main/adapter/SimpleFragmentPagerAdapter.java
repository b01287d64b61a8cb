/*
 * Supplies a ViewPager with fragments and their tab titles from an ordered list of title and
 * fragment pairs, built up by chained addPagerItem calls. getItem, getCount and getPageTitle all
 * read that same list; as a FragmentStatePagerAdapter, the base class can destroy and restore page
 * fragments as pages move out of view.
 */
package com.cyberia.game.ui.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SimpleFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Pairs one page title with its fragment; as an inner class with a package-private
     * constructor, it is made through addPagerItem.
     */
    public class PagerItem {
        PagerItem(String title, Fragment fragment) {
            mTitle = title;
            mFragment = fragment;
        }

        private String mTitle;
        private Fragment mFragment;

        public String getTitle() {
            return mTitle;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public Fragment getFragment() {
            return mFragment;
        }

        public void setFragment(Fragment fragment) {
            mFragment = fragment;
        }
    }

    private List<PagerItem> mPagerList = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so changes made through it alter the pages, and the host
     * needs notifyDataSetChanged afterwards to see them.
     */
    public List<PagerItem> getPagerList() {
        return mPagerList;
    }

    /**
     * 这里注意使用Inject的标记,Dagger2会自动找到对应的标记方法实例化该Adapter
     *
     * @param fm
     */
    @Inject
    public SimpleFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return mPagerList.get(position).mFragment;
    }

    @Override
    public int getCount() {
        return mPagerList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPagerList.get(position).mTitle;
    }

    /**
     * Appends a page and returns this so calls can be chained; pages appear in call order.
     */
    public SimpleFragmentPagerAdapter addPagerItem(String title, Fragment fragment) {
        mPagerList.add(new PagerItem(title, fragment));
        return this;
    }
}
