/*
 * Wraps ViewPager's touch handling. When slide is false, both touch methods return false, so the
 * pager neither intercepts nor consumes gestures and pages change only from code. Otherwise the
 * ViewPager methods run, and an IllegalArgumentException becomes a printed stack trace and a false
 * return.
 */
package com.cyberia.common.commonwidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager：吞掉多点触控时偶发的 IllegalArgumentException（pointerIndex out of range），
 * 并可关闭手势滑动翻页
 */
public class ViewPagerFixed extends ViewPager {

    private boolean slide = true;

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * false 时不能用手势滑动翻页，只能 setCurrentItem
     */
    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slide) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves the touches to child views while sliding is off.
        if (!slide) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }
}
