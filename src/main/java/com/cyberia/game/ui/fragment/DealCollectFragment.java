/*
 * Shows a paged, pull-to-refresh list of the user's collected trades and opens a trade's detail
 * screen when a row is tapped. The refresh callbacks and the presenter callbacks share one
 * Pagination object that holds the page number and a page size of 10. The pull handlers set or
 * advance the page, loadData passes it to CollectPresenter, and the success or failure callback
 * then clears, appends or rolls back. The fragment also listens on the default EventBus for one
 * exact string and reloads from the first page when it arrives. It registers in initView and
 * unregisters in onDestroy.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cyberia.common.base.BaseFragment;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;
import com.cyberia.game.ui.manager.adapter.TradeAdapter;
import com.cyberia.game.ui.manager.contract.CollectContract;
import com.cyberia.game.ui.manager.presenter.CollectPresenter;
import com.cyberia.game.widget.ExpandListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import de.greenrobot.event.EventBus;

public class DealCollectFragment extends BaseFragment<CollectPresenter> implements AdapterView.OnItemClickListener,CollectContract.View,PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;
    @BindView(R.id.tradeListView)
    ExpandListView tradeListView;
    @BindView(R.id.content_parent)
    RelativeLayout contentParent;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    /**
     * Adapter behind tradeListView. Page 1 results replace its contents, and later pages are
     * appended.
     */
    TradeAdapter tradeAdapter;
    /**
     * Current page state passed to the presenter. It starts at page 1 with 10 items per page.
     */
    Pagination pagination;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dealcollect;
    }

    @Override
    protected void initView() {
        // Any exception thrown by register is swallowed, so the rest of the setup still runs.
        try {
            EventBus.getDefault().register(this);
        } catch(Exception e) {

        }
        pagination = new Pagination(1, 10);
        loadData();

        pullToRefreshScrollView.setOnRefreshListener(this);
        // BOTH turns on pull-down to reload and pull-up to fetch the next page.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);

        tradeListView.setOnItemClickListener(this);
        tradeAdapter = new TradeAdapter(mContext);
        tradeListView.setAdapter(tradeAdapter);

    }

    @SuppressWarnings("unused")
    public void onEventMainThread(String str) {
        // Only this exact string triggers a reload; any other posted String is ignored. The reload
        // starts from a new Pagination at page 1.
        if ("游戏交易收藏".equals(str)) {
            pagination = new Pagination(1, 10);
            loadData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter directly. Items are cast to TradeInfo.AccountListBean, the
        // element type added by getcollectedTradesSuccess.
        TradeInfo.AccountListBean info= (TradeInfo.AccountListBean) tradeAdapter.getItem(position);

        TradeDetailActivity.startAction(mContext,info.getTrade_id(),info.getGame_name());
    }
    private void loadData()
    {
        mPresenter.getcollectedTrades(pagination);
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pagination.page=1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page moves forward before the request, and getcollectedTradesFail steps it back on
        // failure. For example, if page 2 fails the page returns to 1, so the next pull-up asks
        // for 2 again.
        pagination.page++;
        loadData();
    }

    @Override
    public void getcollectedTradesSuccess(TradeInfo data) {
        // The refresh indicator is stopped first, whatever the page.
        pullToRefreshScrollView.onRefreshComplete();
        // On page 1 the old rows are dropped, and the empty view shows when the list is null or
        // empty. Later pages only append, so visibility stays as page 1 set it.
        if (pagination.page == 1) {
            tradeAdapter.clearData();
            noDataView.setVisibility(data.getAccount_list() == null||data.getAccount_list().size() == 0 ? View.VISIBLE: View.GONE);
            tradeListView.setVisibility(data.getAccount_list() == null||data.getAccount_list().size() == 0 ? View.GONE: View.VISIBLE);
        }
        tradeAdapter.addData(data.getAccount_list());
    }

    @Override
    public void getcollectedTradesFail() {
        pullToRefreshScrollView.onRefreshComplete();
        // Page 1 is never decremented, so page stays at least 1.
        if (pagination.page > 1) {
            pagination.page--;
        }
    }
    @Override
    public void getcollectedGamesSuccess(GameInfo data) {
    }

    @Override
    public void getcollectedGamesFail() {

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(DealCollectFragment.this);
        super.onDestroy();
    }
}
