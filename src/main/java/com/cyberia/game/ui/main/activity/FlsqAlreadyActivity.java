/*
 * A two-page screen holding two fragments in a pager, with two tab labels whose colours follow the
 * current page. Taps on a label and swipes of the pager both end in showSelectView, so the
 * highlight stays in step either way. Opening the screen logs an analytics event through Umeng. A
 * separate text view opens FlsqAlreadyViewActivity.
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
import com.cyberia.game.ui.fragment.FlsqViewFragment;
import com.cyberia.game.ui.fragment.FlsqViewSFragment;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;
import com.cyberia.game.ui.manager.activity.FlsqAlreadyViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlsqAlreadyActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.tv_flsqjl)
    TextView tv_flsqjl;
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
     * NEW_TASK allows starting from a non-activity context. CLEAR_TOP reuses an existing instance
     * in the task and finishes any activities above it.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, FlsqAlreadyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_flsqview;
    }

    @Override
    public void initView() {
        // List order fixes the page indexes: FlsqViewFragment is page 0 and FlsqViewSFragment is
        // page 1. These indexes are used in onViewClicked and onPageSelected.
        List<Fragment> data = new ArrayList<>();
        FlsqViewFragment flsqViewFragment = new FlsqViewFragment();
        FlsqViewSFragment flsqViewSFragment = new FlsqViewSFragment();
        data.add(flsqViewFragment);
        data.add(flsqViewSFragment);

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), data);
        viewPage.setAdapter(adapter);
        // Registers this activity, so swipes reach onPageSelected and recolour the tabs.
        viewPage.setOnPageChangeListener(this);
        tv_flsqjl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the base class's startActivity overload that takes a class.
                startActivity(FlsqAlreadyViewActivity.class);
            }
        });

        // The event id and the single map entry use the same string. The event is sent once for
        // each initView call.
        Map<String, Object> map = new HashMap<>();
        map.put("RebatesViewAppear", "RebatesViewAppear");
        MobclickAgent.onEventObject(this, "RebatesViewAppear", map);
    }

    /**
     * One handler for the back label and the two tab labels. Any other id falls through the switch
     * without effect.
     */
    @OnClick({R.id.back_img, R.id.game_type_text, R.id.game_rank_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.game_type_text:
                // When the page actually changes, onPageSelected also runs and applies the same
                // colours. Calling showSelectView here covers a tap on the tab already shown.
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
     * A true flag paints that tab's text and underline view in color_5. A false flag gives it
     * color_11 text and a transparent underline. Only the first two flags are read.
     */
    private void showSelectView(boolean one, boolean two, boolean three) {
        if (one) {
            gameTypeText.setTextColor(getResources().getColor(R.color.color_5));
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.color_5));
        } else {
            gameTypeText.setTextColor(getResources().getColor(R.color.color_11));
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if (two) {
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
        // Any position other than 0 counts as the second tab. For example, swiping to page 1
        // highlights gameRankText and dims gameTypeText.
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
