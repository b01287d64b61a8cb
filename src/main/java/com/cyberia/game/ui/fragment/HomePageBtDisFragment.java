/*
 * Home page for one game classify type, filled by MenuOnePresenter through the
 * MenuOneContract.View callbacks. onLazyLoad and pull-down each fire banner, ad-banner and three
 * game-list requests, and a successful banner load then asks for top news. The news list drives a
 * Handler loop that rotates the activity strip. Pull-up advances only the visible hot or new list,
 * with loadingMoreView recording which one so that a failure can roll its page back. The static ad
 * lists are shared with list adapters elsewhere.
 */
package com.cyberia.game.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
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
import com.cyberia.game.interfaces.ProjectInfoCallBack;
import com.cyberia.game.ui.main.activity.GameCenterActivity;
import com.cyberia.game.ui.main.activity.HomeRankActivity;
import com.cyberia.game.ui.main.adapter.GameAdapter;
import com.cyberia.game.ui.main.adapter.HomeHotGameAdapter;
import com.cyberia.game.ui.main.adapter.RecommendGameAdapter;
import com.cyberia.game.ui.main.contract.MenuOneContract;
import com.cyberia.game.ui.main.presenter.MenuOnePresenter;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.DownManagerNewActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.ui.manager.activity.SearchGameActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.widget.HorizontalView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * BT（1）或折扣（2）游戏首页：轮播图、资讯滚动条、推荐游戏横条、热门和新游两个列表
 */
public class HomePageBtDisFragment extends BaseNewFragment<MenuOnePresenter> implements BGABanner.Adapter<ImageView, String>,
        BGABanner.Delegate<ImageView, String>, MenuOneContract.View {

    /**
     * 专版游戏插入的广告：1 类游戏存 gameBannerInfoList，2 类存 gameDisBannerInfoList，游戏列表适配器读取
     */
    public static List<GameBannerInfo.AdListBean> gameBannerInfoList = new ArrayList<>();
    public static List<GameBannerInfo.AdListBean> gameDisBannerInfoList = new ArrayList<>();

    @BindView(R.id.game_rank_icon)
    ImageView gameRankIcon;
    @BindView(R.id.game_new_icon)
    ImageView gameNewIcon;
    @BindView(R.id.game_type_parent)
    LinearLayout gameTypeParent;
    @BindView(R.id.banner_main_stack)
    BGABanner bannerMainStack;
    @BindView(R.id.home_search_edit)
    RelativeLayout homeSearchEdit;
    @BindView(R.id.act_parent)
    LinearLayout actParent;
    @BindView(R.id.top_news_text)
    TextView topNewsText;
    @BindView(R.id.act_title_text)
    TextView actTitleText;
    @BindView(R.id.act_type_text)
    TextView actTypeText;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @BindView(R.id.newListView)
    ListView newListView;
    @BindView(R.id.hotListView)
    ListView hotListView;
    @BindView(R.id.recommendListView)
    HorizontalView recommendListView;
    @BindView(R.id.hot_recommend_btn)
    LinearLayout hotRecommendBtn;
    @BindView(R.id.new_recommend_btn)
    LinearLayout newRecommendBtn;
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
    @BindView(R.id.game_type_img)
    LinearLayout gameTypeImg;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.down_img)
    ImageView downImg;
    @BindView(R.id.more_new_game_text)
    TextView more_new_game_text;
    @BindView(R.id.center_parent)
    LinearLayout centerParent;

    /**
     * Defaults to 1; onResume records a browse task only when it is 2.
     */
    private int gameClassifyType = 1;

    /**
     * 须在 initView 之前调用：热门列表适配器和每个请求都使用它
     */
    public void setGameClassifyType(int gameClassifyType) {
        this.gameClassifyType = gameClassifyType;
    }

    /**
     * Replaced on each banner success; onBannerItemClick indexes it by banner position, so it must
     * stay in the same order as the images passed to the banner.
     */
    List<BannerInfo.BannerListBean> bannerList;
    List<TopNewInfo.TopNewsListBean> topNewsList;
    /**
     * Index of the next news entry to show; wraps back to 0 once past the end.
     */
    int newsIndex = 0;
    /**
     * Id of the entry currently on the strip; empty until the first entry is shown, and a tap on
     * the strip is ignored while it is empty.
     */
    String newsId = "";

    HomeHotGameAdapter hotGameAdapter;
    GameAdapter newGameAdapter;
    RecommendGameAdapter recommendGameAdapter;
    /**
     * The three paginations are created in onLazyLoad, so the refresh listeners must not fire
     * before the first lazy load.
     */
    Pagination hotGamePagination;
    Pagination newGamePagination;
    Pagination recommendPagination;

    /**
     * 1 热门，2 新游；上拉加载当前显示的列表
     */
    private int currentShowView = 1;
    /**
     * 正在上拉加载的列表：0 无，1 热门，2 新游
     */
    private int loadingMoreView = 0;
    /**
     * Reused scratch rectangle for the scroll visibility check, so no new Rect is made on each
     * scroll event.
     */
    Rect visibleRect = new Rect();
    /**
     * Created at field initialization, so it posts to the looper of the thread that builds the
     * fragment.
     */
    Handler newsHandler = new Handler();

    /**
     * 每 4 秒换一条资讯
     */
    Runnable newsTask = new Runnable() {
        @Override
        public void run() {
            // An empty or missing list ends the rotation, because no further run is scheduled.
            if (topNewsList == null || topNewsList.size() == 0) {
                return;
            }
            // Example: with 3 entries, after index 2 is shown newsIndex becomes 3, and the next
            // run resets it to 0.
            if (newsIndex > topNewsList.size() - 1) {
                newsIndex = 0;
            }
            TopNewInfo.TopNewsListBean bean = topNewsList.get(newsIndex);
            newsId = bean.getNews_id();
            // An empty title leaves the previous title on screen rather than clearing it.
            if (!StringUtil.isEmpty(bean.getNews_title())) {
                topNewsText.setText(bean.getNews_title());
            }
            actTitleText.setText(StringUtil.isEmpty(bean.getAct_title()) ? getString(R.string.gpprohj) : bean.getAct_title());
            actTypeText.setText(StringUtil.isEmpty(bean.getAct_type()) ? getString(R.string.gpdjhd) : bean.getAct_type());
            newsIndex++;
            // Each run schedules the next one; getTopNewListSuccess and onDestroyView remove
            // pending runs to stop or restart the chain.
            newsHandler.postDelayed(this, 4000);
        }
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_btdis;
    }

    @Override
    public void initView() {
        // Adapters are built here, before any request returns, because the success callbacks add
        // data to them directly.
        initListView();
        initScrollView();
        bannerMainStack.setDelegate(this);
    }

    @Override
    protected void onLazyLoad() {
        // Paginations are recreated on every lazy load: hot and new start at page 1 with 20 items,
        // recommend at page 1 with 10.
        hotGamePagination = new Pagination(1, 20);
        newGamePagination = new Pagination(1, 20);
        recommendPagination = new Pagination(1, 10);
        mPresenter.getBannerList(gameClassifyType);
        mPresenter.getGameBannerList(gameClassifyType);
        // The third argument picks the list: 2 recommend, 1 hot, 3 new. getGameListSuccess
        // switches on the same values.
        mPresenter.getGameList(gameClassifyType, 0, 2, "", recommendPagination);
        mPresenter.getGameList(gameClassifyType, 0, 1, "", hotGamePagination);
        mPresenter.getGameList(gameClassifyType, 0, 3, "", newGamePagination);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (gameClassifyType == 2) {
            // Only the classify type 2 page records this browse task, on every resume.
            DataRequestUtil.getInstance(mContext).recordTask("browseDesignationUI", "discount");
        }
    }

    private void initListView() {
        hotGameAdapter = new HomeHotGameAdapter(mContext, true, gameClassifyType);
        hotGameAdapter.updateData(HomeHotGameAdapter.TYPE_ALL);
        hotGameAdapter.setGameInfoCallBack(new GameInfoCallBack() {
            @Override
            public void getCallBack(GameInfo.GameListBean gameListBean) {
                // A null item is ignored, so tapping a row without data opens nothing.
                if (gameListBean != null) {
                    GameDetailActivity.startAction(mContext, gameListBean.getGame_id(), gameListBean.getGame_name());
                }
            }
        });
        hotListView.setAdapter(hotGameAdapter);

        newGameAdapter = new GameAdapter(mContext, true);
        newListView.setAdapter(newGameAdapter);
        newListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Assumes every row is a GameListBean; a null item here would throw.
                GameInfo.GameListBean gameListBean = (GameInfo.GameListBean) newGameAdapter.getItem(position);
                GameDetailActivity.startAction(mContext, gameListBean.getGame_id(), gameListBean.getGame_name());
            }
        });

        recommendGameAdapter = new RecommendGameAdapter(mContext);
        // The click listener is attached now, but the adapter is bound later in getGameListSuccess
        // once recommend data arrives.
        recommendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GameInfo.GameListBean gameListBean = (GameInfo.GameListBean) recommendGameAdapter.getItem(position);
                GameDetailActivity.startAction(mContext, gameListBean.getGame_id(), gameListBean.getGame_name());
            }
        });
    }

    private void initScrollView() {
        // BOTH enables pull-down refresh and pull-up load-more.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Clearing loadingMoreView means a failed refresh does not decrement any page.
                loadingMoreView = 0;
                // Only hot and new pages are reset; recommendPagination is never advanced, so it
                // is always at page 1.
                hotGamePagination.page = 1;
                newGamePagination.page = 1;
                mPresenter.getBannerList(gameClassifyType);
                mPresenter.getGameBannerList(gameClassifyType);
                mPresenter.getGameList(gameClassifyType, 0, 2, "", recommendPagination);
                mPresenter.getGameList(gameClassifyType, 0, 1, "", hotGamePagination);
                mPresenter.getGameList(gameClassifyType, 0, 3, "", newGamePagination);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Records which list is loading so getGameListFail, which receives no type, knows
                // which page to roll back.
                loadingMoreView = currentShowView;
                if (currentShowView == 1) {
                    hotGamePagination.page++;
                    mPresenter.getGameList(gameClassifyType, 0, 1, "", hotGamePagination);
                } else {
                    newGamePagination.page++;
                    mPresenter.getGameList(gameClassifyType, 0, 3, "", newGamePagination);
                }
            }
        });
        // The scroll listener API exists from Android M, so on older versions the floating search
        // icon never changes visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pullToRefreshScrollView.getRefreshableView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // 顶部搜索栏完全滚出屏幕后显示悬浮的搜索图标
                    pullToRefreshScrollView.getHitRect(visibleRect);
                    // getLocalVisibleRect returns false once no part of the search bar is visible,
                    // and only then is the floating icon shown.
                    searchImg.setVisibility(homeSearchEdit.getLocalVisibleRect(visibleRect) ? View.GONE : View.VISIBLE);
                }
            });
        }
    }

    @OnClick({R.id.game_rank_icon, R.id.game_new_icon, R.id.home_search_edit, R.id.act_parent, R.id.hot_recommend_btn,
            R.id.new_recommend_btn, R.id.game_type_img, R.id.search_img, R.id.down_img, R.id.more_new_game_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.game_rank_icon:
                // The rank icon passes true and the new-game entries pass false; both pass 0 as
                // the last argument.
                HomeRankActivity.startAction(mContext, true, 0);
                break;
            case R.id.game_new_icon:
            case R.id.more_new_game_text:
                HomeRankActivity.startAction(mContext, false, 0);
                break;
            case R.id.game_type_img:
                GameCenterActivity.startAction(mContext, false);
                break;
            case R.id.home_search_edit:
            case R.id.search_img:
                SearchGameActivity.startAction(mContext, 1);
                break;
            case R.id.down_img:
                DownManagerNewActivity.startAction(mContext);
                break;
            case R.id.act_parent:
                if (!StringUtil.isEmpty(newsId)) {
                    NewsDetailActivity.startAction(mContext, newsId, "", "", false, false);
                }
                break;
            case R.id.hot_recommend_btn:
                // Switching tabs also changes which list a later pull-up pages through, via
                // currentShowView.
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
                // The unread badge is hidden the first time the new-games tab is opened and
                // nothing here shows it again.
                newRecommendUnreadText.setVisibility(View.GONE);
                hotRecommendText.setTextColor(getResources().getColor(R.color.color_3));
                hotRecommendView.setBackgroundColor(getResources().getColor(R.color.transparent));
                newRecommendText.setTextColor(getResources().getColor(R.color.color_5));
                newRecommendView.setBackgroundColor(getResources().getColor(R.color.color_5));
                newListView.setVisibility(View.VISIBLE);
                hotListView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * banner_id 按 banner_type 解释：游戏 id、资讯 id，或两种网页类型的地址
     */
    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
        // Relies on bannerList matching the banner's item order; a banner_type outside the four
        // cases does nothing.
        BannerInfo.BannerListBean bean = bannerList.get(position);
        switch (bean.getBanner_type()) {
            case "game_info":
                GameDetailActivity.startAction(mContext, bean.getBanner_id(), "");
                break;
            case "news_info":
                NewsDetailActivity.startAction(mContext, bean.getBanner_id(), "", "", true, false);
                break;
            case "outer_web":
                try {
                    // If no app can handle the URL, the exception is swallowed and the tap has no
                    // effect.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getBanner_id())));
                } catch (ActivityNotFoundException e) {
                }
                break;
            case "inner_web":
                AdWebViewActivity.startAction(mContext, bean.getBanner_id());
                break;
        }
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        // Scales each image to fill the view, with banner_photo as the placeholder.
        ImageLoaderUtils.displayFITXY(mContext, itemView, model, R.mipmap.banner_photo);
    }

    @Override
    public void getBannerListSuccess(List<BannerInfo.BannerListBean> list, BannerModel bannerModel) {
        // Every response, success or failure, ends the refresh indicator, since one pull starts
        // several requests and any of them may finish first.
        pullToRefreshScrollView.onRefreshComplete();
        bannerList = list;
        bannerMainStack.setAdapter(this);
        bannerMainStack.setData(bannerModel.imgs, bannerModel.tips);
        // Top news is requested only after banners load, so a banner failure leaves the news strip
        // unrefreshed.
        mPresenter.getTopNewList(gameClassifyType);
    }

    @Override
    public void getBannerListFail() {
        pullToRefreshScrollView.onRefreshComplete();
    }

    @Override
    public void getGameBannerListSuccess(List<GameBannerInfo.AdListBean> list, BannerModel bannerModel) {
        pullToRefreshScrollView.onRefreshComplete();
        // A null list leaves the previous shared ads in place; classify types other than 1 or 2
        // store nothing.
        if (list != null) {
            if (gameClassifyType == 1) {
                gameBannerInfoList.clear();
                gameBannerInfoList.addAll(list);
            } else if (gameClassifyType == 2) {
                gameDisBannerInfoList.clear();
                gameDisBannerInfoList.addAll(list);
            }
        }
    }

    @Override
    public void getGameBannerListFail() {
        pullToRefreshScrollView.onRefreshComplete();
    }

    @Override
    public void getTopNewListSuccess(List<TopNewInfo.TopNewsListBean> list) {
        topNewsList = list;
        // Clears any pending run before starting over, so only one rotation chain is ever
        // scheduled.
        newsHandler.removeCallbacks(newsTask);
        if (topNewsList != null && topNewsList.size() > 0) {
            actParent.setVisibility(View.VISIBLE);
            newsIndex = 0;
            // Running it directly shows the first entry at once and schedules the next after 4
            // seconds.
            newsTask.run();
        } else {
            actParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void getTopNewListFail() {
    }

    @Override
    public void getGameListSuccess(int type, final GameInfo gameInfo) {
        pullToRefreshScrollView.onRefreshComplete();
        switch (type) {
            case 1:
                // Clears the loading flag only if this list was the one loading, leaving a pending
                // load of the other list marked.
                if (loadingMoreView == 1) {
                    loadingMoreView = 0;
                }
                // On page 1 the rows are cleared at once but refilled only when the project-games
                // request returns, together with its ProjectInfo.
                if (hotGamePagination.page == 1) {
                    hotGameAdapter.clearData();
                    DataRequestUtil.getInstance(mContext).getProjectGames(gameClassifyType, new ProjectInfoCallBack() {
                        @Override
                        public void getCallBack(ProjectInfo projectInfo) {
                            hotGameAdapter.addData(gameInfo.getGame_list(), gameClassifyType, null, projectInfo);
                            StringUtil.setListViewHeightBasedOnChildren(hotListView);
                        }
                    });
                } else {
                    // Later pages append to the existing rows without the project data.
                    hotGameAdapter.addData(gameInfo.getGame_list(), gameClassifyType);
                    StringUtil.setListViewHeightBasedOnChildren(hotListView);
                }
                break;
            case 2:
                // A null list leaves the recommend strip unchanged; otherwise the adapter is bound
                // again with the new data.
                if (gameInfo.getGame_list() != null) {
                    recommendGameAdapter.addAllData(gameInfo.getGame_list());
                    recommendListView.setAdapter(75, recommendGameAdapter);
                }
                break;
            case 3:
                if (loadingMoreView == 2) {
                    loadingMoreView = 0;
                }
                // Page 1 means a fresh load, so old rows are cleared before adding.
                if (newGamePagination.page == 1) {
                    newGameAdapter.clearData();
                }
                newGameAdapter.addData(gameInfo.getGame_list(), gameClassifyType);
                // The list sits inside a scroll view, so its height is recomputed after every
                // change to its rows.
                StringUtil.setListViewHeightBasedOnChildren(newListView);
                break;
        }
    }

    @Override
    public void getGameListFail() {
        pullToRefreshScrollView.onRefreshComplete();
        // Example: if loading hot page 3 fails, the page goes back to 2, so the next pull-up
        // requests 3 again. Page 1 is never decremented.
        if (loadingMoreView == 1 && hotGamePagination.page > 1) {
            hotGamePagination.page--;
        } else if (loadingMoreView == 2 && newGamePagination.page > 1) {
            newGamePagination.page--;
        }
        loadingMoreView = 0;
    }

    /**
     * These contract callbacks have empty bodies on this page.
     */
    @Override
    public void getXHListSuccess(XHUserNameInfo xhUserNameInfo) {
    }

    @Override
    public void gettypeGeneralSuccess(TypeGeneralnfo typeGeneralnfo) {
    }

    @Override
    public void gettypeGeneralFail() {
    }

    @Override
    public void getRecommendGameListSuccess(List<RecommendGameInfo.GameListBean> list) {
    }

    @Override
    public void getRecommendGameListFail() {
    }

    @Override
    public void onDestroyView() {
        // Stops the news rotation before the views go away, so a pending run cannot update
        // released text views.
        newsHandler.removeCallbacks(newsTask);
        super.onDestroyView();
    }
}
