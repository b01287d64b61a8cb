/*
 * Shows three switchable lists of entries fetched through the presenter, each in its own
 * ViewPagerFixed holding a single pull-to-refresh FullListView, with `type` (0, 1 or 2) choosing
 * which pager is visible and which list the refresh, load-more and item taps act on. initView
 * builds the pages and their Pagination objects first, then asks the presenter for all three
 * lists. Results return through getKFListSuccessN and getKFListFailN, where page 1 replaces the
 * adapter contents and later pages append. The first list also feeds a side list of times that
 * follows its scrolling, and a tap on a time jumps the list there. Item taps open
 * GameDetailActivity for the chosen game.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseFragment;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.bean.KFTodayInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.main.adapter.KFAdapter;
import com.cyberia.game.ui.main.adapter.KFTodayAdapter;
import com.cyberia.game.ui.main.adapter.ViewPageAdapter;
import com.cyberia.game.ui.main.contract.MenuTwoContract;
import com.cyberia.game.ui.main.presenter.MenuTwoPresenter;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.adapter.TimeAdapter;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class KfListFragment extends BaseFragment<MenuTwoPresenter> implements AdapterView.OnItemClickListener,
        MenuTwoContract.View, PullToRefreshBase.OnRefreshListener2 {


    FullListView todayFullListView;
    FullListView secondFullListView;
    FullListView thirdFullListView;

    ListView todayListView;
    ListView secondListView;
    ListView thirdListView;

    KFTodayAdapter todayAdapter;
    KFAdapter secondKfAdapter;
    KFAdapter thirdKfAdapter;


    /**
     * Each list pages on its own: the first uses a page size of 1000 and never goes past page 1,
     * while the other two use pages of 10 that grow on pull-up and shrink back on failure.
     */
    Pagination todayPagination, secondPagination, thirdPagination;

    TimeAdapter timeAdapter;


    @BindView(R.id.timeListView)
    ListView timeListView;//时间

    @BindView(R.id.timeListViewParent)
    LinearLayout timeListViewParent;//时间布局

    @BindView(R.id.time_select_icon)
    ImageView timeSelectIcon;//时间选择按钮

    @BindView(R.id.viewPage1)
    ViewPagerFixed viewPage1;
    @BindView(R.id.viewPage2)
    ViewPagerFixed viewPage2;
    @BindView(R.id.viewPage3)
    ViewPagerFixed viewPage3;
    /**
     * Sent only with the first list's requests; the other two always send an empty string.
     */
    String keyword = "";
    private int gameClassifyType = 1;
    /**
     * Index of the visible list: 0 for the first pager and its time list, 1 and 2 for the others.
     * Every switch on `type` ignores other values.
     */
    private int type = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.act_menu_two;
    }


    @Override
    public void initView() {

        timeSelectIcon.setVisibility(View.VISIBLE);

        // Paired with the unregister in onDestroy; while registered, onEventMainThread receives
        // Integer events.
        EventBus.getDefault().register(this);
        // Must run before the presenter calls below, since it creates the Pagination objects and
        // adapters that these requests and their callbacks use.
        initViewPage();
        mPresenter.getKFList1(false, gameClassifyType, 10, keyword, todayPagination);
        mPresenter.getKFList2(false, gameClassifyType, 20, "", secondPagination);
        mPresenter.getKFList3(false, gameClassifyType, 30, "", thirdPagination);
        // Selects the first list with classify type 1, which resets its page to 1 and requests it
        // again after the call above.
        setgameClassifyType(1, 0);
    }

    /**
     * Switches the visible list to index `type` and reloads that list from page 1 with the new
     * classify type; the other two lists keep their data and pages. Example:
     * setgameClassifyType(3, 2) hides the time icon and pagers 1 and 2, shows pager 3 and requests
     * list 3, page 1, with classify type 3.
     */
    public void setgameClassifyType(int gameClassifyType, int type) {
        this.gameClassifyType = gameClassifyType;
        this.type = type;
        // Any exception in the switch, such as one from a call made before initView has created
        // the views and paginations, is caught and ignored, leaving both fields already updated.
        try {
            switch (this.type) {
                case 0:
                    timeSelectIcon.setVisibility(View.VISIBLE);
                    viewPage1.setVisibility(View.VISIBLE);
                    viewPage2.setVisibility(View.GONE);
                    viewPage3.setVisibility(View.GONE);
                    todayPagination.page = 1;
                    mPresenter.getKFList1(false, this.gameClassifyType, 10, keyword, todayPagination);
                    break;
                case 1:
                    timeSelectIcon.setVisibility(View.GONE);
                    viewPage1.setVisibility(View.GONE);
                    viewPage2.setVisibility(View.VISIBLE);
                    viewPage3.setVisibility(View.GONE);
                    secondPagination.page = 1;
                    mPresenter.getKFList2(false, this.gameClassifyType, 20, "", secondPagination);
                    break;
                case 2:
                    timeSelectIcon.setVisibility(View.GONE);
                    viewPage1.setVisibility(View.GONE);
                    viewPage2.setVisibility(View.GONE);
                    viewPage3.setVisibility(View.VISIBLE);
                    thirdPagination.page = 1;
                    mPresenter.getKFList3(false, this.gameClassifyType, 30, "", thirdPagination);
                    break;
            }
        } catch (Exception e) {

        }
    }


    private void initTime() {
        // Holds one entry per time taken from the first list's adapter; its highlighted row
        // follows the first list's scroll position.
        timeAdapter = new TimeAdapter(mContext);
        timeListView.setAdapter(timeAdapter);
        timeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The flag is set before setSelection, so the scroll that the jump causes does not
                // overwrite the chosen time from firstVisibleItem.
                timeAdapter.setCurrentSelectPosition(position);
                ignoreNextScroll = true;
                todayListView.setSelection(position + 1);
            }
        });
    }


    @OnClick({R.id.time_select_icon})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.time_select_icon:
                // Each tap toggles the time panel between shown and gone; it is also closed by an
                // item tap in the first list and by event 2000.
                if (timeListViewParent.getVisibility() == View.GONE) {
                    timeListViewParent.setVisibility(View.VISIBLE);
                } else {
                    timeListViewParent.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes initView has run, since todayAdapter is only created in initViewPage; the other
        // two adapters are null-checked and refreshed with updateData(TYPE_ALL).
        todayAdapter.notifyDataSetChanged();
        if (secondKfAdapter != null) {
            secondKfAdapter.updateData(KFAdapter.TYPE_ALL);
        }
        if (thirdKfAdapter != null) {
            thirdKfAdapter.updateData(KFAdapter.TYPE_ALL);
        }
    }


    // 点击时间列表跳转后，跳过一次滚动时的时间同步
    boolean ignoreNextScroll;

    /**
     * Builds each page the same way: a FullListView placed alone in a ViewPageAdapter, its inner
     * ListView given an adapter, and this fragment set as refresh and item-click listener. Only
     * the first list gets a scroll listener, which moves the time selection.
     */
    private void initViewPage() {
        initTime();

        List<View> views = new ArrayList<>();
        todayFullListView = new FullListView(mContext);
        todayFullListView.setDividerColor(getResources().getColor(R.color.white), 5);
        todayFullListView.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {

            }
        });
        // The wrapper's refreshable view is the plain ListView that the adapter and scroll
        // listener attach to.
        todayListView = todayFullListView.getPullListView().getRefreshableView();
        todayAdapter = new KFTodayAdapter(mContext);
        todayListView.setAdapter(todayAdapter);
        // Mode BOTH allows pull-down and pull-up on the list; for this first list a pull-up only
        // closes the indicator.
        todayFullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        views.add(todayFullListView);
        viewPage1.setAdapter(new ViewPageAdapter(views));
        todayListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                // The flag is used up by the first scroll after a time-list jump. Every other
                // scroll moves the time selection to firstVisibleItem - 1 (at least 0), since the
                // list holds one row before the adapter items.
                if (ignoreNextScroll) {
                    ignoreNextScroll = false;
                } else {
                    timeAdapter.setCurrentSelectPosition(Math.max(0, firstVisibleItem - 1));
                }
            }
        });
        todayFullListView.getPullListView().setOnRefreshListener(this);
        todayFullListView.getPullListView().setOnItemClickListener(this);//今日
        // One page of up to 1000 rows, so the first list loads in a single request and never pages
        // further.
        todayPagination = new Pagination(1, 1000);

        List<View> views2 = new ArrayList<>();
        secondFullListView = new FullListView(mContext);
        secondFullListView.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {

            }
        });
        secondListView = secondFullListView.getPullListView().getRefreshableView();
        secondKfAdapter = new KFAdapter(mContext, true);
        secondKfAdapter.updateData(KFAdapter.TYPE_ALL);
        secondListView.setAdapter(secondKfAdapter);

        views2.add(secondFullListView);
        viewPage2.setAdapter(new ViewPageAdapter(views2));
        secondFullListView.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1));
        secondFullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        secondFullListView.getPullListView().setOnRefreshListener(this);
        secondFullListView.getPullListView().setOnItemClickListener(this);//二次
        secondPagination = new Pagination(1, 10);

        List<View> views3 = new ArrayList<>();
        thirdFullListView = new FullListView(mContext);
        thirdFullListView.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {

            }
        });
        thirdListView = thirdFullListView.getPullListView().getRefreshableView();
        thirdKfAdapter = new KFAdapter(mContext);
        thirdKfAdapter.updateData(KFAdapter.TYPE_ALL);
        thirdListView.setAdapter(thirdKfAdapter);

        views3.add(thirdFullListView);
        viewPage3.setAdapter(new ViewPageAdapter(views3));
        thirdFullListView.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1));
        thirdFullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        thirdFullListView.getPullListView().setOnRefreshListener(this);
        thirdFullListView.getPullListView().setOnItemClickListener(this);
        thirdPagination = new Pagination(1, 10);

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Acts on the visible list given by `type`, not on refreshView: it resets that list's page
        // to 1 and requests it again, so the success callback sees page 1 and replaces the data.
        switch (type) {
            case 0:
                todayPagination.page = 1;
                mPresenter.getKFList1(false, gameClassifyType, 10, keyword, todayPagination);
                break;
            case 1:
                secondPagination.page = 1;
                mPresenter.getKFList2(false, gameClassifyType, 20, "", secondPagination);
                break;
            case 2:
                thirdPagination.page = 1;
                mPresenter.getKFList3(false, gameClassifyType, 30, "", thirdPagination);
                break;
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        switch (type) {
            case 0:
                // The first list has no next page to fetch, so the refresh indicator is closed at
                // once.
                todayFullListView.getPullListView().onRefreshComplete();
                break;
            case 1:
                // The page is raised before the request; if it fails, getKFListFail2 lowers it
                // again so the next pull-up retries the same page.
                secondPagination.page++;
                mPresenter.getKFList2(false, gameClassifyType, 20, "", secondPagination);
                break;
            case 2:
                thirdPagination.page++;
                mPresenter.getKFList3(false, gameClassifyType, 30, "", thirdPagination);
                break;
        }

    }

    /**
     * Page 1 clears the adapter and shows the empty view when the returned list is null or empty;
     * otherwise rows are appended. After adding, the list jumps to the adapter's current position
     * and the time list is filled from the adapter's times.
     */
    @Override
    public void getKFListSuccess1(int code, KFInfo beans) {
        todayFullListView.getPullListView().onRefreshComplete();
        if (todayPagination.page == 1) {
            todayAdapter.clearData();
            todayFullListView.showNoDataView((beans.getKaifu_list() == null || beans.getKaifu_list().size() == 0));
        }
        todayAdapter.addData(beans.getKaifu_list());
        todayListView.setSelection(todayAdapter.getCurrentPosition());
        todayFullListView.getPullListView().onRefreshComplete();
        timeAdapter.addAllData(todayAdapter.getTimeList());
    }

    @Override
    public void getKFListFail1() {
        // Closes the refresh indicator of whichever list is visible, not necessarily the first;
        // the first list's page is left alone since it never moves past 1.
        switch (type) {
            case 0:
                todayFullListView.getPullListView().onRefreshComplete();
                break;
            case 1:
                secondFullListView.getPullListView().onRefreshComplete();
                break;
            case 2:
                thirdFullListView.getPullListView().onRefreshComplete();
                break;
        }
    }

    @Override
    public void getKFListSuccess2(int code, KFInfo kfInfo) {

        secondFullListView.getPullListView().onRefreshComplete();
        if (secondPagination.page == 1) {
            secondKfAdapter.clearData();
            secondFullListView.showNoDataView((kfInfo.getKaifu_list() == null || kfInfo.getKaifu_list().size() == 0));
        }
        secondKfAdapter.addData(kfInfo.getKaifu_list());
    }

    @Override
    public void getKFListFail2() {
        // Undoes the increment made on pull-up, never going below 1. Example: a pull-up raises
        // page from 2 to 3, the request fails, page returns to 2, and the next pull-up asks for 3
        // again.
        if (secondPagination.page > 1) {
            secondPagination.page--;
        }
        switch (type) {
            case 0:
                todayFullListView.getPullListView().onRefreshComplete();
                break;
            case 1:
                secondFullListView.getPullListView().onRefreshComplete();
                break;
            case 2:
                thirdFullListView.getPullListView().onRefreshComplete();
                break;
        }
    }

    @Override
    public void getKFListSuccess3(int code, KFInfo kfInfo) {

        thirdFullListView.getPullListView().onRefreshComplete();
        if (thirdPagination.page == 1) {
            thirdKfAdapter.clearData();
            thirdFullListView.showNoDataView((kfInfo.getKaifu_list() == null || kfInfo.getKaifu_list().size() == 0));
        }
        thirdKfAdapter.addData(kfInfo.getKaifu_list());

    }

    @Override
    public void getKFListFail3() {
        // Same rollback as in getKFListFail2, applied to the third list's page.
        if (thirdPagination.page > 1) {
            thirdPagination.page--;
        }
        switch (type) {
            case 0:
                todayFullListView.getPullListView().onRefreshComplete();
                break;
            case 1:
                secondFullListView.getPullListView().onRefreshComplete();
                break;
            case 2:
                thirdFullListView.getPullListView().onRefreshComplete();
                break;
        }
    }

    /**
     * Positions are shifted by 1 because the pull-to-refresh ListView holds one row before the
     * adapter items, so position 1 maps to adapter item 0. The switch is on `type`, so the tap is
     * read as coming from the visible list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (type) {
            case 0:
                // The time panel is closed before the detail screen opens.
                timeListViewParent.setVisibility(View.GONE);
                // 今日列表的一行是一个开服时间，点行即打开该时间的第一个游戏
                KFInfo.KaifuListBean bean = ((KFTodayInfo) todayAdapter.getItem(position - 1)).getKaifu_list().get(0);
                GameDetailActivity.startAction(mContext, bean.getGame_id(), bean.getGame_name());
                break;
            case 1:
                // Each row of the second and third lists is a single game entry, read directly
                // from the adapter.
                KFInfo.KaifuListBean keyongBeanSecond = (KFInfo.KaifuListBean) secondKfAdapter.getItem(position - 1);
                GameDetailActivity.startAction(mContext, keyongBeanSecond.getGame_id(), keyongBeanSecond.getGame_name());
                break;
            case 2:
                KFInfo.KaifuListBean keyongBeanThird = (KFInfo.KaifuListBean) thirdKfAdapter.getItem(position - 1);
                GameDetailActivity.startAction(mContext, keyongBeanThird.getGame_id(), keyongBeanThird.getGame_name());
                break;
        }

    }

    /**
     * Called by EventBus on the main thread for each Integer posted while registered; only 2000
     * has an effect, hiding the time panel, and other values are ignored.
     */
    public void onEventMainThread(Integer integer) {
        switch (integer) {
            case 2000:// 隐藏时间列表
                timeListViewParent.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching the fragment
        // once it is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
