/*
 * Callback that receives a MyScrollView's new and previous scroll positions.
 */
package com.cyberia.game.widget;

/**
 * MyScrollView 的滚动回调
 */
public interface ScrollViewListener {

    void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy);
}
