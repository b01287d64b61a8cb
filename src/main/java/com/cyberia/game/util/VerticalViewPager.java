/*
 * Turns a horizontal ViewPager into a vertical one by rescaling each touch event's coordinates
 * with x and y exchanged before ViewPager sees them, so a vertical drag drives its horizontal
 * paging logic. The page transformer then moves every page so that pages stack vertically instead
 * of sliding sideways.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖向翻页的 ViewPager：页面变换把横向位移换成纵向，触摸事件交给父类前交换 x、y 坐标
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new VerticalPageTransformer());
        // The overscroll edge effect would be drawn for the horizontal axis, so it is turned off.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Maps the touch's fraction of the height onto the width and vice versa. On a 1080x1920 view a
     * touch at (0, 1920) becomes (1080, 0), so dragging upward reads as dragging left, which
     * advances to the next page. Mutates and returns the same event.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // 换回原坐标，子 View 收到的仍是真实位置
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    private static class VerticalPageTransformer implements PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            // Pages more than one page away from the current one are hidden.
            if (position < -1 || position > 1) {
                page.setAlpha(0);
            } else {
                page.setAlpha(1);
                // 抵消默认的横向滑动，再按位置纵向平移
                page.setTranslationX(page.getWidth() * -position);
                // For the next page, at position 1, translationX of -width undoes the pager's
                // sideways offset and translationY of height places the page directly below the
                // current one.
                page.setTranslationY(position * page.getHeight());
            }
        }
    }
}
