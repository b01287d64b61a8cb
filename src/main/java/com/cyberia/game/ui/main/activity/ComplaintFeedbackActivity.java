/*
 * Shows a two-page feedback screen: initView gives two feedback fragments to a ViewPagerFixed
 * through FragmentAdapter, and two labels above the pager act as tabs. Tab taps and page swipes
 * both end in showSelectView, which restyles the two labels and their indicator views so the tab
 * for the current page stands out. initView reads viewPage, so the bound fields must be set before
 * it runs, and back_img closes the screen.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.GameFeedbackFragment;
import com.cyberia.game.ui.fragment.GameFeedbacksFragment;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe:举报反馈
 */

public class ComplaintFeedbackActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    /**
     * Starts the screen from any Context; NEW_TASK lets a non-activity context launch it, and
     * CLEAR_TOP finishes activities above an existing instance of this screen in its task.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, ComplaintFeedbackActivity.class);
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

    /**
     * Held as fields so the same instances given to the adapter stay reachable from the activity
     * after initView.
     */
    GameFeedbackFragment gameFeedbackFragment;
    GameFeedbacksFragment gameFeedbacksFragment;

    @Override
    public int getLayoutId() {
        return R.layout.act_comfeedback;
    }


    @Override
    public void initView() {
        // Insertion order fixes the page indexes: the first fragment is page 0 and the second page
        // 1, matching the indexes used by onViewClicked and onPageSelected.
        List<Fragment> fragments = new ArrayList<>();

        gameFeedbackFragment = new GameFeedbackFragment();
        gameFeedbacksFragment = new GameFeedbacksFragment();
        fragments.add(gameFeedbackFragment);
        fragments.add(gameFeedbacksFragment);

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPage.setAdapter(fragmentAdapter);
        // Registering this activity makes swipes run onPageSelected, so the tab styling follows
        // the page even when no label is tapped.
        viewPage.setOnPageChangeListener(this);
    }


    /**
     * A label tap both moves the pager and restyles the tabs directly; for example, tapping
     * game_rank_text selects page 1 and calls showSelectView(false, true, false).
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
     * Styles each tab from its flag: true gives color_18 text at 15 sp in bold with an orange4
     * indicator, false gives gray2 text at 13 sp in normal weight with a transparent indicator.
     * Every caller here passes exactly one of the first two flags as true.
     */
    private void showSelectView(boolean etype, boolean day, boolean five) {
        if (etype) {
            gameTypeText.setTextColor(getResources().getColor(R.color.color_18));
            gameTypeText.setTextSize(15);
            gameTypeText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.orange4));
        } else {
            gameTypeText.setTextColor(getResources().getColor(R.color.gray2));
            gameTypeText.setTextSize(13);
            gameTypeText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        if (day) {
            gameRankText.setTextColor(getResources().getColor(R.color.color_18));
            gameRankText.setTextSize(15);
            gameRankText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.orange4));
        } else {
            gameRankText.setTextColor(getResources().getColor(R.color.gray2));
            gameRankText.setTextSize(13);
            gameRankText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 highlights the second tab; with two pages that means page 1.
        if (position == 0) {
            showSelectView(true, false, false);
        } else {
            showSelectView(false, true, false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Only forwards to the superclass implementation.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
