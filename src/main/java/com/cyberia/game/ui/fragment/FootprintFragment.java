/*
 * Shows a grid of game videos supplied by the presenter and opens VerticalVideoActivity on a
 * tapped item. initView registers with EventBus, starts pagination at page 1 and requests data,
 * and the presenter answers through allGameVideoListSuccess or allGameVideoListFail. Both
 * callbacks stop the pull-to-refresh indicator, and success fills the adapter. Pulling down and
 * any posted String event reset to page 1 and reload, while pulling up only ends the indicator.
 * The latest response is kept in gameInfo so item clicks can hand it to the player.
 */
package com.cyberia.game.ui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.adapter.VideoGridViewAdapter;
import com.cyberia.game.ui.main.videogame.VerticalVideoActivity;
import com.cyberia.game.ui.manager.contract.VideoContract;
import com.cyberia.game.ui.manager.presenter.videosPresenter;
import com.cyberia.game.widget.MynoeGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import de.greenrobot.event.EventBus;

//游戏视频
public class FootprintFragment extends com.cyberia.common.base.BaseFragment<videosPresenter> implements AdapterView.OnItemClickListener, VideoContract.View, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Only page is read here, and it is only ever set to 1, so every response is handled as a
     * first page.
     */
    Pagination pagination;

    @BindView(R.id.pic_parent)
    MynoeGridView pic_parent;
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;
    @BindView(R.id.content_parent)
    RelativeLayout contentParent;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    /**
     * Holds the most recent successful response; it stays null until the first success arrives.
     */
    GameInfo gameInfo;
    VideoGridViewAdapter videoAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_zuj;
    }

    @Override
    protected void initView() {
        // EventBus throws if this object is already registered; that exception is swallowed, so a
        // repeated initView does not fail here.
        try {
            EventBus.getDefault().register(FootprintFragment.this);
        } catch (Exception e) {

        }

        pagination = new Pagination(1, 50);
        loadData();

        pullToRefreshScrollView.setOnRefreshListener(this);
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pic_parent.setOnItemClickListener(this);
        videoAdapter = new VideoGridViewAdapter(mContext);
        pic_parent.setAdapter(videoAdapter);

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(FootprintFragment.this);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread for every posted String, whatever its value; the
     * value is only logged, and the grid reloads from page 1.
     */
    public void onEventMainThread(String game_id) {
        Log.e("aasd", "onEventMainThread: "+game_id );
        pagination.page = 1;
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Because each response clears the adapter first, position i lines up with gameInfo's game
        // list, so the player gets that list plus the tapped index.
        VerticalVideoActivity.startAction(mContext,gameInfo,i);
    }


    private void loadData() {

        mPresenter.allGameVideoList(pagination);

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pagination.page = 1;
        loadData();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        pullToRefreshScrollView.onRefreshComplete();
    }

    @Override
    public void allGameVideoListSuccess(GameInfo gameInfo) {
        pullToRefreshScrollView.onRefreshComplete();
        if (pagination.page == 1) {
            videoAdapter.clearData();
            // A null or empty game list swaps the grid for the no-data view: size 0 makes
            // noDataView VISIBLE and the grid GONE.
            noDataView.setVisibility(gameInfo.getGame_list() == null || gameInfo.getGame_list().size() == 0 ? View.VISIBLE : View.GONE);
            pic_parent.setVisibility(gameInfo.getGame_list() == null || gameInfo.getGame_list().size() == 0 ? View.GONE : View.VISIBLE);
        }
        FootprintFragment.this.gameInfo = gameInfo;
        videoAdapter.addData(gameInfo.getGame_list());

    }

    @Override
    public void allGameVideoListFail() {
        // A failure only stops the indicator, and the grid keeps whatever it last showed.
        pullToRefreshScrollView.onRefreshComplete();
    }
}
