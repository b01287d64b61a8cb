/*
 * Shows a paged list of articles in a pull-to-refresh scroll view and opens a news detail screen
 * for a tapped row. setDjjType chooses which list is requested, and loadData sends the request for
 * the current page. The success and failure callbacks finish the refresh, replace or append rows,
 * and step the page back after a failed load-more.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cyberia.common.base.BaseNewFragment;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.ActivityInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.adapter.ArticlesAdapter;
import com.cyberia.game.ui.main.contract.ArticlesContract;
import com.cyberia.game.ui.main.presenter.ArticlesPresenter;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.widget.ExpandListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class articlesFragment extends BaseNewFragment<ArticlesPresenter> implements AdapterView.OnItemClickListener, ArticlesContract.View, PullToRefreshBase.OnRefreshListener2 {


    @BindView(R.id.no_data_view)
    LinearLayout noDataView;
    @BindView(R.id.tradeListView)
    ExpandListView tradeListView;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;

    @BindView(R.id.content_parent)
    RelativeLayout contentParent;
    ArticlesAdapter adapter;
    Pagination pagination;
    ActivityInfo activityInfo;
    int type;
    String category;

    /**
     * Must be called before initView, because the first load happens there; with the default type
     * 0, loadData sends no request.
     */
    public void setDjjType(int type, String category) {
        this.type = type;
        this.category = category;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_foreshowc;
    }

    @Override
    protected void initView() {
        pagination = new Pagination(1, 10);
        loadData();
        pullToRefreshScrollView.setOnRefreshListener(this);
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        tradeListView.setOnItemClickListener(this);
        adapter = new ArticlesAdapter(mContext);
        tradeListView.setAdapter(adapter);
    }

    private void loadData() {
        // Type 1 requests the activity list and type 2 the raiders list, both with the stored
        // category; any other type sends nothing.
        switch (type) {
            case 1:
                mPresenter.getarticles(category, "activity", pagination);
                break;
            case 2:
                mPresenter.getarticles(category, "raiders", pagination);
                break;
        }
    }

    @Override
    public void getarticlesSuccess(ActivityInfo djjInfo) {
        pullToRefreshScrollView.onRefreshComplete();
        this.activityInfo = djjInfo;
        // Only a page-1 result clears the old rows and switches between the no-data view and the
        // list; a null or empty list shows the no-data view.
        if (pagination.page == 1) {
            adapter.clearData();
            noDataView.setVisibility((djjInfo.getList() == null || djjInfo.getList().size() == 0) ? View.VISIBLE : View.GONE);
            tradeListView.setVisibility((djjInfo.getList() == null || djjInfo.getList().size() == 0) ? View.GONE : View.VISIBLE);
        }
        adapter.addData(djjInfo.getList(),type);
        StringUtil.setListViewHeightBasedOnChildren(tradeListView);
    }

    @Override
    public void gearticlesFail() {
        pullToRefreshScrollView.onRefreshComplete();
        // A failed pull-up moves the page back so the next pull-up retries the same page; page 1
        // stays as it is.
        if (pagination.page > 1) {
            pagination.page--;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is used directly as the adapter index, with no offset.
        ActivityInfo.TopNewsListBeans beans = (ActivityInfo.TopNewsListBeans) adapter.getItem(position);
        NewsDetailActivity.startAction(mContext, beans.getNews_id(), beans.getNews_title(), beans.getNew_content(), false, false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pagination.page = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is incremented before loading, and the failure callback undoes it.
        pagination.page++;
        loadData();
    }
}
