/*
 * Hosts HomePageNewGMFragment under a "GM" title whose back button finishes the activity, reusing
 * the act_fragment_host layout and its fragment_parent container.
 */
package com.cyberia.game.ui.main.activity;

import android.view.View;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.HomePageNewGMFragment;

/**
 * GM 游戏首页：带返回键的页面，内容为 HomePageNewGMFragment（GM 游戏、GM 助手两页）
 */
public class HomePageNewGMActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.act_fragment_host;
    }

    @Override
    public void initView() {
        showTitle("GM", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Unlike the discount page, the fragment needs no setup before it is committed.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_parent, new HomePageNewGMFragment()).commit();
    }
}
