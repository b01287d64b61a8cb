/*
 * Shows one pull-to-refresh list of KFInfo entries inside a one-page ViewPager, next to a time
 * list that follows the list's scroll position and can also drive it. initView builds the views,
 * creates the Pagination and asks MenuTwoPresenter for the list. getKFListSuccess1 fills kfAdapter
 * and then copies the adapter's time list into timeAdapter. Scrolling the main list moves the time
 * selection, and tapping a time row scrolls the main list; skipScrollSync stops the two from
 * echoing each other. EventBus is registered in initView and released in onDestroy.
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
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommonCallBack;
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

public class TodayKfFragment extends BaseFragment<MenuTwoPresenter> implements AdapterView.OnItemClickListener,
        MenuTwoContract.View, PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    @BindView(R.id.timeListViewParent)
    LinearLayout timeListViewParent;
    @BindView(R.id.timeListView)
    ListView timeListView;
    @BindView(R.id.time_select_icon)
    ImageView timeSelectIcon;
    /**
     * Row positions in listView run one ahead of kfAdapter's items: a time tap selects position +
     * 1 and a click reads getItem(position - 1), so list row 1 is adapter item 0.
     */
    FullListView fullListView;
    ListView listView;
    KFTodayAdapter kfAdapter;
    TimeAdapter timeAdapter;
    Pagination pagination;
    /**
     * Set just before a programmatic setSelection so the next onScroll callback is consumed
     * without overwriting the time row the user tapped; onScroll clears it again.
     */
    boolean skipScrollSync;
    String searchKey = "";
    private int gameClassifyType = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.act_menu_two;
    }

    @Override
    public void initView() {
        timeSelectIcon.setVisibility(View.VISIBLE);

        // Be sure to call register()
        EventBus.getDefault().register(this);
        initViewPage();
        // pagination is created at the end of initViewPage, so this call must stay after it or it
        // would be handed null; the 10 fills the same slot that setgameClassifyType fills with its
        // searchType.
        mPresenter.getKFList1(false, gameClassifyType, 10, searchKey, pagination);
    }

    public void setGameClassifyType(int gameClassifyType) {
        this.gameClassifyType = gameClassifyType;
    }

    /**
     * Unlike setGameClassifyType, this reloads at once, so initView must have run first for
     * pagination to exist; searchType applies to this request only, since later pull-downs send 10
     * again.
     */
    public void setgameClassifyType(int gameClassifyType, int searchType) {
        this.gameClassifyType = gameClassifyType;
        mPresenter.getKFList1(false, gameClassifyType, searchType, searchKey, pagination);
    }

    private void initTime() {
        timeAdapter = new TimeAdapter(mContext);
        timeListView.setAdapter(timeAdapter);
        timeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                timeAdapter.setCurrentSelectPosition(position);
                skipScrollSync = true;
                // The offset matches the list's leading row: tapping time row 2 selects list row
                // 3.
                listView.setSelection(position + 1);
            }
        });
    }

    @OnClick(R.id.time_select_icon)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_select_icon:
                if (timeListViewParent.getVisibility() == View.GONE) {
                    timeListViewParent.setVisibility(View.VISIBLE);
                } else {
                    timeListViewParent.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // kfAdapter is created in initViewPage, so this refresh relies on initView having run
        // before the fragment resumes.
        kfAdapter.notifyDataSetChanged();
    }

    private void initViewPage() {
        initTime();

        List<View> list = new ArrayList<>();
        this.fullListView = new FullListView(mContext);
        fullListView.setDividerColor(getResources().getColor(R.color.white), 5);
        fullListView.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {

            }
        });
        this.listView = (ListView) fullListView.getPullListView().getRefreshableView();
        kfAdapter = new KFTodayAdapter(mContext);
        listView.setAdapter(kfAdapter);
        fullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        list.add(fullListView);
        viewPage.setAdapter(new ViewPageAdapter(list));

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (skipScrollSync) {
                    skipScrollSync = false;
                } else {
                    // Undoes the one-row offset and clamps at 0, so first visible rows 0 and 1
                    // both select time row 0 and row 5 selects time row 4.
                    timeAdapter.setCurrentSelectPosition(Math.max(firstVisibleItem - 1, 0));
                }
            }
        });

        fullListView.getPullListView().setOnRefreshListener(this);
        fullListView.getPullListView().setOnItemClickListener(this);
        // The page starts at 1 and only onPullDownToRefresh sets it, always back to 1, so every
        // successful response is handled as a first page and replaces the rows.
        this.pagination = new Pagination(1, 1000);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pagination.page = 1;
        mPresenter.getKFList1(false, gameClassifyType, 10, searchKey, pagination);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // A pull-up fetches nothing more; it only ends the loading indicator the gesture started.
        fullListView.getPullListView().onRefreshComplete();
    }

    @Override
    public void getKFListSuccess1(int listType, KFInfo info) {
        // On page 1 the old rows are dropped and the empty view is shown when the list is null or
        // empty, before the new rows are appended.
        if (this.pagination.page == 1) {
            this.kfAdapter.clearData();
            fullListView.showNoDataView(info.getKaifu_list() == null || info.getKaifu_list().size() == 0);
        }
        this.kfAdapter.addData(info.getKaifu_list());
        // Jumps to the position kfAdapter reports once the new data is in, then ends the pull
        // indicator.
        listView.setSelection(kfAdapter.getCurrentPosition());
        fullListView.getPullListView().onRefreshComplete();

        // 设置时间
        timeAdapter.addAllData(kfAdapter.getTimeList());
    }

    @Override
    public void getKFListFail1() {
        // Only the refresh indicator is reset; the adapter keeps its previous rows.
        fullListView.getPullListView().onRefreshComplete();
    }

    @Override
    public void getKFListSuccess2(int listType, KFInfo info) {

    }

    @Override
    public void getKFListFail2() {

    }

    @Override
    public void getKFListSuccess3(int listType, KFInfo info) {

    }

    @Override
    public void getKFListFail3() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The time panel is closed before leaving for GameDetailActivity; position - 1 skips the
        // list's leading row.
        timeListViewParent.setVisibility(View.GONE);
        KFInfo.KaifuListBean item = (KFInfo.KaifuListBean) kfAdapter.getItem(position - 1);
        GameDetailActivity.startAction(mContext, item.getGame_id(), item.getGame_name());
    }

    /**
     * EventBus calls this on the main thread for every posted Integer; any value other than 2000
     * is ignored.
     */
    public void onEventMainThread(Integer param) {
        switch (param) {
            case 2000:
                timeListViewParent.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregister
        EventBus.getDefault().unregister(this);
        // Unregistering before super.onDestroy stops EventBus from delivering events to a fragment
        // that is being torn down.
        super.onDestroy();

    }
}
