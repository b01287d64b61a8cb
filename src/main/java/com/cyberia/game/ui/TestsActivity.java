/*
 * Collects a cp_game_id and a cp_channel_id from the user and opens GMPayWebActivity with them,
 * plus the username and maiyou_gameid that startAction passed in. initView copies those two extras
 * into fields. The confirm click then bundles all four values into a new intent, and the screen
 * stays open after launching it.
 */
package com.cyberia.game.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.ui.manager.activity.GMPayWebActivity;

public class TestsActivity extends BaseActivity {


    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.cp_channel_id)
    EditText cp_channel_id;
    @BindView(R.id.cp_game_id)
    EditText cp_game_id;
    @BindView(R.id.ensure_btn)
    Button ensureBtn;


    /**
     * Both are null if the matching extra was not supplied, and they are forwarded unchanged in
     * that case.
     */
    private String Xh_username;
    private String maiyou_gameid;

    @Override
    public int getLayoutId() {
        SetStatusBarColor(Color.parseColor("#FFFFFF"));
        return R.layout.dialog_gmcanshu;
    }

    /**
     * Called from TestActivity's list dialog; the extra keys here must match the ones initView
     * reads.
     */
    public static void startAction(Context ct, String xh_username, String maiyou_gameid) {
        Intent intent = new Intent(ct, TestsActivity.class);
        // FLAG_ACTIVITY_NEW_TASK
        //             如果设置，这个activity将在新的任务中启动
        // FLAG_ACTIVITY_CLEAR_TOP
        //             如果设置，这个activity将在有实例的情况下，那这个activity之上的activity都会被关闭
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Xh_username", xh_username);
        intent.putExtra("maiyou_gameid", maiyou_gameid);
        ct.startActivity(intent);
    }

    //重新赋值操作
    @Override
    public void initView() {
        Xh_username = getIntent().getStringExtra("Xh_username");
        maiyou_gameid = getIntent().getStringExtra("maiyou_gameid");
    }

    @OnClick({R.id.back_img, R.id.ensure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.ensure_btn:
                // Both inputs are trimmed, so whitespace-only entries fail the checks below.
                String game_id = cp_game_id.getText().toString().trim();
                String channel_id = cp_channel_id.getText().toString().trim();
                // Game id is checked before channel id, so when both are blank only the game id
                // toast appears.
                if (StringUtil.isEmpty(game_id)) {
                    showShortToast("cp_game_id不得为空");
                } else if (StringUtil.isEmpty(channel_id)) {
                    showShortToast("cp_channel_id不得为空");
                } else {
                    //跳转到游戏充值界面
                    Intent intent = new Intent();
                    intent.putExtra("Xh_username", Xh_username);
                    intent.putExtra("cp_game_id", game_id);
                    intent.putExtra("cp_channel_id", channel_id);
                    intent.putExtra("maiyou_gameid", maiyou_gameid);
                    intent.setClass(mContext, GMPayWebActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
