/*
 * Swipes a content view to the left to uncover a menu view laid out just past its right edge,
 * moving both by one horizontal offset. Touch handling has two stages. onInterceptTouchEvent
 * claims a gesture once it is mostly horizontal and beyond the touch slop. onTouchEvent then drags
 * the offset between 0 and the menu's measured width. On release the offset snaps fully open or
 * shut through a short animation. Every visual change goes through applyOffset, which translates
 * both children by minus the offset.
 */
package com.cyberia.game.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 侧滑容器：第一个子 View 是内容，有第二个子 View 时它作为菜单排在内容右侧，
 * 向左横滑露出菜单，向右横滑收回。只有一个子 View 时就是普通的 FrameLayout。
 */
public class SwipeLayout extends FrameLayout {

    /**
     * The system touch slop in pixels; horizontal travel must exceed it before a drag starts.
     */
    private final int touchSlop;
    /**
     * Touch-down point, used to measure total travel against the slop.
     */
    private float downX;
    private float downY;
    /**
     * X of the previous move event; each move adds only the change since then to the offset.
     */
    private float lastX;
    private boolean dragging;
    /**
     * How far the content is pushed left, in pixels: 0 when closed, up to the menu width when
     * fully open.
     */
    private int offset;
    private ValueAnimator animator;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View menuView() {
        return getChildCount() >= 2 ? getChildAt(1) : null;
    }

    /**
     * Returns zero when there is no menu, which caps the offset at 0.
     */
    private int menuWidth() {
        View menu = menuView();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View menu = menuView();
        if (menu != null) {
            // 菜单紧贴内容右边缘，初始在屏幕外
            int menuLeft = right - left - getPaddingRight();
            // right - left is this view's own width, so the menu starts at the inner right edge
            // and keeps the vertical placement FrameLayout gave it.
            menu.layout(menuLeft, menu.getTop(), menuLeft + menu.getMeasuredWidth(), menu.getBottom());
            // Re-clamps after layout in case the menu became narrower. For example, an offset of
            // 120 with a new 80-pixel menu becomes 80. The offset is then applied again.
            offset = Math.min(offset, menuWidth());
            applyOffset();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (menuView() == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Records the down point and cancels any running snap, so a new touch catches the
                // menu where it currently is.
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                dragging = false;
                if (animator != null) {
                    animator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Intercepts only a move that passes the slop and is more horizontal than
                // vertical, for example dx 20 and dy 5 with a slop of 8. A mostly vertical move
                // stays with the children.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    lastX = ev.getX();
                    // Once a swipe has started, ancestors such as a scrolling list can no longer
                    // take the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (menuView() == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                // Returning true on down keeps the rest of a touch that no child consumed coming
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Covers gestures that reach here without interception; only the horizontal travel
                // is tested on this path.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Moving left makes lastX - x positive and opens the menu. For example, offset
                    // 30, lastX 200 and x 190 give 40, which is then clamped to the range from 0
                    // to the menu width.
                    offset = (int) Math.max(0, Math.min(menuWidth(), offset + (lastX - ev.getX())));
                    applyOffset();
                }
                // lastX advances on every move, so a drag starts from where it passed the slop
                // instead of jumping by the whole travel.
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a real drag snaps, and a tap leaves the offset alone. With a 160-pixel
                // menu, an offset of 81 snaps open and 80 snaps shut.
                if (dragging) {
                    // 拉出一半以上就完全展开，否则收回
                    animateTo(offset > menuWidth() / 2 ? menuWidth() : 0);
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Content and menu get the same negative translation, so the menu slides into view as the
     * content slides out.
     */
    private void applyOffset() {
        View content = getChildAt(0);
        View menu = menuView();
        if (content != null) {
            content.setTranslationX(-offset);
        }
        if (menu != null) {
            menu.setTranslationX(-offset);
        }
    }

    /**
     * Cancels any earlier animation so two animators never write the offset at once. It then steps
     * from the current offset to target over 200 ms and reapplies the offset on every frame.
     */
    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Integer) animation.getAnimatedValue();
                applyOffset();
            }
        });
        animator.start();
    }
}
