/*
 * Shows four paged game lists, all, dis, h5 and gm, as pages of a ViewPager. The dis, h5 and gm
 * pages and their tabs appear only when DataUtil reports them open. The setters for type,
 * currentPosition and showClassifyView take effect only if they are called before initView, which
 * builds the pages and then asks GameCenterPresenter for page 1 of every list. Pull gestures
 * change a list's Pagination and call load, and the presenter answers through getGameListSuccess,
 * using listType 1 to 4, or through getGameListFail. Because closed pages are left out of the
 * pager, currentListIndex maps the pager position back to a list index.
 */
package com.cyberia.game.ui.fragment;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseNewFragment;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.main.adapter.GameAdapter;
import com.cyberia.game.ui.main.adapter.SubClassifyAdapter;
import com.cyberia.game.ui.main.adapter.ViewPageAdapter;
import com.cyberia.game.ui.main.contract.GameCenterContract;
import com.cyberia.game.ui.main.presenter.GameCenterPresenter;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.ChampionView;
import com.cyberia.game.widget.FullListView;
import com.cyberia.game.widget.HorizontalView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 游戏排行
 */

public class GameRankFragment extends BaseNewFragment<GameCenterPresenter> implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, GameCenterContract.View, PullToRefreshBase.OnRefreshListener2 {

    @BindView(R.id.bt_tab)
    TextView btTab;
    @BindView(R.id.gm_tab)
    TextView gm_tab;
    @BindView(R.id.dis_tab)
    TextView disTab;
    @BindView(R.id.h5_tab)
    TextView h5Tab;
    @BindView(R.id.classifyListView)
    HorizontalView classifyListView;
    @BindView(R.id.classify_parent)
    LinearLayout classifyParent;


    /**
     * The four lists are always kept in the order all, dis, h5, gm. This matches list types 1 to 4
     * in load() and getGameListSuccess, and the indexes 0 to 3 that currentListIndex gives for
     * pager items.
     */
    ListView allListView, disListView, h5ListView, gmListView;
    /**
     * Wrappers that supply each pull-to-refresh list, its divider and its no-data view. The
     * ListView fields above are the lists inside them, taken out in initViewPage.
     */
    FullListView allList, disList, h5List, gmList;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    /**
     * Created only when type is 2 and added as list headers. For any other type they stay null and
     * are never touched.
     */
    ChampionView allChampion, disChampion, h5Champion, gmChampion;
    @BindView(R.id.type_select_parent)
    LinearLayout typeSelectParent;
    GameAdapter allAdapter, disAdapter, h5Adapter, gmAdapter;

    /**
     * One page counter per list, created at the end of initViewPage with page 1. The pull handlers
     * and getGameListFail change the page field, and getGameListSuccess reads it to choose between
     * replacing and appending.
     */
    Pagination allPagination, disPagination, h5Pagination, gmPagination;
    /**
     * The value "0" matches the id given to the synthetic all entry in getClassifyGameListSuccess,
     * so the default request covers every classify.
     */
    String classifyId = "0";
    /**
     * Passed to every presenter request. The value 2 also adds the champion headers, puts the
     * adapters in rank mode and shifts item positions in onItemClick.
     */
    int type = 2;
    /**
     * This is a pager item index, not a list index, and it is applied once at the end of
     * initViewPage.
     */
    int currentPosition = 0;
    /**
     * Read in initViewPage, getClassifyGameListSuccess and setClassifyID. If it is true,
     * subClassifyAdapter exists only after initView has run.
     */
    boolean showClassifyView = false;

    SubClassifyAdapter subClassifyAdapter;

    public void setShowClassifyView(boolean showClassifyView) {
        this.showClassifyView = showClassifyView;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * With isShowToast true, every list is reset to page 1 and requested again for the new id.
     * This needs the Pagination objects from initViewPage, and with showClassifyView also the
     * classify adapter.
     */
    public void setClassifyID(String classifyId, boolean isShowToast) {
        this.classifyId = classifyId;
        if (showClassifyView) {
            subClassifyAdapter.setCurrentClassifyId(classifyId);
        }
        if (isShowToast) {
            allPagination.page = 1;
            load(true, false, false, false);
            disPagination.page = 1;
            load(false, true, false, false);
            h5Pagination.page = 1;
            load(false, false, true, false);
            gmPagination.page = 1;
            load(false, false, false, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapters are null until initView has built the pages, so each refresh is guarded.
        if (allAdapter != null) {
            allAdapter.updateData(GameAdapter.TYPE_ALL);
        }
        if (disAdapter != null) {
            disAdapter.updateData(GameAdapter.TYPE_ALL);
        }
        if (h5Adapter != null) {
            h5Adapter.updateData(GameAdapter.TYPE_ALL);
        }
        if (gmAdapter != null) {
            gmAdapter.updateData(GameAdapter.TYPE_ALL);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_game_rank;
    }

    @Override
    public void initView() {
        // The order matters: load passes the Pagination objects to the presenter, and initViewPage
        // creates them only at its end.
        initViewPage();
        load(true, true, true, true);
    }

    /**
     * Each flag requests one list with its fixed listType: 1 all, 2 dis, 3 h5, 4 gm. It uses the
     * current classifyId, the current type, an empty string argument and that list's Pagination.
     * Results come back through getGameListSuccess with the same listType.
     */
    private void load(boolean all, boolean dis, boolean h5, boolean gm) {
        if (all) {
            mPresenter.getGameList(1, classifyId, type, "", allPagination);
        }
        if (dis) {
            mPresenter.getGameList(2, classifyId, type, "", disPagination);
        }
        if (h5) {
            mPresenter.getGameList(3, classifyId, type, "", h5Pagination);
        }
        if (gm) {
            mPresenter.getGameList(4, classifyId, type, "", gmPagination);
        }
    }

    @OnClick({R.id.dis_tab, R.id.h5_tab, R.id.bt_tab, R.id.gm_tab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_tab:
                viewPage.setCurrentItem(0);
                showSelectView(true, false, false, false);
                break;
            case R.id.dis_tab:
                viewPage.setCurrentItem(1);
                showSelectView(false, true, false, false);
                break;
            case R.id.h5_tab:
                // When dis is closed its page is not in the pager, so h5 moves to pager position
                // 1.
                viewPage.setCurrentItem(DataUtil.getIsOpenDis(mContext) ? 2 : 1);
                showSelectView(false, false, true, false);
                break;
            case R.id.gm_tab:
                viewPage.setCurrentItem(3);
                showSelectView(false, false, false, true);
                break;
        }
    }

    private void initViewPage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canInstallPackages = mContext.getPackageManager().canRequestPackageInstalls();
        }
        // The classify strip is set up only in this mode. The presenter's answer arrives in
        // getClassifyGameListSuccess, which fills subClassifyAdapter.
        if (showClassifyView) {
            mPresenter.getClassifyGameList();
            classifyParent.setVisibility(View.VISIBLE);
            subClassifyAdapter = new SubClassifyAdapter(mContext);
            classifyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Picking a classify marks it, reloads all four lists for its id, and posts
                    // the id string on the default EventBus for other subscribers.
                    classifyListView.setSelect(position);
                    ClassifyInfo.GameClassifyListBean.SubClassifyListBean bean = (ClassifyInfo.GameClassifyListBean.SubClassifyListBean) subClassifyAdapter.getItem(position);
                    setClassifyID(bean.getGame_classify_id(), true);
                    EventBus.getDefault().post(bean.getGame_classify_id());
                }
            });
        }
        //ViewPager页面
        List<View> pages = new ArrayList<>();

        allList = new FullListView(mContext);
        allList.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {

            }
        });
        // The inner ListView is needed because headers and the adapter are set on it, not on the
        // pull wrapper.
        allListView = (ListView) allList.getPullListView().getRefreshableView();
        allAdapter = new GameAdapter(mContext);
        allAdapter.updateData(GameAdapter.TYPE_ALL);
        // In rank mode a ChampionView is added as a header before the adapter is set.
        // getGameListSuccess fills it with the first three games.
        if (type == 2) {
            allChampion = new ChampionView(mContext);
            allListView.addHeaderView(allChampion);
            allAdapter.setRank(true);
        }
        allListView.setAdapter(allAdapter);

        disList = new FullListView(mContext);
        disList.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {

            }
        });
        disListView = (ListView) disList.getPullListView().getRefreshableView();
        disAdapter = new GameAdapter(mContext);
        disAdapter.updateData(GameAdapter.TYPE_ALL);
        if (type == 2) {
            disChampion = new ChampionView(mContext);
            disListView.addHeaderView(disChampion);
            disAdapter.setRank(true);
        }
        disListView.setAdapter(disAdapter);

        h5List = new FullListView(mContext);
        h5List.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {

            }
        });
        h5ListView = (ListView) h5List.getPullListView().getRefreshableView();
        h5Adapter = new GameAdapter(mContext);
        h5Adapter.updateData(GameAdapter.TYPE_ALL);
        if (type == 2) {
            h5Champion = new ChampionView(mContext);
            h5ListView.addHeaderView(h5Champion);
            h5Adapter.setRank(true);
        }
        h5ListView.setAdapter(h5Adapter);

        gmList = new FullListView(mContext);
        gmList.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {

            }
        });
        gmListView = (ListView) gmList.getPullListView().getRefreshableView();
        gmAdapter = new GameAdapter(mContext);
        gmAdapter.updateData(GameAdapter.TYPE_ALL);
        if (type == 2) {
            gmChampion = new ChampionView(mContext);
            gmListView.addHeaderView(gmChampion);
            gmAdapter.setRank(true);
        }
        gmListView.setAdapter(gmAdapter);

        // BOTH lets a list fire both onPullDownToRefresh, which reloads page 1, and
        // onPullUpToRefresh, which loads the next page.
        allList.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        disList.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        h5List.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        gmList.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        // The all page is always first. Each later page is added only when its DataUtil flag is
        // on, which is why pager positions can differ from list indexes.
        pages.add(allList);

        if (DataUtil.getIsOpenDis(mContext)) {
            pages.add(disList);
        } else {
            disTab.setVisibility(View.GONE);
        }
        if (DataUtil.getIsOpenH5(mContext)) {
            pages.add(h5List);
        } else {
            h5Tab.setVisibility(View.GONE);
        }
        if (DataUtil.getIsOpenGm(mContext)) {
            pages.add(gmList);
        } else {
            gm_tab.setVisibility(View.GONE);
        }
        // With no optional list open, only the all page remains, so the whole tab bar is hidden.
        if (!DataUtil.getIsOpenDis(mContext) && !DataUtil.getIsOpenH5(mContext) && !DataUtil.getIsOpenGm(mContext)) {
            typeSelectParent.setVisibility(View.GONE);
        }
        viewPage.setAdapter(new ViewPageAdapter(pages));
        viewPage.setOnPageChangeListener(this);
        allList.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1));
        disList.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1));
        h5List.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1));
        gmList.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1));
        // The fragment is the single refresh and item-click listener for all four lists. The
        // handlers find the list through currentListIndex, not through the view passed in.
        allList.getPullListView().setOnRefreshListener(this);
        disList.getPullListView().setOnRefreshListener(this);
        h5List.getPullListView().setOnRefreshListener(this);
        gmList.getPullListView().setOnRefreshListener(this);
        allList.getPullListView().setOnItemClickListener(this);
        disList.getPullListView().setOnItemClickListener(this);
        h5List.getPullListView().setOnItemClickListener(this);
        gmList.getPullListView().setOnItemClickListener(this);

        // These must exist before the first load. They are created here, after the listeners are
        // set, and before initView calls load.
        allPagination = new Pagination(1, 10);
        disPagination = new Pagination(1, 10);
        h5Pagination = new Pagination(1, 10);
        gmPagination = new Pagination(1, 10);

        viewPage.setCurrentItem(currentPosition);
    }


    private void showSelectView(boolean allSelect, boolean disSelect, boolean h5Select, boolean gmSelect) {
        // Page 1 is h5 when dis is closed, so a request to mark dis marks h5 instead. This keeps
        // onPageSelected's position-based choice right in that case.
        if (disSelect && !DataUtil.getIsOpenDis(mContext)) {//未开启折扣号时改为选中H5
            disSelect = false;
            h5Select = true;
        }
        btTab.setTextColor(allSelect ? Color.parseColor("#FF802F") : Color.parseColor("#99A6A0"));
        btTab.setBackgroundResource(allSelect ? R.drawable.kf_press_bg : R.drawable.kf_normal_bg);
        disTab.setTextColor(disSelect ? Color.parseColor("#FF802F") : Color.parseColor("#99A6A0"));
        disTab.setBackgroundResource(disSelect ? R.drawable.kf_press_bg : R.drawable.kf_normal_bg);
        h5Tab.setTextColor(h5Select ? Color.parseColor("#FF802F") : Color.parseColor("#99A6A0"));
        h5Tab.setBackgroundResource(h5Select ? R.drawable.kf_press_bg : R.drawable.kf_normal_bg);
        gm_tab.setTextColor(gmSelect ? Color.parseColor("#FF802F") : Color.parseColor("#99A6A0"));
        gm_tab.setBackgroundResource(gmSelect ? R.drawable.kf_press_bg : R.drawable.kf_normal_bg);
    }

    /**
     * Adds back the closed pages that come before the current one. For example, with dis closed
     * and h5 open, pages are all, h5, gm: item 1 becomes 2 (h5), and item 2 becomes 3 and then
     * stays 3 (gm). The result is the list index 0 to 3.
     */
    private int currentListIndex() {
        int item = viewPage.getCurrentItem();
        if (item >= 1 && !DataUtil.getIsOpenDis(mContext)) item++;
        if (item >= 2 && !DataUtil.getIsOpenH5(mContext)) item++;
        return item;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // The raw pager position picks the tab. showSelectView moves a dis choice to h5 when dis
        // is closed.
        if (i == 0) {
            showSelectView(true, false, false, false);
        } else if (i == 1) {
            showSelectView(false, true, false, false);
        } else if (i == 2) {
            showSelectView(false, false, true, false);
        } else {
            showSelectView(false, false, false, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down resets the visible list to page 1, so getGameListSuccess replaces its data
        // instead of appending.
        switch (currentListIndex()) {
            case 0:
                allPagination.page = 1;
                load(true, false, false, false);
                break;
            case 1:
                disPagination.page = 1;
                load(false, true, false, false);
                break;
            case 2:
                h5Pagination.page = 1;
                load(false, false, true, false);
                break;
            case 3:
                gmPagination.page = 1;
                load(false, false, false, true);
                break;
        }
    }

    /**
     * The counter goes up before the request. getGameListFail steps it back.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page moves forward only for the list now on screen, found through currentListIndex.
        switch (currentListIndex()) {
            case 0:
                allPagination.page++;
                load(true, false, false, false);
                break;
            case 1:
                disPagination.page++;
                load(false, true, false, false);
                break;
            case 2:
                h5Pagination.page++;
                load(false, false, true, false);
                break;
            case 3:
                gmPagination.page++;
                load(false, false, false, true);
                break;
        }
    }


    @Override
    public void getGameListSuccess(int listType, GameInfo info) {
        // The spinner that stops and the list whose data is updated are both chosen by listType.
        switch (listType - 1) {
            case 0:
                allList.getPullListView().onRefreshComplete();
                break;
            case 1:
                disList.getPullListView().onRefreshComplete();
                break;
            case 2:
                h5List.getPullListView().onRefreshComplete();
                break;
            case 3:
                gmList.getPullListView().onRefreshComplete();
                break;
        }
        // On page 1 a list is cleared and its no-data view is set from the result. On any later
        // page the result is only appended.
        switch (listType) {
            case 1:
                if (allPagination.page == 1) {
                    allAdapter.clearData();
                    allList.showNoDataView(null == info.getGame_list() || info.getGame_list().size() == 0);
                    // In rank mode the top three games go to the champion header and the rest to
                    // the adapter. For example, 10 games on page 1 put 3 in the header and 7 in
                    // the list. With 1 or 2 games, all of them go to the header and the adapter
                    // stays empty.
                    if (type == 2) {
                        List<GameInfo.GameListBean> listBeans = info.getGame_list();
                        if (null == listBeans || listBeans.size() == 0) {
                            allChampion.setVisibility(View.GONE);
                        } else {
                            if (null != listBeans && listBeans.size() >= 3) {
                                allChampion.setVisibility(View.VISIBLE);
                                allChampion.setData(listBeans.subList(0, 3));
                                allAdapter.addData(listBeans.subList(3, listBeans.size()));
                            } else {
                                allChampion.setData(listBeans.subList(0, listBeans.size()));
                                allChampion.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        allAdapter.addData(info.getGame_list());
                    }
                } else {
                    // Later pages are appended whole, because the header already holds the first
                    // three games from page 1.
                    allAdapter.addData(info.getGame_list());
                }
                break;
            case 2:
                if (disPagination.page == 1) {
                    disAdapter.clearData();
                    disList.showNoDataView(null == info.getGame_list() || info.getGame_list().size() == 0);
                    if (type == 2) {
                        List<GameInfo.GameListBean> listBeans = info.getGame_list();
                        if (null == listBeans || listBeans.size() == 0) {
                            disChampion.setVisibility(View.GONE);
                        } else {
                            if (null != listBeans && listBeans.size() >= 3) {
                                disChampion.setVisibility(View.VISIBLE);
                                disChampion.setData(listBeans.subList(0, 3));
                                disAdapter.addData(listBeans.subList(3, listBeans.size()));
                            } else {
                                disChampion.setVisibility(View.VISIBLE);
                                disChampion.setData(listBeans.subList(0, listBeans.size()));
                            }
                        }
                    } else {
                        disAdapter.addData(info.getGame_list());
                    }
                } else {
                    disAdapter.addData(info.getGame_list());
                }
                break;
            case 3:
                if (h5Pagination.page == 1) {
                    h5Adapter.clearData();
                    h5List.showNoDataView(null == info.getGame_list() || info.getGame_list().size() == 0);
                    if (type == 2) {
                        List<GameInfo.GameListBean> listBeans = info.getGame_list();
                        if (null == listBeans || listBeans.size() == 0) {
                            h5Champion.setVisibility(View.GONE);
                        } else {
                            if (null != listBeans && listBeans.size() >= 3) {
                                h5Champion.setVisibility(View.VISIBLE);
                                h5Champion.setData(listBeans.subList(0, 3));
                                h5Adapter.addData(listBeans.subList(3, listBeans.size()));
                            } else {
                                h5Champion.setVisibility(View.VISIBLE);
                                h5Champion.setData(listBeans.subList(0, listBeans.size()));
                            }
                        }
                    } else {
                        h5Adapter.addData(info.getGame_list());
                    }
                } else {
                    h5Adapter.addData(info.getGame_list());
                }
                break;
            case 4:
                if (gmPagination.page == 1) {
                    gmAdapter.clearData();
                    gmList.showNoDataView(null == info.getGame_list() || info.getGame_list().size() == 0);
                    if (type == 2) {
                        List<GameInfo.GameListBean> listBeans = info.getGame_list();
                        if (null == listBeans || listBeans.size() == 0) {
                            gmChampion.setVisibility(View.GONE);
                        } else {
                            if (null != listBeans && listBeans.size() >= 3) {
                                gmChampion.setVisibility(View.VISIBLE);
                                gmChampion.setData(listBeans.subList(0, 3));
                                gmAdapter.addData(listBeans.subList(3, listBeans.size()));
                            } else {
                                gmChampion.setVisibility(View.VISIBLE);
                                gmChampion.setData(listBeans.subList(0, listBeans.size()));
                            }
                        }
                    } else {
                        gmAdapter.addData(info.getGame_list());
                    }
                } else {
                    gmAdapter.addData(info.getGame_list());
                }
                break;
        }
    }

    /**
     * Stops the visible list's spinner and steps its page counter back. Data is left as it is.
     */
    @Override
    public void getGameListFail() {
        // The list comes from currentListIndex, not from the request, so this acts on whichever
        // list is on screen when the failure arrives.
        switch (currentListIndex()) {
            case 0:
                allList.getPullListView().onRefreshComplete();
                // The guard keeps the counter at 1 or above. A failed pull-down that was already
                // on page 1 leaves it there.
                if (allPagination.page > 1) allPagination.page--;
                break;
            case 1:
                disList.getPullListView().onRefreshComplete();
                if (disPagination.page > 1) disPagination.page--;
                break;
            case 2:
                h5List.getPullListView().onRefreshComplete();
                if (h5Pagination.page > 1) h5Pagination.page--;
                break;
            case 3:
                gmList.getPullListView().onRefreshComplete();
                if (gmPagination.page > 1) gmPagination.page--;
                break;
        }
    }

    @Override
    public void getClassifyGameListSuccess(ClassifyInfo info) {
        // Builds a flat list with a leading entry of id "0", named from R.string.gpall. After it,
        // for each top-level classify, comes the first element of its sub-classify list, which is
        // itself a list. Nothing changes when the list is null or empty.
        if (showClassifyView) {
            if (info != null) {
                if (info.getGame_classify_list() != null && info.getGame_classify_list().size() > 0) {
                    int size = info.getGame_classify_list().size();
                    List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> list = new ArrayList<>();
                    //添加一个全部分类
                    ClassifyInfo.GameClassifyListBean.SubClassifyListBean all = new ClassifyInfo.GameClassifyListBean.SubClassifyListBean();
                    all.setGame_classify_id("0");
                    all.setGame_classify_name(getString(R.string.gpall));
                    list.add(all);
                    for (int i = 0; i < size; i++) {
                        // get(0) is taken from each getSub_classify_list(), so every top-level
                        // classify must have at least one entry there.
                        List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> item = info.getGame_classify_list().get(i).getSub_classify_list().get(0);
                        list.addAll(item);
                    }
                    subClassifyAdapter.addAllData(list);
                    // Only after the adapter holds the data is it attached to the strip. Item
                    // positions then match the list built above, with position 0 being the all
                    // entry.
                    classifyListView.setAdapter(45, subClassifyAdapter);
                }
            }
        }
    }

    @Override
    public void getClassifyGameListFail() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count the list's headers. In rank mode, positions 0 and 1 are ignored and the
        // adapter index is position minus 2. Otherwise it is position minus 1. For example, with
        // type 2, position 5 opens adapter item 3.
        if (type == 2 && position < 2) return;
        // The adapter is chosen from the page on screen, because all four lists share this
        // listener.
        switch (currentListIndex()) {
            case 0:
                GameInfo.GameListBean allListBean = (GameInfo.GameListBean) allAdapter.getItem(type == 2 ? position - 2 : position - 1);
                GameDetailActivity.startAction(mContext, allListBean.getGame_id(), allListBean.getGame_name());
                break;
            case 1:
                GameInfo.GameListBean disListBean = (GameInfo.GameListBean) disAdapter.getItem(type == 2 ? position - 2 : position - 1);
                GameDetailActivity.startAction(mContext, disListBean.getGame_id(), disListBean.getGame_name());
                break;
            case 2:
                GameInfo.GameListBean h5ListBean = (GameInfo.GameListBean) h5Adapter.getItem(type == 2 ? position - 2 : position - 1);
                GameDetailActivity.startAction(mContext, h5ListBean.getGame_id(), h5ListBean.getGame_name());
                break;
            case 3:
                GameInfo.GameListBean gmListBean = (GameInfo.GameListBean) gmAdapter.getItem(type == 2 ? position - 2 : position - 1);
                GameDetailActivity.startAction(mContext, gmListBean.getGame_id(), gmListBean.getGame_name());
                break;
        }
    }

    /**
     * Set only in initViewPage, and only on Android O and above from canRequestPackageInstalls. On
     * older versions it stays false.
     */
    boolean canInstallPackages = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment's subscriptions from the default EventBus when it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
