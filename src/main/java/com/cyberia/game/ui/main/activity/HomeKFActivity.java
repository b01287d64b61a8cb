/*
 * Shows three fragments in a pager beneath a row of three tab texts that highlights the page on
 * show. Tab clicks move the pager and page changes repaint the tabs, so both paths end in
 * showSelectView. Page changes also set type and pass gameClassifyType to the second and third
 * fragments. HomeKFActivity_ViewBinding fills in the annotated view fields and wires the clicks to
 * onViewClicked.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.HistoryKfFragment;
import com.cyberia.game.ui.fragment.TodayKfFragment;
import com.cyberia.game.ui.fragment.WillKfFragment;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;
import com.cyberia.game.util.DataRequestUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HomeKFActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.back_img)
    TextView back_img;
    @BindView(R.id.game_type_text)
    TextView gameTypeText;
    @BindView(R.id.game_rank_text)
    TextView gameRankText;
    @BindView(R.id.game_new_text)
    TextView gameNewText;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;

    @BindView(R.id.game_type_view)
    View gameTypeView;
    @BindView(R.id.game_rank_view)
    View gameRankView;
    @BindView(R.id.game_new_view)
    View gameNewView;
    @BindView(R.id.down_img)
    LinearLayout downImg;


    TodayKfFragment todayKfFragment;
    WillKfFragment willKfFragment;
    HistoryKfFragment historyKfFragment;
    /**
     * Code for the page on show: 10, 20 or 30 for pages 0, 1 and 2, set in onPageSelected. It
     * starts at 10 to match page 0.
     */
    private int type = 10;
    /**
     * Value passed to the second and third fragments whenever their page is selected; nothing in
     * this class changes it from 1.
     */
    private int gameClassifyType = 1;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, HomeKFActivity.class));
    }

    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;

    @Override
    public int getLayoutId() {
        // Sets the status bar colour as a side effect each time the layout id is requested.
        SetStatusBarColor(Color.parseColor("#FFFFFF"));
        return R.layout.act_home_kf;
    }

    @Override
    public void initView() {
        initViewPage();
    }

    @OnClick({R.id.back_img, R.id.game_type_text, R.id.game_rank_text, R.id.game_new_text, R.id.down_img})
    public void onViewClicked(View view) {
        // A tab click sets the pager item and repaints the tabs directly. When the item actually
        // changes, the pager's listener also calls onPageSelected, which repaints again and
        // updates type. Clicking the tab of the page already on show only repaints.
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
            case R.id.game_new_text:
                viewPage.setCurrentItem(2);
                showSelectView(false, false, true);
                break;
        }
    }

    private void initViewPage() {
        // Records a task event each time the pager is built.
        DataRequestUtil.getInstance(mContext).recordTask("browseDesignationUI", "openService");
        List<Fragment> fragmentList = new ArrayList<>();
        todayKfFragment = new TodayKfFragment();
        willKfFragment = new WillKfFragment();
        historyKfFragment = new HistoryKfFragment();
        // The order of this list fixes the page indexes 0, 1 and 2 that onViewClicked and
        // onPageSelected rely on, so reordering these three adds puts the tabs and pages out of
        // step.
        fragmentList.add(todayKfFragment);
        fragmentList.add(willKfFragment);
        fragmentList.add(historyKfFragment);
        viewPage.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        viewPage.setOnPageChangeListener(this);
    }

    /**
     * Each flag paints one tab: true gives color_5 text and a color_5 underline view, and false
     * gives color_11 text and a transparent underline. The flags are independent of each other,
     * and every caller here passes exactly one true.
     */
    private void showSelectView(boolean type, boolean rank, boolean news) {
        if (type) {
            gameTypeText.setTextColor(getResources().getColor(R.color.color_5));
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.color_5));
        } else {
            gameTypeText.setTextColor(getResources().getColor(R.color.color_11));
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        if (rank) {
            gameRankText.setTextColor(getResources().getColor(R.color.color_5));
            gameRankView.setBackgroundColor(getResources().getColor(R.color.color_5));
        } else {
            gameRankText.setTextColor(getResources().getColor(R.color.color_11));
            gameRankView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        if (news) {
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
        if (i == 0) {
            type = 10;
            showSelectView(true, false, false);
        } else if (i == 1) {
            type = 20;
            willKfFragment.setgameClassifyType(gameClassifyType);
            showSelectView(false, true, false);
        } else {
            type = 30;
            historyKfFragment.setgameClassifyType(gameClassifyType);
            showSelectView(false, false, true);
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
