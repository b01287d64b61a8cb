/*
 * Lists games from the presenter's getcollectedGames call, paged through a pull-to-refresh scroll
 * view, and opens GameDetailActivity on tap. initView registers with EventBus, starts at page 1
 * and requests data. Pull-down resets to page 1, pull-up moves ahead one page, and one exact
 * String event restarts from a new page-1 pagination. getcollectedGamesSuccess clears the list on
 * page 1 and appends otherwise, while getcollectedGamesFail rolls back a failed page-up. onResume
 * reapplies GameAdapter.TYPE_ALL to the adapter, and onDestroy unregisters from EventBus.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.ui.main.adapter.GameAdapter;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.contract.CollectContract;
import com.cyberia.game.ui.manager.presenter.CollectPresenter;
import com.cyberia.game.widget.ExpandListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import de.greenrobot.event.EventBus;

public class GameCollectFragment extends com.cyberia.common.base.BaseFragment<CollectPresenter> implements AdapterView.OnItemClickListener, CollectContract.View, PullToRefreshBase.OnRefreshListener2 {
    Pagination pagination;

    @BindView(R.id.tradeListView)
    ExpandListView tradeListView;
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;

    @BindView(R.id.content_parent)
    RelativeLayout contentParent;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    GameAdapter gameAdapter;



    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dealcollect;
    }

    @Override
    protected void initView() {
        try {
            // EventBus throws on a second registration of the same object; the exception is
            // swallowed, so a repeated initView does not fail here.
            EventBus.getDefault().register(GameCollectFragment.this);
        } catch (Exception e) {

        }
        pagination = new Pagination(1, 10);
        loadData();

        pullToRefreshScrollView.setOnRefreshListener(this);
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        tradeListView.setOnItemClickListener(this);
        gameAdapter = new GameAdapter(mContext, true);
        gameAdapter.updateData(GameAdapter.TYPE_ALL);
        tradeListView.setAdapter(gameAdapter);
    }

    /**
     * Receives every posted String on the main thread but reloads only for the exact string below.
     * FootprintFragment, by contrast, reloads on any String.
     */
    public void onEventMainThread(String msg) {

        if ("收藏刷新".equals(msg)) {
            pagination = new Pagination(1, 10);
            loadData();
        }
    }


    private void loadData() {

        mPresenter.getcollectedGames(pagination);

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pagination.page = 1;
        loadData();

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        GameInfo.GameListBean item = (GameInfo.GameListBean) gameAdapter.getItem(i);
        // Unlike ForeshowFragment, this also passes maiyou_gameid and uses "11" as the last
        // argument.
        GameDetailActivity.startAction(mContext, item.getGame_id(), item.getMaiyou_gameid(), item.getGame_name(), "11");


    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before loading, so the success callback appends; if it fails, page
        // 3 goes back to 2.
        pagination.page++;
        loadData();
    }

    @Override
    public void getcollectedGamesSuccess(GameInfo info) {
        pullToRefreshScrollView.onRefreshComplete();
        // Page 1 clears old rows and shows the no-data view when the list is null or empty; later
        // pages only append.
        if (pagination.page == 1) {
            gameAdapter.clearData();
            noDataView.setVisibility(info.getGame_list() == null || info.getGame_list().size() == 0 ? View.VISIBLE : View.GONE);
            tradeListView.setVisibility(info.getGame_list() == null || info.getGame_list().size() == 0 ? View.GONE : View.VISIBLE);
        }
        gameAdapter.addData(info.getGame_list(), 1);

    }

    @Override
    public void getcollectedGamesFail() {
        pullToRefreshScrollView.onRefreshComplete();
        // The guard keeps a failed first-page load at 1 instead of dropping it to 0.
        if (pagination.page > 1) {
            pagination.page--;
        }
    }

    @Override
    public void getcollectedTradesSuccess(TradeInfo info) {


    }

    @Override
    public void getcollectedTradesFail() {


    }

    @Override
    public void onResume() {
        super.onResume();

        // The null check skips this step when no adapter has been built yet.
        if (gameAdapter != null) {
            gameAdapter.updateData(GameAdapter.TYPE_ALL);
        }
    }

    @Override
    public void onDestroy() {
        // This pairs with the register call in initView, so the bus stops delivering to the
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(GameCollectFragment.this);
        super.onDestroy();
    }
}
