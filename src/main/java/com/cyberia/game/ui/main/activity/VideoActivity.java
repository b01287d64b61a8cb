/*
 * Plays one video full screen with the JZVideoPlayer library, taking the URL and title from the
 * launching Intent; an empty URL shows a toast instead. Back presses and onDestroy hand control to
 * the player's static helpers, so full-screen state is left and players are released.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.cyberia.common.base.BasefActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;

/**
 * 游戏介绍视频（游戏详情、新游预告的截图列表第一项）
 */
public class VideoActivity extends BasefActivity {

    JZVideoPlayerStandard playerView;
    String videoUrl;
    String gameName;

    /**
     * The extra keys "Videourl" and "gameName" must match the keys read in initView.
     */
    public static void startAction(Context context, String url, int position, String gameName) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("Videourl", url);
        intent.putExtra("gameName", gameName);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_video;
    }

    @Override
    public void initView() {
        // These are static fields, so the orientations apply to every JZVideoPlayer in the
        // process, not only to this screen.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

        playerView = (JZVideoPlayerStandard) findViewById(R.id.player_list_video);

        videoUrl = getIntent().getStringExtra("Videourl");
        gameName = getIntent().getStringExtra("gameName");
        if (!StringUtil.isEmpty(videoUrl)) {
            // A null title becomes "" before setUp. The player starts in full-screen window mode,
            // and the full-screen toggle is hidden just below because the view is already full
            // screen.
            playerView.setUp(videoUrl, JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN, gameName == null ? "" : gameName);
            playerView.startVideo();
            playerView.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            playerView.fullscreenButton.setVisibility(View.GONE);
            playerView.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } else {
            Toast.makeText(mContext, getString(R.string.yyspwfbf), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // When the player's static backPress() reports that it handled the press, the activity
        // finishes as well; otherwise the default back behaviour runs.
        if (JZVideoPlayerStandard.backPress()) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing all players after super.onDestroy keeps any video from playing on once this
        // page is gone.
        JZVideoPlayerStandard.releaseAllVideos();
    }
}
