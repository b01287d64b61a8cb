/*
 * Shows two paged news lists, a recommended list and a sign-in list, under two tab headers, and
 * loads them through NewsPresenter. initView builds both pull-to-refresh lists into the pager and
 * then requests page data for both. Pull-down resets a list and reloads from the first page.
 * Pull-up advances that list's page counter before it requests more. Results arrive tagged with
 * request type 1 or 2, which selects the list they go to. A failure is applied to whichever pager
 * page is visible and rolls that list's counter back.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.bean.NewsInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.main.adapter.ActNewsAdapter;
import com.cyberia.game.ui.main.adapter.RecommendNewsAdapter;
import com.cyberia.game.ui.main.adapter.ViewPageAdapter;
import com.cyberia.game.ui.manager.contract.NewsContract;
import com.cyberia.game.ui.manager.presenter.NewsPresenter;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class ActivityCenterActivity extends BaseActivity<NewsPresenter>
        implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, NewsContract.View, PullToRefreshBase.OnRefreshListener2 {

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
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;

    /**
     * Pull-to-refresh containers placed in the pager; index 0 holds recommendList and index 1
     * holds signList, and the refresh and failure switches rely on that order.
     */
    FullListView recommendList;
    FullListView signList;

    ListView recommendListView;
    ListView signListView;

    RecommendNewsAdapter recommendAdapter;
    ActNewsAdapter actNewsAdapter;

    /**
     * Per-list page counters passed to the presenter; pull-down sets page to 1, pull-up increments
     * it, and a failed request decrements it while it is above 1.
     */
    Pagination recommendPagination;
    Pagination signPagination;

    @Override
    public int getLayoutId() {
        return R.layout.act_activity_center;
    }

    @Override
    public void initView() {
        showTitle(getString(R.string.yyhdzx), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        // initViewPage must run first because it creates the two Pagination objects that load
        // passes to the presenter.
        initViewPage();
        load(true, true);

    }

    /**
     * Request type 1 always pairs with the recommended list and type 2 with the sign list,
     * matching the type switch in getNewsListSuccess.
     */
    private void load(boolean is1, boolean is2) {
        if (is1)
            mPresenter.getNewsList(1, recommendPagination);
        if (is2)
            mPresenter.getNewsList(2, signPagination);
    }

    /**
     * Moving the pager also fires onPageSelected, which repeats the same highlight; calling
     * showSelectView here keeps the tab state direct.
     */
    @OnClick({R.id.act_recommend_parent, R.id.act_sign_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_recommend_parent:
                viewPage.setCurrentItem(0);
                showSelectView(true, false);
                break;
            case R.id.act_sign_parent:
                viewPage.setCurrentItem(1);
                showSelectView(false, true);
                break;
        }
    }

    /**
     * The selected tab gets color_5 for both its text and its underline view, and the other tab
     * gets color_7 text with a transparent underline.
     */
    private void showSelectView(boolean isT1, boolean isT2) {
        actRecommendText.setTextColor(isT1 ? getResources().getColor(R.color.color_5) : getResources().getColor(R.color.color_7));
        actRecommendView.setBackgroundColor(isT1 ? getResources().getColor(R.color.color_5) : getResources().getColor(R.color.transparent));
        actSignText.setTextColor(isT2 ? getResources().getColor(R.color.color_5) : getResources().getColor(R.color.color_7));
        actSignView.setBackgroundColor(isT2 ? getResources().getColor(R.color.color_5) : getResources().getColor(R.color.transparent));
    }

    private void initViewPage() {
        List<View> views = new ArrayList<>();
        //推荐
        recommendList = new FullListView(mContext);
        // Both FullListView refresh callbacks are empty; pulls are handled by the
        // OnRefreshListener2 set on each inner pull list below.
        recommendList.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {
            }
        });
        recommendListView = (ListView) recommendList.getPullListView().getRefreshableView();
        recommendAdapter = new RecommendNewsAdapter(mContext);
        recommendListView.setAdapter(recommendAdapter);

        // 签到
        signList = new FullListView(mContext);
        signList.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {

            }
        });
        signListView = (ListView) signList.getPullListView().getRefreshableView();
        actNewsAdapter = new ActNewsAdapter(mContext);
        signListView.setAdapter(actNewsAdapter);

        // Mode.BOTH enables pull-down and pull-up, which reach onPullDownToRefresh and
        // onPullUpToRefresh.
        recommendList.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        recommendList.setDividerColor(getResources().getColor(R.color.white), 0);
        signList.setRefreshMode(PullToRefreshBase.Mode.BOTH);

        views.add(recommendList);
        views.add(signList);

        // The adapter keeps the order of views, so pager index 0 is the recommended list and index
        // 1 is the sign list.
        viewPage.setAdapter(new ViewPageAdapter(views));
        viewPage.setOnPageChangeListener(this);

        recommendList.getPullListView().setOnRefreshListener(this);
        signList.getPullListView().setOnRefreshListener(this);
        recommendList.getPullListView().setOnItemClickListener(this);
        signList.getPullListView().setOnItemClickListener(this);

        recommendPagination = new Pagination(1, 10);
        signPagination = new Pagination(1, 10);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the tab highlight in step when the user swipes between pages instead of tapping a tab.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            showSelectView(true, false);
        } else if (position == 1) {
            showSelectView(false, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Item taps on either list are received but have no effect.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Only the visible list is reloaded; for example, a recommended list at page 3 is cleared,
        // set back to page 1 and sent one type 1 request.
        switch (viewPage.getCurrentItem()) {
            case 0:
                recommendAdapter.clearData();
                recommendPagination.page = 1;
                load(true, false);
                break;
            case 1:
                actNewsAdapter.clearData();
                signPagination.page = 1;
                load(false, true);
                break;
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        switch (viewPage.getCurrentItem()) {
            case 0:
                // The counter moves before the request so the presenter receives the next page.
                // getNewsListFail moves it back.
                recommendPagination.page++;
                load(true, false);
                break;
            case 1:
                signPagination.page++;
                load(false, true);
                break;
        }
    }

    @Override
    public void getNewsListSuccess(NewsInfo info) {

    }

    @Override
    public void getNewsListSuccess(int type, NewsInfo info) {
        // Stops the refresh indicator of the list that made the request, chosen by type rather
        // than by the visible page.
        switch (type) {
            case 1:
                recommendList.getPullListView().onRefreshComplete();
                break;
            case 2:
                signList.getPullListView().onRefreshComplete();
                break;
        }
        switch (type) {
            case 1:
                // The empty-state view is decided only on a first-page result, so an empty later
                // page leaves earlier items and the view as they are; for example, a page 2 result
                // of 10 items is simply appended.
                if (recommendPagination.page == 1) {
                    recommendList.showNoDataView(info.getTop_news_list() == null || info.getTop_news_list().size() == 0);
                }
                recommendAdapter.addData(info.getTop_news_list());
                break;
            case 2:
                if (signPagination.page == 1) {
                    signList.showNoDataView(info.getTop_news_list() == null || info.getTop_news_list().size() == 0);
                }
                actNewsAdapter.addData(info.getTop_news_list());
                break;
        }
    }

    @Override
    public void getNewsListFail() {
        // The failure carries no type, so the visible pager page chooses which list stops
        // refreshing and rolls back; a failed pull-up from page 2 to page 3 returns that counter
        // to 2, and page 1 is never lowered.
        switch (viewPage.getCurrentItem()) {
            case 0:
                recommendList.getPullListView().onRefreshComplete();
                if (recommendPagination.page > 1) recommendPagination.page--;
                break;
            case 1:
                signList.getPullListView().onRefreshComplete();
                if (signPagination.page > 1) signPagination.page--;
                break;
        }
    }
}
