/*
 * Lists vouchers in a pull-to-refresh scroll view, loading them page by page through
 * VoucherPresenter. voucherType, set through setDjjType before initView, chooses the two string
 * flags sent with each request and is passed to the adapter along with the results. Pull-down
 * resets the shared pagination to page 1, so the next response replaces the list. Pull-up advances
 * it, so the response is appended, and a failed load steps the page back.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cyberia.common.base.BaseNewFragment;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.VouchersInfo;
import com.cyberia.game.ui.main.adapter.VoucherAdapter;
import com.cyberia.game.ui.main.contract.VoucherContract;
import com.cyberia.game.ui.main.presenter.VoucherPresenter;
import com.cyberia.game.widget.ExpandListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class VoucherFragment extends BaseNewFragment<VoucherPresenter> implements VoucherContract.View, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Call before initView; loadData reads voucherType on every request, so a later change affects
     * the next refresh.
     */
    public void setDjjType(int djjType) {
        this.voucherType = djjType;
    }

    @BindView(R.id.tradeListView)
    ExpandListView tradeListView;
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;

    @BindView(R.id.content_parent)
    RelativeLayout contentParent;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;

    VoucherAdapter voucherAdapter;
    Pagination pagination;

    int voucherType;
    /**
     * Holds the most recent successful response.
     */
    VouchersInfo vouchersInfo;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_foreshowa;
    }

    @Override
    protected void initView() {
        // The first request goes out before voucherAdapter is assigned further down;
        // getvouchersSuccess writes to that adapter, so the response has to be delivered after
        // initView returns.
        pagination = new Pagination(1, 10);
        loadData();
        pullToRefreshScrollView.setOnRefreshListener(this);
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        voucherAdapter = new VoucherAdapter(mContext);
        tradeListView.setAdapter(voucherAdapter);
    }

    private void loadData() {
        // Maps the type to the presenter's two string flags: 1 sends "0","0", 2 sends "0","1" and
        // 3 sends "1","0"; any other value, including the default 0, sends no request.
        switch (voucherType) {
            case 1:
                mPresenter.getvouchers("0", "0", voucherType, pagination);
                break;
            case 2:
                mPresenter.getvouchers("0", "1", voucherType, pagination);
                break;
            case 3:
                mPresenter.getvouchers("1", "0", voucherType, pagination);
                break;
            default:
                break;
        }
    }


    @Override
    public void getvouchersSuccess(VouchersInfo vouchersInfo) {
        pullToRefreshScrollView.onRefreshComplete();
        this.vouchersInfo = vouchersInfo;
        // Only page 1 clears rows and chooses between noDataView and the list; other pages append
        // without touching either.
        if (pagination.page == 1) {
            voucherAdapter.clearData();
            noDataView.setVisibility(vouchersInfo.getList() == null || vouchersInfo.getList().size() == 0 ? View.VISIBLE : View.GONE);
            tradeListView.setVisibility(vouchersInfo.getList() == null || vouchersInfo.getList().size() == 0 ? View.GONE : View.VISIBLE);
        }

        voucherAdapter.addData(vouchersInfo.getList(),voucherType);
        //填充数据时候 设置表的高度
        StringUtil.setListViewHeightBasedOnChildren(tradeListView);

    }

    @Override
    public void getreceivedVouchersFail() {
        // This stops the spinner and undoes any increment made by the pull-up.
        pullToRefreshScrollView.onRefreshComplete();
        if (pagination.page > 1) {
            pagination.page--;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pagination.page = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        pagination.page++;
        loadData();
    }
}
