/*
 * Bottom sheet dialog fragment that, when it starts, resizes its sheet to the display height minus
 * topOffset. It sets the peek height to the same value and expands, so the sheet opens at full
 * size at once.
 */
package com.cyberia.game.ui.fragment;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 展开即为全高的底部弹窗：内容区高度为屏幕高度减去 topOffset，弹出后直接展开
 */
public class BaseFullBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * 弹窗顶部距屏幕顶部的距离（px）
     */
    private int topOffset = 0;
    /**
     * Null until onStart has found the sheet view; callers of getBehavior must allow for that.
     */
    private BottomSheetBehavior<View> mBehavior;

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) {
            return;
        }
        // The window fills the screen so that the sheet height set below is not clipped by a
        // smaller window.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View bottomSheet = dialog.findViewById(android.support.design.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            int height = getHeight();
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            // Example: a 1920 px display with topOffset 200 gives a sheet 1720 px tall.
            layoutParams.height = height;
            bottomSheet.setLayoutParams(layoutParams);
            mBehavior = BottomSheetBehavior.from(bottomSheet);
            // With peek height equal to the full height, the collapsed and expanded positions
            // coincide, so the sheet never rests half open.
            mBehavior.setPeekHeight(height);
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private int getHeight() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Uses the display's full height, so any topOffset larger than that height gives a
        // negative size.
        return windowManager.getDefaultDisplay().getHeight() - topOffset;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    public BottomSheetBehavior<View> getBehavior() {
        return mBehavior;
    }
}
