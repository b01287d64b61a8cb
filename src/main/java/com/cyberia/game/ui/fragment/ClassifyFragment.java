/*
 * Tab page that builds a ViewPager of child fragments: a classify page, a rank page and a
 * new-games page. A fourth GM page is added only when DataUtil reports GM is open. Tapping a tab
 * label moves the pager, and swiping reports back through onPageSelected. Both paths go through
 * showSelectView, so labels and underlines always follow the current page.
 */
package com.cyberia.game.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseNewFragment;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;
import com.cyberia.game.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏分类：分类、排行、新游三页，服务器开启 GM 时再加 GM 游戏页
 */
public class ClassifyFragment extends BaseNewFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.game_type_text)
    TextView gameTypeText;
    @BindView(R.id.game_rank_text)
    TextView gameRankText;
    @BindView(R.id.game_new_text)
    TextView gameNewText;
    @BindView(R.id.game_new_tvgm)
    TextView game_new_tvgm;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    @BindView(R.id.game_type_view)
    View gameTypeView;
    @BindView(R.id.game_type_parent)
    RelativeLayout gameTypeParent;
    @BindView(R.id.game_rank_view)
    View gameRankView;
    @BindView(R.id.game_rank_parent)
    RelativeLayout gameRankParent;
    @BindView(R.id.game_new_view)
    View gameNewView;
    @BindView(R.id.game_new_vgm)
    View game_new_vgm;
    @BindView(R.id.game_new_parent)
    RelativeLayout gameNewParent;
    @BindView(R.id.game_new_rlgm)
    RelativeLayout game_new_rlgm;
    @BindView(R.id.top_parent)
    RelativeLayout topParent;

    /**
     * Fixed at 1 here and passed to every child page built in initView.
     */
    private int gameClassifyType = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_classify_page;
    }

    @Override
    protected void initView() {
        List<Fragment> fragments = new ArrayList<>();
        // 页序与 onViewClicked、showSelectView 的下标一致：0 分类，1 排行，2 新游，3 GM
        TopBtFragment typeFragment = new TopBtFragment();
        typeFragment.setGameClassifyType(gameClassifyType, 0);
        TopBtsFragment rankFragment = new TopBtsFragment();
        rankFragment.setGameClassifyType(gameClassifyType, 2);
        TopBtsFragment newFragment = new TopBtsFragment();
        newFragment.setGameClassifyType(gameClassifyType, 3);
        fragments.add(typeFragment);
        fragments.add(rankFragment);
        fragments.add(newFragment);
        // The GM tab row is hidden whenever its page is not added, so tab index 3 can only be
        // tapped when the pager has a fourth page.
        if (DataUtil.getIsOpenGm(mContext)) {
            fragments.add(new GmGameFragment());
            game_new_rlgm.setVisibility(View.VISIBLE);
        } else {
            game_new_rlgm.setVisibility(View.GONE);
        }
        viewPage.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
        viewPage.setOnPageChangeListener(this);
        // Highlights the first tab at start, matching the pager's initial page 0.
        showSelectView(0);
    }

    @OnClick({R.id.game_type_text, R.id.game_rank_text, R.id.game_new_text, R.id.game_new_tvgm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.game_type_text:
                // setCurrentItem also fires onPageSelected when the page changes, so the explicit
                // showSelectView call covers a tap on the tab that is already showing.
                viewPage.setCurrentItem(0);
                showSelectView(0);
                break;
            case R.id.game_rank_text:
                viewPage.setCurrentItem(1);
                showSelectView(1);
                break;
            case R.id.game_new_text:
                viewPage.setCurrentItem(2);
                showSelectView(2);
                break;
            case R.id.game_new_tvgm:
                viewPage.setCurrentItem(3);
                showSelectView(3);
                break;
        }
    }

    /**
     * 选中的标签用 color_5 文字和下划线，其余用 color_11 文字、透明下划线
     */
    private void showSelectView(int index) {
        // All four tabs are always recolored, including the GM tab while it is hidden. The array
        // order must match the pager page order.
        TextView[] texts = {gameTypeText, gameRankText, gameNewText, game_new_tvgm};
        View[] lines = {gameTypeView, gameRankView, gameNewView, game_new_vgm};
        for (int i = 0; i < texts.length; i++) {
            texts[i].setTextColor(getResources().getColor(i == index ? R.color.color_5 : R.color.color_11));
            lines[i].setBackgroundColor(getResources().getColor(i == index ? R.color.color_5 : R.color.transparent));
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // Keeps tab highlighting in step when the user swipes instead of tapping.
        showSelectView(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
