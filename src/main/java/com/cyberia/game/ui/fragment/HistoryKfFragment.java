/*
 * Shows one pull-to-refresh list, placed as the only page of a ViewPager, and fills it from the
 * presenter's getKFList3 using the current gameClassifyType and a Pagination that starts at page
 * 1. Pulling down reloads page 1 and pulling up asks for the next page. On success, page 1
 * replaces the rows and sets the empty view, and later pages append. On failure the page step is
 * undone. Tapping a row opens GameDetailActivity for that row's game.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.cyberia.common.base.BaseFragment;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.main.adapter.KFAdapter;
import com.cyberia.game.ui.main.adapter.ViewPageAdapter;
import com.cyberia.game.ui.main.contract.MenuTwoContract;
import com.cyberia.game.ui.main.presenter.MenuTwoPresenter;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lzy.okserver.OkDownload;

import java.util.ArrayList;
import java.util.List;

/**
 * Of the contract callbacks, only getKFListSuccess3 and getKFListFail3 act on this screen.
 */
public class HistoryKfFragment extends BaseFragment<MenuTwoPresenter> implements
        AdapterView.OnItemClickListener, MenuTwoContract.View, PullToRefreshBase.OnRefreshListener2 {

    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;

    FullListView fullListView;
    ListView listView;
    KFAdapter kfAdapter;
    Pagination pagination;
    private OkDownload okDownload;
    /**
     * Passed on every list request; it starts at 1 and is changed by the two setters below.
     */
    private int gameClassifyType = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.act_menu_two;
    }

    @Override
    public void initView() {
        initViewPage();
        // initViewPage has to run first, because it creates fullListView, kfAdapter and
        // pagination, which the request and its callbacks use.
        mPresenter.getKFList3(false, gameClassifyType, 30, "", pagination);
    }

    /**
     * Only stores the type, so it affects the next request (for example, the first load if called
     * before initView) without reloading now.
     */
    public void setGameClassifyType(int gameClassifyType) {
        this.gameClassifyType = gameClassifyType;
    }
    /**
     * Also reloads. It replaces pagination with a fresh page-1 object, so getKFListSuccess3 clears
     * the old rows before showing the new type's list.
     */
    public void setgameClassifyType(int gameClassifyType) {
        this.gameClassifyType = gameClassifyType;
        pagination = new Pagination(1, 10);
        mPresenter.getKFList3(false,gameClassifyType, 30, "", pagination);
    }

    @Override
    public void onResume() {
        super.onResume();
        // kfAdapter is created only in initViewPage, hence the null check.
        if (kfAdapter != null)
            kfAdapter.updateData(KFAdapter.TYPE_ALL);
    }

    private void initViewPage() {
        List<View> list = new ArrayList<>();
        fullListView = new FullListView(mContext);
        fullListView.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {

            }
        });
        // The adapter is set on the inner ListView that the pull-to-refresh wrapper refreshes, not
        // on the wrapper itself.
        listView = (ListView) fullListView.getPullListView().getRefreshableView();
        kfAdapter = new KFAdapter(mContext);
        kfAdapter.updateData(KFAdapter.TYPE_ALL);
        listView.setAdapter(kfAdapter);

        list.add(fullListView);
        viewPage.setAdapter(new ViewPageAdapter(list));

        fullListView.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1.0F));
        // BOTH enables pull-down and pull-up, which map to the two refresh callbacks below.
        fullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        fullListView.getPullListView().setOnRefreshListener(this);
        fullListView.getPullListView().setOnItemClickListener(this);
        // Starts at page 1, matching the request made right after in initView.
        pagination = new Pagination(1, 10);
        okDownload = OkDownload.getInstance();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resets to the first page in place, so the success callback clears the adapter before
        // adding rows.
        pagination.page = 1;
        mPresenter.getKFList3(false,gameClassifyType, 30, "", pagination);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Advances before the request. For example, page 2 becomes 3; if that fails,
        // getKFListFail3 puts it back to 2 so the next pull-up asks for page 3 again.
        pagination.page += 1;
        mPresenter.getKFList3(false,gameClassifyType, 30, "", pagination);
    }

    @Override
    public void getKFListSuccess1(int withCode, KFInfo kfInfo) {

    }

    @Override
    public void getKFListFail1() {

    }

    @Override
    public void getKFListSuccess2(int withCode, KFInfo kfInfo) {

    }

    @Override
    public void getKFListFail2() {

    }

    @Override
    public void getKFListSuccess3(int withCode, KFInfo kfInfo) {
        // Ends the refresh animation in both outcomes, so the list does not stay in its refreshing
        // state.
        fullListView.getPullListView().onRefreshComplete();
        if (pagination.page == 1) {
            kfAdapter.clearData();
            // On the first page a null or empty list shows the no-data view. Later pages never
            // change it, so an empty later page just adds nothing.
            fullListView.showNoDataView(kfInfo.getKaifu_list() == null || kfInfo.getKaifu_list().size() == 0);
        }
        kfAdapter.addData(kfInfo.getKaifu_list());
    }

    @Override
    public void getKFListFail3() {
        fullListView.getPullListView().onRefreshComplete();
        // Undoes only the pull-up step; page 1 is never decremented, so the page stays at 1 or
        // above.
        if (pagination.page > 1)
            pagination.page -= 1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the pull-to-refresh list counts its header as position 0
        KFInfo.KaifuListBean item = (KFInfo.KaifuListBean) kfAdapter.getItem(position - 1);
        GameDetailActivity.startAction(mContext, item.getGame_id(), item.getGame_name());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the adapter created in initViewPage. It is called unconditionally, so it
        // relies on initView having run.
        kfAdapter.unRegister();
    }
}
