/*
 * Shows a two-page collection screen: initView hands a GameCollectFragment and a
 * DealCollectFragment to a ViewPagerFixed via FragmentAdapter, with two labels above the pager
 * acting as tabs. Tab taps and swipes both end in showSelectView, which colors the label and
 * indicator view of the current page. getLayoutId also sets the status bar to white before
 * returning the layout id, and back_img closes the screen.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.DealCollectFragment;
import com.cyberia.game.ui.fragment.GameCollectFragment;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe:收藏记录
 */

public class DealCollectActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    /**
     * Launches from any Context; NEW_TASK allows starting from a non-activity context, and
     * CLEAR_TOP finishes activities above an existing instance in the task.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, DealCollectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    @BindView(R.id.game_type_view)
    View gameTypeView;
    @BindView(R.id.game_rank_view)
    View gameRankView;
    @BindView(R.id.game_type_text)
    TextView gameTypeText;
    @BindView(R.id.game_rank_text)
    TextView gameRankText;

    @Override
    public int getLayoutId() {
        // The status bar color is set as a side effect of asking for the layout id, so it runs
        // whenever getLayoutId is called.
        SetStatusBarColor(Color.parseColor("#FFFFFF"));
        return R.layout.act_dealcollect;
    }


    @Override
    public void initView() {
        // Insertion order fixes the pages: game collections are page 0 and deal collections page
        // 1, the indexes the tab handlers rely on.
        List<Fragment> fragments = new ArrayList<>();

        GameCollectFragment gameCollectFragment = new GameCollectFragment();
        DealCollectFragment dealCollectFragment = new DealCollectFragment();
        fragments.add(gameCollectFragment);
        fragments.add(dealCollectFragment);

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPage.setAdapter(fragmentAdapter);
        // With this listener, swiping restyles the tabs through onPageSelected.
        viewPage.setOnPageChangeListener(this);

    }


    /**
     * A label tap selects its page and restyles at once; for example, game_type_text moves to page
     * 0 and calls showSelectView(true, false, false).
     */
    @OnClick({R.id.back_img, R.id.game_type_text, R.id.game_rank_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.game_type_text:
                viewPage.setCurrentItem(0);
                showSelectView(true, false, false);
                break;
            case R.id.game_rank_text:
                viewPage.setCurrentItem(1);
                showSelectView(false, true, false);
                break;
        }
    }


    /**
     * This version changes only colors: a selected tab gets color_5 for both text and indicator,
     * and an unselected one gets color_11 text and a transparent indicator. Text size and typeface
     * stay as the layout sets them.
     */
    private void showSelectView(boolean etype, boolean day, boolean five) {
        if (etype) {
            gameTypeText.setTextColor(getResources().getColor(R.color.color_5));
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.color_5));
        } else {
            gameTypeText.setTextColor(getResources().getColor(R.color.color_11));
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        if (day) {
            gameRankText.setTextColor(getResources().getColor(R.color.color_5));
            gameRankView.setBackgroundColor(getResources().getColor(R.color.color_5));
        } else {
            gameRankText.setTextColor(getResources().getColor(R.color.color_11));
            gameRankView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 picks the first tab and any other position the second.
        if (position == 0) {
            showSelectView(true, false, false);
        } else {
            showSelectView(false, true, false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
