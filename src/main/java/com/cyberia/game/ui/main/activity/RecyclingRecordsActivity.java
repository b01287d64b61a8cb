/*
 * Hosts three RecycleFragment pages, each set up with a different setDjjType value (1, 2 or 3),
 * behind a tab row of three text labels with underline views. A tab tap moves the pager, and a
 * page change from swiping recolours the tabs through showSelectView, so both paths keep one tab
 * highlighted. The back label finishes the activity.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.RecycleFragment;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecyclingRecordsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.back_img)
    TextView back_img;

    @BindView(R.id.game_type_text)
    TextView gameTypeText;
    @BindView(R.id.game_rank_text)
    TextView gameRankText;
    @BindView(R.id.game_new_text)
    TextView gameNewText;

    @BindView(R.id.game_type_view)
    View gameTypeView;
    @BindView(R.id.game_rank_view)
    View gameRankView;
    @BindView(R.id.game_new_view)
    View gameNewView;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;


    public static void startAction(Context context) {
        Intent intent = new Intent(context, RecyclingRecordsActivity.class);
        // CLEAR_TOP brings an existing instance of this activity to the front and closes any
        // activities above it, and NEW_TASK lets a non-activity Context start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_recycling_records;
    }

    @Override
    public void initView() {
        initViewPage();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViewPage() {

        List<Fragment> fms = new ArrayList<>();

        // Fragment order sets page order: type 1 is page 0, type 2 is page 1, type 3 is page 2,
        // matching the tab indices in onViewClicked.
        RecycleFragment gameFm = new RecycleFragment();
        gameFm.setDjjType(1);

        RecycleFragment rankFm = new RecycleFragment();
        rankFm.setDjjType(2);

        RecycleFragment newFm = new RecycleFragment();
        newFm.setDjjType(3);

        fms.add(gameFm);
        fms.add(rankFm);
        fms.add(newFm);

        // The support fragment manager ties the fragment lifecycles to this activity.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fms);

        viewPage.setAdapter(fragmentAdapter);
        // The activity itself is the listener, so onPageSelected keeps the tabs in step when the
        // user swipes.
        viewPage.setOnPageChangeListener(this);
    }


    @OnClick({R.id.game_type_text, R.id.game_rank_text, R.id.game_new_text, R.id.back_img})
    public void onViewClicked(View view) {
        // Each tab sets the pager index and then the highlight, so the tab changes even if the
        // page listener does not fire because the page is already selected.
        switch (view.getId()) {
            case R.id.game_type_text:
                viewPage.setCurrentItem(0);
                showSelectView(true, false, false);
                break;
            case R.id.game_rank_text:
                viewPage.setCurrentItem(1);
                showSelectView(false, true, false);
                break;
            case R.id.game_new_text:
                viewPage.setCurrentItem(2);
                showSelectView(false, false, true);
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }

    /**
     * The flags apply by position: the first highlights the type tab, the second the rank tab and
     * the third the new tab. Selected tabs get color_5 text and a color_5 underline; the others
     * get color_11 text and a transparent underline.
     */
    private void showSelectView(boolean gameSelect, boolean gameNew, boolean gameRank) {
        if (gameSelect) {
            gameTypeText.setTextColor(getResources().getColor(R.color.color_5));
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.color_5));
        } else {
            gameTypeText.setTextColor(getResources().getColor(R.color.color_11));
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        if (gameNew) {
            gameRankText.setTextColor(getResources().getColor(R.color.color_5));
            gameRankView.setBackgroundColor(getResources().getColor(R.color.color_5));
        } else {
            gameRankText.setTextColor(getResources().getColor(R.color.color_11));
            gameRankView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        if (gameRank) {
            gameNewText.setTextColor(getResources().getColor(R.color.color_5));
            gameNewView.setBackgroundColor(getResources().getColor(R.color.color_5));
        } else {
            gameNewText.setTextColor(getResources().getColor(R.color.color_11));
            gameNewView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Any index other than 0 or 1 falls through to the third tab, which works because the
        // adapter has exactly three pages.
        if (i == 0) {
            showSelectView(true, false, false);
        } else if (i == 1) {
            showSelectView(false, true, false);
        } else {
            showSelectView(false, false, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
