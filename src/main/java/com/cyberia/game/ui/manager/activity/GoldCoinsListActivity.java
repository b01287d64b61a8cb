/*
 * Lists gold entries in a pull-to-refresh list that is fetched one page at a time. initViewPage
 * creates the adapter and a Pagination starting at page 1 with 20 items, and initView must call it
 * before the first getList. Pulling down clears the adapter and goes back to page 1, while pulling
 * up asks for the next page. getListSuccess adds the results or shows an empty view, and
 * getListFail steps the page back so the next pull asks for it again.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GoldsInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.adapter.GoldAdapter;
import com.cyberia.game.ui.manager.contract.GoldsContract;
import com.cyberia.game.ui.manager.presenter.GoldsPresenter;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class GoldCoinsListActivity extends BaseActivity<GoldsPresenter> implements AdapterView.OnItemClickListener,
        GoldsContract.View, PullToRefreshBase.OnRefreshListener2 {

    @BindView(R.id.full_list_view)
    FullListView fullListView;
    ListView listView;
    GoldAdapter adapter;
    Pagination pagination;

    @Override
    public int getLayoutId() {
        return R.layout.act_gold_list;
    }

    @Override
    public void initView() {
        showTitle(getString(R.string.yyrwls), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        initViewPage();
        // Only this first load passes true; both refresh handlers pass false.
        mPresenter.getList(true, pagination);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViewPage() {
        fullListView.setDividerColor(getResources().getDrawable(R.drawable.listview_divider),
                DisplayUtil.dip2px(1));
        listView = fullListView.getPullListView().getRefreshableView();
        listView.setDividerHeight(2);
        adapter = new GoldAdapter(mContext);
        listView.setAdapter(adapter);
        // Mode.BOTH turns on both pull-down and pull-up, and each goes to the matching
        // OnRefreshListener2 callback below.
        fullListView.getPullListView().setMode(PullToRefreshBase.Mode.BOTH);
        fullListView.getPullListView().setOnRefreshListener(this);
        pagination = new Pagination(1, 20);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The rows are cleared before the request, so the reloaded first page replaces the old
        // rows rather than being added after them.
        adapter.clearData();
        pagination.page = 1;
        mPresenter.getList(false, pagination);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        pagination.page++;
        mPresenter.getList(false, pagination);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void getListSuccess(GoldsInfo info) {
        fullListView.getPullListView().onRefreshComplete();
        // The empty view appears only when the first page comes back empty. An empty later page
        // takes the else branch and is passed to addData.
        if (pagination.page == 1 && (info.getGold_list() == null || info.getGold_list().size() == 0)) {
            fullListView.showNoDataView(true, getString(R.string.yyzwlsrw));
        } else {
            fullListView.showDataView();
            adapter.addData(info.getGold_list());
        }
    }

    @Override
    public void getListFail() {
        fullListView.getPullListView().onRefreshComplete();
        // This undoes the increment from onPullUpToRefresh. For example, if page 3 fails the page
        // goes back to 2, so the next pull-up asks for 3 again. Page 1 never drops lower.
        if (pagination.page > 1) {
            pagination.page--;
        }
    }
}
