/*
 * Shows a paged list of rebate entries fetched through FlsqViewPresenter inside a one-page
 * ViewPager. The list supports pull-to-refresh in both directions, and a draggable view opens a
 * web screen. initViewPage builds the list container, its adapter and the Pagination. onStart,
 * onResume and the pull handlers then request page data. getFlsqListSuccess or getFlsqListFail
 * brings the adapter and the page counter in line with the result. The guide-list callbacks of the
 * shared contract are empty here.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.common.base.BaseFragment;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.bean.CanRebateInfo;
import com.cyberia.game.bean.GuideInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.main.adapter.CanRebateAdapter;
import com.cyberia.game.ui.main.adapter.ViewPageAdapter;
import com.cyberia.game.ui.manager.activity.WebViewActivity;
import com.cyberia.game.ui.manager.contract.FlsqViewContract;
import com.cyberia.game.ui.manager.presenter.FlsqViewPresenter;
import com.cyberia.game.util.DragView;
import com.cyberia.game.util.OnDragViewClickListener;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class FlsqViewFragment extends BaseFragment<FlsqViewPresenter> implements AdapterView.OnItemClickListener,
        FlsqViewContract.View, PullToRefreshBase.OnRefreshListener2 {

    /**
     * The list is built in code, not bound from the layout, and is then placed as the only page of
     * viewPage.
     */
    FullListView fullListView;
    CanRebateAdapter canRebateAdapter;
    @BindView(R.id.flsq_hint_text)
    TextView flsqHintText;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;

    /**
     * Shared page state. Pull handlers change the page before each request, and the failure
     * callback undoes a forward step.
     */
    Pagination pagination;
    @BindView(R.id.DragView)
    DragView dragView;

    ListView listView;

    @Override
    protected int getLayoutResource() {
        return R.layout.act_flsq_view;
    }

    @Override
    protected void initView() {
        initViewPage();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter is cleared and the page reset to 1 before the request, so the reply is
        // handled as a first page.
        canRebateAdapter.clearData();
        pagination.page = 1;
        mPresenter.getFlsqList(pagination);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground reloads from page 1. getFlsqListSuccess clears on page 1,
        // so the results replace the rows instead of duplicating them.
        pagination.page = 1;
        mPresenter.getFlsqList(pagination);
        canRebateAdapter.notifyDataSetChanged();
    }

    private void initViewPage() {
        // Shares its layout with FlsqViewSFragment. This screen shows the hint text; the other
        // hides it.
        flsqHintText.setVisibility(View.VISIBLE);
        List<View> viewsList = new ArrayList<>();
        fullListView = new FullListView(mContext);
        fullListView.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {

            }
        });
        // The adapter is set on the inner refreshable ListView, while the pull listeners go on the
        // pull-to-refresh wrapper.
        listView = fullListView.getPullListView().getRefreshableView();
        canRebateAdapter = new CanRebateAdapter(mContext);
        listView.setAdapter(canRebateAdapter);
        // BOTH lets pull-up load more pages as well as pull-down reload.
        fullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);

        viewsList.add(fullListView);

        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(viewsList);
        viewPage.setAdapter(viewPageAdapter);

        fullListView.getPullListView().setOnRefreshListener(this);
        fullListView.getPullListView().setOnItemClickListener(this);
        // pagination is created only here, so any request made before this line would pass null.
        pagination = new Pagination(1, 10);


        dragView.SetClickListener(new OnDragViewClickListener() {
            @Override
            public void onDragViewListener(String type, String extra) {
                // Only a "pic" type opens the web screen, and the extra value is ignored. type
                // must be non-null here.
                if (type.equals("pic")) {
                    WebViewActivity.startAction(mContext, 3);
                }
            }
        });
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pagination.page = 1;
        mPresenter.getFlsqList(pagination);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        pagination.page++;
        mPresenter.getFlsqList(pagination);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void getFlsqListSuccess(CanRebateInfo data) {
        // On page 1 the adapter is emptied and the empty-state view is toggled; for example, an
        // empty list shows the no-data view with the gpzwflsq string. Later pages only append.
        if (pagination.page == 1) {
            canRebateAdapter.clearData();
            if (data.getCan_rebate_list() != null && data.getCan_rebate_list().size() > 0) {
                fullListView.showNoDataView(false);
            } else {
                fullListView.showNoDataView(true, getString(R.string.gpzwflsq));
            }
        }
        fullListView.getPullListView().onRefreshComplete();
        canRebateAdapter.addData(data.getCan_rebate_list());
    }

    @Override
    public void getFlsqListFail() {
        // Rolls back the forward step made by onPullUpToRefresh and keeps page at least 1.
        if (pagination.page > 1) {
            pagination.page--;
        }
        fullListView.getPullListView().onRefreshComplete();
    }

    @Override
    public void getFlznListSuccess(GuideInfo data) {

    }

    @Override
    public void getFlznListFail() {

    }
}
