/*
 * Shows a paged, pull-to-refresh list of news items; NewsPresenter loads each page and calls back
 * with items, which are appended to NewsAdapter. The Pagination object is the shared state.
 * Pull-down resets it to page 1 and clears the adapter, pull-up advances it, and a failed request
 * rolls it back. Tapping an item opens NewsDetailActivity in WebView mode by news id.
 */
package com.cyberia.game.ui.manager.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.NewsInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.adapter.NewsAdapter;
import com.cyberia.game.ui.manager.contract.NewsContract;
import com.cyberia.game.ui.manager.presenter.NewsPresenter;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class NewsListActivity extends BaseActivity<NewsPresenter> implements AdapterView.OnItemClickListener, NewsContract.View, PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.full_list_view)
    FullListView fullListView;
    ListView listView;
    NewsAdapter adapter;
    Pagination pagination;

    @Override
    public int getLayoutId() {
        return R.layout.act_news_list;
    }

    @Override
    public void initView() {
        showTitle(getString(R.string.yyhdgg), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        fullListView.setDividerColor(Color.WHITE, 14);
        // The adapter and the item clicks go through the inner ListView of the pull-to-refresh
        // wrapper.
        listView = fullListView.getPullListView().getRefreshableView();
        fullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        adapter = new NewsAdapter(mContext);
        listView.setAdapter(adapter);
        pagination = new Pagination(1, 10);
        fullListView.getPullListView().setOnRefreshListener(this);
        fullListView.getPullListView().setOnItemClickListener(this);
        loadData();
    }

    private void loadData() {
        mPresenter.getNewsList(pagination);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is one ahead of the adapter index, so list position 1 maps to adapter
        // item 0.
        NewsInfo.TopNewsListBean bean = (NewsInfo.TopNewsListBean) adapter.getItem(position - 1);
        // Empty content with isyijian false makes the detail screen fetch the article by id.
        NewsDetailActivity.startAction(mContext, bean.getNews_id(), bean.getNews_title(), "", false,false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The list is emptied before the request, so it stays empty until page 1 arrives.
        adapter.clearData();
        pagination.page = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        pagination.page += 1;
        loadData();
    }

    @Override
    public void getNewsListSuccess(int total, NewsInfo newsInfo) {

    }

    @Override
    public void getNewsListSuccess(NewsInfo newsInfo) {
        fullListView.getPullListView().onRefreshComplete();
        // Results are always appended, which is why pull-down clears the adapter first.
        adapter.addData(newsInfo.getTop_news_list());
    }

    @Override
    public void getNewsListFail() {
        fullListView.getPullListView().onRefreshComplete();
        // Undoes the increment from onPullUpToRefresh so the next pull retries the same page; for
        // example a failed page 3 falls back to 2, and page 1 is left as is.
        if (pagination.page > 1) {
            pagination.page -= 1;
        }
    }
}
