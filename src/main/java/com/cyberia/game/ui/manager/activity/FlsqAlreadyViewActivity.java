/*
 * Lists the user's past rebate applications, ten per page, in a pull-to-refresh list. Pulling down
 * reloads page 1 and pulling up asks for the next page. The shared Pagination object is both the
 * request handed to the presenter and the counter the result handlers read. A page-1 result
 * replaces the adapter contents and toggles the empty view, later pages are appended, and a failed
 * load steps the page back.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RebatedInfo;
import com.cyberia.game.ui.main.adapter.RebatedAdapter;
import com.cyberia.game.ui.manager.contract.FlsqAlreadyViewContract;
import com.cyberia.game.ui.manager.presenter.FlsqAlreadyViewPresenter;
import com.cyberia.game.util.DragView;
import com.cyberia.game.util.OnDragViewClickListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 已返利列表页面
 */

public class FlsqAlreadyViewActivity extends BaseActivity<FlsqAlreadyViewPresenter> implements AdapterView.OnItemClickListener, FlsqAlreadyViewContract.View, PullToRefreshBase.OnRefreshListener2 {

    @BindView(R.id.refreshListView)
    PullToRefreshListView refreshListView;
    ListView listView;
    RebatedAdapter rebatedAdapter;
    @BindView(R.id.no_data_image)
    ImageView noDataImage;
    @BindView(R.id.no_data_text)
    TextView noDataText;
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;
    @BindView(R.id.refresh_text)
    TextView refreshText;
    @BindView(R.id.no_network_view)
    LinearLayout noNetworkView;
    @BindView(R.id.DragView)
    DragView dragView;
    /**
     * Page counter passed to every presenter request and mutated in place. It is created in
     * initViewPage and recreated at page 1 in onResume.
     */
    Pagination pagination;

    @Override
    public int getLayoutId() {
        return R.layout.full_list_views;
    }

    @Override
    public void initView() {
        noDataText.setText(getString(R.string.yyzwflsqjl));
        showTitle(getString(R.string.yysqjl),
                new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        finish();
                    }
                });
        initViewPage();
        // initViewPage must run first because it creates pagination and the adapter that the
        // result handler fills.
        mPresenter.getFlsqList(pagination);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads from page 1 with a fresh counter, dropping the page reached by
        // scrolling.
        pagination = new Pagination(1, 10);
        mPresenter.getFlsqList(pagination);
    }

    private void initViewPage() {
        //设置返利申请列表
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(2);
        rebatedAdapter = new RebatedAdapter(mContext);
        listView.setAdapter(rebatedAdapter);
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(this);
        pagination = new Pagination(1, 10);
        dragView.SetClickListener(new OnDragViewClickListener() {
            @Override
            public void onDragViewListener(String url, String bannerInfo) {
                // Only the "pic" value opens the web page; other values are ignored.
                if (url.equals("pic")) {
                    WebViewActivity.startAction(mContext, 3);
                }
            }
        });
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        pagination.page = 1;
        mPresenter.getFlsqList(pagination);
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        // Advances before the request; getFlsqListFail undoes this if the load fails.
        pagination.page = pagination.page + 1;
        mPresenter.getFlsqList(pagination);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void getFlsqListSuccess(RebatedInfo info) {
        // Only a first-page result resets the adapter. An empty page 1 clears the list and shows
        // the no-data view, while an empty later page adds nothing.
        if (pagination.page == 1) {
            if (info.getRebate_list() != null&&info.getRebate_list().size()>0) {
                rebatedAdapter.clearData();
                noDataView.setVisibility(View.GONE);

            } else {
                rebatedAdapter.clearData();
                noDataView.setVisibility(View.VISIBLE);

            }
        }
        // Stops the indicator for either pull direction before the rows are added.
        refreshListView.onRefreshComplete();
        rebatedAdapter.addData(info.getRebate_list());
    }

    @Override
    public void getFlsqListFail() {
        refreshListView.onRefreshComplete();
        // Undoes the pull-up advance so that the next pull-up retries the same page. For example,
        // if page 3 fails, page drops back to 2 and the next pull-up asks for 3 again. Page 1 is
        // never lowered.
        if (pagination.page > 1) {
            pagination.page--;
        }
    }


}
