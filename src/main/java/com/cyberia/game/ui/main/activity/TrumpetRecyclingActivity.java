/*
 * Shows a paged list of items fetched by the presenter, with pull-down to reload and pull-up to
 * load the next page. A single Pagination object is shared by every trigger: pull-down, resume and
 * an EventBus message reset it to page 1, pull-up advances it, and a failed load moves it back.
 * The success callback clears the adapter and toggles the empty view only for page 1, and appends
 * the results for later pages. Tapping a row opens SelectRecycleActivity for that item.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RecyclableAltGamesInfo;
import com.cyberia.game.ui.manager.adapter.TrumpetXhAdapter;
import com.cyberia.game.ui.manager.contract.TrumpetRecyXhContract;
import com.cyberia.game.ui.manager.presenter.TrumpetRecyXhPresenter;
import com.cyberia.game.widget.ExpandListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import de.greenrobot.event.EventBus;

public class TrumpetRecyclingActivity extends BaseActivity<TrumpetRecyXhPresenter> implements AdapterView.OnItemClickListener,TrumpetRecyXhContract.View, PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.tradeListView)
    ExpandListView tradeListView;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    Pagination pagination;
    @BindView(R.id.tv_flsqjl)
    TextView tv_flsqjl;

    /**
     * NEW_TASK lets a non-activity context start the screen. CLEAR_TOP reuses an existing instance
     * by closing the activities above it.
     */
    public static void startAction(Context context){
        Intent intent = new Intent(context, TrumpetRecyclingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.act_trumpet_recycling;
    }

    TrumpetXhAdapter adapter;

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so messages reach onEventMainThread only
        // while the activity exists.
        EventBus.getDefault().register(this);
       // Starts from page 1. loadData always sends this shared object, so its page field decides
       // which page is requested.
       pagination = new Pagination(1, 20);
       loadData();
        pullToRefreshScrollView.setOnRefreshListener(this);
        // BOTH enables pull-down and pull-up, which map to onPullDownToRefresh and
        // onPullUpToRefresh.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        tradeListView.setOnItemClickListener(this);
        adapter = new TrumpetXhAdapter(mContext);
        tradeListView.setAdapter(adapter);

    }

    private void loadData() {
        // The request always carries the shared pagination, so callers set page before calling.
        // Results come back through getRecyclableAltGamesSuccess or getRecyclableAltGamesFail.
        mPresenter.getRecyclableAltGames(pagination,"","");

    }

    @OnClick({R.id.tv_flsqjl, R.id.back_img})
    public void onViewClicked(View view) {
        // Both IDs are bound to this method by the @OnClick above. Any other view ID falls through
        // and does nothing.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.tv_flsqjl:
                RecyclingRecordsActivity.startAction(mContext);
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pagination.page = 1;
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1, so the list is rebuilt from scratch.
        pagination.page = 1;
        loadData();
    }

    /**
     * With this EventBus, a method named onEventMainThread receives posted String events on the
     * main thread. Only the exact string shown triggers a reload; other strings are ignored.
     */
    public void onEventMainThread(String str) {
        if ("SelectRecycleActivity".equals(str)){
            pagination.page = 1;
            loadData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // position is mapped straight to the adapter, which holds the pages in the order they
          // were loaded.
          RecyclableAltGamesInfo.ListBean item = (RecyclableAltGamesInfo.ListBean) adapter.getItem(position);
        SelectRecycleActivity.startAction(mContext,item);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Advances before loading. If that load fails, getRecyclableAltGamesFail steps back: for
        // example, page 3 becomes 4 for the request and returns to 3, so the next pull-up asks for
        // page 4 again.
        pagination.page++;
        loadData();
    }

    @Override
    public void getRecyclableAltGamesSuccess(RecyclableAltGamesInfo info) {
        // Stops the refresh indicator whether or not the page had data.
        pullToRefreshScrollView.onRefreshComplete();
        // Page 1 replaces the list: the adapter is cleared, and an empty or null list shows
        // noDataView instead of the list. Later pages are appended without touching visibility.
        if (pagination.page == 1) {
            adapter.clearData();
            noDataView.setVisibility(info.getList() == null || info.getList().size() == 0 ? View.VISIBLE : View.GONE);
            tradeListView.setVisibility(info.getList() == null || info.getList().size() == 0  ? View.GONE : View.VISIBLE);
        }
        adapter.addData(info.getList());

    }

    @Override
    public void getRecyclableAltGamesFail() {
        pullToRefreshScrollView.onRefreshComplete();
        // Page 1 is never decremented, so a failed reload stays at page 1 and page never drops
        // below 1.
        if (pagination.page > 1) {
            pagination.page--;
        }

    }

    @Override
    public void getRecyclableAltsSuccess(RecyclableAltGamesInfo info) {

    }

    @Override
    public void getRecyclableAltsFail() {

    }

    @Override
    public void getRecycledAltsSuccess(RecyclableAltGamesInfo info) {

    }

    @Override
    public void getRecycledAltsFail() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView. Without it, the bus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
