/*
 * Shows a searchable gift list that loads in pages through the presenter and refreshes from both
 * ends of a pull-to-refresh list. Every request sends the current searchKeyword together with the
 * one shared pagination object, whose page field the refresh, search and result callbacks all
 * change. A request for page 1, whether from the first load, a pull-down, a new search or a text
 * edit, makes the success callback replace the list, and any later page is appended. Tapping a
 * gift row opens GiftDetailActivity for that gift.
 */
package com.cyberia.game.ui.main.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.KeyBordUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.GiftInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.adapter.GiftAdapter;
import com.cyberia.game.ui.main.contract.MenuThreeContract;
import com.cyberia.game.ui.main.presenter.MenuThreePresenter;
import com.cyberia.game.ui.manager.activity.GiftDetailActivity;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class MenuThreeActivity extends BaseActivity<MenuThreePresenter> implements TextWatcher, AdapterView.OnItemClickListener, MenuThreeContract.View, PullToRefreshBase.OnRefreshListener2 {

    @BindView(R.id.fullListView)
    FullListView fullListView;
    ListView listView;
    EditText searchEdit;
    GiftAdapter adapter;
    Pagination pagination;
    String searchKeyword = "";

    @Override
    public int getLayoutId() {
        return R.layout.act_menu_three;
    }

    @Override
    public void initView() {
        // One Pagination object is shared and changed by every request path, and the result
        // callbacks read its page when they run.
        pagination = new Pagination(1, 10);
        // BOTH lets a pull-down reload from page 1 and a pull-up load the next page.
        fullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        listView = (ListView) fullListView.getPullListView().getRefreshableView();
        adapter = new GiftAdapter(mContext);
        listView.setAdapter(adapter);
        fullListView.getPullListView().setOnRefreshListener(this);
        fullListView.getPullListView().setOnItemClickListener(this);
        mPresenter.getGiftList(searchKeyword, pagination);
        initHeaderView();
    }

    private void initHeaderView() {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.menu_three_header_view, null);
        searchEdit = (EditText) headerView.findViewById(R.id.home_search_edit);
        listView.addHeaderView(headerView);
        searchEdit.addTextChangedListener(this);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBordUtil.hideSoftKeyboard(searchEdit);
                    // Same reset as afterTextChanged, plus hiding the keyboard. Returning true
                    // consumes the search action, and other actions fall through.
                    searchKeyword = searchEdit.getText().toString().trim();
                    pagination.page = 1;
                    mPresenter.getGiftList(searchKeyword, pagination);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void getGiftListSuccess(GiftInfo giftInfo) {
        fullListView.getPullListView().onRefreshComplete();
        // Example: a page-1 result replaces the list, while a page-3 result is added after the
        // rows from pages 1 and 2.
        if (pagination.page == 1) {
            adapter.clearData();
        }
        adapter.addData(giftInfo.getGift_list());
    }

    @Override
    public void getGiftListFail() {
        // page is rolled back here, so after a failed pull-up the next pull-up requests the
        // failed page again.
        fullListView.getPullListView().onRefreshComplete();
        if (pagination.page > 1) {
            pagination.page--;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts two rows ahead of the adapter data, one of them the search header.
        // Position 2 maps to item 0; taps on the header rows are ignored.
        if (position < 2) {
            return;
        }
        GiftInfo.GiftListBean gift = (GiftInfo.GiftListBean) adapter.getItem(position - 2);
        GiftDetailActivity.startAction(mContext, gift.getGift_id(), gift.getGift_name(), false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The list is emptied at once, before the reply arrives, and the page-1 success clears it
        // again.
        adapter.clearData();
        pagination.page = 1;
        mPresenter.getGiftList(searchKeyword, pagination);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before the request, so the callbacks see the page that was just
        // requested.
        pagination.page++;
        mPresenter.getGiftList(searchKeyword, pagination);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit starts a new page-1 search. Typing "ab" sends one request for "a" and one for
        // "ab", and leading or trailing spaces are trimmed off.
        searchKeyword = s.toString().trim();
        pagination.page = 1;
        mPresenter.getGiftList(searchKeyword, pagination);
    }
}
