/*
 * Hosts a two-page pager with the vertical video fragment on page 0 and FootprintFragment on page
 * 1, plus two tab labels above it. Swipes arrive through onPageSelected and tab taps through
 * onViewClicked. Both paths update gameTypeSelected, recolour the labels with showSelectView, and
 * call actqh on the video fragment (true with 2 on page 0, false with 1 on page 1). Fields marked
 * with BindView are filled by the matching binding class before initView runs.
 */
package com.cyberia.game.ui.main.videogame;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BasefActivity;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.FootprintFragment;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideosActivity extends BasefActivity implements ViewPager.OnPageChangeListener {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context. FLAG_ACTIVITY_CLEAR_TOP
     * brings an existing instance forward and removes activities above it.
     */
    public static void startAction(Context context) {
        Intent starter = new Intent(context, VideosActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(starter);
    }

    VerticalVideoFragment verticalVideoFragment;
    FootprintFragment footprintFragment;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    @BindView(R.id.game_type_text)
    TextView gameTypeText;
    @BindView(R.id.game_rank_text)
    TextView gameRankText;

    /**
     * Mirrors the current page: true while page 0 is shown, false otherwise. It starts true
     * because the pager opens on page 0.
     */
    boolean gameTypeSelected = true;

    @Override
    public int getLayoutId() {
        // Sets the status bar colour as a side effect of supplying the layout id.
        SetStatusBarColor(Color.parseColor("#000000"));
        return R.layout.act_videos;
    }


    @Override
    public void initView() {
        // List order fixes the page indices: 0 is the video fragment and 1 is FootprintFragment.
        // onPageSelected and the tab clicks depend on this order.
        List<Fragment> fragmentList = new ArrayList<>();
        verticalVideoFragment = new VerticalVideoFragment();
        footprintFragment = new FootprintFragment();
        fragmentList.add(verticalVideoFragment);
        fragmentList.add(footprintFragment);

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPage.setAdapter(fragmentAdapter);
        viewPage.setOnPageChangeListener(this);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Every position other than 0 is handled as page 1, so a third page would also be treated
        // as the rank tab.
        if (position == 0) {
            gameTypeSelected = true;
            verticalVideoFragment.actqh(gameTypeSelected, 2);
            showSelectView(true, false);
        } else {
            gameTypeSelected = false;
            verticalVideoFragment.actqh(gameTypeSelected, 1);
            showSelectView(false, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The tab taps call setCurrentItem, which can also fire onPageSelected when the page actually
     * changes. In that case actqh and showSelectView run twice with the same arguments.
     */
    @OnClick({R.id.game_type_text, R.id.game_rank_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.game_type_text:
                gameTypeSelected = true;
                viewPage.setCurrentItem(0);
                showSelectView(true, false);
                verticalVideoFragment.actqh(gameTypeSelected, 2);
                break;
            case R.id.game_rank_text:
                gameTypeSelected = false;
                viewPage.setCurrentItem(1);
                showSelectView(false, true);
                verticalVideoFragment.actqh(gameTypeSelected, 1);
                break;
        }
    }

    /**
     * The two flags are applied independently. The selected label turns white and the other turns
     * gray2, for example (true, false) makes only gameTypeText white.
     */
    private void showSelectView(boolean select1, boolean select2) {
        if (select1) {

            gameTypeText.setTextColor(getResources().getColor(R.color.white));
        } else {

            gameTypeText.setTextColor(getResources().getColor(R.color.gray2));
        }
        if (select2) {

            gameRankText.setTextColor(getResources().getColor(R.color.white));
        } else {

            gameRankText.setTextColor(getResources().getColor(R.color.gray2));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
