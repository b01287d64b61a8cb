/*
 * Each showHeart call adds a new heart image centred on the given point and tilts it at random.
 * The heart then grows, rises one heart-height and fades out over 800 ms. When that animation ends
 * the image is removed on a later pass of the message queue, so finished hearts do not pile up in
 * the layer.
 */
package com.cyberia.game.ui.main.videogame.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

/**
 * 双击点赞的爱心层：在点击位置冒出一颗红心，略微倾斜、放大后上飘淡出
 */
public class Like extends FrameLayout {

    private static final int HEART_COLOR = Color.parseColor("#FF2D55");
    private final Random random = new Random();

    public Like(Context context) {
        super(context);
    }

    public void showHeart(float x, float y) {
        // The heart is 90 dp square in pixels. For example, at density 3 it is 270 px, which is
        // also how far it floats up.
        int size = (int) (90 * getResources().getDisplayMetrics().density);
        final ImageView heart = new ImageView(getContext());
        heart.setImageDrawable(new HeartDrawable(HEART_COLOR));
        addView(heart, new LayoutParams(size, size));
        heart.setX(x - size / 2f);
        heart.setY(y - size / 2f);
        // nextInt(41) returns 0 to 40, so the tilt lies between -20 and 20 degrees.
        heart.setRotation(random.nextInt(41) - 20);
        heart.setScaleX(0.6f);
        heart.setScaleY(0.6f);
        heart.animate()
                .scaleX(1.2f)
                .scaleY(1.2f)
                .translationYBy(-size)
                .alpha(0f)
                .setDuration(800)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeHeart(heart);
                    }
                })
                .start();
    }

    private void removeHeart(final View heart) {
        // 在动画回调之外移除，避免在绘制过程中改动子 View
        post(new Runnable() {
            @Override
            public void run() {
                removeView(heart);
            }
        });
    }
}
