/*
 * A floating image button that follows the finger within its parent and reports a tap through
 * OnDragViewClickListener. onTouchEvent records the down position and turns the gesture into a
 * drag once movement passes the touch slop. On release it either ends the drag or calls
 * performClick, which invokes the listener with ("pic", ""). When the layout supplies no drawable,
 * the constructor substitutes an oval in the primary colour and onDraw writes a label over it.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.cyberia.game.R;

/**
 * 悬浮的客服入口：可以在父布局范围内拖动，没拖动的点按回调 ("pic", "")。
 * 布局里没给图片时画一个带“客服”字样的圆。
 */
public class DragView extends AppCompatImageView {

    private static final String TYPE_PIC = "pic";

    private final int touchSlop;
    private final boolean drawLabel;
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnDragViewClickListener clickListener;

    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // drawLabel is fixed here, so an image set later does not turn the label off.
        drawLabel = getDrawable() == null;
        if (drawLabel) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
            setImageDrawable(circle);
            labelPaint.setColor(Color.WHITE);
            labelPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    public void SetClickListener(OnDragViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawLabel) {
            // Text size is a quarter of the smaller side, so a 120 px view gets 30 px text. The
            // baseline offset centres the text vertically.
            labelPaint.setTextSize(Math.min(getWidth(), getHeight()) / 4f);
            float y = getHeight() / 2f - (labelPaint.descent() + labelPaint.ascent()) / 2f;
            canvas.drawText("客服", getWidth() / 2f, y, labelPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves during the drag,
                // which would shift coordinates measured relative to it.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture while this view may be
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Until the finger moves farther than the touch slop the gesture may still be a
                // tap. Once dragging is set it stays true until up or cancel.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // The new position is the start position plus the total offset since down, not
                    // a sum of per-move steps, so small errors do not build up.
                    moveTo(startX + dx, startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (!dragging) {
                    // A click fires only if the finger never passed the slop.
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never produces a click.
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        // super.performClick still runs, so a normal OnClickListener and accessibility events
        // still fire. The method reports handled whenever a drag listener is set.
        boolean handled = super.performClick();
        if (clickListener != null) {
            clickListener.onDragViewListener(TYPE_PIC, "");
            return true;
        }
        return handled;
    }

    /**
     * 限制在父布局内移动
     */
    private void moveTo(float x, float y) {
        View parent = (View) getParent();
        if (parent != null) {
            // Keeps the view fully inside the parent: with a parent 1080 px wide and a view 150 px
            // wide, x stays within 0 to 930. If the view is wider than the parent, the upper bound
            // is negative and max pins x to 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }
}
