package com.cyberia.game.util;

/**
 * DragView 被点击（而不是拖动）时回调：type 是被点中的部分，extra 是附带的值
 */
public interface OnDragViewClickListener {

    void onDragViewListener(String type, String extra);
}
