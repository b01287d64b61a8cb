/*
 * Shows a paged, pull-to-refresh list of entries loaded through MenuTwoPresenter and opens a game
 * detail screen when an entry is tapped. initViewPage builds a single-page ViewPager holding a
 * FullListView backed by a KFAdapter and creates the Pagination; after that, initView sends the
 * first request. Pull down resets to page 1 and pull up advances the page. getKFListSuccess2 and
 * getKFListFail2 finish the refresh, replace or append rows, and step the page back after a failed
 * load-more.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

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

import java.util.ArrayList;
import java.util.List;

public class WillKfFragment extends com.cyberia.common.base.BaseFragment<MenuTwoPresenter> implements AdapterView.OnItemClickListener, MenuTwoContract.View, PullToRefreshBase.OnRefreshListener2 {

    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    /**
     * Sent with every list request; it stays 1 until one of the two setters changes it.
     */
    private int gameClassifyType = 1;

    /**
     * Only stores the value, so it must be called before initView to affect the first request.
     */
    public void setGameClassifyType(int gameClassifyType) {
        this.gameClassifyType = gameClassifyType;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.act_menu_two;
    }

    @Override
    public void initView() {
        // initViewPage has to run first because it creates the pagination object that this request
        // reads.
        initViewPage();
        mPresenter.getKFList2(false, gameClassifyType, 20, "", pagination);
    }

    /**
     * Unlike the setter above, this one also restarts at page 1 with size 10 and reloads at once,
     * so the presenter must already be available.
     */
    public void setgameClassifyType(int gameClassifyType) {
        this.gameClassifyType = gameClassifyType;
        pagination = new Pagination(1, 10);
        mPresenter.getKFList2(false, gameClassifyType, 20, "", pagination);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter exists only after initView, so a resume before that skips the update.
        if (kfAdapter != null) {
            kfAdapter.updateData(KFAdapter.TYPE_ALL);
        }
    }

    private void initViewPage() {
        List<View> views = new ArrayList<>();
        fullListView = new FullListView(mContext);
        fullListView.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {
            }
        });
        listView = fullListView.getPullListView().getRefreshableView();
        kfAdapter = new KFAdapter(mContext, true);
        kfAdapter.updateData(KFAdapter.TYPE_ALL);
        listView.setAdapter(kfAdapter);
        views.add(fullListView);
        viewPage.setAdapter(new ViewPageAdapter(views));
        fullListView.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1));
        // Mode BOTH enables both pull gestures, which arrive at onPullDownToRefresh and
        // onPullUpToRefresh.
        fullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        fullListView.getPullListView().setOnRefreshListener(this);
        fullListView.getPullListView().setOnItemClickListener(this);
        pagination = new Pagination(1, 10);
    }

    FullListView fullListView;
    ListView listView;
    Pagination pagination;
    KFAdapter kfAdapter;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pagination.page = 1;
        mPresenter.getKFList2(false, gameClassifyType, 20, "", pagination);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before the request is sent; a failure moves it back in
        // getKFListFail2.
        pagination.page++;
        mPresenter.getKFList2(false, gameClassifyType, 20, "", pagination);
    }

    /**
     * Only the second success and failure pair changes this screen; the first and third pairs are
     * left empty.
     */
    @Override
    public void getKFListSuccess1(int code, KFInfo pnKFInfo) {

    }

    @Override
    public void getKFListFail1() {

    }

    @Override
    public void getKFListSuccess2(int code, KFInfo pnKFInfo) {
        fullListView.getPullListView().onRefreshComplete();
        // A page-1 response replaces the rows and shows the no-data view when the list is null or
        // empty; later pages only append.
        if (pagination.page == 1) {
            kfAdapter.clearData();
            fullListView.showNoDataView(pnKFInfo.getKaifu_list() == null || pnKFInfo.getKaifu_list().size() == 0);
        }
        kfAdapter.addData(pnKFInfo.getKaifu_list());
    }

    @Override
    public void getKFListFail2() {
        fullListView.getPullListView().onRefreshComplete();
        // Undoes the increment from a failed pull-up so the next pull-up asks for the same page
        // again: a failed page 3 goes back to 2, and the next pull requests 3. Page 1 is never
        // lowered.
        if (pagination.page > 1) {
            pagination.page--;
        }

    }

    @Override
    public void getKFListSuccess3(int code, KFInfo pnKFInfo) {

    }

    @Override
    public void getKFListFail3() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One is subtracted from the list position to get the adapter index, so position 1 reads
        // item 0.
        KFInfo.KaifuListBean kaifuListBean = (KFInfo.KaifuListBean) kfAdapter.getItem(position - 1 );
        GameDetailActivity.startAction(mContext, kaifuListBean.getGame_id(), kaifuListBean.getGame_name());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
