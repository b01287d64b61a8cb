/*
 * Draws a circular progress indicator. setPercentage clamps the value and calls invalidate; onDraw
 * then paints a grey full circle, an arc in the primary colour proportional to the percentage, and
 * the number centred inside. Every size is derived on each draw from the content box left after
 * padding, so the ring scales with the view.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.cyberia.game.R;

/**
 * 上传进度环：灰色底环上从 12 点方向顺时针画出已完成的比例，中间显示百分数
 */
public class CirclePercentView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int percentage;

    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Stroke width is 4 dp converted to pixels, for example 12 px at density 3. The same width
        // is used for both ring and arc so they overlap exactly.
        float strokeWidth = 4 * density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(Color.parseColor("#E0E0E0"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        textPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 0 到 100，超出范围按边界处理
     */
    public void setPercentage(int percentage) {
        // Out-of-range values are clamped, so 150 draws a full ring and -5 an empty one.
        this.percentage = Math.max(0, Math.min(100, percentage));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // When padding leaves no content area nothing is drawn, which avoids a negative radius.
        if (size <= 0) {
            return;
        }
        float half = ringPaint.getStrokeWidth() / 2f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The radius is reduced by half the stroke so the stroke stays inside the box: a 100 px
        // box with a 12 px stroke gives a radius of 44.
        float radius = size / 2f - half;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // A start angle of -90 degrees is 12 o'clock, and the sweep is 3.6 degrees per percent, so
        // 25 sweeps 90 degrees clockwise to 3 o'clock.
        canvas.drawArc(arcRect, -90, 360f * percentage / 100f, false, progressPaint);

        // Text size is a quarter of the box side, for example 25 px in a 100 px box.
        textPaint.setTextSize(size / 4f);
        // Offsetting the baseline by half of ascent plus descent centres the glyphs vertically on
        // cy instead of resting them on it.
        float textY = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(percentage + "%", cx, textY, textPaint);
    }
}
