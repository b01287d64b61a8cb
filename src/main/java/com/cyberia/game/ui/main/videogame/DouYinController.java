/*
 * Stacks three layers in a FrameLayout meant to sit directly inside the player: the cover image at
 * the bottom, the heart layer above it and the play icon on top. A GestureDetector turns taps into
 * pause or resume on the parent, and double taps into a heart plus an EventBus post. A hierarchy
 * listener on the parent watches for VideoView children to decide when the cover shows or hides.
 */
package com.cyberia.game.ui.main.videogame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.cyberia.game.ui.main.videogame.like.Like;
import com.dueeeke.videoplayer.player.IjkVideoView;

import de.greenrobot.event.EventBus;

/**
 * 竖屏视频的控制层，盖在 IjkVideoView 上：
 * 画面出来之前显示封面（thumb）；单击暂停/继续，暂停时中间显示播放图标；
 * 双击在点击处冒出爱心，并通过 EventBus 发出 "DouYinController" 让页面给当前视频点赞。
 */
public class DouYinController extends FrameLayout {

    private final ImageView thumb;
    private final ImageView ivPlay;
    private final Like like;
    private final GestureDetector gestureDetector;
    // true 表示用户点了暂停
    private boolean select;

    public DouYinController(Context context) {
        super(context);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        like = new Like(context);
        addView(like, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 64 dp converted to pixels; at a density of 3.0 the play icon is 192 by 192 px, centred.
        int playSize = (int) (64 * getResources().getDisplayMetrics().density);
        ivPlay = new ImageView(context);
        ivPlay.setImageDrawable(new PlayDrawable());
        ivPlay.setVisibility(GONE);
        addView(ivPlay, new LayoutParams(playSize, playSize, Gravity.CENTER));

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Claiming ACTION_DOWN here makes onTouchEvent return true, so the move and up events
            // that follow keep arriving and taps can be recognised.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            // A confirmed single tap fires only once the double-tap timeout passes without a
            // second tap, so a double tap never also toggles playback.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                togglePlay();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                like.showHeart(e.getX(), e.getY());
                // The posted event is just this String, so any subscriber registered for String
                // events receives it.
                EventBus.getDefault().post("DouYinController");
                return true;
            }
        });
    }

    public ImageView getThumb() {
        return thumb;
    }

    public ImageView getIvPlay() {
        return ivPlay;
    }

    /**
     * 设置是否处于用户暂停状态，并同步播放图标的显示
     */
    public void setSelect(boolean select) {
        this.select = select;
        ivPlay.setVisibility(select ? VISIBLE : GONE);
    }

    private void togglePlay() {
        ViewParent parent = getParent();
        // A tap does nothing, and select stays unchanged, when the controller is not directly
        // inside an IjkVideoView.
        if (!(parent instanceof IjkVideoView)) {
            return;
        }
        IjkVideoView player = (IjkVideoView) parent;
        // select true means paused, so the tap resumes playback and the flip below hides the icon;
        // false pauses playback and shows the icon.
        if (select) {
            player.resume();
        } else {
            player.pause();
        }
        setSelect(!select);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 播放器开始播放时会把画面 View 加到自己里面：第一帧出来后隐藏封面，画面被移除（释放）后再显示封面
        if (getParent() instanceof ViewGroup) {
            ViewGroup player = (ViewGroup) getParent();
            // This replaces any listener the parent already had, because a ViewGroup keeps only
            // one hierarchy listener.
            player.setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    watchVideo(child);
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                    if (child instanceof VideoView) {
                        thumb.setVisibility(VISIBLE);
                    }
                }
            });
            // Children added before this attach fire no event, so the current ones are checked
            // once here; the controller itself is among them but is not a VideoView.
            for (int i = 0; i < player.getChildCount(); i++) {
                watchVideo(player.getChildAt(i));
            }
        }
    }

    private void watchVideo(View child) {
        if (child instanceof VideoView) {
            thumb.setVisibility(VISIBLE);
            ((VideoView) child).setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        thumb.setVisibility(GONE);
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 半透明白色的播放三角
     */
    private static class PlayDrawable extends Drawable {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        PlayDrawable() {
            paint.setColor(Color.argb(200, 255, 255, 255));
        }

        @Override
        public void draw(Canvas canvas) {
            // Draws a right-pointing triangle from fractions of the bounds. For 192 by 192 bounds
            // at the origin, the corners are 53.76,34.56, then 157.44,96, then 53.76,157.44.
            float w = getBounds().width();
            float h = getBounds().height();
            float left = getBounds().left;
            float top = getBounds().top;
            // The path is reused and reset on every draw, so no new object is allocated while
            // drawing.
            path.reset();
            path.moveTo(left + w * 0.28f, top + h * 0.18f);
            path.lineTo(left + w * 0.82f, top + h * 0.5f);
            path.lineTo(left + w * 0.28f, top + h * 0.82f);
            path.close();
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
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
