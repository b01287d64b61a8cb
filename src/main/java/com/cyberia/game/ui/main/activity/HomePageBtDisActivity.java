/*
 * Hosts one discount-game fragment under a titled page whose back action closes the activity. The
 * fragment goes into fragment_parent of the shared fragment-host layout.
 */
package com.cyberia.game.ui.main.activity;

import android.view.View;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.HomePageBtDisFragment;

/**
 * 折扣游戏首页：带返回键的页面，内容为游戏类型 2 的 HomePageBtDisFragment
 */
public class HomePageBtDisActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.act_fragment_host;
    }

    @Override
    public void initView() {
        // OnNoDoubleClickListener ignores rapid repeat taps on the title's back button, so a
        // double tap cannot finish twice.
        showTitle(getString(R.string.yydiscount), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        HomePageBtDisFragment fragment = new HomePageBtDisFragment();
        fragment.setGameClassifyType(2);
        // The classify type is set before the commit, so the fragment carries it from its first
        // attach.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_parent, fragment).commit();
    }
}
