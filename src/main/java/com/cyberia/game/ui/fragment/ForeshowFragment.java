/*
 * Lists games from the presenter's getreservedGames call in a pull-to-refresh scroll view, page by
 * page, and opens GameDetailActivity on tap. Nothing loads until onLazyLoad creates the pagination
 * at page 1 and asks for the first page. Pull-down resets to page 1 and pull-up moves ahead one
 * page. getreservedGamesSuccess clears the list on page 1, appends the rows and rebinds the
 * adapter's click listener, while getreservedGamesFail rolls back a failed page-up. The tv_myy
 * button leads to ForeshowActivity when DataUtil.isLogin is true and to LoginActivity otherwise.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.common.base.BaseNewFragment;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.activity.ForeshowActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.adapter.ForeshowAdapter;
import com.cyberia.game.ui.manager.contract.ForeshowContract;
import com.cyberia.game.ui.manager.presenter.ForeshowPresenter;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.ExpandListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class ForeshowFragment extends BaseNewFragment<ForeshowPresenter> implements AdapterView.OnItemClickListener, ForeshowContract.View, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Created only in onLazyLoad, so the refresh handlers and presenter callbacks here rely on
     * that call having run first.
     */
    Pagination pagination;
    @BindView(R.id.tradeListView)
    ExpandListView tradeListView;
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;
    @BindView(R.id.tv_myy)
    TextView tv_myy;

    @BindView(R.id.content_parent)
    RelativeLayout contentParent;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    GameInfo gameInfo;
    ForeshowAdapter foreshowAdapter;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_foreshow;
    }

    @Override
    protected void onLazyLoad() {
        pagination = new Pagination(1, 10);
        loadData();
    }

    @Override
    protected void initView() {
        tv_myy.setVisibility(View.VISIBLE);
        pullToRefreshScrollView.setOnRefreshListener(this);
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        tradeListView.setOnItemClickListener(this);
        foreshowAdapter = new ForeshowAdapter(mContext, true);
        foreshowAdapter.setNewRecommend(true);
        tradeListView.setAdapter(foreshowAdapter);

        tv_myy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DataUtil.isLogin(mContext)) {
                    ForeshowActivity.startAction(mContext);
                } else {
                    startActivity(LoginActivity.class);
                }
            }
        });

    }


    private void loadData() {
        // Only the pagination changes between calls; the first three arguments are fixed.
        mPresenter.getreservedGames(1,"","",pagination);
    }



    @Override
    public void getreservedGamesSuccess(int type, GameInfo info) {
        pullToRefreshScrollView.onRefreshComplete();
        this.gameInfo = info;
        // Page 1 means a fresh load: old rows are cleared, and a null or empty list shows the
        // no-data view in place of the list. Later pages only append.
        if (pagination.page == 1) {
            foreshowAdapter.clearData();
            noDataView.setVisibility(info.getGame_list() == null || info.getGame_list().size() == 0 ? View.VISIBLE : View.GONE);
            tradeListView.setVisibility(info.getGame_list() == null || info.getGame_list().size() == 0 ? View.GONE : View.VISIBLE);
        }
        foreshowAdapter.addData(info.getGame_list(), type);
        StringUtil.setListViewHeightBasedOnChildren(tradeListView);
        // The adapter's own item listener is replaced on every response, and it opens the same
        // detail screen with the same "1" argument as onItemClick.
        foreshowAdapter.setOnItemClickLitener(new ForeshowAdapter.setOnItemClickListener() {
            @Override
            public void onItemClick(GameInfo.GameListBean bean, int type) {
                GameDetailActivity.startAction(mContext, bean.getGame_id(), bean.getGame_name(), "1");
            }
        });
    }

    @Override
    public void getreservedGamesFail() {
        // The page > 1 guard keeps a failed first load at page 1. For example, a pull-up moves the
        // page from 2 to 3, and a failure returns it to 2 so the next pull-up asks for page 3
        // again.
        pullToRefreshScrollView.onRefreshComplete();
        if (pagination.page > 1) {
            pagination.page--;
        }
    }

    /**
     * The fragment only requests getreservedGames, so these other contract callbacks do nothing
     * here.
     */
    @Override
    public void getreserveGameSuccess() {

    }

    @Override
    public void getcancelReserveGameSuccess() {

    }

    @Override
    public void getreserveGameFail() {

    }

    @Override
    public void getcancelReserveGameFail() {

    }

    @Override
    public void getreserveGamesSuccess(int type, GameInfo info) {

    }

    @Override
    public void getreserveGamesFail() {

    }




    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes the adapter's rows directly, and each item is cast to a GameListBean.
        GameInfo.GameListBean item = (GameInfo.GameListBean) foreshowAdapter.getItem(i);
        GameDetailActivity.startAction(mContext, item.getGame_id(), item.getGame_name(), "1");
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting to 1 makes the success callback clear the list before it adds the fresh page.
        pagination.page = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before loading, so the success callback appends instead of
        // clearing. getreservedGamesFail steps it back.
        pagination.page++;
        loadData();
    }
}
