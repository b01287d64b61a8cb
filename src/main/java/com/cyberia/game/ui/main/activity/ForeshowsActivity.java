/*
 * Shows the user's reserved-game list, loaded ten rows at a time through the presenter's
 * getreservedGames call into a pull-to-refresh scroll view. Both pull-down and a
 * "GameDetailActivity" string event from EventBus restart at page 1. Pull-up moves to the next
 * page, and the loadingMore flag lets a failed pull-up roll the page back. After a login check, a
 * row button reserves or cancels the clicked game. On success, a JpushUtil local entry is added or
 * removed for that game and the list reloads. A header text view opens ForeshowActivity for
 * logged-in users.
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

import de.greenrobot.event.EventBus;

public class ForeshowsActivity extends BaseActivity<ForeshowPresenter> implements AdapterView.OnItemClickListener, ForeshowContract.View, PullToRefreshBase.OnRefreshListener2 {

    GameInfo gameInfo;
    @BindView(R.id.tradeListView)
    ExpandListView tradeListView;
    @BindView(R.id.content_parent)
    RelativeLayout contentParent;
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;

    @BindView(R.id.tv_myy)
    TextView tv_myy;

    @BindView(R.id.back_img)
    TextView back_img;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    ForeshowAdapter adapter;
    Pagination pagination;
    /**
     * True only between a pull-up and its response, so failures of other loads leave page
     * untouched.
     */
    private boolean loadingMore;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, ForeshowsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        SetStatusBarColor(Color.parseColor("#FFFFFF"));
        return R.layout.fragment_foreshow;
    }

    @Override
    public void initView() {
        // Registration must happen before any event is posted for reloads to be received. It is
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        tv_myy.setVisibility(View.VISIBLE);
        pullToRefreshScrollView.setOnRefreshListener(this);
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        tradeListView.setOnItemClickListener(this);
        adapter = new ForeshowAdapter(mContext, true);
        adapter.setNewRecommend(true);
        tradeListView.setAdapter(adapter);
        tv_myy
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logged-in users go to ForeshowActivity; all others go to the login
                        // screen.
                        if (DataUtil.isLogin(mContext)) {
                            ForeshowActivity.startAction(mContext);
                        } else {
                            startActivity(LoginActivity.class);
                        }

                    }
                });
        pagination = new Pagination(1, 10);
        loadData();
        back_img
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private void loadData() {
        // Uses getreservedGames rather than getreserveGames, so results arrive in
        // getreservedGamesSuccess.
        mPresenter.getreservedGames(1, "", "", pagination);
    }

    /**
     * EventBus calls this on the main thread for String events. The reload starts again from page 1,
     * which clears the rows before the result is added.
     */
    public void onEventMainThread(String type) {
        // Any other string value is ignored.
        if ("GameDetailActivity".equals(type)) {
            pagination.page = 1;
            loadData();
        }
    }

    @Override
    public void getreservedGamesSuccess(int dataType, GameInfo gameInfo) {
        pullToRefreshScrollView.onRefreshComplete();
        // Cleared on success, so a later failure of a pull-down or event reload does not roll the
        // page back.
        loadingMore = false;
        this.gameInfo = gameInfo;
        // Page 1 replaces the rows and toggles the empty view when the list is null or has no
        // entries. Other pages only append.
        if (pagination.page == 1) {
            adapter.clearData();
            noDataView.setVisibility((gameInfo.getGame_list() == null || gameInfo.getGame_list().size() == 0) ? View.VISIBLE : View.GONE);
            tradeListView.setVisibility((gameInfo.getGame_list() == null || gameInfo.getGame_list().size() == 0) ? View.GONE : View.VISIBLE);
        }
        adapter.addData(gameInfo.getGame_list(), dataType);

        StringUtil.setListViewHeightBasedOnChildren(tradeListView);
        // Replaced on every successful load. The click stores the game in selectedGame before
        // sending the request, so the success callbacks know which game to act on.
        adapter.setOnItemClickLitener(new ForeshowAdapter.setOnItemClickListener() {
            @Override
            public void onItemClick(GameInfo.GameListBean bean, int position) {
                if (DataUtil.isLogin(mContext)) {
                    selectedGame = bean;
                    if ("1".equals(bean.getIs_reserved())) {
                        // Both requests pass an empty second argument, unlike ForeshowActivity,
                        // which passes "0" or the allow_download value.
                        mPresenter.getcancelReserveGame(bean.getMaiyou_gameid(), "");
                    } else {
                        mPresenter.getreserveGame(bean.getMaiyou_gameid(), "");
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }

    @Override
    public void getreservedGamesFail() {
        pullToRefreshScrollView.onRefreshComplete();
        // Example: on page 2, a pull-up sets page 3, and if it fails page returns to 2. A failed
        // page-1 reload keeps page 1.
        if (loadingMore && pagination.page > 1) {
            pagination.page--;
        }
        loadingMore = false;
    }

    @Override
    public void getreserveGameSuccess() {
        showShortToast(getString(R.string.yyyycg));
        // starting_time is multiplied by 1000 and then moved 30 minutes (1,800,000 ms) earlier.
        // For example, "7200" gives 7,200,000 − 1,800,000 = 5,400,000. Long.decode also accepts
        // hex and throws NumberFormatException on non-numeric text.
        Long startTime = Long.decode(selectedGame.getStarting_time()) * 1000 - 30 * 60 * 1000;
        JpushUtil.addLocalJush(mContext, selectedGame.getGame_id(), selectedGame.getGame_id(), selectedGame.getGame_name(), getString(R.string.yyzjdyhyyyx) + selectedGame.getGame_name() + getString(R.string.yyjjkfjsxz), startTime, selectedGame.getGame_image().getThumb());
        // Reloads with the current pagination so the list reflects the change.
        loadData();
    }

    /**
     * Set by the row-button listener and null until the first click; both reservation success
     * callbacks read it.
     */
    GameInfo.GameListBean selectedGame;

    @Override
    public void getcancelReserveGameSuccess() {
        showShortToast(getString(R.string.yyyqxyy));
        // Removal is keyed by game id, the same id given as the first argument when the entry was
        // added.
        JpushUtil.removeLocalJush(mContext, selectedGame.getGame_id());
        loadData();
    }

    @Override
    public void getreserveGameFail() {

    }

    @Override
    public void getcancelReserveGameFail() {

    }

    /**
     * Left empty: this screen loads through getreservedGames and handles results in
     * getreservedGamesSuccess.
     */
    @Override
    public void getreserveGamesSuccess(int dataType, GameInfo gameInfo) {
    }

    @Override
    public void getreserveGamesFail() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GameInfo.GameListBean bean = (GameInfo.GameListBean) adapter.getItem(position);
        GameDetailActivity.startAction(mContext, bean.getGame_id(), bean.getGame_name(), "1");
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pagination.page = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before the request and rolled back if it fails.
        pagination.page++;
        // Marks the pending request as a page advance, so getreservedGamesFail knows to undo it.
        loadingMore = true;
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView; otherwise EventBus would keep a reference to the
        // finished activity.
        EventBus.getDefault().unregister(this);
    }


}
