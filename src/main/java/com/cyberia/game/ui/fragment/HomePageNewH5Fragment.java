/*
 * Runs a game home screen: a picture carousel, a horizontal row of recently played games, and two
 * paged game lists (hot and new), all inside a pull-to-refresh scroll view. Tab buttons show one
 * list at a time. The first lazy load creates both paginations and starts the carousel, recently
 * played, game banner and game list requests. The presenter answers through the
 * MenuOneContract.View callbacks below. Two kinds of state are shared. currentShowView is set by
 * the tabs and read by the pull-up and failure handlers to pick which list's page moves. The two
 * Pagination objects use a page of 1 to mark a reload that clears the list first.
 */
package com.cyberia.game.ui.fragment;

import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BannerModel;

import com.cyberia.common.base.BaseNewFragment;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.BannerInfo;
import com.cyberia.game.bean.GameBannerInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.ProjectInfo;
import com.cyberia.game.bean.RecommendGameInfo;
import com.cyberia.game.bean.TopNewInfo;
import com.cyberia.game.bean.TypeGeneralnfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.interfaces.GameInfoCallBack;
import com.cyberia.game.interfaces.GameListCallBack;
import com.cyberia.game.interfaces.ProjectInfoCallBack;
import com.cyberia.game.ui.main.activity.HomeRankActivity;
import com.cyberia.game.ui.main.adapter.GameAdapter;
import com.cyberia.game.ui.main.adapter.HomeHotGameAdapter;
import com.cyberia.game.ui.main.adapter.HomeRecentlyGameAdapter;
import com.cyberia.game.ui.main.contract.MenuOneContract;
import com.cyberia.game.ui.main.presenter.MenuOnePresenter;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.SearchGameActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.widget.HorizontalView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as its own carousel adapter and click delegate, so the carousel's images and clicks are
 * handled by fillBannerItem and onBannerItemClick below.
 */
public class HomePageNewH5Fragment extends BaseNewFragment<MenuOnePresenter> implements BGABanner.Adapter<ImageView, String>, BGABanner.Delegate<ImageView, String>, MenuOneContract.View {


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_h5;
    }

    @BindView(R.id.hot_recommend_text)
    TextView hotRecommendText;
    @BindView(R.id.new_recommend_text)
    TextView newRecommendText;
    @BindView(R.id.hot_recommend_view)
    View hotRecommendView;
    @BindView(R.id.new_recommend_view)
    View newRecommendView;
    @BindView(R.id.new_recommend_unread_text)
    TextView newRecommendUnreadText;
    @BindView(R.id.banner_main_stack)
    BGABanner bannerMainStack;
    @BindView(R.id.recentlyListView)
    HorizontalView recentlyListView;
    @BindView(R.id.home_search_edit)
    RelativeLayout homeSearchEdit;
    @BindView(R.id.newH5ListView)
    ListView newListView;
    @BindView(R.id.hotH5ListView)
    ListView hotListView;
    @BindView(R.id.more_new_game_text)
    TextView more_new_game_text;
    /**
     * Assigned in getBannerListSuccess before the carousel gets its data. onBannerItemClick
     * indexes it by carousel position, so its order has to match model.imgs.
     */
    List<BannerInfo.BannerListBean> bannerList;

    /**
     * Created in initViewPage but attached to recentlyListView only when a non-empty recently
     * played answer arrives.
     */
    HomeRecentlyGameAdapter recentlyGameAdapter;  //最近玩
    GameAdapter newGameAdapter;      //新游
    HomeHotGameAdapter hotGameAdapter;   //热游
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @BindView(R.id.recently_game_parent)
    LinearLayout recentlGameParent;
    @BindView(R.id.hot_recommend_btn)
    LinearLayout hotRecommendBtn;
    @BindView(R.id.new_recommend_btn)
    LinearLayout newRecommendBtn;
    @BindView(R.id.search_img)
    ImageView searchImg;

    /**
     * Both are null until onLazyLoad creates them. The pull-up handler, load and the list
     * callbacks all dereference them, so those paths depend on onLazyLoad having run.
     */
    Pagination newGamePagination;
    Pagination hotGamePagination;

    /**
     * Static, so every instance of this fragment writes the same list. It is replaced only on a
     * successful answer with a non-null list; a null list leaves the previous entries in place.
     */
    public static List<GameBannerInfo.AdListBean> gameBannerInfoList = new ArrayList();

    /**
     * initViewPage runs first because it creates the adapters that the list callbacks and click
     * listeners use.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        initViewPage();
        initScrollView();
        bannerMainStack.setDelegate(this);
    }

    /**
     * Passed with every presenter and DataRequestUtil request. initViewPage also hands it to
     * HomeHotGameAdapter's constructor. A call to the setter after initView therefore changes
     * later requests but not the value the adapter already holds.
     */
    private int gameClassifyType = 3;

    public void setGameClassifyType(int gameClassifyType) {
        this.gameClassifyType = gameClassifyType;
    }

    @Override
    public void onResume() {
        super.onResume();

        DataRequestUtil.getInstance(mContext).recordTask("browseDesignationUI", "h5");
        // The recently played row is refreshed on each resume, but only while the fragment is
        // visible to the user.
        if (getUserVisibleHint()) {
            loadRecentlyGameList();
        }
    }

    String searchText = "";

    /**
     * Both paginations restart at page 1 here, so the first answers of both lists take the
     * clearing branch in getGameListSuccess.
     */
    @Override
    protected void onLazyLoad() {
        {
            newGamePagination = new Pagination(1, 20);
            hotGamePagination = new Pagination(1, 20);

            mPresenter.getBannerList(gameClassifyType);
            loadRecentlyGameList();
            mPresenter.getGameBannerList(gameClassifyType);
            // Loads both lists; load requests the new list one second after the hot list.
            load(true, true);
        }
    }

    /**
     * 最近玩
     */
    private void loadRecentlyGameList() {
        DataRequestUtil.getInstance(mContext).getRecentlyGameList(3, new GameListCallBack() {
            @Override
            public void getCallBack(GameInfo gameInfo) {
                // An empty or missing list hides the whole recently played section instead of
                // showing an empty row.
                if (gameInfo.getGame_list() != null && gameInfo.getGame_list().size() > 0) {
                    recentlGameParent.setVisibility(View.VISIBLE);
                    // addAllData clears the adapter first, so the rows replace earlier ones.
                    recentlyGameAdapter.addAllData(gameInfo.getGame_list());
                    recentlyListView.setAdapter(75, recentlyGameAdapter);
                } else {
                    recentlGameParent.setVisibility(View.GONE);
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initScrollView() {
        // BOTH enables pull-down, which refreshes the game banners, and pull-up, which fetches the
        // next page of whichever list is showing.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                mPresenter.getGameBannerList(gameClassifyType);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Example: the hot tab is showing on page 1. A pull-up makes it page 2 and
                // requests type 1. getGameListSuccess then appends, because the page is no longer
                // 1. If the request fails, getGameListFail moves the page back to 1.
                if (currentShowView == 1) {
                    hotGamePagination.page++;
                    mPresenter.getGameList(gameClassifyType, 0, 1, "", hotGamePagination);
                } else {
                    newGamePagination.page++;
                    mPresenter.getGameList(gameClassifyType, 0, 3, "", newGamePagination);
                }
            }
        });

        try {
            // View.setOnScrollChangeListener exists only from API 23, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pullToRefreshScrollView.getRefreshableView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // The same Rect is reused for every scroll event. getLocalVisibleRect
                        // overwrites it and returns whether any part of the search box is still on
                        // screen. The floating search icon appears only after the box has scrolled
                        // out of view.
                        pullToRefreshScrollView.getHitRect(visibleRect);
                        if (homeSearchEdit.getLocalVisibleRect(visibleRect)) {
                            searchImg.setVisibility(View.GONE);
                        } else {
                            searchImg.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } catch (Exception e) {

        }

    }

    Rect visibleRect = new Rect();

    /**
     * Holds the pending delayed request for the new list, so that a later load or onDestroy can
     * cancel it.
     */
    private Timer loadTimer;

    @Override
    public void onDestroy() {
        // Cancelling stops a queued new list request from reaching the presenter after the
        // fragment is destroyed.
        if (loadTimer != null) {
            loadTimer.cancel();
        }
        super.onDestroy();
    }

    //加载热游和新游数据
    private void load(boolean isLoadHot, boolean isLoadNew) {

        if (isLoadHot) {
            mPresenter.getGameList(gameClassifyType, 0, 1, "", hotGamePagination);
        }

        if (isLoadNew) {
            // A repeated load drops any new list request still waiting, so two quick loads send
            // only one request.
            if (loadTimer != null) {
                loadTimer.cancel();
            }
            Timer timer = new Timer();//实例化Timer类
            loadTimer = timer;
            // The task runs on the Timer's own background thread, not the UI thread, after a 1000
            // ms delay. Cancelling the timer inside the task ends that thread once the single
            // request has been made.
            timer.schedule(new TimerTask() {
                public void run() {
                    mPresenter.getGameList(gameClassifyType, 0, 3, "", newGamePagination);
                    timer.cancel();
                }
            }, 1000);//delay
        }
    }


    private void initViewPage() {
        recentlyGameAdapter = new HomeRecentlyGameAdapter(mContext);
        newGameAdapter = new GameAdapter(mContext, true);
        newListView.setAdapter(newGameAdapter);

        hotGameAdapter = new HomeHotGameAdapter(mContext, true, gameClassifyType);
        // Hot rows are picked through GameInfoCallBack, which the adapter invokes. The new and
        // recently played lists use ordinary item click listeners instead.
        hotGameAdapter.updateData(HomeHotGameAdapter.TYPE_ALL);

        hotGameAdapter.setGameInfoCallBack(new GameInfoCallBack() {
            @Override
            public void getCallBack(GameInfo.GameListBean gameListBean) {
                // A null bean from the adapter is ignored instead of opening a detail screen.
                if (gameListBean != null) {
                    GameDetailActivity.startAction(mContext, gameListBean.getGame_id(), gameListBean.getGame_name());
                }
            }
        });
        hotListView.setAdapter(hotGameAdapter);

        recentlyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Assumes every item in the recently played adapter is a GameInfo.GameListBean.
                GameInfo.GameListBean gameListBean = (GameInfo.GameListBean) recentlyGameAdapter.getItem(position);
                GameDetailActivity.startAction(mContext, gameListBean.getGame_id(), gameListBean.getGame_name());
            }
        });

        newListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GameInfo.GameListBean gameListBean = (GameInfo.GameListBean) newGameAdapter.getItem(position);
                GameDetailActivity.startAction(mContext, gameListBean.getGame_id(), gameListBean.getGame_name());

            }
        });

    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
        // The banner id is passed where the detail screen takes a game id, with an empty game
        // name.
        BannerInfo.BannerListBean bean = bannerList.get(position);
        GameDetailActivity.startAction(mContext, bean.getBanner_id(), "");
    }


    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        // model is the image URL from model.imgs; R.mipmap.banner_photo is the placeholder.
        ImageLoaderUtils.displayFITXY(mContext, itemView, model, R.mipmap.banner_photo);
    }


    /**
     * 轮播图
     */
    @Override
    public void getBannerListSuccess(List<BannerInfo.BannerListBean> infoList, BannerModel model) {
        bannerList = infoList;
        bannerMainStack.setAdapter(this);
        bannerMainStack.setData(model.imgs, model.tips);
    }

    @Override
    public void getBannerListFail() {

    }

    /**
     * 首页专版游戏的轮播图
     */
    @Override
    public void getGameBannerListSuccess(List<GameBannerInfo.AdListBean> infoList, BannerModel model) {
        // Pull-down triggers this request, so both this method and getGameBannerListFail end the
        // refresh animation.
        pullToRefreshScrollView.onRefreshComplete();
        if (infoList != null) {
            gameBannerInfoList.clear();
            gameBannerInfoList.addAll(infoList);
        }
    }

    @Override
    public void getGameBannerListFail() {
        pullToRefreshScrollView.onRefreshComplete();
    }

    @Override
    public void getTopNewListSuccess(List<TopNewInfo.TopNewsListBean> infoList) {
    }

    @Override
    public void getTopNewListFail() {
    }

    @Override
    public void getGameListSuccess(int type, GameInfo infoList) {
        // Any list answer ends the pull-up spinner, whichever list it belongs to.
        pullToRefreshScrollView.onRefreshComplete();
        // The types match the requests: 1 is the hot list, 3 is the new list.
        switch (type) {
            case 1:
                // On page 1 the hot list is cleared at once. Its new rows arrive only after the
                // project games request in the next block answers, so the list stays empty until
                // then.
                if (hotGamePagination.page == 1) {
                    hotGameAdapter.clearData();
                }

                if (hotGamePagination.page == 1) {
                    DataRequestUtil.getInstance(mContext).getProjectGames(gameClassifyType, new ProjectInfoCallBack() {
                        @Override
                        public void getCallBack(ProjectInfo projectInfo) {
                            // This callback captures infoList, and the page 1 rows are added
                            // together with the project info.
                            hotGameAdapter.addData(infoList.getGame_list(), gameClassifyType, null, projectInfo);
                            StringUtil.setListViewHeightBasedOnChildren(hotListView);
                        }
                    });
                } else {
                    hotGameAdapter.addData(infoList.getGame_list(), gameClassifyType);
                    StringUtil.setListViewHeightBasedOnChildren(hotListView);
                }

                break;
            case 3:
                // The new list adds its rows right away on every page. Page 1 clears it first, so
                // a reload replaces the rows instead of appending to them.
                if (newGamePagination.page == 1) {
                    newGameAdapter.clearData();
                }
                newGameAdapter.addData(infoList.getGame_list(), gameClassifyType);
                if (newGamePagination.page == 1) {
                    StringUtil.setListViewHeightBasedOnChildren(newListView);
                    // Posting the scroll to top defers it to a later turn of the handler's looper,
                    // after the height change made just above.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            pullToRefreshScrollView.getRefreshableView().scrollTo(0, 0);
                        }
                    });
                } else {
                    StringUtil.setListViewHeightBasedOnChildren(newListView);
                }
                break;
        }


    }

    @Override
    public void getGameListFail() {
        pullToRefreshScrollView.onRefreshComplete();
        // The page is rolled back for the tab showing now, not for the request that failed. Page 1
        // is never decremented. Example: a failed fetch of page 3 sets the page back to 2, so the
        // next pull-up asks for page 3 again.
        if (currentShowView == 1) {
            if (hotGamePagination.page > 1) {
                hotGamePagination.page--;
            }
        } else if (newGamePagination.page > 1) {
            newGamePagination.page--;
        }
    }

    @Override
    public void getXHListSuccess(XHUserNameInfo xhcardInfo) {

    }


    @Override
    public void gettypeGeneralSuccess(TypeGeneralnfo info) {

    }

    @Override
    public void gettypeGeneralFail() {

    }

    @Override
    public void getRecommendGameListSuccess(List<RecommendGameInfo.GameListBean> gameList) {

    }

    @Override
    public void getRecommendGameListFail() {

    }


    /**
     * Both search views open the same search screen. The two tab buttons switch the highlighted
     * tab, the visible list and currentShowView.
     */
    @OnClick({R.id.home_search_edit, R.id.search_img,
            R.id.hot_recommend_btn, R.id.more_new_game_text,
            R.id.new_recommend_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            /**首页顶部 搜索*/
            case R.id.home_search_edit:
                SearchGameActivity.startAction(mContext, 1);
                break;
            case R.id.search_img:
                SearchGameActivity.startAction(mContext, 1);
                break;

            case R.id.hot_recommend_btn:
                // 1 selects the hot list for pull-up paging and failure rollback; any other value
                // selects the new list.
                currentShowView = 1;

                hotRecommendText.setTextColor(getResources().getColor(R.color.color_5));
                hotRecommendView.setBackgroundColor(getResources().getColor(R.color.color_5));
                newRecommendText.setTextColor(getResources().getColor(R.color.color_3));
                newRecommendView.setBackgroundColor(getResources().getColor(R.color.transparent));

                hotListView.setVisibility(View.VISIBLE);
                newListView.setVisibility(View.GONE);
                break;
            case R.id.new_recommend_btn:
                currentShowView = 2;
                // Opening the new tab hides its unread badge; nothing in this class shows the
                // badge again.
                newRecommendUnreadText.setVisibility(View.GONE);

                hotRecommendText.setTextColor(getResources().getColor(R.color.color_3));
                hotRecommendView.setBackgroundColor(getResources().getColor(R.color.transparent));

                newRecommendText.setTextColor(getResources().getColor(R.color.color_5));
                newRecommendView.setBackgroundColor(getResources().getColor(R.color.color_5));

                newListView.setVisibility(View.VISIBLE);
                hotListView.setVisibility(View.GONE);
                break;

            case R.id.more_new_game_text:
                HomeRankActivity.startAction(mContext, true, 2);
                break;
        }
    }

    /**
     * Starts at 1, so pull-up pages the hot list until the new tab is chosen.
     */
    private int currentShowView = 1;

    /**
     * Bound to the looper of the thread that constructs the fragment. Here it only carries the
     * posted scroll reset.
     */
    Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
            }
            super.handleMessage(msg);
        }
    };


}
