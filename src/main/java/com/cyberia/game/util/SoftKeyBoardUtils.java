/*
 * Detects the soft keyboard from changes in the decor view's visible display frame. setListener
 * creates an instance that registers a global layout listener. On each layout the listener
 * compares the visible height with the last recorded height and reports a show or hide with the
 * difference when the change exceeds the threshold.
 */
package com.cyberia.game.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 通过窗口可见区域高度的变化判断软键盘弹出和收起
 */
public class SoftKeyBoardUtils {

    // 可见高度变化超过这个值才算键盘开合，避免状态栏等小变化误判
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardUtils(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first layout only records the baseline height and reports nothing.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // An unchanged height means nothing to report.
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // For example, with a baseline of 1920 px, a keyboard that shrinks the visible
                // area to 1100 px gives a difference of 820 > 200, so keyBoardShow(820) fires and
                // 1100 becomes the new baseline. Returning to 1920 later fires keyBoardHide(820).
                if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (listener != null) {
                        listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (listener != null) {
                        listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    // Changes of 200 px or less leave the baseline untouched, so small shifts do
                    // not move the reference point.
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardUtils utils = new SoftKeyBoardUtils(activity);
        // Each call registers another observer, so calling twice for one activity gives two
        // independent detectors.
        utils.listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {

        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
