/*
 * Shows a paged game list from GameCenterPresenter beside a category list, reloading from page 1
 * whenever a category is picked or the list is pulled down and fetching the next page on pull-up.
 * listType, set before initView, decides the layout: when it is 2 a ChampionView header holds the
 * first three games of page 1 and the adapter is put in rank mode, otherwise every game goes to
 * the adapter. Category data arrives through getClassifyGameListSuccess and is flattened into one
 * list headed by an entry with id "0", the same id classifyId starts with.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.cyberia.common.base.BaseNewFragment;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.main.adapter.ClassifyListAdapter;
import com.cyberia.game.ui.main.adapter.GameFlAdapter;
import com.cyberia.game.ui.main.adapter.ViewPageAdapter;
import com.cyberia.game.ui.main.contract.GameCenterContract;
import com.cyberia.game.ui.main.presenter.GameCenterPresenter;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.widget.ChampionView;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class TopBtFragment extends BaseNewFragment<GameCenterPresenter> implements AdapterView.OnItemClickListener,
        GameCenterContract.View, PullToRefreshBase.OnRefreshListener2 {

    @BindView(R.id.vp)
    ViewPagerFixed mVp;
    @BindView(R.id.lv_fl)
    ListView lv_fl;
    FullListView gameFullListView;
    ListView gameListView;
    GameFlAdapter gameListAdapter;
    ChampionView championView;

    Pagination pagination;
    /**
     * classifyId and listType are resent with every pull-down, pull-up and category click, so they
     * decide what each later page belongs to.
     */
    String classifyId = "0";
    int listType = 0;
    private int gameClassifyType = 1;
    ClassifyListAdapter classifyAdapter;
    List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> subClassifyList = new ArrayList<>();

    /**
     * Must be called before initView, since initViews reads listType once to decide whether the
     * champion header exists.
     */
    public void setGameClassifyType(int gameClassifyType, int listtype) {
        this.gameClassifyType = gameClassifyType;
        this.listType = listtype;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_topbt;
    }

    @Override
    public void initView() {

        initViews();
        pagination = new Pagination(1, 10);
        mPresenter.getGameList(gameClassifyType, classifyId, listType, "", pagination);
        mPresenter.getClassifyGameList();
    }
    /**
     * searchType fills the slot other requests fill with listType but is not stored, so the next
     * pull or category click goes back to listType; the fresh Pagination restarts at page 1, so
     * the response replaces the list.
     */
    public void setgameClassifyType(int gameClassifyType, int searchType) {
        this.gameClassifyType = gameClassifyType;
        pagination = new Pagination(1, 10);
        mPresenter.getGameList(gameClassifyType, classifyId, searchType, "", pagination);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        initPlaceholder();
    }

    private void initPlaceholder() {

    }

    public void initViews() {


        List<View> list = new ArrayList<>();
        this.gameFullListView = new FullListView(mContext);
        gameFullListView.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {
            }
        });
        this.gameListView = (ListView) gameFullListView.getPullListView().getRefreshableView();
        gameListAdapter = new GameFlAdapter(mContext);
        if (listType == 2) {
            championView = new ChampionView(mContext);
            // Added before setAdapter below; it makes list row 1 the champion view, so rank-mode
            // adapter items start at row 2.
            gameListView.addHeaderView(championView);
            gameListAdapter.setRank(true);
        }
        gameListView.setAdapter(gameListAdapter);
        gameFullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        list.add(gameFullListView);
        mVp.setAdapter(new ViewPageAdapter(list));

        gameFullListView.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1.0f));
        gameFullListView.getPullListView().setOnRefreshListener(this);
        gameFullListView.getPullListView().setOnItemClickListener(this);
        classifyAdapter = new ClassifyListAdapter(mContext);
        lv_fl.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickLitener(new ClassifyListAdapter.setOnItemClickListener() {
            @Override
            public void onItemClick(String classiAid) {
                // Storing the id keeps later pulls on this category, and resetting the page to 1
                // makes the response clear the old games.
                classifyId = classiAid;
                pagination.page = 1;
                mPresenter.getGameList(gameClassifyType, classiAid, listType, "", pagination);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listType == 2) {
            // Rows 0 and 1 are the pull list's leading row and the champion header, which have no
            // adapter item.
            if (position < 2) {
                return;
            }
        }
        // With listType 2, row 2 maps to adapter item 0, the fourth game of page 1 because the top
        // three went to the champion view; otherwise row 1 maps to item 0.
        GameInfo.GameListBean item = (GameInfo.GameListBean) gameListAdapter.getItem(listType == 2 ? position - 2 : position - 1);
        GameDetailActivity.startAction(mContext, item.getGame_id(), item.getGame_name());
    }

    @Override
    public void getGameListSuccess(int listType, GameInfo info) {
        gameFullListView.getPullListView().onRefreshComplete();
        if (pagination.page == 1) {
            gameListAdapter.clearData();
            gameFullListView.showNoDataView(info.getGame_list() == null || info.getGame_list().size() == 0);

            // In rank mode page 1 is split: with 10 games, games 0 to 2 go to championView and 3
            // to 9 to the adapter; with 1 or 2 games all go to championView and the adapter stays
            // empty.
            if (this.listType == 2) {
                List<GameInfo.GameListBean> data = info.getGame_list();
                if (data == null || data.size() == 0) {
                    championView.setVisibility(View.GONE);
                } else {
                    if (data != null && data.size() >= 3) {
                        championView.setVisibility(View.VISIBLE);
                        championView.setData(data.subList(0, 3));
                        gameListAdapter.addData(data.subList(3, data.size()));
                    } else {
                        championView.setData(data.subList(0, data.size()));
                        championView.setVisibility(View.VISIBLE);
                    }
                }


            } else {
                gameListAdapter.addData(info.getGame_list());
            }

        } else {
            // Later pages are appended whole in both modes, so only page 1 feeds the champion
            // header.
            gameListAdapter.addData(info.getGame_list());
        }
    }

    @Override
    public void getGameListFail() {
        gameFullListView.getPullListView().onRefreshComplete();
        // A failed later page is requested again on the next pull-up.
        if (pagination.page > 1) {
            pagination.page--;
        }
    }

    @Override
    public void getClassifyGameListSuccess(ClassifyInfo classifyInfo) {
        // Nothing is added when the response or its top-level list is null or empty, so the
        // category list stays blank.
        if (classifyInfo != null && classifyInfo.getGame_classify_list() != null && classifyInfo.getGame_classify_list().size() > 0) {
            int count = classifyInfo.getGame_classify_list().size();
            ClassifyInfo.GameClassifyListBean.SubClassifyListBean allBean = new ClassifyInfo.GameClassifyListBean.SubClassifyListBean();
            allBean.setGame_classify_id("0");
            allBean.setGame_classify_name(getString(R.string.gpall));
            subClassifyList.add(allBean);

            for (int i = 0; i < count; i++) {
                // Each top-level category contributes only the first inner list of its
                // sub-category lists, concatenated in order; groups of 3 and 2 sub-categories plus
                // the leading entry give 6 rows.
                List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> beanList = classifyInfo.getGame_classify_list().get(i).getSub_classify_list().get(0);
                subClassifyList.addAll(beanList);
            }
            classifyAdapter.addData(subClassifyList);
        }
    }

    @Override
    public void getClassifyGameListFail() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pagination.page = 1;
        mPresenter.getGameList(gameClassifyType, classifyId, listType, "", pagination);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is bumped before the request, so the success handler sees a page above 1 and
        // appends instead of replacing.
        pagination.page++;
        mPresenter.getGameList(gameClassifyType, classifyId, listType, "", pagination);
    }
}
