/*
 * Draws a filled heart in one paint colour. The heart's outline is rebuilt only when the bounds
 * change, and each draw just fills that cached path. The heart sits in a square whose side is the
 * shorter edge of the bounds, centred in them, so wide or tall bounds keep its proportions.
 * Colour, alpha and colour filter all go through the single Paint, and each change asks for a
 * redraw.
 */
package com.cyberia.game.ui.main.videogame.like;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 纯色的心形，填满自身边界（保持宽高比居中）
 */
class HeartDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    HeartDrawable(int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Example: bounds 200 wide by 100 high give size 100, left = 100 - 50 = 50 and top = 50 -
        // 50 = 0, so the heart fills the middle 100 by 100 square.
        float size = Math.min(bounds.width(), bounds.height());
        float left = bounds.exactCenterX() - size / 2f;
        float top = bounds.exactCenterY() - size / 2f;
        path.reset();
        // The outline starts at the bottom tip, runs up the left lobe to the dip at the top
        // centre, then down the right lobe back to the tip. Control points at -0.02 and 1.02 let
        // the lobes bulge slightly past the square.
        path.moveTo(left + size * 0.5f, top + size * 0.92f);
        path.cubicTo(left + size * 0.1f, top + size * 0.62f,
                left - size * 0.02f, top + size * 0.35f,
                left + size * 0.12f, top + size * 0.18f);
        path.cubicTo(left + size * 0.26f, top + size * 0.02f,
                left + size * 0.44f, top + size * 0.08f,
                left + size * 0.5f, top + size * 0.26f);
        path.cubicTo(left + size * 0.56f, top + size * 0.08f,
                left + size * 0.74f, top + size * 0.02f,
                left + size * 0.88f, top + size * 0.18f);
        path.cubicTo(left + size * 1.02f, top + size * 0.35f,
                left + size * 0.9f, top + size * 0.62f,
                left + size * 0.5f, top + size * 0.92f);
        path.close();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
