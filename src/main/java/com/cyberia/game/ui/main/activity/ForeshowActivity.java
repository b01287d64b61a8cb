/*
 * Shows a paged list of games fetched through the presenter's getreserveGames call, ten rows per
 * page, inside a pull-to-refresh scroll view. Pull-down resets the shared pagination to page 1 and
 * pull-up advances it. Each success either replaces the rows (page 1) or appends them. A row
 * button asks a logged-out user to log in; otherwise it cancels a reservation or starts one, and
 * records the row position that the cancel-success callback later removes from the adapter.
 * Tapping a row itself opens the game detail screen.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.adapter.ForeshowAdapter;
import com.cyberia.game.ui.manager.contract.ForeshowContract;
import com.cyberia.game.ui.manager.presenter.ForeshowPresenter;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.JpushUtil;
import com.cyberia.game.widget.ExpandListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * Acts as the presenter's view, but only getreserveGamesSuccess, getreserveGamesFail and
 * getcancelReserveGameSuccess do work here; every other callback is left empty.
 */
public class ForeshowActivity extends BaseActivity<ForeshowPresenter> implements AdapterView.OnItemClickListener, ForeshowContract.View, PullToRefreshBase.OnRefreshListener2 {

    /**
     * Holds the most recent response and is replaced on every successful load.
     */
    GameInfo gameInfo;
    @BindView(R.id.tradeListView)
    ExpandListView tradeListView;
    @BindView(R.id.content_parent)
    RelativeLayout contentParent;

    @BindView(R.id.no_data_view)
    LinearLayout noDataView;

    @BindView(R.id.back_img)
    TextView back_img;
    @BindView(R.id.rl_tou)
    RelativeLayout rl_tou;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    ForeshowAdapter adapter;
    /**
     * Shared paging state: page is changed by the refresh handlers and the failure callback, and
     * read by loadData and the success callback.
     */
    Pagination pagination;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, ForeshowActivity.class);
        // NEW_TASK lets a non-activity context start this screen; CLEAR_TOP finishes any
        // activities above an existing instance in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Sets the status bar colour as a side effect before the layout id is returned.
        SetStatusBarColor(Color.parseColor("#FFFFFF"));
        return R.layout.fragment_foreshows;
    }

    @Override
    public void initView() {
        rl_tou.setVisibility(View.VISIBLE);
        // Starts at page 1 with 10 rows per page; loadData reads this object, so it must exist
        // before the first call.
        pagination = new Pagination(1, 10);
        loadData();

        pullToRefreshScrollView.setOnRefreshListener(this);
        // BOTH enables pull-down (reload from page 1) and pull-up (next page).
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);

        tradeListView.setOnItemClickListener(this);
        adapter = new ForeshowAdapter(mContext, true);
        adapter.setNewRecommend(true);
        tradeListView.setAdapter(adapter);
        back_img
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private void loadData() {
        // The first argument and the two empty strings are fixed; only the pagination differs
        // between calls.
        mPresenter.getreserveGames(1, "", "", pagination);
    }

    @Override
    public void getreservedGamesSuccess(int dataType, GameInfo gameInfo) {

    }

    @Override
    public void getreservedGamesFail() {

    }

    @Override
    public void getreserveGameSuccess() {

    }

    /**
     * Row index of the last row-button click, read by getcancelReserveGameSuccess to pick the item
     * to remove; dataType is stored alongside it.
     */
    int position;
    int dataType;

    @Override
    public void getcancelReserveGameSuccess() {
        showShortToast(getString(R.string.yyyqxyy));
        // The game id is read before removeItem, because after removal the same index would point
        // at the next row.
        JpushUtil.removeLocalJush(mContext, ((GameInfo.GameListBean) adapter.getItem(position)).getGame_id());
        adapter.removeItem(position);
    }

    @Override
    public void getreserveGameFail() {

    }

    @Override
    public void getcancelReserveGameFail() {

    }

    @Override
    public void getreserveGamesSuccess(int dataType, GameInfo gameInfo) {
        pullToRefreshScrollView.onRefreshComplete();
        this.gameInfo = gameInfo;
        // Page 1 is a fresh load: old rows are cleared, and the empty view is shown only when the
        // list is null or has no entries. Later pages just append.
        if (pagination.page == 1) {
            adapter.clearData();
            noDataView.setVisibility((gameInfo.getGame_list() == null || gameInfo.getGame_list().size() == 0) ? View.VISIBLE : View.GONE);
            tradeListView.setVisibility((gameInfo.getGame_list() == null || gameInfo.getGame_list().size() == 0) ? View.GONE : View.VISIBLE);
        }
        adapter.addData(gameInfo.getGame_list(), dataType);

        // Run after the rows are added, so the height is measured with the new row count.
        StringUtil.setListViewHeightBasedOnChildren(tradeListView);
        // Login is checked on click. A logged-out user is sent to login when a row button is
        // clicked.
        {
            // The listener is replaced on each successful load and captures this call's dataType
            // parameter.
            adapter.setOnItemClickLitener(new ForeshowAdapter.setOnItemClickListener() {
                @Override
                public void onItemClick(GameInfo.GameListBean bean, int position) {
                    if (!DataUtil.isLogin(mContext)) {
                        startActivity(new Intent(mContext, LoginActivity.class));
                        return;
                    }
                    // An is_reserved value of "1" means the row is already reserved, so the click
                    // cancels. Any other value, including null, takes the reserve path.
                    if ("1".equals(bean.getIs_reserved())) {
                        mPresenter.getcancelReserveGame(bean.getMaiyou_gameid(), "0");
                    } else {
                        // When allow_download is "1", the detail screen is opened and the
                        // reservation request is still sent.
                        if("1".equals(bean.getAllow_download())){
                            GameDetailActivity.startAction(mContext, bean.getGame_id(), bean.getGame_name());
                        }
                        mPresenter.getreserveGame(bean.getMaiyou_gameid(), bean.getAllow_download());
                    }
                    // These fields are stored after the request is issued; the cancel-success
                    // callback reads position from them.
                    ForeshowActivity.this.position = position;
                    ForeshowActivity.this.dataType = dataType;
                }
            });
        }
    }

    @Override
    public void getreserveGamesFail() {
        pullToRefreshScrollView.onRefreshComplete();
        // Example: a pull-up from page 2 sets page 3, and if it fails page returns to 2. A failed
        // page-1 load stays at 1.
        if (pagination.page > 1) {
            pagination.page--;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GameInfo.GameListBean bean = (GameInfo.GameListBean) adapter.getItem(position);
        GameDetailActivity.startAction(mContext, bean.getGame_id(), bean.getGame_name(), "1");
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting to page 1 makes the success callback clear the old rows before adding the new
        // ones.
        pagination.page = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before the request and rolled back on failure, so the next
        // pull-up asks for the same page again.
        pagination.page++;
        loadData();
    }
}
