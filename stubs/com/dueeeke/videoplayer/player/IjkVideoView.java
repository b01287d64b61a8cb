// Stand-in for the video player library's IjkVideoView: a FrameLayout that keeps the URL, the
// config and the play state, plays through Android's own VideoView, and lays the controller view
// over the picture.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class IjkVideoView extends FrameLayout {

    public static final int SCREEN_SCALE_DEFAULT = 0;

    private PlayerConfig playerConfig = new PlayerConfig.Builder().build();
    private View controller;
    private VideoView videoView;
    private String url;
    private int screenScale = SCREEN_SCALE_DEFAULT;

    public IjkVideoView(Context context) {
        super(context);
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    public void setVideoController(View controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setUrl(String url) {
        this.url = url;
        if (videoView != null) {
            videoView.setVideoURI(Uri.parse(url));
        }
    }

    /**
     * This stub only stores the value, whereas the library applies it to its render view. Here the
     * picture always keeps its own aspect ratio, centred, whatever scale is set.
     */
    public void setScreenScale(int screenScale) {
        this.screenScale = screenScale;
    }

    public void start() {
        if (videoView == null) {
            videoView = new VideoView(getContext());
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(playerConfig.looping);
                }
            });
            // The picture sits under the controller, centred with its own aspect ratio.
            addView(videoView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            videoView.setVideoURI(Uri.parse(url));
        }
        videoView.start();
    }

    public void pause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    public void resume() {
        if (videoView != null) {
            videoView.start();
        }
    }

    public void release() {
        if (videoView != null) {
            videoView.stopPlayback();
            removeView(videoView);
            videoView = null;
        }
    }
}
