/*
 * Shows recharge records on pager page 0 and consumption records on page 1, each held in its own
 * pull-to-refresh list with its own adapter and Pagination. initView builds both pages and then
 * requests the first page of each list. The success callbacks add rows, or show an empty-state
 * message when page 1 has none. The pull handlers and the failure callback decide which list to
 * act on from the pager's current item. Tapping a tab header and swiping the pager both move the
 * highlight through showSelectView.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.bean.ChargeInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RechargeInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.main.adapter.CurrencyAdapter;
import com.cyberia.game.ui.main.adapter.RechargeAdapter;
import com.cyberia.game.ui.main.adapter.ViewPageAdapter;
import com.cyberia.game.ui.manager.contract.CurrencyDetailContract;
import com.cyberia.game.ui.manager.presenter.CurrencyDetailPresenter;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * yyhb明细
 */
public class CurrencyDetailActivity extends BaseActivity<CurrencyDetailPresenter> implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, CurrencyDetailContract.View, PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.recharge_text)
    TextView rechargeText;
    @BindView(R.id.act_recommend_view)
    View actRecommendView;
    @BindView(R.id.recharge_parent)
    RelativeLayout rechargeParent;
    @BindView(R.id.consume_text)
    TextView consumeText;
    @BindView(R.id.act_sign_view)
    View actSignView;
    @BindView(R.id.consume_parent)
    RelativeLayout consumeParent;

    /**
     * These page views are built in code in initViewPage rather than bound from the layout.
     */
    FullListView rechargeListView;
    ListView rechargeList;
    RechargeAdapter rechargeAdapter;

    FullListView consumeListView;
    ListView consumeList;
    CurrencyAdapter currencyAdapter;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;

    /**
     * Created at the end of initViewPage; initView calls load only after that, so neither request
     * is sent with a null pagination.
     */
    Pagination rechargePagination;
    Pagination consumePagination;

    @Override
    public int getLayoutId() {
        return R.layout.act_currency_detail;
    }

    @Override
    public void initView() {
        showTitle(getString(R.string.yyhbjl), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        initViewPage();
        load(true,true);
    }

    /**
     * flag asks for the recharge list and flag2 for the consumption list. Startup passes both as
     * true, while the pull handlers pass only the flag for the current page.
     */
    private void load(boolean flag,boolean flag2) {
        if (flag)
            mPresenter.getRechargeList(rechargePagination);
        if (flag2)
            mPresenter.getList(consumePagination);
    }


    @OnClick({R.id.recharge_parent, R.id.consume_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recharge_parent:
                viewPage.setCurrentItem(0);
                showSelectView(true, false);
                break;
            case R.id.consume_parent:
                viewPage.setCurrentItem(1);
                showSelectView(false, true);
                break;
        }
    }


    /**
     * Gives the active tab color_5 text and a color_5 underline, and the other tab color_7 text
     * and a transparent underline. Every caller passes two opposite values.
     */
    private void showSelectView(boolean isRecharge, boolean isConsume) {
        rechargeText.setTextColor(isRecharge ? getResources().getColor(R.color.color_5) : getResources().getColor(R.color.color_7));
        actRecommendView.setBackgroundColor(isRecharge ? getResources().getColor(R.color.color_5) : getResources().getColor(R.color.transparent));
        consumeText.setTextColor(isConsume ? getResources().getColor(R.color.color_5) : getResources().getColor(R.color.color_7));
        actSignView.setBackgroundColor(isConsume ? getResources().getColor(R.color.color_5) : getResources().getColor(R.color.transparent));

    }

    private void initViewPage() {
        List<View> pageViews = new ArrayList<>();

        rechargeListView = new FullListView(mContext);
        // The 1dp divider height is converted to pixels for the current screen density.
        rechargeListView.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1f));
        rechargeListView.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {

            }
        });
        // The inner refreshable view of each FullListView is cast to ListView so that its adapter
        // can be set.
        rechargeList = (ListView) rechargeListView.getPullListView().getRefreshableView();
        rechargeAdapter = new RechargeAdapter(mContext);
        rechargeList.setAdapter(rechargeAdapter);

        consumeListView = new FullListView(mContext);
        consumeListView.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1f));
        consumeListView.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {

            }
        });
        consumeList = (ListView) consumeListView.getPullListView().getRefreshableView();
        currencyAdapter = new CurrencyAdapter(mContext);
        consumeList.setAdapter(currencyAdapter);


        // BOTH enables pull-down, which resets to page 1, and pull-up, which loads the next page.
        rechargeListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        consumeListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);

        // The order of these adds sets the page indices, 0 for recharge and 1 for consumption,
        // which every switch on getCurrentItem relies on.
        pageViews.add(rechargeListView);
        pageViews.add(consumeListView);
        viewPage.setAdapter(new ViewPageAdapter(pageViews));
        viewPage.setOnPageChangeListener(this);

        // Both lists share this activity as their refresh listener, so the handlers cannot tell
        // which list was pulled and use the pager's current item instead.
        rechargeListView.getPullListView().setOnRefreshListener(this);
        consumeListView.getPullListView().setOnRefreshListener(this);
        rechargeListView.getPullListView().setOnItemClickListener(this);
        consumeListView.getPullListView().setOnItemClickListener(this);

        // Both lists start at page 1 with 20 rows per request.
        rechargePagination = new Pagination(1, 20);
        consumePagination = new Pagination(1, 20);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            showSelectView(true, false);
        } else if (position == 1) {
            showSelectView(false, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void getListSuccess(ChargeInfo chargeInfo) {
        consumeListView.getPullListView().onRefreshComplete();
        // The no-data view is shown only for an empty page 1. An empty later page takes the else
        // branch, so the rows already loaded stay visible.
        if (consumePagination.page == 1 && (chargeInfo.getOrder_list() == null || chargeInfo.getOrder_list().size() == 0)) {
            consumeListView.showNoDataView(true, getString(R.string.yyzwxfjl));
        } else {
            consumeListView.showDataView();
            currencyAdapter.addData(chargeInfo.getOrder_list());
        }
    }

    @Override
    public void getRechargeListSuccess(RechargeInfo rechargeInfo) {
        rechargeListView.getPullListView().onRefreshComplete();
        if (rechargePagination.page == 1 && (rechargeInfo.getPay_list() == null || rechargeInfo.getPay_list().size() == 0)) {
            rechargeListView.showNoDataView(true, getString(R.string.yyzwczjl));
        } else {
            rechargeListView.showDataView();
            rechargeAdapter.addData(rechargeInfo.getPay_list());
        }
    }

    @Override
    public void getListFail() {
        // Which list is stopped and stepped back depends on the page shown when the failure
        // arrives. Example: the consumption tab is at page 3 after a pull-up and the request
        // fails; its page returns to 2.
        switch (viewPage.getCurrentItem()) {
            case 0:
                rechargeListView.getPullListView().onRefreshComplete();
                if (rechargePagination.page > 1) rechargePagination.page--;
                break;
            case 1:
                consumeListView.getPullListView().onRefreshComplete();
                if (consumePagination.page > 1) consumePagination.page--;
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        switch (viewPage.getCurrentItem()) {
            case 0:
                // Clears the current list's rows and resets its page to 1 before requesting, so
                // the reload does not repeat rows.
                rechargeAdapter.clearData();
                rechargePagination.page = 1;
                load(true,false);
                break;
            case 1:
                currencyAdapter.clearData();
                consumePagination.page = 1;
                load(false,true);
                break;
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        switch (viewPage.getCurrentItem()) {
            case 0:
                // Increments before the request, so the pull that follows the first load asks for
                // page 2.
                rechargePagination.page++;
                load(true,false);
                break;
            case 1:
                consumePagination.page++;
                load(false,true);
                break;
        }
    }
}
