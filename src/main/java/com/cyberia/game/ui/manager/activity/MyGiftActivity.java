/*
 * Lists the user's gifts ten per page in a pull-to-refresh list, with a search box in a header
 * row. Every request goes to the presenter with the current keyword and the shared pagination, and
 * results come back through getGiftListSuccess or getGiftListFail. Typing, the keyboard search
 * action and pull-down all reset to page 1 with the latest keyword, while pull-up advances the
 * page. Tapping a gift row opens GiftDetailActivity for that gift.
 */
package com.cyberia.game.ui.manager.activity;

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
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.MyGiftInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.adapter.MyGiftAdapter;
import com.cyberia.game.ui.manager.contract.MyGiftContract;
import com.cyberia.game.ui.manager.presenter.MyGiftPresenter;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 我的礼包
 */
public class MyGiftActivity extends BaseActivity<MyGiftPresenter> implements TextWatcher, AdapterView.OnItemClickListener,
        MyGiftContract.View, PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.fullListView)
    FullListView fullListView;
    MyGiftAdapter adapter;
    Pagination pagination;
    ListView listView;
    EditText searchEdit;
    /**
     * Starts empty, so the first request has no filter; it is updated on every edit and on search.
     */
    String keyword = "";

    @Override
    public int getLayoutId() {
        return R.layout.act_my_gift;
    }

    @Override
    public void initView() {
        showTitle(getString(R.string.yywdlb), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        pagination = new Pagination(1, 10);
        fullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        listView = (ListView) fullListView.getPullListView().getRefreshableView();
        adapter = new MyGiftAdapter(mContext);
        listView.setAdapter(adapter);
        fullListView.getPullListView().setOnRefreshListener(this);
        fullListView.getPullListView().setOnItemClickListener(this);
        // The first request is sent before the header is added; the header only affects how
        // clicked positions map to adapter items.
        mPresenter.getGiftList(keyword, pagination);
        initHeaderView();

    }

    private void initHeaderView() {
        View header = LayoutInflater.from(mContext).inflate(R.layout.menu_three_header_view, null);
        searchEdit = (EditText) header.findViewById(R.id.home_search_edit);
        // Adding this header shifts list positions, which onItemClick accounts for.
        listView.addHeaderView(header);
        searchEdit.addTextChangedListener(this);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false, so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBordUtil.hideSoftKeyboard(searchEdit);
                    keyword = searchEdit.getText().toString().trim();
                    pagination.page = 1;
                    mPresenter.getGiftList(keyword, pagination);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void getGiftListSuccess(MyGiftInfo info) {
        fullListView.getPullListView().onRefreshComplete();
        // Page 1 replaces the rows and shows the no-gifts message when the list is null or empty;
        // later pages only append.
        if (pagination.page == 1) {
            adapter.clearData();
            if (info.getGift_list() == null || info.getGift_list().size() <= 0) {
                fullListView.showNoDataView(true, getString(R.string.yyzwlijl));
            }else fullListView.showNoDataView(false);
        }
        adapter.addData(info.getGift_list());
    }

    @Override
    public void getGiftListFail() {
        fullListView.getPullListView().onRefreshComplete();
        // Undoes the pull-up increment after a failed request, so the next pull-up retries that
        // page.
        if (pagination.page > 1) {
            pagination.page--;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Positions 0 and 1 are not gift rows; position 2 maps to adapter item 0.
        if (position < 2) {
            return;
        }
        MyGiftInfo.GiftListBean gift = (MyGiftInfo.GiftListBean) adapter.getItem(position - 2);
        GiftDetailActivity.startAction(mContext, gift.getGift_id(), gift.getGift_name(), true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Rows are cleared here right away, and getGiftListSuccess clears them again for page 1.
        adapter.clearData();
        pagination.page = 1;
        mPresenter.getGiftList(keyword, pagination);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        pagination.page++;
        mPresenter.getGiftList(keyword, pagination);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Each edit sends a new page-1 request with the trimmed text, so the list follows the box
        // as the user types.
        keyword = editable.toString().trim();
        pagination.page = 1;
        mPresenter.getGiftList(keyword, pagination);
    }
}
