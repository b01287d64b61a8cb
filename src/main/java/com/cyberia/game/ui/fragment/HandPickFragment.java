/*
 * Shows a game listing screen: a top image banner, a rotating headline, a featured block, four
 * recommended games and a paged game list inside a pull-to-refresh scroll view. Loading is chained
 * through the presenter: the banner result asks for headlines, and the headline result asks for
 * the recommended games and the featured block, so those appear only after the banners arrive.
 * Pulling down reloads just the recommended games and featured block, while pulling up requests
 * the next page of the game list. A Timer on a background thread posts messages to newsHandler,
 * which rotates the headline and shares newsIndex and newsId with the timer task.
 */
package com.cyberia.game.ui.fragment;

import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.View;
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
import cn.bingoogolapple.bgabanner.transformer.ScaleInTransformer;

import com.cyberia.common.base.BaseNewFragment;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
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
import com.cyberia.game.ui.main.adapter.HomeHotGameAdapter;
import com.cyberia.game.ui.main.contract.MenuOneContract;
import com.cyberia.game.ui.main.presenter.MenuOnePresenter;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.ui.manager.activity.SearchGameActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DeviceUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the presenter's view and as adapter and click delegate for both banners, so
 * fillBannerItem and onBannerItemClick get calls from either banner and must tell them apart.
 */
public class HandPickFragment extends BaseNewFragment<MenuOnePresenter> implements
        BGABanner.Adapter<ImageView, String>, BGABanner.Delegate<ImageView, String>, MenuOneContract.View {


    @BindView(R.id.hotListView)
    ListView hotListView;
    @BindView(R.id.hot_recommend_text)
    TextView hotRecommendText;

    /**
     * Created in onLazyLoad at page 1 with size 20; page is raised by pull-up and lowered again
     * when a page request fails.
     */
    Pagination pagination;
    /**
     * Entries from the last banner response; onBannerItemClick indexes it by banner position.
     */
    List<BannerInfo.BannerListBean> bannerList;//banner
    @BindView(R.id.banner_main_stack)
    BGABanner bannerMainStack;//滚动Banner
    @BindView(R.id.banner_main_zbtj)
    BGABanner banner_main_zbtj;//滚动BannerZBtj

    /**
     * Static, so the ad lists outlive this fragment and are shared by every instance; type 1
     * results go here and type 2 results into gameDisBannerInfoList.
     */
    public static List<GameBannerInfo.AdListBean> gameBannerInfoList = new ArrayList<>();

    public static List<GameBannerInfo.AdListBean> gameDisBannerInfoList = new ArrayList<>();

    private static Handler handlers = new Handler();

    @BindView(R.id.top_news_text)
    TextView topNewsText;

    @BindView(R.id.down_btn)
    RelativeLayout downBtn;

    @BindView(R.id.down_text)
    TextView down_text;


    HomeHotGameAdapter gameAdapter;

    @BindView(R.id.act_parent)
    LinearLayout actParent;

    @BindView(R.id.act_title_text)
    TextView actTitleText;
    @BindView(R.id.act_type_text)
    TextView actTypeText;

    /**
     * Replaced on each new headline list and cancelled in onDestroyView.
     */
    Timer timer;

    /**
     * Every request reads this, and 1 and 2 also pick the static ad list; 2 makes onResume record
     * a task. Set it before the first load.
     */
    private int gameClassifyType = 1;

    public void setGameClassifyType(int gameClassifyType) {
        this.gameClassifyType = gameClassifyType;
    }

    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;

    List<TopNewInfo.TopNewsListBean> topNewsList;


    /**
     * Index of the headline the next tick shows; reset to 0 for each new headline list and wrapped
     * to 0 after the last one.
     */
    int newsIndex = 0;

    /**
     * Id written by the timer thread and read by the act_parent click; empty until the first tick.
     */
    String newsId = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_handpick;
    }

    /**
     * Built with no looper argument, so messages are handled on the thread that creates the
     * fragment.
     */
    Handler newsHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 0) {
                // Any exception skips this tick; because newsIndex is advanced last, the same item
                // is tried again next time.
                try {
                    if (!StringUtil.isEmpty(topNewsList.get(newsIndex).getNews_title())) {
                        topNewsText.setText(topNewsList.get(newsIndex).getNews_title());
                    }
                    // A missing activity title or type falls back to a string resource, while a
                    // missing headline keeps the previous text.
                    if (!StringUtil.isEmpty(topNewsList.get(newsIndex).getAct_title())) {
                        actTitleText.setText(topNewsList.get(newsIndex).getAct_title());
                    } else {
                        actTitleText.setText(getString(R.string.gpprohj));
                    }
                    if (!StringUtil.isEmpty(topNewsList.get(newsIndex).getAct_type())) {
                        actTypeText.setText(topNewsList.get(newsIndex).getAct_type());
                    } else {
                        actTypeText.setText(getString(R.string.gpdjhd));
                    }
                    newsIndex++;
                    // Wraps after the last item: with three headlines the index runs 0, 1, 2, then
                    // back to 0.
                    if (newsIndex > topNewsList.size() - 1) {
                        newsIndex = 0;
                    }
                } catch (Exception e) {

                }
            }
            super.handleMessage(message);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the rows with the adapter's current data on every resume; the adapter is null
        // until initViewPage has run.
        if (gameAdapter != null) {
            gameAdapter.notifyDataSetChanged();
        }
        // Only type 2 records this browse task, and it does so on every resume.
        if (gameClassifyType == 2) {
            DataRequestUtil.getInstance(mContext).recordTask("browseDesignationUI", "discount");
        }
    }

    @Override
    protected void onLazyLoad() {
        // Both delegates are set before any data arrives; page 1 starts fresh before the first
        // game list request.
        bannerMainStack.setDelegate(this);
        banner_main_zbtj.setDelegate(this);
        pagination = new Pagination(1, 20);
        mPresenter.getBannerList(gameClassifyType);
        mPresenter.getGameBannerList(gameClassifyType);
        mPresenter.getGameList(gameClassifyType, 0, 1, "", pagination);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        // The adapter must exist before any game list result arrives, because getGameListSuccess
        // adds rows to it.
        initViewPage();
        initScrollView();
        mPresenter.getBannerList(gameClassifyType);
        mPresenter.getGameBannerList(gameClassifyType);
    }

    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.home_search_edit)
    RelativeLayout homeSearchEdit;

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initScrollView() {
        // BOTH enables pull-down and pull-up, which the two callbacks below handle.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down refreshes only the recommended strip and the featured block; banners,
                // headlines and the game list are not reloaded.
                mPresenter.getRecommendGameList(gameClassifyType);
                mPresenter.gettypeGeneralList(gameClassifyType);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The page is raised before the request, and getGameListFail steps it back, so if
                // page 3 fails the page returns to 2 and the next pull-up asks for 3 again.
                pagination.page++;
                mPresenter.getGameList(gameClassifyType, 0, 1, "", pagination);
            }
        });
        //滚动监听
        try {
            // View.setOnScrollChangeListener exists only from API 23, so on older devices the
            // search icon never toggles.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pullToRefreshScrollView.getRefreshableView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        pullToRefreshScrollView.getHitRect(hitRect);
                        // getLocalVisibleRect overwrites hitRect with the search box's visible
                        // part and returns true while any of it is on screen, so the floating
                        // search icon appears only once the box has fully scrolled away.
                        if (homeSearchEdit.getLocalVisibleRect(hitRect)) {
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

    /**
     * With isRefresh false nothing is requested; true re-requests the current pagination page.
     */
    private void load(boolean isRefresh) {
        if (isRefresh) {
            mPresenter.getGameList(gameClassifyType, 0, 1, "", pagination);
        }
    }

    private void initViewPage() {
        // The classify type is passed at construction, so changing gameClassifyType afterwards
        // leaves the adapter with the old value.
        gameAdapter = new HomeHotGameAdapter(mContext, true, gameClassifyType);
        gameAdapter.updateData(HomeHotGameAdapter.TYPE_ALL);
        gameAdapter.setGameInfoCallBack(new GameInfoCallBack() {
            @Override
            public void getCallBack(GameInfo.GameListBean gameListBean) {
                // A null row is ignored; otherwise the row's id and name open the detail screen.
                if (gameListBean != null) {
                    GameDetailActivity.startAction(mContext, gameListBean.getGame_id(), gameListBean.getGame_name());
                }
            }
        });
        hotListView.setAdapter(gameAdapter);
    }


    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
        // Both banners share this delegate, and taps on the second banner are dropped here.
        if (banner != bannerMainStack) {
            return;
        }
        // Depends on bannerList and the banner images having the same order and length, since both
        // come from one response.
        BannerInfo.BannerListBean data = bannerList.get(position);
        GameDetailActivity.startAction(mContext, data.getBanner_id(), "");

    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        // Shared by both banners; model is the image URL and banner_photo is the placeholder.
        ImageLoaderUtils.displayFITXY(mContext, itemView, model, R.mipmap.banner_photo);
    }


    @Override // 获得banner数据
    public void getBannerListSuccess(List<BannerInfo.BannerListBean> bannerList, BannerModel bannerModel) {
        // Each result callback ends the refresh spinner, whichever request it answers.
        pullToRefreshScrollView.onRefreshComplete();
        this.bannerList = bannerList;
        bannerMainStack.setAdapter(this);
        bannerMainStack.setData(bannerModel.imgs, bannerModel.tips);
        bannerMainStack.setPageTransformer(new ScaleInTransformer());
        // Headlines are requested only after banners succeed, so a banner failure also leaves the
        // headline bar and the sections after it unloaded.
        mPresenter.getTopNewList(gameClassifyType);
    }

    @Override
    public void getBannerListFail() {
        pullToRefreshScrollView.onRefreshComplete();
    }

    @Override
    public void getGameBannerListSuccess(List<GameBannerInfo.AdListBean> gameBannerInfoLists, BannerModel bannerModel) {
        pullToRefreshScrollView.onRefreshComplete();
        // A null list keeps the old entries, and types other than 1 and 2 store nothing.
        if (gameBannerInfoLists != null) {
            if (gameClassifyType == 1) {
                gameBannerInfoList.clear();
                gameBannerInfoList.addAll(gameBannerInfoLists);
            } else if (gameClassifyType == 2) {
                gameDisBannerInfoList.clear();
                gameDisBannerInfoList.addAll(gameBannerInfoLists);
            }
        }

    }

    @Override
    public void getGameBannerListFail() {
        pullToRefreshScrollView.onRefreshComplete();
    }

    @Override // 获得最顶部新闻数据
    public void getTopNewListSuccess(List<TopNewInfo.TopNewsListBean> topNewsLists) {
        pullToRefreshScrollView.onRefreshComplete();
        // These requests run before the list check, so the sections load even when there are no
        // headlines.
        mPresenter.getRecommendGameList(gameClassifyType);
        mPresenter.gettypeGeneralList(gameClassifyType);
        this.topNewsList = topNewsLists;
        newsIndex = 0;
        if (this.topNewsList != null && this.topNewsList.size() > 0) {
            actParent.setVisibility(View.VISIBLE);
            // Only one timer runs at a time: any earlier one is cancelled before the new schedule.
            if (timer == null) {
                timer = new Timer();
            } else {
                timer.cancel();
                // a cancelled Timer cannot schedule again
                timer = new Timer();
            }
            // First tick after 1 second, then every 4 seconds. The task runs on the Timer thread,
            // so it only records the id and posts message 0, and the views change in newsHandler.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        // Reads newsIndex before the handler shows and advances it, so newsId
                        // matches the headline this tick displays.
                        newsId = topNewsList.get(newsIndex).getNews_id();
                        Message message = new Message();
                        message.what = 0;
                        newsHandler.sendMessage(message);
                    } catch (Exception e) {

                    }
                }
            }, 1000, 4000);
        } else {
            // An empty or null headline list hides the bar.
            actParent.setVisibility(View.GONE);
        }


    }

    @Override
    public void getTopNewListFail() {

    }

    @Override
    public void onDestroyView() {
        // Stops further ticks, then drops any tick already queued, so no message reaches the views
        // after they are destroyed.
        if (timer != null) {
            timer.cancel();
        }
        newsHandler.removeMessages(0);
        super.onDestroyView();
    }

    @Override
    public void getGameListSuccess(int pageType, final GameInfo gameInfo) {
        pullToRefreshScrollView.onRefreshComplete();
        // Only page type 1 is handled; any other type just stops the spinner.
        switch (pageType) {
            case 1:
                // The first page replaces all rows.
                if (pagination.page == 1) {
                    gameAdapter.clearData();
                }
                if (pagination.page == 1) {
                    // On the first page rows are added only when the project request answers,
                    // together with the trade and project data; later pages append directly. The
                    // list height is recomputed after each add.
                    DataRequestUtil.getInstance(mContext).getProjectGames(gameClassifyType, new ProjectInfoCallBack() {
                        @Override
                        public void getCallBack(ProjectInfo projectInfo) {
                            gameAdapter.addData(gameInfo.getGame_list(), gameClassifyType, GameApplication.homeTradeInfo, projectInfo);
                            StringUtil.setListViewHeightBasedOnChildren(hotListView);
                        }
                    });
                } else {
                    gameAdapter.addData(gameInfo.getGame_list(), gameClassifyType);
                    StringUtil.setListViewHeightBasedOnChildren(hotListView);
                }
                break;
        }
    }

    @Override
    public void getGameListFail() {
        pullToRefreshScrollView.onRefreshComplete();
        // Undoes the pull-up increment; page 1 is never lowered.
        if (pagination.page > 1) {
            pagination.page--;
        }
    }

    @Override
    public void getXHListSuccess(XHUserNameInfo xhUserNameInfo) {

    }

    @BindView(R.id.rl_zbtj)
    RelativeLayout rl_zbtj;

    @BindView(R.id.ll_biaoqian)
    LinearLayout ll_biaoqian;

    @BindView(R.id.game_top_parent)
    LinearLayout game_top_parent;

    @BindView(R.id.game_icon)
    ImageView gameIcon;

    @BindView(R.id.game_name)
    TextView gameName;

    @BindView(R.id.game_intro)
    TextView gameIntro;

    @BindView(R.id.iv_bga_one)
    ImageView iv_bga_one;

    @BindView(R.id.tv_zbname)
    TextView tv_zbname;

    @Override
    public void gettypeGeneralSuccess(TypeGeneralnfo typeGeneralInfo) {
        // Three layouts: a single featured game when recommend_top is set, otherwise activity
        // images when activity_top has items, otherwise the section is hidden.
        if (typeGeneralInfo.getRecommend_top() != null) {
            rl_zbtj.setVisibility(View.VISIBLE);
            banner_main_zbtj.setVisibility(View.GONE);
            game_top_parent.setVisibility(View.VISIBLE);
            ll_biaoqian.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayCorners(mContext, gameIcon, typeGeneralInfo.getRecommend_top().getImg(), R.mipmap.game_icon);
            gameName.setText(typeGeneralInfo.getRecommend_top().getTitle());
            gameIntro.setText(typeGeneralInfo.getRecommend_top().getInfo());
            down_text.setText(typeGeneralInfo.getRecommend_top().getBtn());
            tv_zbname.setText(typeGeneralInfo.getRecommend_top().getName());
            String type = typeGeneralInfo.getRecommend_top().getType();
            // A null type matches no case. Only these two types attach a
            // click listener; any other type leaves downBtn with the listener it already had.
            switch (type == null ? "" : type) {
                case "news_info":
                    downBtn.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            NewsDetailActivity.startAction(mContext, typeGeneralInfo.getRecommend_top().getValue(), typeGeneralInfo.getRecommend_top().getTitle(), typeGeneralInfo.getRecommend_top().getInfo(), false, false);
                        }
                    });
                    break;
                case "game_info":
                    downBtn.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            GameDetailActivity.startAction(mContext, typeGeneralInfo.getRecommend_top().getValue(), typeGeneralInfo.getRecommend_top().getTitle());
                        }
                    });
                    break;
            }

        } else if (typeGeneralInfo.getActivity_top() != null && typeGeneralInfo.getActivity_top().size() > 0) {
            rl_zbtj.setVisibility(View.VISIBLE);
            ll_biaoqian.setVisibility(View.GONE);
            game_top_parent.setVisibility(View.GONE);

            // One activity shows a static image; two or more go into the second banner, whose taps
            // onBannerItemClick ignores.
            if (typeGeneralInfo.getActivity_top().size() == 1) {
                iv_bga_one.setVisibility(View.VISIBLE);
                banner_main_zbtj.setVisibility(View.GONE);
                ImageLoaderUtils.displayCorners(mContext, iv_bga_one, typeGeneralInfo.getActivity_top().get(0).getImg(), R.mipmap.game_icon);
            } else {
                iv_bga_one.setVisibility(View.GONE);
                banner_main_zbtj.setVisibility(View.VISIBLE);
                // Only image URLs are collected, and tips are passed as null.
                List<String> bannerUrl = new ArrayList<>();
                for (int i = 0; i < typeGeneralInfo.getActivity_top().size(); i++) {
                    bannerUrl.add(typeGeneralInfo.getActivity_top().get(i).getImg());
                }
                banner_main_zbtj.setAdapter(this);
                banner_main_zbtj.setData(bannerUrl, null);
                banner_main_zbtj.setPageTransformer(new ScaleInTransformer());
            }
        } else {
            rl_zbtj.setVisibility(View.GONE);
        }
    }

    @Override
    public void gettypeGeneralFail() {

    }

    @BindView(R.id.ll_game1)
    LinearLayout llGame1;
    @BindView(R.id.iv_tj1)
    ImageView ivTj1;
    @BindView(R.id.tv_game1)
    TextView tvGame1;
    @BindView(R.id.tv_jianjie1)
    TextView tvJianjie1;
    @BindView(R.id.iv_yingdi)
    ImageView iv_yingdi;

    @BindView(R.id.ll_game2)
    LinearLayout llGame2;
    @BindView(R.id.iv_tj2)
    ImageView ivTj2;
    @BindView(R.id.tv_game2)
    TextView tvGame2;
    @BindView(R.id.tv_jianjie2)
    TextView tvJianjie2;

    @BindView(R.id.ll_game3)
    LinearLayout llGame3;
    @BindView(R.id.iv_tj3)
    ImageView ivTj3;
    @BindView(R.id.tv_game3)
    TextView tvGame3;
    @BindView(R.id.tv_jianjie3)
    TextView tvJianjie3;

    @BindView(R.id.ll_game4)
    LinearLayout llGame4;
    @BindView(R.id.iv_tj4)
    ImageView ivTj4;
    @BindView(R.id.tv_game4)
    TextView tvGame4;
    @BindView(R.id.tv_jianjie4)
    TextView tvJianjie4;

    List<RecommendGameInfo.GameListBean> recommendGames;

    @Override
    public void getRecommendGameListSuccess(List<RecommendGameInfo.GameListBean> recommendGames) {
        pullToRefreshScrollView.onRefreshComplete();
        // The strip has four fixed slots; a shorter answer leaves it as it was.
        if (recommendGames.size() < 4) return;
        this.recommendGames = recommendGames;
        ImageLoaderUtils.displayCorners(mContext, ivTj1, recommendGames.get(0).getGame_icon(), R.mipmap.game_icon);
        ImageLoaderUtils.displayCorners(mContext, ivTj2, recommendGames.get(1).getGame_icon(), R.mipmap.game_icon);
        ImageLoaderUtils.displayCorners(mContext, ivTj3, recommendGames.get(2).getGame_icon(), R.mipmap.game_icon);
        ImageLoaderUtils.displayCorners(mContext, ivTj4, recommendGames.get(3).getGame_icon(), R.mipmap.game_icon);
        tvGame1.setText(recommendGames.get(0).getGame_name());
        tvGame2.setText(recommendGames.get(1).getGame_name());
        tvGame3.setText(recommendGames.get(2).getGame_name());
        tvGame4.setText(recommendGames.get(3).getGame_name());

        // Example: type "RPG" with 12 comments gives "RPG | 12" followed by the gpnumpl string.
        tvJianjie1.setText(recommendGames.get(0).getGame_classify_type() + " | " + recommendGames.get(0).getComment_total() + getString(R.string.gpnumpl));
        tvJianjie2.setText(recommendGames.get(1).getGame_classify_type() + " | " + recommendGames.get(1).getComment_total() + getString(R.string.gpnumpl));
        tvJianjie3.setText(recommendGames.get(2).getGame_classify_type() + " | " + recommendGames.get(2).getComment_total() + getString(R.string.gpnumpl));
        tvJianjie4.setText(recommendGames.get(3).getGame_classify_type() + " | " + recommendGames.get(3).getComment_total() + getString(R.string.gpnumpl));
    }

    @Override
    public void getRecommendGameListFail() {
        pullToRefreshScrollView.onRefreshComplete();
    }


    @BindView(R.id.xinyou)
    LinearLayout xinyou;

    @BindView(R.id.ll_kaifu)
    LinearLayout llKaifu;

    /**
     * Reused by the scroll listener so no Rect is allocated on each scroll event.
     */
    Rect hitRect = new Rect();

    /**
     * The ids are raw integer constants; the switch matches the clicked view against R.id values,
     * and an id with no case does nothing.
     */
    @OnClick({2131755518, 2131756010, 2131756016, 2131756136, 2131755420, 2131755994, 2131755998, 2131756002,
            2131756006})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_img:
                SearchGameActivity.startAction(mContext, 1);
                break;
            case R.id.home_search_edit:
                SearchGameActivity.startAction(mContext, 1);
                break;
            // These slots index recommendGames, which is set only by a response with at least four
            // games.
            case R.id.ll_game1:
                GameDetailActivity.startAction(mContext, recommendGames.get(0).getGame_id(), recommendGames.get(0).getGame_name());
                break;
            case R.id.ll_game2:
                GameDetailActivity.startAction(mContext, recommendGames.get(1).getGame_id(), recommendGames.get(1).getGame_name());
                break;
            case R.id.ll_game3:
                GameDetailActivity.startAction(mContext, recommendGames.get(2).getGame_id(), recommendGames.get(2).getGame_name());
                break;
            case R.id.ll_game4:
                GameDetailActivity.startAction(mContext, recommendGames.get(3).getGame_id(), recommendGames.get(3).getGame_name());
                break;
            // Opens the headline id stored by the latest timer tick, with an empty title and
            // summary; any exception is swallowed.
            case R.id.act_parent:
                try {
                    NewsDetailActivity.startAction(mContext, newsId, "", "", false, false);
                } catch (Exception e) {

                }
                break;
        }
    }
}
