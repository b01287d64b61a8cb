/*
 * Shows two game lists in a two-page ViewPagerFixed, each page a GameRankFragment, with two tabs
 * above it and a side panel of categories that filters whichever page is in view. startAction puts
 * the start page and a start position into the intent, and initView reads both. initView then
 * builds the pages, fills the category panel through the presenter and records which page was
 * opened. Each page keeps its own selected category in typeClassifyId or rankClassifyId, and
 * showSelectView loads the visible page's id into the shared category adapter whenever the tab
 * changes. Of the presenter callbacks, only the category-list success does any work here.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.interfaces.ClassifyIdCallBack;
import com.cyberia.game.ui.fragment.GameRankFragment;
import com.cyberia.game.ui.main.adapter.ClassifyGameAdapter;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;
import com.cyberia.game.ui.main.contract.GameCenterContract;
import com.cyberia.game.ui.main.presenter.GameCenterPresenter;
import com.cyberia.game.util.DataRequestUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own page-change listener, so swiping between pages repaints the tabs the same way
 * tapping a tab does.
 */
public class HomeRankActivity extends BaseActivity<GameCenterPresenter> implements ViewPager.OnPageChangeListener, GameCenterContract.View {

    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.game_type_text)
    TextView gameTypeText;
    @BindView(R.id.game_rank_text)
    TextView gameRankText;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    @BindView(R.id.select_img)
    ImageView selectImg;
    @BindView(R.id.left_parent)
    LinearLayout leftParent;
    @BindView(R.id.rightLayout)
    LinearLayout rightLayout;
    @BindView(R.id.type_list_view)
    ListView typeListView;
    @BindView(R.id.reset_text)
    TextView resetText;
    @BindView(R.id.ensure_text)
    TextView ensureText;
    @BindView(R.id.game_type_view)
    View gameTypeView;
    @BindView(R.id.game_rank_view)
    View gameRankView;
    @BindView(R.id.slid_view)
    RelativeLayout slidView;

    /**
     * One adapter serves both pages, and showSelectView swaps which page's category id it marks as
     * current.
     */
    ClassifyGameAdapter classifyAdapter;
    GameRankFragment gameTypeFragment;
    GameRankFragment gameRankFragment;

    /**
     * Selected category per page: typeClassifyId belongs to page 0 and rankClassifyId to page 1.
     * Both start as empty strings, and a second tap on the same category stores "0".
     */
    String typeClassifyId = "", rankClassifyId = "";

    /**
     * isRank picks the start page: true opens page 0 and false opens page 1. currentPostion is
     * handed to both fragments by initViewPage, which only acts on values 0 to 3.
     */
    public static void startAction(Context mContext, boolean isRank, int currentPostion) {
        Intent intent = new Intent(mContext, HomeRankActivity.class);
        intent.putExtra("isRank", isRank);
        intent.putExtra("currentPosition", currentPostion);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_home_rank;
    }

    @Override
    public void initView() {
        SetStatusBarColor(getResources().getColor(R.color.white));

        // The pager must have its adapter before setCurrentItem is called at the end of this
        // method.
        initViewPage();

        // Drawable alpha runs from 0 to 255, so 100 leaves the panel backdrop about 39% opaque.
        leftParent.getBackground().setAlpha(100);

        // The adapter must exist before the setCurrentItem calls below, because moving to page 1
        // fires onPageSelected, and that reaches showSelectView, which uses it.
        classifyAdapter = new ClassifyGameAdapter(mContext, new ClassifyIdCallBack() {
            @Override
            public void getCallBack(String ClassifyId) {
                // Each category tap closes the panel and filters only the page in view. For
                // example, on page 0 with typeClassifyId "", a tap on "7" stores "7" and a second
                // tap on "7" stores "0". The chosen id is then passed to that page's fragment.
                rightLayout.setVisibility(View.GONE);
                // Selecting the already selected category again clears the filter
                if (viewPage.getCurrentItem() == 0) {
                    if (ClassifyId.equals(typeClassifyId)) {
                        typeClassifyId = "0";
                    } else {
                        typeClassifyId = ClassifyId;
                    }
                    gameTypeFragment.setClassifyID(typeClassifyId, true);
                } else {
                    if (ClassifyId.equals(rankClassifyId)) {
                        rankClassifyId = "0";
                    } else {
                        rankClassifyId = ClassifyId;
                    }
                    gameRankFragment.setClassifyID(rankClassifyId, true);
                }
            }
        });
        typeListView.setAdapter(classifyAdapter);
        // The category rows reach the adapter only through getClassifyGameListSuccess.
        mPresenter.getClassifyGameList();

        // The default is false, so an intent built without startAction opens page 1.
        boolean isRank = getIntent().getBooleanExtra("isRank", false);
        if (isRank) {
            DataRequestUtil.getInstance(mContext).recordTask("browseDesignationUI", "ranking");
            viewPage.setCurrentItem(0);
        } else {
            viewPage.setCurrentItem(1);
            DataRequestUtil.getInstance(mContext).recordTask("browseDesignationUI", "new");
        }
    }

    @OnClick({R.id.back_img, R.id.game_type_text, R.id.game_rank_text, R.id.select_img, R.id.left_parent, R.id.reset_text, R.id.ensure_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            // The tab is repainted here as well as in onPageSelected, because ViewPager fires no
            // selection event when the page tapped is already shown.
            case R.id.game_type_text:
                viewPage.setCurrentItem(0);
                showSelectView(true, false);
                break;
            case R.id.game_rank_text:
                viewPage.setCurrentItem(1);
                showSelectView(false, true);
                break;
            // The filter button toggles the panel, while a tap on the dimmed left area can only
            // close it.
            case R.id.select_img:
                if (rightLayout.getVisibility() == View.GONE) {
                    rightLayout.setVisibility(View.VISIBLE);
                } else {
                    rightLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.left_parent:
                if (rightLayout.getVisibility() == View.VISIBLE) {
                    rightLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Page order is fixed: index 0 is the type-2 fragment and index 1 is the type-3 fragment. This
     * order matches typeClassifyId and rankClassifyId and the page checks in initView and
     * onPageSelected.
     */
    private void initViewPage() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        gameTypeFragment = new GameRankFragment();
        gameTypeFragment.setType(2);
        gameRankFragment = new GameRankFragment();
        gameRankFragment.setType(3);
        // Copies the start position into both fragments. For any value outside 0 to 3, neither
        // fragment has setCurrentPosition called.
        switch (getIntent().getIntExtra("currentPosition", 0)) {
            case 0:
                gameTypeFragment.setCurrentPosition(0);
                gameRankFragment.setCurrentPosition(0);
                break;
            case 1:
                gameTypeFragment.setCurrentPosition(1);
                gameRankFragment.setCurrentPosition(1);
                break;
            case 2:
                gameTypeFragment.setCurrentPosition(2);
                gameRankFragment.setCurrentPosition(2);
                break;
            case 3:
                gameTypeFragment.setCurrentPosition(3);
                gameRankFragment.setCurrentPosition(3);
                break;
        }
        fragments.add(gameTypeFragment);
        fragments.add(gameRankFragment);
        viewPage.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        viewPage.setOnPageChangeListener(this);
    }

    /**
     * Gives the chosen tab color_5 text and a color_5 underline, and gives the other tab color_11
     * text and a transparent underline. The adapter's current id is picked by isGameType alone,
     * and every caller here passes exactly one true flag.
     */
    private void showSelectView(boolean isGameType, boolean isGameRank) {
        if (isGameType) {
            gameTypeText.setTextColor(getResources().getColor(R.color.color_5));
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.color_5));
            classifyAdapter.setCurrentClassifyId1(typeClassifyId);
        } else {
            gameTypeText.setTextColor(getResources().getColor(R.color.color_11));
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
            classifyAdapter.setCurrentClassifyId1(rankClassifyId);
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
    public void onPageScrolled(int i, float v, int i1) {
    }

    /**
     * initViewPage adds only two fragments, so 0 and 1 are the only indices that can arrive here.
     */
    @Override
    public void onPageSelected(int i) {
        if (i == 0) {
            showSelectView(true, false);
        } else if (i == 1) {
            showSelectView(false, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * 获取游戏列表成功
     */
    @Override
    public void getGameListSuccess(int page, GameInfo info) {

    }

    @Override
    public void getGameListFail() {

    }

    /**
     * 获取分类游戏列表成功
     *
     * @param info
     */
    @Override
    public void getClassifyGameListSuccess(ClassifyInfo info) {
        // After the rows are added, the list view is passed to StringUtil's height helper, so its
        // sizing sees the new children.
        classifyAdapter.addAllData(info.getGame_classify_list());
        StringUtil.setListViewHeightBasedOnChildren(typeListView);
    }

    @Override
    public void getClassifyGameListFail() {

    }

    @Override
    protected void onDestroy() {
        // The base teardown runs first, and only then is this activity detached from the default
        // EventBus.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
