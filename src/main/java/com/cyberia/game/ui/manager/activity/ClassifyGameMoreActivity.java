/*
 * Lists games for one classify id, with a grid of classifies in a header above a pull-to-refresh
 * list. startAction passes the classify id and game type as extras; initView reads them back and
 * asks the presenter for the grid and for the first page of games, and the presenter answers
 * through the GameContract.View callbacks. A grid tap, a pull down or a search text change clears
 * the list and reloads from page 1; a pull up requests the next page. A failed load moves the page
 * back by one, so the next pull asks for the same page again.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.adapter.ClassifyAdapter;
import com.cyberia.game.ui.main.adapter.GameAdapter;
import com.cyberia.game.ui.manager.contract.GameContract;
import com.cyberia.game.ui.manager.presenter.GamePresenter;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 游戏 更多分类
 */
public class ClassifyGameMoreActivity extends BaseActivity<GamePresenter> implements TextWatcher, AdapterView.OnItemClickListener, GameContract.View, com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 {

    /**
     * Classify id sent with every list request; a grid tap replaces it.
     */
    String classifyId;
    /**
     * Page state shared by all loads, created as Pagination(1, 10) in initView; page is set to 1
     * for fresh loads and raised by one for more.
     */
    Pagination pagination;
    ListView listView;
    GameAdapter gameAdapter;
    GridView classifyGrid;
    ClassifyAdapter classifyAdapter;

    @BindView(R.id.full_list_view)
    FullListView gameFullListView;

    private int gameClassfyType = 1;
    private String searchContent = "";
    int gameType = 1;


    /**
     * The classify id travels under the key game_classify_type, which initView reads back, so the
     * two key strings must match.
     */
    public static void startAction(Context context, String classify_id, int gameType) {
        Intent intent = new Intent(context, ClassifyGameMoreActivity.class);
        intent.putExtra("game_classify_type", classify_id);
        intent.putExtra("gameType", gameType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_game_classify_more;
    }

    @Override
    public void initView() {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.game_classify_more_header_view, null);
        classifyGrid = (GridView) headerView.findViewById(R.id.classify_grid);
        classifyId = getIntent().getStringExtra("game_classify_type");
        // A missing gameType extra gives 0, not the field's starting value of 1.
        gameType = getIntent().getIntExtra("gameType", 0);
        showTitle(getString(R.string.yymore), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        listView = (ListView) gameFullListView.getPullListView().getRefreshableView();
        gameFullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        gameAdapter = new GameAdapter(mContext);
        gameAdapter.updateData(GameAdapter.TYPE_ALL);
        listView.setAdapter(gameAdapter);
        pagination = new Pagination(1, 10);
        gameFullListView.getPullListView().setOnRefreshListener(this);
        gameFullListView.getPullListView().setOnItemClickListener(this);
        listView.addHeaderView(headerView);
        classifyAdapter = new ClassifyAdapter(mContext);
        classifyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClassifyInfo.GameClassifyListBean model = (ClassifyInfo.GameClassifyListBean) classifyAdapter.getItem(position);
                classifyId = model.getGame_classify_id();
                // Clearing the adapter and resetting the page before loadData makes the new
                // classify start a fresh list instead of appending to the old one.
                classifyAdapter.setCurrentClassifyId(String.valueOf(classifyId));
                gameAdapter.clearData();
                pagination.page = 1;
                loadData();
            }
        });

        // The grid and the first game page are requested once per activity creation.
        mPresenter.getGameClassify(classifyId);
        loadData();
    }

    private void loadData() {
        mPresenter.getGameList(gameClassfyType, classifyId, gameType, searchContent, pagination);
    }

    @Override
    public void getGameListSuccess(int type, GameInfo data) {
        // Ends the pull indicator for both pull directions. Results are always appended, so a
        // fresh load depends on the clearData that comes before it.
        gameFullListView.getPullListView().onRefreshComplete();
        gameAdapter.addData(data.getGame_list());
    }

    @Override
    public void getGameListFail() {
        gameFullListView.getPullListView().onRefreshComplete();
        // Example: a pull up raises page from 2 to 3; if that load fails, page returns to 2, so
        // the next pull up asks for 3 again. Page 1 is never lowered.
        if (pagination.page > 1) {
            pagination.page--;
        }
    }

    @Override
    public void getGameClassifySuccess(ClassifyInfo classifyInfo) {
        classifyAdapter.addAllData(classifyInfo.getGame_classify_list());
        classifyGrid.setAdapter(classifyAdapter);
        StringUtil.setGridViewHeightBasedOnChildren(classifyGrid, classifyAdapter.getCount());
        // Passes the current id to the adapter after the data is filled, so the id from the intent
        // is also marked.
        classifyAdapter.setCurrentClassifyId(String.valueOf(classifyId));
    }

    @Override
    public void getGameClassifyFail() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts 2 from the clicked position to index the adapter, so the first two list
        // positions are treated as non-game rows; one of them is the header added in initView.
        GameInfo.GameListBean bean = (GameInfo.GameListBean) gameAdapter.getItem(position - 2);
        GameDetailActivity.startAction(mContext, bean.getGame_id(), bean.getGame_name());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        gameAdapter.clearData();
        pagination.page = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        pagination.page++;
        loadData();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The trimmed text becomes the search filter, and each change reloads from page 1.
        searchContent = s.toString().trim();
        gameAdapter.clearData();
        pagination.page = 1;
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gameAdapter != null) {
            // Reapplies TYPE_ALL on every resume, as at creation.
            gameAdapter.updateData(GameAdapter.TYPE_ALL);
        }
    }
}
