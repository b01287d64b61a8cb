/*
 * Screen that searches either games or open-server listings, chosen by the int extra passed to
 * startAction. initView builds the adapters, asks the presenter for recommended games and
 * categories, and shows the history stored in shared preferences. A search from the keyboard or
 * the button saves the term, clears the results and requests page 1. Pulling down reloads page 1
 * and pulling up asks for the next page. Presenter callbacks add results to the list and switch
 * between the recommendation panel and the result list. searchType, searchContent and pagination
 * are shared by all these paths, so initView must run first because it creates the adapters and
 * pagination.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.KeyBordUtil;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleItemClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.SearchGameInfo;
import com.cyberia.game.ui.main.activity.GameCenterActivity;
import com.cyberia.game.ui.main.adapter.GameClassifyAdapter;
import com.cyberia.game.ui.main.adapter.GameSearchAdapter;
import com.cyberia.game.ui.main.adapter.KFAdapter;
import com.cyberia.game.ui.main.adapter.SearchHistoryAdapter;
import com.cyberia.game.ui.main.adapter.SearchRecommendGameAdapter;
import com.cyberia.game.ui.manager.contract.SearchGameContract;
import com.cyberia.game.ui.manager.presenter.SearchGamePresenter;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 游戏或者开服 搜索
 */

public class SearchGameActivity extends BaseActivity<SearchGamePresenter> implements TextWatcher, AdapterView.OnItemClickListener, SearchGameContract.View, PullToRefreshBase.OnRefreshListener2 {

    @BindView(R.id.search_game_back)
    TextView tvBack;
    @BindView(R.id.search_text)
    TextView searchText;
    //编辑框
    @BindView(R.id.home_search_edit)
    EditText homeSearchEdit;
    //搜索框（整个）
    @BindView(R.id.search_parent)
    RelativeLayout searchParent;

    @BindView(R.id.game_full_list_view)
    FullListView gameFullListView;

    @BindView(R.id.recommend_grid_view)
    GridView recommend_grid_view;

    @BindView(R.id.history_grid_view)
    GridView history_grid_view;

    @BindView(R.id.classify_grid_view)
    GridView classify_grid_view;

    @BindView(R.id.recommend_parent)
    LinearLayout recommendParent;//推荐游戏父类
    @BindView(R.id.history_hint)
    LinearLayout historyHint;
    @BindView(R.id.basket_parent)
    LinearLayout basketParent;

    @BindView(R.id.recommend_hint)
    TextView recommendHint;
    @BindView(R.id.classify_hint)
    TextView classifyHint;


    GameSearchAdapter gameSearchAdapter;
    KFAdapter kfAdapter;
    ListView gameListView;

    SearchRecommendGameAdapter recommendAdapter;
    SearchHistoryAdapter searchHistoryAdapter;
    GameClassifyAdapter classifyAdapter;

    /**
     * Passed as the first argument of every game-list request made by loadData; nothing in this
     * class changes it from 0.
     */
    private int gameClassfyType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.act_search_game;
    }

    /**
     * Page state for the current query: searchEvent and a pull-down set page back to 1, and a
     * pull-up increments it before loadData sends it.
     */
    Pagination pagination;
    /**
     * Last submitted query, set by searchEvent or a history tap and reused by every paging request
     * and the analytics event.
     */
    private String searchContent = "";

    int searchType = 1;//默认游戏   2：开服资讯搜索

    int initialCount = 36;

    /**
     * The searchType given here is stored as the "searchType" extra, which initView reads back to
     * choose between the game and open-server modes.
     */
    public static void startAction(Context context, int searchType) {
        Intent intent = new Intent(context, SearchGameActivity.class);
        intent.putExtra("searchType", searchType);
        context.startActivity(intent);
    }

    boolean canRequestInstall = false;

    @Override
    public void initView() {
        // canRequestPackageInstalls exists only from API 26 (O), so on older devices the flag
        // keeps its false default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canRequestInstall = mContext.getPackageManager().canRequestPackageInstalls();
        }
        // The extra replaces the field default, so a caller that omits it gets 0, and neither
        // switch case then creates a result adapter.
        searchType = getIntent().getIntExtra("searchType", 0);
        setFitsSystemWindows(false);
        recommendAdapter = new SearchRecommendGameAdapter(mContext);
        recommend_grid_view.setAdapter(recommendAdapter);
        recommend_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchGameInfo.GameListBean searchData = (SearchGameInfo.GameListBean) recommendAdapter.getItem(position);
                GameDetailActivity.startAction(mContext, searchData.getGame_id(), searchData.getGame_name());
            }
        });

        // The pull-to-refresh wrapper holds the real ListView, and the result adapter is set on
        // it; Mode.BOTH enables both onPullDownToRefresh and onPullUpToRefresh.
        gameListView = (ListView) gameFullListView.getPullListView().getRefreshableView();
        gameFullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);

        classifyAdapter = new GameClassifyAdapter(mContext);
        classify_grid_view.setAdapter(classifyAdapter);
        classify_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The search screen closes, and the category screen opens with the tapped
                // sub-category's id.
                finish();
                ClassifyInfo.GameClassifyListBean.SubClassifyListBean classifyListBean = (ClassifyInfo.GameClassifyListBean.SubClassifyListBean) classifyAdapter.getItem(position);
                GameCenterActivity.startAction(mContext, classifyListBean.getGame_classify_id());
            }
        });

        // Only the adapter for the current mode is created, so the other adapter field stays null;
        // later switches on searchType rely on this pairing.
        switch (searchType) {
            case 1://游戏搜索
                gameSearchAdapter = new GameSearchAdapter(mContext);
                gameSearchAdapter.updateData(GameSearchAdapter.TYPE_ALL);
                gameListView.setAdapter(gameSearchAdapter);
                break;
            case 2://开服资讯搜索
                kfAdapter = new KFAdapter(mContext);
                kfAdapter.updateData(KFAdapter.TYPE_ALL);
                gameListView.setAdapter(kfAdapter);
                break;
        }
        searchHistoryAdapter = new SearchHistoryAdapter(mContext);
        history_grid_view.setAdapter(searchHistoryAdapter);
        // Called after searchType is set and the history adapter exists, because the preference
        // key and the target adapter both depend on them.
        getLocalSearchData();

        // Paging starts at page 1 with 10 as the second value.
        pagination = new Pagination(1, 10);

        gameFullListView.getPullListView().setOnRefreshListener(this);
        gameFullListView.getPullListView().setOnItemClickListener(this);

        homeSearchEdit.addTextChangedListener(this);

        // Returns true, and so consumes the action, only for the keyboard's search key; other
        // editor actions fall through to default handling.
        homeSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSuccess = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchEvent();
                    isSuccess = true;
                }
                return isSuccess;
            }
        });

        // Tapping a history entry puts it in the box with the cursor at the end and queries it
        // through loadData directly. It skips searchEvent, so the stored history string is left
        // unchanged.
        history_grid_view.setOnItemClickListener(new OnNoDoubleItemClickListener() {
            @Override
            protected void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                searchContent = (String) searchHistoryAdapter.getItem(position);
                homeSearchEdit.setText(searchContent);
                homeSearchEdit.setSelection(searchContent.length());
                loadData();
            }
        });
        // Recommendations and categories are requested once per screen creation, whatever the
        // mode; their callbacks fill the two grids.
        mPresenter.getRecommendGameList();

        mPresenter.getClassifyGameList();

        Map<String,Object> map=new HashMap<>();
        map.put("SearchViewAppear","SearchViewAppear");
        MobclickAgent.onEventObject(this,"SearchViewAppear",map);
    }

    /**
     * Time of the last accepted search-button tap; compared against the current time to enforce
     * MIN_CLICK_DELAY_TIME.
     */
    private long lastClickTime = 0L;
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    @OnClick({R.id.basket_parent, R.id.search_game_back, R.id.search_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_game_back:
                finish();
                break;
            case R.id.search_text:

                Calendar calendar = Calendar.getInstance();
                long currentTime = calendar.getTimeInMillis();
                // A second tap 1000 ms or less after the last accepted one only shows a toast. For
                // example, taps at t=5000 and t=5800 give a search and then a toast, while a tap
                // at t=6100 searches again.
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    searchEvent();
                } else {
                    Toast.makeText(mContext, getString(R.string.yysxstkl), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.basket_parent:
                // Clearing writes an empty string under the current mode's history key, so
                // getLocalSearchData will hide the history section on the next launch.
                SPUtils.setSharedStringData(mContext, searchType == 1 ? "sp_key_search_game_contents" : "sp_key_search_kaifucontents", "");
                searchHistoryAdapter.clearData();
                historyHint.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Hides the keyboard, takes the trimmed box text as the query, empties the current result
     * adapter and resets to page 1, then records history and loads.
     */
    private void searchEvent() {
        KeyBordUtil.hideSoftKeyboard(homeSearchEdit);
        searchContent = homeSearchEdit.getText().toString().trim();

        switch (searchType) {
            case 1://游戏搜索
                gameSearchAdapter.clearData();
                break;
            case 2://开服资讯搜索
                kfAdapter.clearData();
                break;

        }
        pagination.page = 1;
        String content = SPUtils.getSharedStringData(mContext, searchType == 1 ? "sp_key_search_game_contents" : "sp_key_search_kaifucontents");

        // History is one comma-joined string per mode. A new term is appended after a comma only
        // if the stored string does not already contain it, and an empty store is replaced by the
        // term alone. For example, "a,b" plus "c" becomes "a,b,c".
        if (!StringUtil.isEmpty(content)) {
            if (!content.contains(searchContent)) {
                content += "," + searchContent;
                SPUtils.setSharedStringData(mContext, searchType == 1 ? "sp_key_search_game_contents" : "sp_key_search_kaifucontents", content);
            }
        } else {
            content = searchContent;
            SPUtils.setSharedStringData(mContext, searchType == 1 ? "sp_key_search_game_contents" : "sp_key_search_kaifucontents", content);
        }
        // Called after the adapter is cleared and the page is reset, so the response fills an
        // empty list starting at page 1.
        loadData();
    }

    /**
     * Reads the comma-joined history for the current mode and shows it newest first; with nothing
     * stored, both the grid and its header are hidden.
     */
    public void getLocalSearchData() {
        String localSearchData;
        if (searchType == 1) {
            localSearchData = SPUtils.getSharedStringData(mContext, "sp_key_search_game_contents");
        } else {
            localSearchData = SPUtils.getSharedStringData(mContext, "sp_key_search_kaifucontents");
        }

        if (!StringUtil.isEmpty(localSearchData)) {
            String[] historyArray = localSearchData.split(",");
            List<String> searchHistoryList = new ArrayList<>();
            for (String content : historyArray) {
                searchHistoryList.add(content);
            }
            // Terms are appended at the end when saved, so reversing puts the newest first. For
            // example, "a,b,c" is shown as c, b, a.
            Collections.reverse(searchHistoryList);
            history_grid_view.setVisibility(View.VISIBLE);
            historyHint.setVisibility(View.VISIBLE);
            searchHistoryAdapter.addAllData(searchHistoryList);
        } else {
            history_grid_view.setVisibility(View.GONE);
            historyHint.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the current query and pagination to the presenter method for the active mode; results
     * arrive through the matching success or failure callback below.
     */
    private void loadData() {
        switch (searchType) {
            case 1:
                mPresenter.getGameList(gameClassfyType, "0", 0, searchContent, pagination);
                break;
            case 2:
                mPresenter.getKFList(false, 0, 10, searchContent, pagination);
                break;
        }
    }

    /**
     * 获取游戏列表+成功
     */
    @Override
    public void getGameListSuccess(int more, GameInfo gameInfo) {
        // The analytics event is sent only when the page has at least one game; the list is
        // updated either way.
        if (gameInfo.getGame_list().size() > 0) {
            Map<String,Object> map=new HashMap<>();
            map.put("text",searchContent);
            MobclickAgent.onEventObject(this,"SearchDataSuccess",map);
        }
        recommendParent.setVisibility(View.GONE);
        gameFullListView.setVisibility(View.VISIBLE);
        // Ends the pull gesture's loading state, so the list can be pulled again.
        gameFullListView.getPullListView().onRefreshComplete();
        // Appends rather than replaces; callers that start a new query clear the adapter first, so
        // later pages add to earlier ones.
        gameSearchAdapter.addData(gameInfo.getGame_list());
    }

    /**
     * 获取游戏列表+失败
     */
    @Override
    public void getGameListFail() {
        // On failure the recommendation panel is shown again and the result list is hidden.
        recommendParent.setVisibility(View.VISIBLE);
        gameFullListView.setVisibility(View.GONE);
        gameFullListView.getPullListView().onRefreshComplete();
    }

    @Override
    public void getRecommendGameListSuccess(SearchGameInfo mData) {
        if (mData != null) {
            if (mData.getRecommend_game_list() != null && mData.getRecommend_game_list().size() > 0) {
                List<SearchGameInfo.GameListBean> recommendGames = new ArrayList<>();
                // Shows at most 8 recommendations: a list of 12 is cut to its first 8 with
                // subList, and a list of 5 is used whole.
                if (mData.getRecommend_game_list().size() >= 8) {
                    recommendGames = mData.getRecommend_game_list().subList(0, 8);
                } else {
                    recommendGames = mData.getRecommend_game_list();
                }
                recommendAdapter.addAllData(recommendGames);
                recommendHint.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getRecommendGameListFail() {

    }


    /**
     * 获取开服列表+成功
     */
    @Override
    public void getKFListSuccess(int more, KFInfo kfInfo) {
        recommendParent.setVisibility(View.GONE);
        gameFullListView.setVisibility(View.VISIBLE);
        gameFullListView.getPullListView().onRefreshComplete();
        // An empty or missing list on page 1 shows the no-data view. On later pages the else
        // branch runs and appends whatever list arrived.
        if (pagination.page == 1 && (kfInfo == null || kfInfo.getKaifu_list() == null || kfInfo.getKaifu_list().size() == 0)) {
            gameFullListView.showNoDataView();
        } else {
            gameFullListView.showDataView();
            kfAdapter.addData(kfInfo.getKaifu_list());
        }
    }

    /**
     * 获取开服列表+失败
     */
    @Override
    public void getKFListFail() {
        recommendParent.setVisibility(View.VISIBLE);
        gameFullListView.setVisibility(View.GONE);
        gameFullListView.getPullListView().onRefreshComplete();
    }

    /**
     * 获取游戏分类列表+成功
     */
    @Override
    public void getClassifyGameListSuccess(ClassifyInfo mData) {
        // Takes the first entry of each top-level category's sub_classify_list (each entry is
        // itself a collection) and puts them all into one flat list for the category grid.
        if (mData != null) {
            if (mData.getGame_classify_list() != null && mData.getGame_classify_list().size() > 0) {
                classifyHint.setVisibility(View.GONE);

                int classifySize = mData.getGame_classify_list().size();

                List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> recomClassifyGames = new ArrayList<ClassifyInfo.GameClassifyListBean.SubClassifyListBean>();
                for (int i = 0; i < classifySize; i++) {
                    recomClassifyGames.addAll(mData.getGame_classify_list().get(i).getSub_classify_list().get(0));
                }
                classifyAdapter.addAllData(recomClassifyGames);
            }
        }
    }

    /**
     * 获取游戏分类列表+失败
     */
    @Override
    public void getClassifyGameListFail() {

    }

    /**
     * Handles taps on the result list for the active mode. The tapped position is reduced by one
     * before the adapter lookup, so list position 1 reads adapter item 0.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (searchType) {
            case 1:
                GameInfo.GameListBean data = (GameInfo.GameListBean) gameSearchAdapter.getItem(position - 1);
                GameDetailActivity.startAction(mContext, data.getGame_id(), data.getGame_name());
                break;
            case 2:
                KFInfo.KaifuListBean kaifuData = (KFInfo.KaifuListBean) kfAdapter.getItem(position - 1);
                GameDetailActivity.startAction(mContext, kaifuData.getGame_id(), kaifuData.getGame_name());
                break;
        }
    }

    /**
     * Clears the list and goes back to page 1 with the same query, so a pull-down reloads the
     * results from the start.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

        switch (searchType) {
            case 1://游戏搜索
                gameSearchAdapter.clearData();
                break;
            case 2://开服资讯搜索
                kfAdapter.clearData();
                break;

        }
        pagination.page = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is increased before the request, so after page 1 a pull-up asks for page 2, and
        // the result is appended.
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

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen resumes, selection 0 is applied to whichever result adapter exists;
        // the null checks cover the mode whose adapter was never created.
        int selectId = 0;
        switch (searchType) {
            case 1:
                if (gameSearchAdapter != null)
                    gameSearchAdapter.updateData(selectId);
                break;
            case 2:
                if (kfAdapter != null)
                    kfAdapter.updateData(selectId);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
