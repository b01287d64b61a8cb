/*
 * Shows a paged list of recycled items fetched through the presenter's getRecycledAlts, keyed by
 * the current page and djjType. Pulling down resets to page 1 and pulling up advances one page.
 * Each request answers through getRecycledAltsSuccess or getRecycledAltsFail. A first-page success
 * replaces the adapter's contents and switches between the list and the empty view, while later
 * pages append. Tapping an item of type 1 opens a confirmation dialog, then a web view at that
 * item's redeem URL.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RecyclableAltGamesInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.main.adapter.RecycleAdapter;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.contract.TrumpetRecyXhContract;
import com.cyberia.game.ui.manager.presenter.TrumpetRecyXhPresenter;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.widget.ExpandListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import de.greenrobot.event.EventBus;

/**
 * 回收赎回
 */
public class RecycleFragment extends com.cyberia.common.base.BaseFragment<TrumpetRecyXhPresenter> implements AdapterView.OnItemClickListener,
        TrumpetRecyXhContract.View, PullToRefreshBase.OnRefreshListener2<ScrollView> {

    @BindView(R.id.tradeListView)
    ExpandListView tradeListView;
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;
    @BindView(R.id.content_parent)
    RelativeLayout contentParent;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;

    RecycleAdapter adapter;

    /**
     * Replaced only by a response whose list is non-empty, so an empty page leaves the previous
     * response here.
     */
    RecyclableAltGamesInfo recyclableInfo;

    Pagination pagination;

    /**
     * Chooses the list to request and how item clicks behave, 1 by default. Values 1 to 3 each
     * send a request, and any other value makes loadData and onResume request nothing. Call
     * setDjjType before initView runs, or the first load uses the default.
     */
    int djjType = 1;

    /**
     * Set on the first onResume, which follows the load already started in initView, so that first
     * resume does not request the same page again.
     */
    private boolean resumedOnce;

    public void setDjjType(int djjType) {
        this.djjType = djjType;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_foreshowa;
    }

    @Override
    protected void initView() {
        pagination = new Pagination(1, 10);
        // The first request goes out before the adapter below exists, and getRecycledAltsSuccess
        // writes into that adapter when the response arrives.
        loadData();

        pullToRefreshScrollView.setOnRefreshListener(this);
        // BOTH turns on pull-down and pull-up, which reach onPullDownToRefresh and
        // onPullUpToRefresh.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);//「上拉+下拉刷新」

        tradeListView.setOnItemClickListener(this);
        adapter = new RecycleAdapter(mContext);

        // 设置适配器
        tradeListView.setAdapter(adapter);
    }

    private void loadData() {
        switch (djjType) {
            case 1:
                mPresenter.getRecycledAlts(pagination, djjType);
                break;
            case 2:
                mPresenter.getRecycledAlts(pagination, djjType);
                break;
            case 3:
                mPresenter.getRecycledAlts(pagination, djjType);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!resumedOnce) {
            resumedOnce = true;
            return;
        }
        // Each later resume reloads from page 1, so the success handler clears the list instead of
        // appending. A list scrolled to page 3 shrinks back to its first page.
        pagination.page = 1;
        switch (djjType) {
            case 1:
                mPresenter.getRecycledAlts(pagination, djjType);
                break;
            case 2:
                mPresenter.getRecycledAlts(pagination, djjType);
                break;
            case 3:
                mPresenter.getRecycledAlts(pagination, djjType);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        switch (djjType) {
            case 1:
                // DialogUtil gets the tapped item's redeemed amount and a callback. When it calls
                // back, the item at the same position is read again for its redeem URL.
                DialogUtil.showqrshView(mContext, ((RecyclableAltGamesInfo.ListBean) adapter.getItem(position)).getRedeemdAmount(), new CommonCallBack() {
                    @Override
                    public void getCallBack() {
                        RecyclableAltGamesInfo.ListBean bean = (RecyclableAltGamesInfo.ListBean) adapter.getItem(position);
                        AdWebViewActivity.startAction(mContext, bean.getRedeemUrl(), "小号赎回");
                        // Posts a plain String event, which EventBus delivers to subscribers of
                        // String events.
                        EventBus.getDefault().post("SelectRecycleActivity");
                    }
                });

                break;
            // Clicks on types 2 and 3 have no effect.
            case 2:
                break;
            case 3:
                break;
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Resetting to page 1 makes the next success replace the list instead of appending to it.
        pagination.page = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // For example, page 2 becomes 3 before the request. getRecycledAltsFail moves it back if
        // the request fails.
        pagination.page = pagination.page + 1;
        loadData();
    }

    @Override
    public void getRecyclableAltGamesSuccess(RecyclableAltGamesInfo info) {

    }

    @Override
    public void getRecyclableAltGamesFail() {

    }

    @Override
    public void getRecyclableAltsSuccess(RecyclableAltGamesInfo info) {

    }

    @Override
    public void getRecyclableAltsFail() {

    }

    @Override
    public void getRecycledAltsSuccess(RecyclableAltGamesInfo info) {
        pullToRefreshScrollView.onRefreshComplete();
        if (info.getList().size() != 0) {
            recyclableInfo = info;
        }
        // Only a first-page response clears old rows and decides whether the list or the empty
        // view shows.
        if (pagination.page == 1) {
            adapter.clearData();
            noDataView.setVisibility(info.getList() == null || info.getList().size() == 0 ? View.VISIBLE : View.GONE);
            tradeListView.setVisibility(info.getList() == null || info.getList().size() == 0 ? View.GONE : View.VISIBLE);
        }
        // Appends for every page, so after a page-1 clear the list holds just the new rows, while
        // page 2 and later add to what is shown.
        adapter.addData(info.getList(), djjType);
    }

    @Override
    public void getRecycledAltsFail() {
        pullToRefreshScrollView.onRefreshComplete();
        // Undoes the pull-up increment so a retry asks for the same page. For example, a failed
        // request for page 3 puts page back to 2. Page 1 never goes below 1.
        if (pagination.page > 1) {
            pagination.page--;
        }

    }
}
