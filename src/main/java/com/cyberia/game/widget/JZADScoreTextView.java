/*
 * Draws its text turned by 45 degrees.
 */
package com.cyberia.game.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class JZADScoreTextView extends AppCompatTextView {
    public JZADScoreTextView(Context context) {
        super(context);

    }

    public JZADScoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The pivot sits at one third of the width and height, so a 90x60 view turns around (30,
        // 20) before the base class draws.
        canvas.rotate(45, getMeasuredWidth() / 3, getMeasuredHeight() / 3);
        super.onDraw(canvas);
    }
}
