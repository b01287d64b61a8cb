/*
 * Shows two pages of articles for one game in a ViewPager, with two header labels acting as tabs.
 * initViewPage builds two articlesFragment instances that differ only in the type number passed to
 * setDjjType (1 and 2), and both get the game id from the launch Intent. Tapping a label moves the
 * pager and recolours the labels, and swiping reaches onPageSelected, which recolours them the
 * same way. In both cases showSelectView keeps the tab highlight in step with the page.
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
import com.cyberia.game.ui.fragment.articlesFragment;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class ArticlesActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.game_type_text)
    TextView gameTypeText;
    @BindView(R.id.game_rank_text)
    TextView gameRankText;

    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    FragmentAdapter fragmentAdapter;
    @BindView(R.id.game_type_view)
    View gameTypeView;
    @BindView(R.id.game_rank_view)
    View gameRankView;
    @BindView(R.id.back_img)
    TextView back_img;

    /**
     * The id is stored under the key that initViewPage reads back. NEW_TASK and CLEAR_TOP allow a
     * non-Activity caller and reuse an existing instance.
     */
    public static void startAction(Context context, String getMaiyou_gameid) {
        Intent intent = new Intent(context, ArticlesActivity.class);
        intent.putExtra("getMaiyou_gameid", getMaiyou_gameid);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        SetStatusBarColor(Color.parseColor("#FFFFFF"));
        return R.layout.act_activity;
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
        List<Fragment> fragmentList = new ArrayList<>();
        articlesFragment typeFragment = new articlesFragment();
        // The order of fragments in the list decides the page index: type 1 is page 0 and type 2
        // is page 1, which matches the index checks in onViewClicked and onPageSelected.
        typeFragment.setDjjType(1, getIntent().getStringExtra("getMaiyou_gameid"));
        articlesFragment rankFragment = new articlesFragment();
        rankFragment.setDjjType(2, getIntent().getStringExtra("getMaiyou_gameid"));
        fragmentList.add(typeFragment);
        fragmentList.add(rankFragment);

        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPage.setAdapter(fragmentAdapter);
        viewPage.setOnPageChangeListener(this);

    }


    @OnClick({R.id.back_img ,R.id.game_type_text, R.id.game_rank_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.game_type_text:
                // The highlight is set here directly; when the page actually changes,
                // setCurrentItem also triggers onPageSelected, which applies the same state.
                viewPage.setCurrentItem(0);
                showSelectView(true, false);
                break;
            case R.id.game_rank_text:
                viewPage.setCurrentItem(1);
                showSelectView(false, true);
                break;
            default:
                break;
        }
    }

    /**
     * At each call site exactly one flag is true. The selected label and its underline get
     * color_5, while the other label gets color_11 and a transparent underline.
     */
    private void showSelectView(boolean isGameType, boolean isGameRank) {
        if (isGameType) {
            gameTypeText.setTextColor(getResources().getColor(R.color.color_5));
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.color_5));
        } else {
            gameTypeText.setTextColor(getResources().getColor(R.color.color_11));
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        if (isGameRank) {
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
        // Positions other than 0 and 1 leave the highlight unchanged; the adapter only holds two
        // pages.
        if (position == 0) {
            showSelectView(true, false);
        } else if (position == 1) {
            showSelectView(false, true);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
