/*
 * Shows the trade records for the user id from DataUtil in four pages of a pager, each with its
 * own pull-to-refresh list, Pagination and TradeAdapter. load sends one presenter request per
 * requested page, tagged with a type from 0 to 3 in the order all, buyed, selling, selled.
 * getTradeListSuccess routes each answer back by that type, while getTradeListFail, pull-down,
 * pull-up and item clicks act on whichever page is currently shown. Tab header clicks and page
 * changes both call showSelectView to highlight a tab. Rows on the selling page have a swipe
 * button that, after confirmation, sends a request for that trade and removes it from the all and
 * selling lists.
 */
package com.cyberia.game.ui.manager.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gnet.uc.swipe.listview.SwipeMenu;
import com.gnet.uc.swipe.listview.SwipeMenuCreator;
import com.gnet.uc.swipe.listview.SwipeMenuItem;
import com.gnet.uc.swipe.listview.SwipeMenuListView;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;
import com.cyberia.game.ui.main.adapter.ViewPageAdapter;
import com.cyberia.game.ui.manager.adapter.TradeAdapter;
import com.cyberia.game.ui.manager.contract.TradeSelfListContract;
import com.cyberia.game.ui.manager.presenter.TradeSelfListPresenter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class TradedSelfListActivity extends BaseActivity<TradeSelfListPresenter> implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, TradeSelfListContract.View, PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    @BindView(R.id.trade_all_parent)
    RelativeLayout tradeAllParent;
    @BindView(R.id.trade_all_text)
    TextView tradeAllText;
    @BindView(R.id.trade_all_view)
    View tradeAllView;
    @BindView(R.id.trade_buyed_parent)
    RelativeLayout tradeBuyedParent;
    @BindView(R.id.trade_buyed_text)
    TextView tradeBuyedText;
    @BindView(R.id.trade_buyed_view)
    View tradeBuyedView;
    @BindView(R.id.trade_selling_parent)
    RelativeLayout tradeSellingParent;
    @BindView(R.id.trade_selling_text)
    TextView tradeSellingText;
    @BindView(R.id.trade_selling_view)
    View tradeSellingView;
    @BindView(R.id.trade_selled_parent)
    RelativeLayout tradeSelledParent;
    @BindView(R.id.trade_selled_text)
    TextView tradeSelledText;
    @BindView(R.id.trade_selled_view)
    View tradeSelledView;
    /**
     * Shown only while the selling tab is highlighted and its adapter has rows; see
     * showSelectView.
     */
    @BindView(R.id.trade_hind_text)
    TextView tradeHindText;
    /**
     * Each page has a parallel list, pagination and adapter. The page's index in the pager (0 all,
     * 1 buyed, 2 selling, 3 selled) must match the type used for it in load and the case labels in
     * every switch here.
     */
    FullListView allList;
    Pagination allPagination;
    TradeAdapter allAdapter;
    FullListView buyedList;
    Pagination buyedPagination;
    TradeAdapter buyedAdapter;
    FullListView sellingList;
    Pagination sellingPagination;
    TradeAdapter sellingAdapter;
    FullListView selledList;
    Pagination selledPagination;
    TradeAdapter selledAdapter;
    /**
     * The inner list of sellingList, kept so initSwipeMenuListView can attach the swipe menu to
     * it.
     */
    SwipeMenuListView swipeListView;

    @Override
    public int getLayoutId() {
        return R.layout.act_traded_self_list;
    }

    @Override
    public void initView() {
        showTitle(getString(R.string.yyjyjl), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        initViewPage();
        // All four pages are requested at once, each from page 1; the type argument tells
        // getTradeListSuccess which list each answer belongs to.
        load(true, true, true, true);
        viewPage.setCurrentItem(0);
    }

    private void initViewPage() {

        ArrayList<View> viewList = new ArrayList<>();


        // Every list gets this same setup; only the adapter flag differs, since the all and
        // selling adapters are built with true and the buyed and selled ones without it.
        allList = new FullListView(mContext);
        allList.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        allList.setDividerColor(getResources().getColor(R.color.divider_color), DisplayUtil.dip2px(3));
        allList.getPullListView().setOnRefreshListener(this);
        allList.getPullListView().setOnItemClickListener(this);
        // Each page keeps its own pagination, so paging one tab does not move the others.
        allPagination = new Pagination(1, 10);
        allAdapter = new TradeAdapter(mContext, true);
        ((ListView) allList.getPullListView().getRefreshableView()).setAdapter(allAdapter);

        buyedList = new FullListView(mContext);
        buyedList.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        buyedList.setDividerColor(getResources().getColor(R.color.divider_color), DisplayUtil.dip2px(3));
        buyedList.getPullListView().setOnRefreshListener(this);
        buyedList.getPullListView().setOnItemClickListener(this);
        buyedPagination = new Pagination(1, 10);
        buyedAdapter = new TradeAdapter(mContext);
        ((ListView) buyedList.getPullListView().getRefreshableView()).setAdapter(buyedAdapter);

        sellingList = new FullListView(mContext);
        // The selling list's refreshable view must be a SwipeMenuListView or this cast throws
        // ClassCastException; it is taken here, before initSwipeMenuListView configures it.
        swipeListView = (SwipeMenuListView) sellingList.getPullListView().getRefreshableView();
        sellingList.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        sellingList.setDividerColor(getResources().getColor(R.color.divider_color), DisplayUtil.dip2px(3));
        sellingList.getPullListView().setOnRefreshListener(this);
        sellingList.getPullListView().setOnItemClickListener(this);
        sellingPagination = new Pagination(1, 10);
        sellingAdapter = new TradeAdapter(mContext, true);
        ((ListView) sellingList.getPullListView().getRefreshableView()).setAdapter(sellingAdapter);

        selledList = new FullListView(mContext);
        selledList.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        selledList.setDividerColor(getResources().getColor(R.color.divider_color), DisplayUtil.dip2px(3));
        selledList.getPullListView().setOnRefreshListener(this);
        selledList.getPullListView().setOnItemClickListener(this);
        selledPagination = new Pagination(1, 10);
        selledAdapter = new TradeAdapter(mContext);
        ((ListView) selledList.getPullListView().getRefreshableView()).setAdapter(selledAdapter);


        // The order of addition fixes the page index used by every switch in this class.
        viewList.add(allList);
        viewList.add(buyedList);
        viewList.add(sellingList);
        viewList.add(selledList);

        viewPage.setAdapter(new ViewPageAdapter(viewList));
        // Swipes between pages reach onPageSelected, which keeps the tab highlight in step with
        // the page.
        viewPage.setOnPageChangeListener(this);
        viewPage.setSlide(false);


        // Must run after sellingList is built, since it configures swipeListView taken from it.
        initSwipeMenuListView();
    }

    /**
     * 初始化侧滑菜单
     */
    private void initSwipeMenuListView() {

        // Gives every selling row a single red button 71dp wide at full row height, so index 0 is
        // the only menu index that reaches the switch below.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {

                SwipeMenuItem btnItem = new SwipeMenuItem(mContext);
                btnItem.setBackground(new ColorDrawable(getResources().getColor(R.color.red)));
                btnItem.setWidth(DisplayUtil.dip2px(71));
                btnItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                btnItem.setTitle(getString(R.string.yyxj));
                btnItem.setTitleSize(15);
                btnItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(btnItem);
            }
        };
        swipeListView.setMenuCreator(creator);
        swipeListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener1() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // The trade request is sent only from this dialog's callback.
                        DialogUtil.showEnsureDialogView(mContext, getString(R.string.yyqdyxjm), new CommonCallBack() {
                            @Override
                            public void getCallBack() {
                                // The item is read when the user confirms, using the position
                                // captured from the swipe.
                                TradeInfo.AccountListBean bean = (TradeInfo.AccountListBean) sellingAdapter.getItem(position);
                                    // Sends the trade id with "-1" through DataRequestUtil; the
                                    // rows are removed only inside the callback below.
                                    DataRequestUtil.getInstance(mContext).opetateTradeByTradeId(bean.getTrade_id(), "-1", new CommonCallBack() {
                                        @Override
                                        public void getCallBack() {
                                            showShortToast(getString(R.string.yyxjcg));
                                            // Posts the trade id as the event object on the
                                            // default EventBus. The trade is then dropped from
                                            // both lists that can contain it, and each list's
                                            // empty view is updated from its remaining count.
                                            EventBus.getDefault().post(bean.getTrade_id());
                                            allAdapter.removeItemById(bean.getTrade_id());
                                            allList.showNoDataView(allAdapter.getCount() == 0);
                                            sellingAdapter.removeItemById(bean.getTrade_id());
                                            sellingList.showNoDataView(sellingAdapter.getCount() == 0);
                                        }
                                    });

                            }
                        });
                    default:
                        break;

                }
                return false;
            }
        });

    }


    /**
     * Highlights each tab whose flag is true: its text gets color_3 and its underline color_5,
     * while the others get color_12 and a transparent underline.
     */
    private void showSelectView(boolean all, boolean buyed, boolean selling, boolean selled) {
        tradeAllText.setTextColor(all ? getResources().getColor(R.color.color_3) : getResources().getColor(R.color.color_12));
        tradeAllView.setBackgroundColor(all ? getResources().getColor(R.color.color_5) : getResources().getColor(R.color.transparent));
        tradeBuyedText.setTextColor(buyed ? getResources().getColor(R.color.color_3) : getResources().getColor(R.color.color_12));
        tradeBuyedView.setBackgroundColor(buyed ? getResources().getColor(R.color.color_5) : getResources().getColor(R.color.transparent));
        tradeSellingText.setTextColor(selling ? getResources().getColor(R.color.color_3) : getResources().getColor(R.color.color_12));
        tradeSellingView.setBackgroundColor(selling ? getResources().getColor(R.color.color_5) : getResources().getColor(R.color.transparent));
        tradeSelledText.setTextColor(selled ? getResources().getColor(R.color.color_3) : getResources().getColor(R.color.color_12));
        tradeSelledView.setBackgroundColor(selled ? getResources().getColor(R.color.color_5) : getResources().getColor(R.color.transparent));
        // The hint depends on the selling adapter count at the moment of this call, so it is not
        // updated when rows load or are removed while the tab stays selected.
        tradeHindText.setVisibility(selling && sellingAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Each true flag sends one presenter request with a fixed type (0 to 3) and that page's
     * pagination. The user id fills the first id slot, the second, or both, and the last string is
     * "", "1", "0,2,3" or "1" in page order. Example: load(false, false, true, false) sends only
     * type 2 with sellingPagination.
     */
    private void load(boolean all, boolean buyed, boolean selling, boolean selled) {
        if (all) {
            mPresenter.getTradeList(false, 0, DataUtil.getUserId(mContext), DataUtil.getUserId(mContext), "", "", allPagination);
        }
        if (buyed) {
            mPresenter.getTradeList(false, 1, "", DataUtil.getUserId(mContext), "", "1", buyedPagination);
        }
        if (selling) {
            mPresenter.getTradeList(false, 2, DataUtil.getUserId(mContext), "", "", "0,2,3", sellingPagination);
        }
        if (selled) {
            mPresenter.getTradeList(false, 3, DataUtil.getUserId(mContext), "", "", "1", selledPagination);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getTradeListSuccess(int type, TradeInfo tradeInfo) {
        switch (type) {
            case 0:
                allList.getPullListView().onRefreshComplete();
                if (allPagination.page == 1) {
                    allAdapter.clearData();
                    allList.showNoDataView(tradeInfo.getAccount_list() == null || tradeInfo.getAccount_list().size() == 0, getString(R.string.yyzwjyjl));
                }
                allAdapter.addData(tradeInfo.getAccount_list());
                break;
            case 1:
                buyedList.getPullListView().onRefreshComplete();
                if (buyedPagination.page == 1) {
                    buyedAdapter.clearData();
                    buyedList.showNoDataView(tradeInfo.getAccount_list() == null || tradeInfo.getAccount_list().size() == 0, getString(R.string.yyzwgmjl));
                }
                buyedAdapter.addData(tradeInfo.getAccount_list());
                break;
            case 2:
                sellingList.getPullListView().onRefreshComplete();
                if (sellingPagination.page == 1) {
                    sellingAdapter.clearData();
                    sellingList.showNoDataView(tradeInfo.getAccount_list() == null || tradeInfo.getAccount_list().size() == 0, getString(R.string.yyzwtjjl));
                }
                sellingAdapter.addData(tradeInfo.getAccount_list());
                break;
            case 3:
                selledList.getPullListView().onRefreshComplete();
                if (selledPagination.page == 1) {
                    selledAdapter.clearData();
                    selledList.showNoDataView(tradeInfo.getAccount_list() == null || tradeInfo.getAccount_list().size() == 0, getString(R.string.yyzwcsjl));
                }
                selledAdapter.addData(tradeInfo.getAccount_list());
                break;
        }
    }

    @Override
    public void getTradeListFail() {
        switch (viewPage.getCurrentItem()) {
            case 0:
                allList.getPullListView().onRefreshComplete();
                if (allPagination.page > 1) allPagination.page--;
                break;
            case 1:
                buyedList.getPullListView().onRefreshComplete();
                if (buyedPagination.page > 1) buyedPagination.page--;
                break;
            case 2:
                sellingList.getPullListView().onRefreshComplete();
                if (sellingPagination.page > 1) sellingPagination.page--;
                break;
            case 3:
                selledList.getPullListView().onRefreshComplete();
                if (selledPagination.page > 1) selledPagination.page--;
                break;

        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Picks the adapter of the shown page and subtracts one from the clicked position; for
        // example, position 1 on the buyed page opens buyedAdapter item 0.
        TradeInfo.AccountListBean bean = null;
        switch (viewPage.getCurrentItem()) {
            case 0:
                bean = (TradeInfo.AccountListBean) allAdapter.getItem(i - 1);
                break;
            case 1:
                bean = (TradeInfo.AccountListBean) buyedAdapter.getItem(i - 1);
                break;
            case 2:
                bean = (TradeInfo.AccountListBean) sellingAdapter.getItem(i - 1);
                break;
            case 3:
                bean = (TradeInfo.AccountListBean) selledAdapter.getItem(i - 1);
                break;
        }
        TradeDetailActivity.startAction(mContext, bean.getTrade_id(), bean.getGame_name());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resets only the shown page to 1 and reloads only it; the other pages keep their rows and
        // counters.
        switch (viewPage.getCurrentItem()) {
            case 0:
                allPagination.page = 1;
                load(true, false, false, false);
                break;
            case 1:
                buyedPagination.page = 1;
                load(false, true, false, false);
                break;
            case 2:
                sellingPagination.page = 1;
                load(false, false, true, false);
                break;
            case 3:
                selledPagination.page = 1;
                load(false, false, false, true);
                break;
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Advances the shown page's counter before loading, for example selledPagination from 2 to
        // 3; getTradeListFail moves it back to 2 if that request fails.
        switch (viewPage.getCurrentItem()) {
            case 0:
                allPagination.page++;
                load(true, false, false, false);
                break;
            case 1:
                buyedPagination.page++;
                load(false, true, false, false);
                break;
            case 2:
                sellingPagination.page++;
                load(false, false, true, false);
                break;
            case 3:
                selledPagination.page++;
                load(false, false, false, true);
                break;
        }
    }

    /**
     * Each tab header switches the pager to its index and highlights itself; the indices match the
     * order of viewList.
     */
    @OnClick({R.id.trade_all_parent, R.id.trade_buyed_parent, R.id.trade_selling_parent, R.id.trade_selled_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.trade_all_parent:
                viewPage.setCurrentItem(0);
                showSelectView(true, false, false, false);
                break;
            case R.id.trade_buyed_parent:
                viewPage.setCurrentItem(1);
                showSelectView(false, true, false, false);
                break;
            case R.id.trade_selling_parent:
                viewPage.setCurrentItem(2);
                showSelectView(false, false, true, false);
                break;
            case R.id.trade_selled_parent:
                viewPage.setCurrentItem(3);
                showSelectView(false, false, false, true);
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        if (i == 0) {
            showSelectView(true, false, false, false);

        } else if (i == 1) {
            showSelectView(false, true, false, false);
        } else if (i == 2) {
            showSelectView(false, false, true, false);
        } else if (i == 3) {
            showSelectView(false, false, false, true);
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
