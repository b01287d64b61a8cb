/*
 * Shows a guide list fetched through FlsqViewPresenter. It reuses the layout and presenter
 * contract of FlsqViewFragment but hides the hint text. initViewPage builds the list container,
 * the GuideAdapter and the Pagination. initView then requests the first page, and pull-down
 * reloads page 1. getFlznListSuccess brings the adapter in line with the result, and the
 * rebate-list callbacks are empty.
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
import com.cyberia.game.ui.main.adapter.GuideAdapter;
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

public class FlsqViewSFragment extends BaseFragment<FlsqViewPresenter> implements AdapterView.OnItemClickListener,
        FlsqViewContract.View, PullToRefreshBase.OnRefreshListener2 {

    FullListView fullListView;
    /**
     * Backs the list. Page 1 results replace its contents, and later ones are appended through
     * addAllData.
     */
    GuideAdapter guideAdapter;
    @BindView(R.id.flsq_hint_text)
    TextView flsqHintText;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    /**
     * Created in initViewPage. The first getFlznList call in initView relies on that order.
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
        // Must come after initViewPage, which creates pagination. In the reverse order the request
        // would get null.
        mPresenter.getFlznList(pagination);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only redraws the rows already present; no request is made on resume here.
        guideAdapter.notifyDataSetChanged();
    }

    private void initViewPage() {
        // The hint text is hidden on this screen.
        flsqHintText.setVisibility(View.GONE);
        List<View> viewsList = new ArrayList<>();
        fullListView = new FullListView(mContext);
        fullListView.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {

            }
        });
        listView = fullListView.getPullListView().getRefreshableView();
        guideAdapter = new GuideAdapter(mContext);
        listView.setAdapter(guideAdapter);
        // PULL_FROM_START only allows the pull-down gesture on the wrapper, so the list is
        // reloaded from the top, not extended.
        fullListView.setRefreshMode(PullToRefreshBase.Mode.PULL_FROM_START);

        viewsList.add(fullListView);

        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(viewsList);
        viewPage.setAdapter(viewPageAdapter);

        fullListView.getPullListView().setOnRefreshListener(this);
        fullListView.getPullListView().setOnItemClickListener(this);
        // Page 1, 10 items per page.
        pagination = new Pagination(1, 10);

        dragView.SetClickListener(new OnDragViewClickListener() {
            @Override
            public void onDragViewListener(String type,String extra) {
                // Only a "pic" type opens the web screen, and the extra value is ignored. type
                // must be non-null.
                if(type.equals("pic")) {
                    WebViewActivity.startAction(mContext,3);
                }
            }
        });

    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resets to page 1, so getFlznListSuccess clears the old rows before adding the new ones.
        pagination.page = 1;
        mPresenter.getFlznList(pagination);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        pagination.page++;
        mPresenter.getFlznList(pagination);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void getFlsqListSuccess(CanRebateInfo data) {

    }

    @Override
    public void getFlsqListFail() {

    }

    @Override
    public void getFlznListSuccess(GuideInfo data) {
        // On page 1 the adapter is cleared, and the no-data view is shown for a null or empty
        // guide list and hidden otherwise.
        if (pagination.page == 1) {
            guideAdapter.clearData();
            if (data.getGuide_list() != null && data.getGuide_list().size() > 0) {
                fullListView.showNoDataView(false);
            } else {
                fullListView.showNoDataView(true);
            }
        }
        // The refresh indicator stops after the page-1 reset and before the rows are added.
        fullListView.getPullListView().onRefreshComplete();
        guideAdapter.addAllData(data.getGuide_list());

    }

    @Override
    public void getFlznListFail() {
        // Only stops the indicator and leaves the page counter as it is.
        fullListView.getPullListView().onRefreshComplete();
    }
}
