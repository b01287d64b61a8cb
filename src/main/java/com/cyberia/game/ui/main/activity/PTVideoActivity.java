/*
 * Plays a single video whose URL arrives as the "Videourl" extra, in a JZVideoPlayerStandard view.
 * initView sets the player's orientation statics, then starts playback, or shows a toast when the
 * URL is empty. Back handling goes through the player first, and onDestroy releases every player.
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

public class PTVideoActivity extends BasefActivity {

    JZVideoPlayerStandard playerView;
    String videoUrl;

    /**
     * The extra key must match the one read in initView.
     */
    public static void startAction(Context context, String url) {
        Intent intent = new Intent(context, PTVideoActivity.class);
        intent.putExtra("Videourl", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_video;
    }

    @Override
    public void initView() {
        // These are static fields of JZVideoPlayer, so setting them here changes the orientation
        // for every player in the process, not only this one.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

        playerView = (JZVideoPlayerStandard) findViewById(R.id.player_list_video);

        videoUrl = getIntent().getStringExtra("Videourl") ;
        // For an empty or missing URL, nothing is set up and the screen stays on the player's idle
        // view with a short toast.
        if (!StringUtil.isEmpty(videoUrl)) {
            playerView.setUp(videoUrl, 2, "");
            playerView.startVideo();
            playerView.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            playerView.fullscreenButton.setVisibility(View.GONE);
            // The player's own back button closes the activity, and its fullscreen button is
            // hidden.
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
        // When the player's static backPress() reports true, the whole activity finishes;
        // otherwise the default back behaviour runs.
        if (JZVideoPlayerStandard.backPress()) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing all players here stops playback once the activity is gone.
        JZVideoPlayerStandard.releaseAllVideos();
    }

}
