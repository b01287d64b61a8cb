/*
 * Builds a full-window guide overlay. The Builder fills in the fields of one GuideView, show
 * attaches it to the Activity's decor view, and hide removes it. Each draw paints the bgColor
 * backdrop, clears an oval around targetView's window position, then draws the custom guide view,
 * which onLayout centers below the target and keeps within the overlay's width. Layout waits until
 * the target has a width, retrying on the next frame while the target is not GONE. A tap anywhere
 * goes to onClickCallback, or hides the overlay when no callback is set.
 */
package com.cyberia.game.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 新手引导蒙层：整屏铺一层底色，在目标 View 处挖出椭圆形的亮区，
 * 自定义的说明 View 放在目标下方；点击蒙层任意处回调 OnClickCallback。
 */
public class GuideView extends FrameLayout {

    /**
     * BOTTOM is the only direction and is the default.
     */
    public enum Direction {
        BOTTOM
    }

    /**
     * ELLIPSE is the only shape and is the default.
     */
    public enum MyShape {
        ELLIPSE
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    private View targetView;
    private View customGuideView;
    private Direction direction = Direction.BOTTOM;
    private MyShape shape = MyShape.ELLIPSE;
    private int bgColor = 0x99000000;
    private OnClickCallback onClickCallback;
    /**
     * Extra vertical gap, in pixels, between the target's bottom edge and the guide view.
     */
    private int offsetY;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF targetRect = new RectF();
    private final int[] location = new int[2];
    /**
     * Reused buffers for getLocationInWindow, so drawing allocates no position arrays.
     */
    private final int[] selfLocation = new int[2];

    private GuideView(Context context) {
        super(context);
        setWillNotDraw(false);
        // The software layer gives the overlay its own bitmap, so the CLEAR oval erases only the
        // backdrop drawn here and the Activity content beneath shows through.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // CLEAR mode makes the pixels under the oval fully transparent.
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallback != null) {
                    onClickCallback.onClickedGuideView();
                } else {
                    hide();
                }
            }
        });
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        requestLayout();
    }

    public void show() {
        if (getParent() != null) {
            return;
        }
        // getContext must be an Activity; the overlay spans the whole window, above the Activity's
        // own content.
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        // The guide view is attached only once, so calling show again after hide reuses it.
        if (customGuideView != null && customGuideView.getParent() == null) {
            addView(customGuideView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * 目标 View 在本蒙层坐标系里的位置；目标还没布局好时返回 false
     */
    private boolean updateTargetRect() {
        // A width of 0 is taken to mean the target has not been laid out yet.
        if (targetView == null || targetView.getWidth() == 0) {
            return false;
        }
        targetView.getLocationInWindow(location);
        getLocationInWindow(selfLocation);
        // Subtracting the overlay's own window position converts to overlay coordinates; with the
        // target at (100, 400) and the overlay at (0, 0), the rect starts at (100, 400).
        float left = location[0] - selfLocation[0];
        float top = location[1] - selfLocation[1];
        targetRect.set(left, top, left + targetView.getWidth(), top + targetView.getHeight());
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // There is nothing to place until show has attached the guide view.
        if (customGuideView == null || customGuideView.getParent() != this) {
            return;
        }
        if (!updateTargetRect()) {
            // 目标还没测量，等它布局完成再来一次；目标被隐藏时不再等待
            if (targetView == null || targetView.getVisibility() == GONE) {
                return;
            }
            // Posting keeps the retry out of the current layout pass.
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
            return;
        }
        int width = customGuideView.getMeasuredWidth();
        int height = customGuideView.getMeasuredHeight();
        int x = (int) targetRect.left;
        int y = (int) targetRect.bottom;
        if (direction == Direction.BOTTOM) {
            // 说明 View 以目标为水平中心放在目标下方，超出屏幕时贴边
            x = (int) (targetRect.centerX() - width / 2f);
            y = (int) targetRect.bottom + offsetY;
        }
        // Clamps x to the range from 0 to the overlay width minus the guide width. A target
        // centered at x 140 with a 200px guide gives x 40; a target centered at 20 gives -80,
        // which is clamped to 0; a guide wider than the overlay also ends at 0.
        x = Math.max(0, Math.min(x, (right - left) - width));
        customGuideView.layout(x, y, x + width, y + height);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        bgPaint.setColor(bgColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), bgPaint);
        if (updateTargetRect() && shape == MyShape.ELLIPSE) {
            // The hole extends past each edge by 20% of the target's size, so an 80x40 target gets
            // a 112x56 oval.
            float padX = targetRect.width() * 0.2f;
            float padY = targetRect.height() * 0.2f;
            canvas.drawOval(new RectF(targetRect.left - padX, targetRect.top - padY,
                    targetRect.right + padX, targetRect.bottom + padY), holePaint);
        }
        // Children are drawn after the backdrop and the hole, so the backdrop never covers the
        // guide view.
        super.dispatchDraw(canvas);
    }

    /**
     * Setters write straight into the GuideView created in the constructor, and build returns that
     * same instance, so each Builder yields exactly one overlay.
     */
    public static class Builder {

        private final GuideView guideView;

        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View targetView) {
            guideView.targetView = targetView;
            return this;
        }

        public Builder setCustomGuideView(View customGuideView) {
            guideView.customGuideView = customGuideView;
            return this;
        }

        public Builder setDirction(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guideView.shape = shape;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            guideView.bgColor = bgColor;
            return this;
        }

        public Builder setOnclickListener(OnClickCallback onClickCallback) {
            guideView.onClickCallback = onClickCallback;
            return this;
        }

        /**
         * Any field left unset keeps its default.
         */
        public GuideView build() {
            return guideView;
        }
    }
}
