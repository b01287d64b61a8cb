/*
 * Shows a paged, pull-to-refresh list of trades fetched through the presenter, with an optional
 * search bar. initView reads the launch extras to choose tradeType and whether the search title is
 * shown, then either loads at once or waits for search text. Every fetch goes through loadData,
 * which sends tradeType, searchContent and the shared pagination; the presenter answers with
 * getTradeListSuccess or getTradeListFail. Pull-down, a search action and each non-empty text
 * change reset the page to 1, and pull-up advances it. A failed fetch steps the page back so the
 * same page is asked for again, and tapping a row opens its trade detail.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.KeyBordUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;
import com.cyberia.game.ui.manager.adapter.TradeAdapter;
import com.cyberia.game.ui.manager.contract.TradeListContract;
import com.cyberia.game.ui.manager.presenter.TradeListPresenter;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class TradedListActivity extends BaseActivity<TradeListPresenter> implements TextWatcher, AdapterView.OnItemClickListener, TradeListContract.View, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Sent with every request; initView sets it to "3" when the search bar is shown and to "1"
     * otherwise, so this starting value only lasts until initView runs.
     */
    String tradeType = "1";
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.trade_full_list_view)
    FullListView tradeFullListView;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.self_title_parent)
    RelativeLayout selfTitleParent;
    /**
     * Shared by every request: on success, page 1 replaces the adapter's rows and higher pages
     * append. It is created in initView, so no loadData call may come before that.
     */
    Pagination pagination;
    TradeAdapter tradeAdapter;
    /**
     * Search text sent with each request. Both the keyboard search action and every text change
     * overwrite it, and it keeps the last value, including an empty one, when the box is cleared.
     */
    private String searchContent = "";

    /**
     * Passed to the presenter on every request and never reassigned in this class.
     */
    private String gameDeviceType = "";

    /**
     * Opens the list without a preset game name. isShowSearch true gives the search layout with
     * tradeType "3"; false gives the titled layout that loads immediately.
     */
    public static void startAction(Context mContext, boolean isShowSearch) {
        Intent intent = new Intent(mContext, TradedListActivity.class);
        intent.putExtra("isShowSearch", isShowSearch);
        mContext.startActivity(intent);
    }

    /**
     * Same as the two-argument form but also passes a game name, which initView copies into the
     * search box only when isShowSearch is true and the name is non-empty.
     */
    public static void startAction(Context mContext, boolean isShowSearch, String gameName) {
        Intent intent = new Intent(mContext, TradedListActivity.class);
        intent.putExtra("game_name", gameName);
        intent.putExtra("isShowSearch", isShowSearch);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_traded_list;
    }

    @Override
    public void initView() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0); //强制隐藏键盘

        // Mode BOTH enables pull-down (reset to page 1) and pull-up (next page), handled by
        // onPullDownToRefresh and onPullUpToRefresh.
        tradeFullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        tradeFullListView.setDividerColor(getResources().getColor(R.color.divider_color), DisplayUtil.dip2px(3));
        tradeFullListView.getPullListView().setOnRefreshListener(this);
        tradeFullListView.getPullListView().setOnItemClickListener(this);
        pagination = new Pagination(1, 10);
        tradeAdapter = new TradeAdapter(mContext);
        ((ListView) tradeFullListView.getPullListView().getRefreshableView()).setAdapter(tradeAdapter);
        // The watcher is registered before the launch extras are applied below, so writing a
        // preset game name into the box fires afterTextChanged and starts the first search load.
        searchEdit.addTextChangedListener(this);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSearch;
                String strSearch;

                // Only the keyboard's search action is consumed. An empty query still clears
                // searchContent but sends no request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 获取输入的值
                    strSearch = searchEdit.getText().toString().trim();
                    searchContent = strSearch;

                    if (!StringUtil.isEmpty(strSearch)) {
                        KeyBordUtil.hideSoftKeyboard(searchEdit);

                        // A new query restarts paging so the success handler replaces the old rows
                        // instead of appending.
                        pagination.page = 1;
                        loadData();
                    }
                    isSearch = true;
                } else {
                    isSearch = false;
                }
                return isSearch;
            }
        });


        // Search mode makes no load here; data arrives only after a preset name is written into
        // the box or the user searches.
        if (getIntent().getBooleanExtra("isShowSearch", false)) {
            tradeType = "3";
            if (!StringUtil.isEmpty(getIntent().getStringExtra("game_name"))) {
                searchEdit.setText(getIntent().getStringExtra("game_name"));
            }
            SetStatusBarColor(getResources().getColor(R.color.white));
            selfTitleParent.setVisibility(View.VISIBLE);
        } else {
            tradeType = "1";
            selfTitleParent.setVisibility(View.GONE);
            showTitle(getString(R.string.yycjdt), new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    finish();
                }
            });
            // Non-search mode loads page 1 right away with an empty searchContent.
            loadData();
        }

    }

    /**
     * Only tradeType, searchContent, gameDeviceType and pagination vary; the remaining string
     * arguments are always empty from this screen.
     */
    private void loadData() {
        mPresenter.getTradeList(false, "", "", "", "", "", "", tradeType, searchContent, "", "", gameDeviceType, "", pagination);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getTradeListSuccess(TradeInfo tradeInfo) {
        // Stops the refresh indicator first, whichever pull direction or search triggered the
        // load.
        tradeFullListView.getPullListView().onRefreshComplete();
        // Page 1 means a fresh query: old rows are cleared, and the empty view is shown when the
        // list is null or has no entries. Later pages only append, so an empty later page leaves
        // the existing rows and the empty view as they are.
        if (pagination.page == 1) {
            tradeAdapter.clearData();
            tradeFullListView.showNoDataView(tradeInfo.getAccount_list() == null || tradeInfo.getAccount_list().size() == 0);
        }
        tradeAdapter.addData(tradeInfo.getAccount_list());
    }

    @Override
    public void getTradeListFail() {
        // Ends the refresh animation and steps the page counter back. The rows are left unchanged.
        tradeFullListView.getPullListView().onRefreshComplete();
        // Example: pull-up moved the page from 2 to 3 and the request failed; the page returns to
        // 2, so the next pull-up asks for 3 again. Page 1 is never lowered.
        if (pagination.page > 1) {
            pagination.page--;
        }

    }

    @Override
    public void getOffcialSelctSuccess(TradeInfo tradeInfo) {

    }

    @Override
    public void getOffcialSelctFail() {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // Looks up the adapter item one below the clicked position. For example, a tap reported as
        // position 3 opens adapter item 2, whose trade id and game name go to the detail screen.
        TradeInfo.AccountListBean bean = (TradeInfo.AccountListBean) tradeAdapter.getItem(i - 1);
        TradeDetailActivity.startAction(mContext, bean.getTrade_id(), bean.getGame_name());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Refreshing restarts at page 1 so the success handler clears the list before adding rows.
        pagination.page = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Advances before loading; getTradeListFail undoes this step if the request fails.
        pagination.page = pagination.page + 1;
        loadData();
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Each edit re-queries from page 1 while the trimmed text is non-empty, so typing sends
        // one request per change. Clearing the box sends none and leaves the current rows on
        // screen.
        searchContent = s.toString().trim();
        if (!StringUtil.isEmpty(searchContent)) {
            pagination.page = 1;
            loadData();
        }
    }


}
