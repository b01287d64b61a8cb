/*
 * Shows one of three game lists (BT, discount, H5) inside a pull-to-refresh scroll view and pages
 * through results fetched by GameCenterPresenter. gameClassifyType picks which list and adapter a
 * response fills. rankType, set before initView, decides whether each list gets a ChampionView
 * header. Every request carries the shared pagination object: pull-down resets it to page 1,
 * pull-up advances it, and a failed load steps it back. On page 1 getGameListSuccess clears the
 * chosen adapter and, in rank mode, moves the first three games into the header; later pages are
 * appended.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cyberia.common.base.BaseNewFragment;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.adapter.GameSAdapter;
import com.cyberia.game.ui.main.contract.GameCenterContract;
import com.cyberia.game.ui.main.presenter.GameCenterPresenter;
import com.cyberia.game.widget.ChampionView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

/**
 * 游戏分类列表
 */

public class TopBtsFragment extends BaseNewFragment<GameCenterPresenter>
        implements GameCenterContract.View, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Must run before initView, because initViews reads rankType once to decide whether champion
     * headers are added; changing it later leaves the headers as they were built.
     */
    public void setGameClassifyType(int gameClassifyType, int ranktype) {
        this.gameClassifyType = gameClassifyType;
        this.rankType = ranktype;
    }

    /**
     * There is one adapter per list and, in rank mode, one champion header per list; the header
     * fields stay null unless rankType was 2 when initViews ran.
     */
    GameSAdapter btAdapter;
    GameSAdapter zkAdapter;
    GameSAdapter h5Adapter;
    ChampionView btChampionView;
    ChampionView zkChampionView;
    ChampionView h5ChampionView;
    @BindView(R.id.bt_ListView)
    ListView bt_ListView;
    @BindView(R.id.zk_ListView)
    ListView zk_ListView;
    @BindView(R.id.h5_ListView)
    ListView h5_ListView;
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;
    @BindView(R.id.content_parent)
    RelativeLayout contentParent;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;

    /**
     * Shared by every request and callback here; its page field decides in getGameListSuccess
     * whether a response replaces or extends the list.
     */
    Pagination pagination;
    /**
     * Sent unchanged as the type id in every getGameList call.
     */
    String gameTypeId = "0";
    /**
     * A value of 2 turns on the champion header layout and 3 calls setRank(false); any other value
     * leaves the adapters' rank setting untouched.
     */
    int rankType = 0;
    /**
     * Selects the list: the case labels in getGameListSuccess mark 1 as BT, 2 as discount and 3 as
     * H5.
     */
    private int gameClassifyType = 1;//默认


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_topbts;
    }

    @Override
    public void initView() {
        // Views and adapters are built before the first request, so the success callback finds
        // them ready.
        initViews();
        pagination = new Pagination(1, 10);
        mPresenter.getGameList(gameClassifyType, gameTypeId, rankType, "", pagination);
    }

    /**
     * Unlike setGameClassifyType, this keeps the rankType field and passes its argument only to
     * this request; it restarts at page 1, so the response clears the chosen list.
     */
    public void setgameClassifyType(int gameClassifyType, int rankType) {
        this.gameClassifyType = gameClassifyType;
        pagination = new Pagination(1, 10);
        mPresenter.getGameList(gameClassifyType, gameTypeId, rankType, "", pagination);
        updateAdapter();
    }

    /**
     * Refreshes only the adapter that matches gameClassifyType; the null checks cover calls made
     * before initViews has created the adapters, and values outside 1 to 3 do nothing.
     */
    private void updateAdapter() {
        switch (gameClassifyType) {
            case 1:
                if (btAdapter != null) btAdapter.updateData(GameSAdapter.TYPE_ALL);
                break;
            case 2:
                if (zkAdapter != null) zkAdapter.updateData(GameSAdapter.TYPE_ALL);
                break;
            case 3:
                if (h5Adapter != null) h5Adapter.updateData(GameSAdapter.TYPE_ALL);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets up all three lists at once even though only one is shown at a time, so a later switch
     * of gameClassifyType needs no new adapters.
     */
    public void initViews() {
        pullToRefreshScrollView.setOnRefreshListener(this);
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        //bt
        btAdapter = new GameSAdapter(mContext);
        btAdapter.updateData(GameSAdapter.TYPE_ALL);
        // The header is added before setAdapter, so it is already part of the list when the
        // adapter is attached.
        if (rankType == 2) {
            btChampionView = new ChampionView(mContext);
            bt_ListView.addHeaderView(btChampionView);
            btAdapter.setRank(true);
        }
        if (rankType == 3) {
            btAdapter.setRank(false);
        }
        bt_ListView.setAdapter(btAdapter);
        //zk
        zkAdapter = new GameSAdapter(mContext);
        zkAdapter.updateData(GameSAdapter.TYPE_ALL);
        if (rankType == 2) {
            zkChampionView = new ChampionView(mContext);
            zk_ListView.addHeaderView(zkChampionView);
            zkAdapter.setRank(true);
        }
        if (rankType == 3) {
            zkAdapter.setRank(false);
        }
        zk_ListView.setAdapter(zkAdapter);
        //h5
        h5Adapter = new GameSAdapter(mContext);
        h5Adapter.updateData(GameSAdapter.TYPE_ALL);
        if (rankType == 2) {
            h5ChampionView = new ChampionView(mContext);
            h5_ListView.addHeaderView(h5ChampionView);
            h5Adapter.setRank(true);
        }
        if (rankType == 3) {
            h5Adapter.setRank(false);
        }
        h5_ListView.setAdapter(h5Adapter);
    }

    @Override
    public void getClassifyGameListSuccess(ClassifyInfo classifyInfo) {

    }

    @Override
    public void getClassifyGameListFail() {

    }


    /**
     * The branch comes from the gameClassifyType field rather than the type argument, so the field
     * must still hold the value used for the request.
     */
    @Override
    public void getGameListSuccess(int type, GameInfo gameInfolist) {
        // The spinner stops first, so it ends even when the response is empty.
        pullToRefreshScrollView.onRefreshComplete();
        //先判断首页分类type
        switch (gameClassifyType) {
            case 1://BT
                bt_ListView.setVisibility(View.VISIBLE);
                zk_ListView.setVisibility(View.GONE);
                h5_ListView.setVisibility(View.GONE);
                List<GameInfo.GameListBean> ooe = null;
                // Page 1 is a fresh load: the old rows are dropped, and noDataView shows in place
                // of the list when game_list is null or empty.
                if (pagination.page == 1) {
                    btAdapter.clearData();
                    noDataView.setVisibility(gameInfolist.getGame_list() == null || gameInfolist.getGame_list().size() == 0 ? View.VISIBLE : View.GONE);
                    bt_ListView.setVisibility(gameInfolist.getGame_list() == null || gameInfolist.getGame_list().size() == 0 ? View.GONE : View.VISIBLE);
                    if (rankType == 2) {
                        ooe = gameInfolist.getGame_list();
                        if (ooe != null && ooe.size() != 0) {

                            // With 10 games, indices 0 to 2 fill the header and subList(3, 10)
                            // hands the other 7 to the adapter; with exactly 3, the adapter gets
                            // an empty sublist.
                            if (ooe != null && ooe.size() >= 3) {
                                //前3条作为冠军展示
                                btChampionView.setVisibility(View.VISIBLE);
                                btChampionView.setData(ooe.subList(0, 3));

                                List<GameInfo.GameListBean> listBeen = ooe.subList(3, ooe.size());
                                btAdapter.addData(listBeen);
                                //重新设置ListView的高度
                                StringUtil.setListViewHeightBasedOnChildren(bt_ListView);
                            } else {
                                // With fewer than three games nothing is added to the list, so
                                // its height is recomputed for the cleared list.
                                btChampionView.setData(ooe.subList(0, ooe.size()));
                                btChampionView.setVisibility(View.VISIBLE);
                                StringUtil.setListViewHeightBasedOnChildren(bt_ListView);
                            }

                        } else {
                            // An empty page in rank mode hides the header; noDataView is already
                            // visible from the check above.
                            btChampionView.setVisibility(View.GONE);
                        }
                    } else {
                        btAdapter.addData(gameInfolist.getGame_list());
                        //填充数据时候 设置表的高度
                        StringUtil.setListViewHeightBasedOnChildren(bt_ListView);
                    }
                } else {
                    // Later pages append to the rows already shown, with no header split, so in
                    // rank mode the champions stay those from page 1.
                    btAdapter.addData(gameInfolist.getGame_list());
                    //填充数据时候 设置表的高度
                    StringUtil.setListViewHeightBasedOnChildren(bt_ListView);
                }
                break;
            // Same flow as the BT case, using zk_ListView, zkAdapter and zkChampionView.
            case 2://折扣
                bt_ListView.setVisibility(View.GONE);
                zk_ListView.setVisibility(View.VISIBLE);
                h5_ListView.setVisibility(View.GONE);
                List<GameInfo.GameListBean> zoe = null;
                if (pagination.page == 1) {
                    zkAdapter.clearData();
                    noDataView.setVisibility(gameInfolist.getGame_list() == null || gameInfolist.getGame_list().size() == 0 ? View.VISIBLE : View.GONE);
                    zk_ListView.setVisibility(gameInfolist.getGame_list() == null || gameInfolist.getGame_list().size() == 0 ? View.GONE : View.VISIBLE);
                    if (rankType == 2) {
                        zoe = gameInfolist.getGame_list();
                        if (zoe != null && zoe.size() != 0) {

                            if (zoe != null && zoe.size() >= 3) {
                                //前3条作为冠军展示
                                zkChampionView.setVisibility(View.VISIBLE);
                                zkChampionView.setData(zoe.subList(0, 3));
                                List<GameInfo.GameListBean> listBeen = zoe.subList(3, zoe.size());
                                zkAdapter.addData(listBeen);
                                //重新设置ListView的高度
                                StringUtil.setListViewHeightBasedOnChildren(zk_ListView);
                            } else {
                                zkChampionView.setData(zoe.subList(0, zoe.size()));
                                zkChampionView.setVisibility(View.VISIBLE);
                                StringUtil.setListViewHeightBasedOnChildren(zk_ListView);
                            }

                        } else {
                            zkChampionView.setVisibility(View.GONE);
                        }
                    } else {
                        zkAdapter.addData(gameInfolist.getGame_list());
                        //填充数据时候 设置表的高度
                        StringUtil.setListViewHeightBasedOnChildren(zk_ListView);
                    }
                } else {
                    zkAdapter.addData(gameInfolist.getGame_list());
                    //填充数据时候 设置表的高度
                    StringUtil.setListViewHeightBasedOnChildren(zk_ListView);
                }
                break;
            // Same flow again for the H5 list, its adapter and its header.
            case 3://H5
                bt_ListView.setVisibility(View.GONE);
                zk_ListView.setVisibility(View.GONE);
                h5_ListView.setVisibility(View.VISIBLE);
                List<GameInfo.GameListBean> xoe = null;
                if (pagination.page == 1) {
                    h5Adapter.clearData();
                    noDataView.setVisibility(gameInfolist.getGame_list() == null || gameInfolist.getGame_list().size() == 0 ? View.VISIBLE : View.GONE);
                    h5_ListView.setVisibility(gameInfolist.getGame_list() == null || gameInfolist.getGame_list().size() == 0 ? View.GONE : View.VISIBLE);
                    if (rankType == 2) {
                        xoe = gameInfolist.getGame_list();
                        if (xoe != null && xoe.size() != 0) {

                            if (xoe != null && xoe.size() >= 3) {
                                //前3条作为冠军展示
                                h5ChampionView.setVisibility(View.VISIBLE);
                                h5ChampionView.setData(xoe.subList(0, 3));

                                List<GameInfo.GameListBean> listBeen = xoe.subList(3, xoe.size());
                                h5Adapter.addData(listBeen);
                                //重新设置ListView的高度
                                StringUtil.setListViewHeightBasedOnChildren(h5_ListView);
                            } else {
                                h5ChampionView.setData(xoe.subList(0, xoe.size()));
                                h5ChampionView.setVisibility(View.VISIBLE);
                                StringUtil.setListViewHeightBasedOnChildren(h5_ListView);
                            }

                        } else {
                            h5ChampionView.setVisibility(View.GONE);
                        }
                    } else {
                        h5Adapter.addData(gameInfolist.getGame_list());
                        //填充数据时候 设置表的高度
                        StringUtil.setListViewHeightBasedOnChildren(h5_ListView);
                    }
                } else {
                    h5Adapter.addData(gameInfolist.getGame_list());
                    //填充数据时候 设置表的高度
                    StringUtil.setListViewHeightBasedOnChildren(h5_ListView);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getGameListFail() {
        // This stops the spinner. The list keeps its state, and after a failed pull-up
        // pagination.page steps back so a retry asks for the same page.
        pullToRefreshScrollView.onRefreshComplete();
        if (pagination.page > 1) {
            pagination.page--;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting to page 1 makes getGameListSuccess clear the list and rebuild the header
        // rather than append.
        pagination.page = 1;
        mPresenter.getGameList(gameClassifyType, gameTypeId, rankType, "", pagination);
        updateAdapter();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Incremented before the request, so the presenter receives the next page; getGameListFail
        // undoes this if the load fails.
        pagination.page++;
        mPresenter.getGameList(gameClassifyType, gameTypeId, rankType, "", pagination);
    }
}
