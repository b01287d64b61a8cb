/*
 * Drives a scrolling home screen for one game category, held in gameClassifyType, which the
 * existing comment marks as 3 for H5 games. The screen has a top banner, a "recently played"
 * horizontal strip, and two switchable game lists, hot and new. initView builds the adapters and
 * the pull-to-refresh view, then asks the presenter for banners, ad banners and page 1 of both
 * lists. Results come back through the MenuOneContract.View callbacks, and getGameListSuccess
 * picks a list by its gameType code: 1 for hot, 3 for new. Paging state lives in hotPagination and
 * newPagination: pulling up advances the page of the tab chosen by currentShowView, and a failed
 * load steps it back.
 */
package com.cyberia.game.ui.main.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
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

import com.cyberia.common.base.BaseActivity;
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
import com.cyberia.game.ui.main.adapter.GameAdapter;
import com.cyberia.game.ui.main.adapter.HomeHotGameAdapter;
import com.cyberia.game.ui.main.adapter.HomeRecentlyGameAdapter;
import com.cyberia.game.ui.main.contract.MenuOneContract;
import com.cyberia.game.ui.main.presenter.MenuOnePresenter;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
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
 * Serves as the banner's item filler and click delegate as well as the presenter's view; the
 * presenter is used through mPresenter inherited from BaseActivity.
 */
public class HomePageNewH5Activity extends BaseActivity<MenuOnePresenter> implements BGABanner.Adapter<ImageView, String>, BGABanner.Delegate<ImageView, String>, MenuOneContract.View {
    @BindView(R.id.banner_main_stack)
    BGABanner bannerMainStack;
    @BindView(R.id.home_search_edit)
    RelativeLayout homeSearchEdit;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;

    @BindView(R.id.newH5ListView)
    ListView newListView;
    @BindView(R.id.hotH5ListView)
    ListView hotListView;
    @BindView(R.id.recently_game_parent)
    LinearLayout recentlGameParent;
    @BindView(R.id.recentlyListView)
    HorizontalView recentlyListView;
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

    @BindView(R.id.more_new_game_text)
    TextView more_new_game_text;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.back_img)
    TextView back_img;

    HomeRecentlyGameAdapter recentlyGameAdapter;
    GameAdapter newGameAdapter;
    /**
     * Both start at page 1 with 20 per page in initView and are changed in place; page == 1 tells
     * getGameListSuccess to clear the list before adding.
     */
    Pagination newPagination,hotPagination;
    HomeHotGameAdapter hotGameAdapter;
    List<BannerInfo.BannerListBean> bannerList;
    /**
     * Public and static, so it outlives this activity; its contents are replaced only when a
     * non-null list arrives, so a null result keeps the previous ads.
     */
    public static List<GameBannerInfo.AdListBean> gameBannerInfoList=new ArrayList<>();

    // 3：h5游戏
    private int gameClassifyType =3;
    /**
     * The field is read on each request, so a change affects later loads, but the hot adapter
     * receives the value only once, when initViewPage constructs it.
     */
    public void setGameClassifyType(int gameClassifyType) {
        this.gameClassifyType = gameClassifyType;
    }

    String keyword="";
    /**
     * Reused by the scroll listener on every scroll event instead of allocating a new Rect each
     * time.
     */
    Rect visibleRect = new Rect();

    @Override
    public int getLayoutId() {
        SetStatusBarColor(Color.parseColor("#ffffff"));
        return R.layout.fragment_home_h5;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView() {
        // Must run before the requests below, because their callbacks write into the adapters
        // created here; the paginations must likewise exist before load reads them.
        initViewPage();
        initScrollView();


        bannerMainStack.setDelegate(this);
        newPagination=new Pagination(1,20);
        hotPagination=new Pagination(1,20);
        mPresenter.getBannerList(gameClassifyType);
        loadRecentlyGameList();
        mPresenter.getGameBannerList(gameClassifyType);
        // Fetches page 1 of the hot list at once and page 1 of the new list after a one-second
        // delay.
        load(true,true);
    }

    @Override
    public void onResume() {
        super.onResume();
        DataRequestUtil.getInstance(mContext).recordTask("browseDesignationUI","h5");
        // Reloading here refreshes the strip each time the screen comes back to the foreground.
        loadRecentlyGameList();
    }

    /**
     * The strip is shown only when the returned list is non-empty and hidden otherwise; after each
     * load the adapter is attached to the view again.
     */
    private void loadRecentlyGameList()
    {
        //获取最近在玩游戏列表
        DataRequestUtil.getInstance(mContext).getRecentlyGameList(3,new GameListCallBack() {
            @Override
            public void getCallBack(GameInfo gameInfo) {
                if (gameInfo.getGame_list()!=null&&gameInfo.getGame_list().size()>0){
                    recentlGameParent.setVisibility(View.VISIBLE);
                    recentlyGameAdapter.addAllData(gameInfo.getGame_list());
                    recentlyListView.setAdapter(75,recentlyGameAdapter);
                }else {
                    recentlGameParent.setVisibility(View.GONE);
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initScrollView(){
        // BOTH enables pull-down, which refreshes only the ad banners, and pull-up, which loads
        // the next page of the visible list.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //刷新广告
                mPresenter.getGameBannerList(gameClassifyType);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //滚动到末尾 加载 推荐、最新游戏
                if (currentShowView ==1) {
                    hotPagination.page++;
                    mPresenter.getGameList(gameClassifyType, 0, 1, "",hotPagination);
                }else {
                    newPagination.page++;
                    mPresenter.getGameList(gameClassifyType, 0, 3, "",newPagination);
                }
            }

        });

        try {
            // View.setOnScrollChangeListener exists only from API 23 on, so older devices get no
            // search-icon toggling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                pullToRefreshScrollView.getRefreshableView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                        // getLocalVisibleRect overwrites visibleRect and returns false only when
                        // the search bar is fully scrolled out; the floating search icon appears
                        // only then.
                        pullToRefreshScrollView.getHitRect(visibleRect);
                        if (homeSearchEdit.getLocalVisibleRect(visibleRect))
                            searchImg.setVisibility(View.GONE);
                        else
                            searchImg.setVisibility(View.VISIBLE);
                    }
                });
            }
        }catch (Exception e){

        }
    }


    /**
     * Keeps the timer from the last load so onDestroy can cancel a delayed request that has not
     * fired yet.
     */
    private Timer loadTimer;

    @Override
    protected void onDestroy() {
        if (loadTimer != null) {
            loadTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The hot list is requested immediately; the new list goes through a one-shot Timer that fires
     * after 1000 ms on the timer's own background thread, so that presenter call is made off the
     * main thread, and the timer then cancels itself.
     */
    private void load(boolean isHot,boolean isNew)
    {
        if (isHot)
        {
            mPresenter.getGameList(gameClassifyType,0,1,"",hotPagination);
        }
        if (isNew)
        {
            Timer timer = new Timer();
            loadTimer = timer;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mPresenter.getGameList(gameClassifyType,0,3,"",newPagination);
                    timer.cancel();
                }
            },1000);
        }
    }

    private void initViewPage(){
        // Created here but attached to the view only inside the recently-played callback, once
        // data has arrived.
        recentlyGameAdapter=new HomeRecentlyGameAdapter(mContext);
        newGameAdapter=new GameAdapter(mContext,true);
        newListView.setAdapter(newGameAdapter);
        hotGameAdapter=new HomeHotGameAdapter(mContext,true,gameClassifyType);
        hotGameAdapter.updateData(HomeHotGameAdapter.TYPE_ALL);
        // The hot adapter reports taps through this callback rather than through a list item
        // listener; a null bean is ignored.
        hotGameAdapter.setGameInfoCallBack(new GameInfoCallBack() {
            @Override
            public void getCallBack(GameInfo.GameListBean gameListBean) {
                if (gameListBean!=null)
                    GameDetailActivity.startAction(mContext,gameListBean.getGame_id(),gameListBean.getGame_name());
            }
        });
        hotListView.setAdapter(hotGameAdapter);
        recentlyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes the adapter directly, so the adapter must hold the
                // same rows the view shows.
                GameInfo.GameListBean gameListBean= (GameInfo.GameListBean) recentlyGameAdapter.getItem(position);
                GameDetailActivity.startAction(mContext,gameListBean.getGame_id(),gameListBean.getGame_name());
            }
        });
        newListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GameInfo.GameListBean gameListBean= (GameInfo.GameListBean) newGameAdapter.getItem(position);
                GameDetailActivity.startAction(mContext,gameListBean.getGame_id(),gameListBean.getGame_name());
            }
        });
    }


    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {

        // banner_id means a game id, a news id or a URL depending on banner_type; any other type
        // does nothing. bannerList is set in getBannerListSuccess before the banner is given data,
        // so positions match.
        switch (bannerList.get(position).getBanner_type()){
            case "game_info":
                GameDetailActivity.startAction(mContext,bannerList.get(position).getBanner_id(),"");
                break;
            case "news_info":
                NewsDetailActivity.startAction(mContext,bannerList.get(position).getBanner_id(),"","",true,false);
                break;
            case "outer_web":
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // The id is opened as a URL with the system VIEW action; if no app can handle it,
                // the exception is caught and the tap has no effect.
                Uri content_url = Uri.parse(bannerList.get(position).getBanner_id());
                intent.setData(content_url);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }

                break;
            case "inner_web":
                AdWebViewActivity.startAction(mContext,bannerList.get(position).getBanner_id());
                break;
        }
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        // model is the image entry at this position from the imgs list passed to setData.
        ImageLoaderUtils.displayFITXY(mContext,itemView,model,R.mipmap.banner_photo);
    }

    @Override
    public void getBannerListSuccess(List<BannerInfo.BannerListBean> bannerListBeanList, BannerModel mData) {
        // Stored before setData so onBannerItemClick can index it with the same position as the
        // images.
        bannerList=bannerListBeanList;
        bannerMainStack.setAdapter(this);
        bannerMainStack.setData(mData.imgs,mData.tips);
    }

    @Override
    public void getBannerListFail() {

    }

    @Override
    public void getGameBannerListSuccess(List<GameBannerInfo.AdListBean> list, BannerModel mData) {
        // Called on every result path so the pull-down spinner stops whether or not data came
        // back.
        pullToRefreshScrollView.onRefreshComplete();
        if (list!=null){
            gameBannerInfoList.clear();
            gameBannerInfoList.addAll(list);
        }
    }

    @Override
    public void getGameBannerListFail() {
        pullToRefreshScrollView.onRefreshComplete();
    }

    @Override
    public void getTopNewListSuccess(List<TopNewInfo.TopNewsListBean> topNewsListBeans) {

    }

    @Override
    public void getTopNewListFail() {

    }

    @Override
    public void getGameListSuccess(int gameType, GameInfo gameInfo) {

        pullToRefreshScrollView.onRefreshComplete();
        // The codes match those passed to getGameList: 1 for hot, 3 for new; any other value
        // changes nothing.
        switch (gameType){
            case 1:
                // Page 1 is a fresh load, so old rows are dropped; later pages append.
                if (hotPagination.page==1)
                    hotGameAdapter.clearData();

                if (hotPagination.page==1){
                    // On page 1 the hot rows are added only after a second request for project
                    // games returns, so both appear together; gameInfo is captured by the
                    // callback.
                    DataRequestUtil.getInstance(mContext).getProjectGames(gameClassifyType, new ProjectInfoCallBack() {
                        @Override
                        public void getCallBack(ProjectInfo projectInfo) {
                            hotGameAdapter.addData(gameInfo.getGame_list(), gameClassifyType,null,projectInfo);
                            StringUtil.setListViewHeightBasedOnChildren(hotListView);
                        }
                    });
                }else{
                    hotGameAdapter.addData(gameInfo.getGame_list(), gameClassifyType);
                    // Called after every add on both lists so the list's height follows the new
                    // row count.
                    StringUtil.setListViewHeightBasedOnChildren(hotListView);
                }
                break;
            case 3:
                if (newPagination.page==1)
                    newGameAdapter.clearData();
                newGameAdapter.addData(gameInfo.getGame_list(), gameClassifyType);

                if (newPagination.page == 1) {
                    StringUtil.setListViewHeightBasedOnChildren(newListView);
                    // Posting defers the jump to the top until after this callback has returned,
                    // so page 1 of the new list starts at the top of the scroll view.
                    handler.post(new Runnable() {
                        public void run() {
                            pullToRefreshScrollView.getRefreshableView().scrollTo(0,0);
                        }
                    });
                }else {
                    StringUtil.setListViewHeightBasedOnChildren(newListView);
                }
                break;
        }
    }

    @Override
    public void getGameListFail() {
        pullToRefreshScrollView.onRefreshComplete();
        // The rollback follows the tab shown when the failure arrives, and a page is never taken
        // below 1; example: new page 4 becomes 3.
        if (currentShowView ==1) {
            if (hotPagination.page>1)
                hotPagination.page--;
        }else if (newPagination.page>1) {
            newPagination.page--;
        }
    }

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
    public void getRecommendGameListSuccess(List<RecommendGameInfo.GameListBean> gameList) {

    }

    @Override
    public void getRecommendGameListFail() {

    }

    /**
     * Used here to post the scroll-to-top runnable onto the main thread.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:

                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * 1 means the hot tab and 2 the new tab; pull-up paging and failure rollback both read it.
     */
    private int currentShowView =1;
    /**
     * Bound to these six ids by the generated view binding, through debounced listeners.
     */
    @OnClick({R.id.back_img,R.id.home_search_edit, R.id.hot_recommend_btn, R.id.more_new_game_text,R.id.new_recommend_btn,R.id.search_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_search_edit:
            case R.id.search_img:
                SearchGameActivity.startAction(mContext, 1);
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.hot_recommend_btn:
                // Switching tabs only swaps colours and visibility; nothing is reloaded, since
                // both lists are loaded at start.
                currentShowView =1;
                hotRecommendText.setTextColor(getResources().getColor(R.color.color_5));
                hotRecommendView.setBackgroundColor(getResources().getColor(R.color.color_5));
                newRecommendText.setTextColor(getResources().getColor(R.color.color_3));
                newRecommendView.setBackgroundColor(getResources().getColor(R.color.transparent));
                hotListView.setVisibility(View.VISIBLE);
                newListView.setVisibility(View.GONE);
                break;
            case R.id.new_recommend_btn:
                currentShowView =2;
                // Opening the new tab hides the unread marker, and nothing in this class shows it
                // again.
                newRecommendUnreadText.setVisibility(View.GONE);
                hotRecommendText.setTextColor(getResources().getColor(R.color.color_3));
                hotRecommendView.setBackgroundColor(getResources().getColor(R.color.transparent));
                newRecommendText.setTextColor(getResources().getColor(R.color.color_5));
                newRecommendView.setBackgroundColor(getResources().getColor(R.color.color_5));
                newListView.setVisibility(View.VISIBLE);
                hotListView.setVisibility(View.GONE);
                break;
            case R.id.more_new_game_text:
                // Opens the rank screen with the arguments true and 2.
                HomeRankActivity.startAction(mContext,true, 2);
                break;
        }
    }
}
