/*
 * A heart-shaped like button whose colour follows a checked flag that only callers set, with a
 * pulse that can draw rays beyond the button. showAnim first cancels any earlier run. It then puts
 * a ray drawable on the overlay of a host view group and drives both the button's scale and the
 * ray progress from one 0-to-1 animator. The host is the activity's decor view if init was called,
 * otherwise the root view. When the animation ends or is cancelled, the rays are removed and the
 * scale goes back to 1.
 */
package com.cyberia.game.ui.main.videogame.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 点赞按钮：未选中为白色的心，选中为红色的心。
 * 选中状态只由调用方设置（点击由外层的点赞区域处理）；showAnim 播放弹跳和向外扩散的光线，
 * 光线画在 init 传入的 Activity 的顶层浮层上，可以超出按钮本身的范围。
 */
public class ShineButton extends AppCompatImageView {

    private static final int COLOR_CHECKED = Color.parseColor("#FF2D55");
    private static final int COLOR_NORMAL = Color.WHITE;
    private static final int RAY_COUNT = 8;
    private static final long ANIM_DURATION = 500;

    /**
     * Changed only through setChecked. applyColor reads it to pick red or white.
     */
    private boolean checked;
    private Activity activity;
    private ValueAnimator animator;
    private ShineDrawable shine;

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A drawable set from the layout attributes is kept. Only an empty image gets the default
        // white heart.
        if (getDrawable() == null) {
            setImageDrawable(new HeartDrawable(COLOR_NORMAL));
        }
        // 点击交给外层的点赞区域
        setClickable(false);
        applyColor();
    }

    /**
     * 记下所在的 Activity，动画的光线画在它的窗口浮层上
     */
    public void init(Activity activity) {
        this.activity = activity;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        applyColor();
    }

    private void applyColor() {
        Drawable drawable = getDrawable();
        // A HeartDrawable is recoloured directly. Any other drawable is tinted with SRC_IN, which
        // keeps its shape and replaces its colours.
        if (drawable instanceof HeartDrawable) {
            ((HeartDrawable) drawable).setColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
        } else if (drawable != null) {
            setColorFilter(checked ? COLOR_CHECKED : COLOR_NORMAL, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * 点赞动画：按钮先放大再回弹，同时一圈光线向外扩散并淡出
     */
    public void showAnim() {
        // Clears any earlier animator and its rays before new ones are made, so only one animator
        // drives the scale.
        setCancel();
        final ViewGroup overlayHost = overlayHost();
        // Rays are skipped when there is no host or the button has not been laid out yet, but the
        // scale pulse still runs.
        if (overlayHost != null && getWidth() > 0) {
            int[] self = new int[2];
            int[] host = new int[2];
            getLocationInWindow(self);
            overlayHost.getLocationInWindow(host);
            // Converts the button's centre into the host's coordinates by subtracting the two
            // window positions. The radius is the larger side, and the ray bounds are a square of
            // twice that size around the centre. For example, a 60 by 40 button gives radius 60
            // and bounds 120 by 120.
            int cx = self[0] - host[0] + getWidth() / 2;
            int cy = self[1] - host[1] + getHeight() / 2;
            int radius = Math.max(getWidth(), getHeight());
            shine = new ShineDrawable();
            shine.setBounds(cx - radius, cy - radius, cx + radius, cy + radius);
            overlayHost.getOverlay().add(shine);
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                // 0 到 0.5 放大到 1.3 倍，之后回到原大小
                float scale = fraction < 0.5f ? 1f + 0.6f * fraction : 1.3f - 0.6f * (fraction - 0.5f);
                setScaleX(scale);
                setScaleY(scale);
                if (shine != null) {
                    shine.setProgress(fraction);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeShine();
                setScaleX(1f);
                setScaleY(1f);
            }
        });
        animator.start();
    }

    /**
     * 停止正在播放的点赞动画并恢复原样
     */
    public void setCancel() {
        if (animator != null) {
            // Listeners are removed before cancel so the end callback does not run for the
            // cancelled animator. The same cleanup is then done directly below.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        removeShine();
        setScaleX(1f);
        setScaleY(1f);
    }

    /**
     * Both showAnim and removeShine call this, so the drawable is removed from the same overlay it
     * was added to as long as the activity and root stay the same. It returns null only when there
     * is no usable decor view and the root is not a view group.
     */
    private ViewGroup overlayHost() {
        if (activity != null) {
            View decor = activity.getWindow().getDecorView();
            if (decor instanceof ViewGroup) {
                return (ViewGroup) decor;
            }
        }
        View root = getRootView();
        return root instanceof ViewGroup ? (ViewGroup) root : null;
    }

    private void removeShine() {
        if (shine != null) {
            ViewGroup host = overlayHost();
            if (host != null) {
                host.getOverlay().remove(shine);
            }
            // Cleared even when no host is found, so later progress updates no longer reach the
            // old drawable.
            shine = null;
        }
    }

    /**
     * 从中心向外扩散的一圈短线
     */
    private static class ShineDrawable extends Drawable {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * The animation fraction, from 0 to 1, set by the button's update listener.
         */
        private float progress;

        ShineDrawable() {
            paint.setColor(COLOR_CHECKED);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        void setProgress(float progress) {
            this.progress = progress;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            // The bounds are square, so half the width is the radius.
            float radius = getBounds().width() / 2f;
            float cx = getBounds().exactCenterX();
            float cy = getBounds().exactCenterY();
            // Rays start at 35% of the radius and move out to 80%, while their length shrinks from
            // 25% of the radius to zero and alpha falls from 255 to 0. For example, at progress
            // 0.5 with radius 60, inner is 34.5, outer is 42 and alpha is 127.
            float inner = radius * (0.35f + 0.45f * progress);
            float outer = inner + radius * 0.25f * (1f - progress);
            paint.setStrokeWidth(radius * 0.08f);
            paint.setAlpha((int) (255 * (1f - progress)));
            for (int i = 0; i < RAY_COUNT; i++) {
                // Eight rays are spaced 45 degrees apart, starting from the positive x axis.
                double angle = Math.PI * 2 * i / RAY_COUNT;
                float cos = (float) Math.cos(angle);
                float sin = (float) Math.sin(angle);
                canvas.drawLine(cx + cos * inner, cy + sin * inner, cx + cos * outer, cy + sin * outer, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            // draw resets the alpha from progress on every frame, so an alpha set here lasts only
            // until the next draw.
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
