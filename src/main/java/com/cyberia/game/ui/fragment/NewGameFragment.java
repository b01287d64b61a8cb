/*
 * Shows a paged list of new games in a pull-to-refresh scroll view. The first load runs lazily: it
 * creates the adapter and asks the presenter for page 1. The presenter answers through
 * getnewGamesSuccess or getnewGamesFail. The pagination object is state shared by all of these
 * handlers: a pull down resets it to page 1, a pull up moves it one page on, and a failure moves
 * it back. Tapping a row opens the game's detail screen.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cyberia.common.base.BaseNewFragment;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.GameInfoList;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RecommendGameInfo;
import com.cyberia.game.ui.main.adapter.NewGamesAdapter;
import com.cyberia.game.ui.main.contract.NewGameContract;
import com.cyberia.game.ui.main.presenter.NewGamePresenter;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.widget.ExpandListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class NewGameFragment extends BaseNewFragment<NewGamePresenter> implements AdapterView.OnItemClickListener,
        NewGameContract.View, PullToRefreshBase.OnRefreshListener2 {


    @BindView(R.id.tradeListView)
    ExpandListView tradeListView;
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;
    @BindView(R.id.content_parent)
    RelativeLayout contentParent;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;

    /**
     * Created in onLazyLoad rather than in initView.
     */
    NewGamesAdapter adapter;
    List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> subClassifyList = new ArrayList<>();

    /**
     * The same object is sent with every request, and the refresh and result handlers change its
     * page in place.
     */
    Pagination pagination;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_newgame;
    }

    @Override
    public void initView() {
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onLazyLoad() {
        adapter = new NewGamesAdapter(mContext);
        tradeListView.setAdapter(adapter);
        // Starts at page 1, which tells getnewGamesSuccess to replace the list instead of
        // appending to it.
        pagination = new Pagination(1, 3);
        mPresenter.getnewGames(pagination);
    }

    public void initViews() {
        pullToRefreshScrollView.setOnRefreshListener(this);
        // BOTH turns on pull down, which reloads, and pull up, which fetches the next page.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        tradeListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast relies on the adapter holding GameInfo.GameListBean items.
        GameInfo.GameListBean item = (GameInfo.GameListBean) adapter.getItem(position);
        GameDetailActivity.startAction(mContext, item.getGame_id(), item.getGame_name());
    }

    @Override
    public void getnewGamesSuccess(GameInfoList gameListInfos) {
        // Ends the spinner for either direction before the data is applied.
        pullToRefreshScrollView.onRefreshComplete();
        // Only page 1 clears the adapter and toggles the empty view: a page-1 result with a null
        // or empty list shows noDataView and hides the list.
        if (pagination.page == 1) {
            adapter.clearData();
            noDataView.setVisibility(gameListInfos.getList() != null && gameListInfos.getList().size() != 0 ? View.GONE : View.VISIBLE);
            tradeListView.setVisibility(gameListInfos.getList() != null && gameListInfos.getList().size() != 0 ? View.VISIBLE : View.GONE);
        }
        if (gameListInfos.getList() != null) {
            // Each group's inner list is appended, so the groups are flattened into one list.
            for (GameInfoList.ListBean group : gameListInfos.getList()) {
                adapter.addData(group.getList());
            }
        }
    }

    @Override
    public void getnewGamesFail() {
        // The page number is rolled back, so the next pull-up requests the failed page again.
        if (pagination.page > 1) {
            pagination.page--;
        }
        pullToRefreshScrollView.onRefreshComplete();
    }

    @Override
    public void getRecommendGameListSuccess(List<RecommendGameInfo.GameListBean> list) {

    }

    @Override
    public void getRecommendGameListFail() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting to page 1 makes the success handler clear the old rows.
        pagination.page = 1;
        mPresenter.getnewGames(pagination);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Moves the page on before the request, for example from 2 to 3; if the request fails,
        // getnewGamesFail brings it back to 2.
        pagination.page++;
        mPresenter.getnewGames(pagination);
    }
}
