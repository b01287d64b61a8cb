/*
 * Draws the ImageView's drawable as a filled circle instead of using the normal ImageView
 * rendering. onDraw turns the drawable into a Bitmap, scales it to cover the padded content area
 * with its center kept, and paints a circle with that bitmap as the shader. toBitmap passes a
 * BitmapDrawable's own bitmap through and renders any other drawable into the reused
 * drawableBitmap.
 */
package com.cyberia.game.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形头像：把图片按 centerCrop 缩放后裁成圆形绘制
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    // 非位图类的 Drawable（占位图、渐变过渡等）每次绘制时先画进这张位图
    private Bitmap drawableBitmap;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so scaleType and image-matrix settings have no effect on
        // what is drawn.
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || width <= 0 || height <= 0) {
            return;
        }
        Bitmap bitmap = toBitmap(drawable, width, height);
        if (bitmap == null) {
            return;
        }

        float scale;
        float dx = 0;
        float dy = 0;
        // Compares aspect ratios by cross-multiplying. For a 200x100 bitmap in a 50x50 area, 10000
        // > 5000, so the bitmap is wider: scale 0.5 fits its height, the scaled width is 100, and
        // dx = -25 centers it, cropping 25px on each side.
        if (bitmap.getWidth() * height > width * bitmap.getHeight()) {
            scale = height / (float) bitmap.getHeight();
            dx = (width - bitmap.getWidth() * scale) * 0.5f;
        } else {
            scale = width / (float) bitmap.getWidth();
            dy = (height - bitmap.getHeight() * scale) * 0.5f;
        }
        shaderMatrix.setScale(scale, scale);
        // Padding is added after scaling so the image lines up with the content area, which is
        // also where the circle is drawn.
        shaderMatrix.postTranslate(dx + getPaddingLeft(), dy + getPaddingTop());

        // With the cover scaling, the circle never reaches past the scaled bitmap, so CLAMP's edge
        // repetition does not show.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);

        // The circle fits the shorter side; in a non-square view the rest of the longer side is
        // left empty.
        float radius = Math.min(width, height) / 2f;
        canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, radius, bitmapPaint);
    }

    private Bitmap toBitmap(Drawable drawable, int width, int height) {
        // A BitmapDrawable's bitmap is drawn directly, with no intermediate render.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as a ColorDrawable, report -1 and are rendered at
        // the content size.
        int bitmapWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int bitmapHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        // The bitmap is recreated only when the needed size changes; otherwise it is cleared to
        // transparent so that an earlier frame does not show through.
        if (drawableBitmap == null || drawableBitmap.getWidth() != bitmapWidth
                || drawableBitmap.getHeight() != bitmapHeight) {
            drawableBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        } else {
            drawableBitmap.eraseColor(0);
        }
        Canvas bitmapCanvas = new Canvas(drawableBitmap);
        // 画完恢复原边界，ImageView 自己也会用到这个 Drawable 的边界
        int left = drawable.getBounds().left;
        int top = drawable.getBounds().top;
        int right = drawable.getBounds().right;
        int bottom = drawable.getBounds().bottom;
        drawable.setBounds(0, 0, bitmapWidth, bitmapHeight);
        drawable.draw(bitmapCanvas);
        drawable.setBounds(left, top, right, bottom);
        return drawableBitmap;
    }
}
