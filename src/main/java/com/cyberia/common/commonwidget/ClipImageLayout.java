/*
 * Stacks a zoomable image view under an overlay that darkens everything except a centred square,
 * whose side is the layout width minus 20dp on each side. The image view keeps its own Matrix.
 * initMatrix fits the drawable so it covers the square once the view has a width. Pinch and drag
 * gestures then post scale and translation onto that matrix, each followed by keepCoveringClipRect
 * so the square stays filled. clip() renders the image view to a bitmap and cuts out the same
 * square BorderView frames, so both must compute the square identically.
 */
package com.cyberia.common.commonwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyberia.common.commonutils.DisplayUtil;

/**
 * 头像裁剪控件：图片可双指缩放、单指拖动，中间正方形框（左右各留 20dp）内的部分由 clip() 取出
 */
public class ClipImageLayout extends RelativeLayout {

    private final ZoomImageView mZoomImageView;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The same pixel padding goes to both children, so the drawn frame and the area cut by
        // clip() line up.
        int horizontalPadding = DisplayUtil.dip2px(20);
        mZoomImageView = new ZoomImageView(context, horizontalPadding);
        BorderView borderView = new BorderView(context, horizontalPadding);
        // The image is added first so the overlay draws over it; both fill the layout.
        addView(mZoomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(borderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Setting a drawable through setImageDrawable on the returned view resets the initial fit.
     */
    public ImageView getZoomImageView() {
        return mZoomImageView;
    }

    /**
     * 取出裁剪框内的图像
     */
    public Bitmap clip() {
        return mZoomImageView.clip();
    }

    /**
     * 裁剪框：框外蒙灰，框线为白色
     */
    private static class BorderView extends View {
        private final int horizontalPadding;
        private final Paint shadePaint = new Paint();
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BorderView(Context context, int horizontalPadding) {
            super(context);
            this.horizontalPadding = horizontalPadding;
            shadePaint.setColor(Color.parseColor("#AA000000"));
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int width = getWidth();
            int height = getHeight();
            // The square is centred vertically. For example, width 1080 and padding 60 give side
            // 960, and height 1920 gives top (1920 - 960) / 2 = 480. The four shade rectangles
            // cover the areas above, below, left and right of the square, and the stroke outlines
            // it.
            int side = width - 2 * horizontalPadding;
            int top = (height - side) / 2;
            canvas.drawRect(0, 0, width, top, shadePaint);
            canvas.drawRect(0, top + side, width, height, shadePaint);
            canvas.drawRect(0, top, horizontalPadding, top + side, shadePaint);
            canvas.drawRect(width - horizontalPadding, top, width, top + side, shadePaint);
            canvas.drawRect(horizontalPadding, top, width - horizontalPadding, top + side, borderPaint);
        }
    }

    /**
     * 可缩放拖动的图片。图片始终盖满裁剪框，最大放大到初始比例的 4 倍。
     */
    private static class ZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
        /**
         * Upper zoom bound relative to initScale: the image can be enlarged to 4 times its
         * covering size.
         */
        private static final float MAX_SCALE_TIMES = 4f;

        private final int horizontalPadding;
        private final Matrix matrix = new Matrix();
        private final float[] matrixValues = new float[9];
        private final ScaleGestureDetector scaleGestureDetector;
        /**
         * False until initMatrix succeeds; onLayout keeps retrying while it is false, which covers
         * a drawable set before the view was measured.
         */
        private boolean initialized;
        /**
         * Smallest scale that still covers the square; onScale never lets the current scale go
         * below it.
         */
        private float initScale = 1f;
        private float lastX;
        private float lastY;
        /**
         * Finger count seen at the last touch event. A change restarts the drag origin, so adding
         * or lifting a finger does not make the image jump.
         */
        private int lastPointerCount;

        ZoomImageView(Context context, int horizontalPadding) {
            super(context);
            this.horizontalPadding = horizontalPadding;
            setScaleType(ScaleType.MATRIX);
            scaleGestureDetector = new ScaleGestureDetector(context, this);
        }

        @Override
        public void setImageDrawable(Drawable drawable) {
            super.setImageDrawable(drawable);
            initialized = false;
            // Before the first layout the width is 0 and the square cannot be computed, so the fit
            // is left to onLayout.
            if (getWidth() > 0) {
                initMatrix();
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (!initialized) {
                initMatrix();
            }
        }

        /**
         * 按能盖满裁剪框的最小比例缩放，并居中
         */
        private void initMatrix() {
            Drawable d = getDrawable();
            int width = getWidth();
            int height = getHeight();
            // Without a drawable, a width, or a positive intrinsic size the scale cannot be
            // computed; initialized stays false so a later layout tries again.
            if (d == null || width == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
                return;
            }
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();
            float side = width - 2 * horizontalPadding;
            // max picks the ratio that makes the shorter image edge equal the side, so the longer
            // edge overflows. For example, a 2000x1000 image with side 960 gives max(0.48, 0.96) =
            // 0.96, which makes it 1920x960.
            initScale = Math.max(side / dw, side / dh);
            matrix.reset();
            // The image is first centred at its natural size and then scaled about the view
            // centre, so it stays centred after scaling.
            matrix.postTranslate((width - dw) / 2f, (height - dh) / 2f);
            matrix.postScale(initScale, initScale, width / 2f, height / 2f);
            setImageMatrix(matrix);
            initialized = true;
        }

        /**
         * Only equal-factor postScale and postTranslate touch the matrix, so MSCALE_X alone gives
         * the current zoom.
         */
        private float getScale() {
            matrix.getValues(matrixValues);
            return matrixValues[Matrix.MSCALE_X];
        }

        /**
         * Maps the drawable's intrinsic rectangle through the current matrix to view coordinates;
         * callers must already have checked that the drawable is non-null.
         */
        private RectF getImageRect() {
            Drawable d = getDrawable();
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
            return rect;
        }

        /**
         * 移动图片，使其边缘不进入裁剪框
         */
        private void keepCoveringClipRect() {
            RectF rect = getImageRect();
            int width = getWidth();
            int height = getHeight();
            float side = width - 2 * horizontalPadding;
            float clipTop = (height - side) / 2f;
            float dx = 0;
            float dy = 0;
            // A left edge inside the frame is pulled back to the frame line; otherwise a right
            // edge inside is pushed out. Only one side can need it, because the scale never drops
            // below initScale, so the image is at least as wide as the square. The vertical check
            // works the same way.
            if (rect.left > horizontalPadding) {
                dx = horizontalPadding - rect.left;
            } else if (rect.right < width - horizontalPadding) {
                dx = width - horizontalPadding - rect.right;
            }
            if (rect.top > clipTop) {
                dy = clipTop - rect.top;
            } else if (rect.bottom < clipTop + side) {
                dy = clipTop + side - rect.bottom;
            }
            // The correction goes onto the matrix only; callers apply it with setImageMatrix.
            matrix.postTranslate(dx, dy);
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (getDrawable() == null) {
                return true;
            }
            float scale = getScale();
            float factor = detector.getScaleFactor();
            // The factor is clamped so the scale stays between initScale and 4 times initScale.
            // For example, scale 1.0, initScale 0.96 and factor 0.9 would give 0.9, so the factor
            // becomes 0.96 / 1.0 = 0.96.
            if (scale * factor < initScale) {
                factor = initScale / scale;
            } else if (scale * factor > initScale * MAX_SCALE_TIMES) {
                factor = initScale * MAX_SCALE_TIMES / scale;
            }
            // Scaling about the pinch focus can open a gap at an edge, which keepCoveringClipRect
            // closes before the matrix is applied.
            matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            keepCoveringClipRect();
            setImageMatrix(matrix);
            return true;
        }

        /**
         * Returning true lets the detector deliver onScale calls for this gesture.
         */
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (getDrawable() == null) {
                return false;
            }
            // The scale detector sees each event first. The drag below also runs during a pinch,
            // moving the image with the fingers' midpoint.
            scaleGestureDetector.onTouchEvent(event);
            // 以各手指的平均位置作为拖动点，手指数变化时重新取起点
            float x = 0;
            float y = 0;
            int pointerCount = event.getPointerCount();
            for (int i = 0; i < pointerCount; i++) {
                x += event.getX(i);
                y += event.getY(i);
            }
            x /= pointerCount;
            y /= pointerCount;
            // When the count changes, the origin is reset in the same event, so that event's move
            // adds no translation.
            if (pointerCount != lastPointerCount) {
                lastX = x;
                lastY = y;
                lastPointerCount = pointerCount;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    matrix.postTranslate(x - lastX, y - lastY);
                    keepCoveringClipRect();
                    setImageMatrix(matrix);
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Resetting to 0 makes the next one-finger ACTION_DOWN count as a change, so a
                    // new drag starts from a fresh origin.
                    lastPointerCount = 0;
                    break;
                default:
                    break;
            }
            // Consuming every event keeps the following MOVE and UP events coming to this view.
            return true;
        }

        Bitmap clip() {
            // Draws the whole view, matrix included, into a view-sized bitmap, then copies the
            // square BorderView frames. The result is in view pixels, not at the source image's
            // resolution.
            Bitmap full = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            draw(new Canvas(full));
            int side = getWidth() - 2 * horizontalPadding;
            int top = (getHeight() - side) / 2;
            return Bitmap.createBitmap(full, horizontalPadding, top, side, side);
        }
    }
}
