/*
 * Hosts two child fragments in a ViewPagerFixed, GmGameFragment at index 0 and GmHelperFragment at
 * index 1, and keeps a two-tab header in step with the page that is showing. Tab clicks move the
 * pager and recolor the header directly. Swipes reach onPageSelected, which applies the same
 * coloring, so both paths end in showSelectView. The search field and the search icon both open
 * SearchGameActivity, and each resume records a task through DataRequestUtil.
 */
package com.cyberia.game.ui.fragment;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseNewFragment;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;
import com.cyberia.game.ui.manager.activity.SearchGameActivity;
import com.cyberia.game.util.DataRequestUtil;

import java.util.ArrayList;
import java.util.List;

public class HomePageNewGMFragment extends BaseNewFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.home_search_edit)
    RelativeLayout homeSearchEdit;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    @BindView(R.id.act_recommend_text)
    TextView actRecommendText;
    @BindView(R.id.act_recommend_view)
    View actRecommendView;
    @BindView(R.id.act_recommend_parent)
    RelativeLayout actRecommendParent;
    @BindView(R.id.act_sign_parent)
    RelativeLayout actSignParent;
    @BindView(R.id.act_sign_text)
    TextView actSignText;
    @BindView(R.id.act_sign_view)
    View actSignView;
    @BindView(R.id.search_img)
    ImageView searchImg;

    private int gameClassifyType = 4;

    public void setGameClassifyType(int gameClassifyType) {
        this.gameClassifyType = gameClassifyType;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_gm;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        initViewPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first display, so coming back to this fragment from
        // another screen records the task again.
        DataRequestUtil.getInstance(mContext).recordTask("browseDesignationUI", "gm");
    }

    private void initViewPage() {
        // The order in which fragments are added sets the page indices that onViewClicked and
        // onPageSelected rely on: 0 for the recommend tab and 1 for the sign tab.
        List<Fragment> fragments = new ArrayList<>();
        GmGameFragment mGmGameFragment = new GmGameFragment();
        GmHelperFragment mGmHelperFragment = new GmHelperFragment();
        fragments.add(mGmGameFragment);
        fragments.add(mGmHelperFragment);
        // getChildFragmentManager ties the page fragments to this fragment's own child manager
        // rather than to the hosting activity's manager.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewPage.setAdapter(fragmentAdapter);
        viewPage.setOnPageChangeListener(this);
    }

    @OnClick({R.id.act_recommend_parent, R.id.act_sign_parent, R.id.home_search_edit, R.id.search_img})
    public void onViewClicked(View view) {
        // Both tab branches set the highlight themselves as well as moving the pager, so the
        // header does not depend on the pager's callback. When the page does change,
        // onPageSelected applies the same coloring again, which leaves the result unchanged.
        switch (view.getId()) {
            case R.id.act_recommend_parent:
                viewPage.setCurrentItem(0);
                showSelectView(true, false);
                break;
            case R.id.act_sign_parent:
                viewPage.setCurrentItem(1);
                showSelectView(false, true);
                break;
            // Fall-through: the search field and the search icon open the same search screen with
            // the same argument.
            case R.id.home_search_edit:
            case R.id.search_img:
                SearchGameActivity.startAction(mContext, 1);
                break;
        }
    }

    /**
     * Each flag sets one tab. true gives its text and indicator view color_5; false gives the text
     * color_11 and a transparent indicator. Every caller in this class passes exactly one true, so
     * exactly one tab ends up highlighted.
     */
    private void showSelectView(boolean actRecommend, boolean actSign) {
        if (actRecommend) {
            actRecommendText.setTextColor(getResources().getColor(R.color.color_5));
            actRecommendView.setBackgroundColor(getResources().getColor(R.color.color_5));
        } else {
            actRecommendText.setTextColor(getResources().getColor(R.color.color_11));
            actRecommendView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if (actSign) {
            actSignText.setTextColor(getResources().getColor(R.color.color_5));
            actSignView.setBackgroundColor(getResources().getColor(R.color.color_5));
        } else {
            actSignText.setTextColor(getResources().getColor(R.color.color_11));
            actSignView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Only indices 0 and 1 change the header, matching the two fragments added in
        // initViewPage; any other index leaves it as it was.
        if (i == 0) {
            showSelectView(true, false);
        } else if (i == 1) {
            showSelectView(false, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
