/*
 * Shows a pageable list of games in one scroll view with pull-down refresh and pull-up load-more,
 * all served by MenuOnePresenter. onLazyLoad creates the pagination and asks for the first page.
 * The success callback clears the adapter on page 1, appends each result page, and re-measures the
 * list. The failure callback steps the page number back. Tapping a row opens the game's detail
 * screen. The banner, news and type callbacks from the shared view contract do nothing here except
 * stop the refresh indicator.
 */
package com.cyberia.game.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BannerModel;

import com.cyberia.common.base.BaseNewFragment;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.BannerInfo;
import com.cyberia.game.bean.GameBannerInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RecommendGameInfo;
import com.cyberia.game.bean.TopNewInfo;
import com.cyberia.game.bean.TypeGeneralnfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.ui.main.adapter.GameAdapter;
import com.cyberia.game.ui.main.contract.MenuOneContract;
import com.cyberia.game.ui.main.presenter.MenuOnePresenter;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

/**
 * GM游戏
 */

public class GmGameFragment extends BaseNewFragment<MenuOnePresenter> implements BGABanner.Adapter<ImageView, String>,
        BGABanner.Delegate<ImageView, String>, MenuOneContract.View  {
    /**
     * Created only in initViewPage and used later by onResume and onDestroy, so initView must have
     * run before either of those.
     */
    GameAdapter adapter;
    /**
     * Created only in onLazyLoad; the pull listeners and the list callbacks change page on this
     * object, so they depend on the lazy load having happened first.
     */
    Pagination pagination;
    /**
     * Passed as the first argument of every getGameList call and as the type argument of
     * adapter.addData.
     */
    private int gameClassifyType = 4;
    @BindView(R.id.GMgameListView)
    ListView GMgameListView;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    /**
     * onActivityResult compares the request code with this value before it starts an installed
     * package.
     */
    int installRequestCode = 28;
    /**
     * Stays false below API 26; from API 26 it takes the value the package manager reports for
     * installing packages.
     */
    boolean canRequestInstalls = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_gmgame;
    }

    /**
     * The adapter and list are set up before the refresh listener, so a refresh result always
     * finds an adapter to fill.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView() {
        initViewPage();
        initScrollView();
    }

    @Override
    protected void onLazyLoad() {
        // Each lazy load starts again at page 1 with 20 items per page.
        pagination = new Pagination(1, 20);
        load(true, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        //记录打开的界面
        DataRequestUtil.getInstance(mContext).recordTask("browseDesignationUI", "h5");
        // Runs on every resume, so the adapter refreshes with TYPE_ALL even when no new page was
        // fetched.
        adapter.updateData(GameAdapter.TYPE_ALL);
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initScrollView() {
        //设置可以下拉刷新和上拉加载
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {//下拉刷新
                // Resetting to page 1 makes getGameListSuccess clear the old rows before it adds
                // the new result.
                pagination.page = 1;
                mPresenter.getGameList(gameClassifyType, 0, 1, "", pagination);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {//上拉加载
                // The page advances before the request is sent. getGameListFail steps it back,
                // so the next pull-up asks for the same page again.
                pagination.page++;
                mPresenter.getGameList(gameClassifyType, 0, 1, "", pagination);
            }
        });
    }

    /**
     * Only refreshGame is checked, so a call sends at most the one game-list request.
     */
    private void load(boolean refreshGame, boolean refreshBanner) {
        if (refreshGame) {
            mPresenter.getGameList(gameClassifyType, 0, 1, "", pagination);
        }
    }
    private void initViewPage() {
        if (Build.VERSION.SDK_INT >= 26) {//判断是否8.0以及以上，8.0以及以上才有这个权限
            canRequestInstalls = mContext.getPackageManager().canRequestPackageInstalls();
        }
        //初始化列表数据
        adapter = new GameAdapter(mContext, true);
        // The adapter gets its type and the new-recommend flag before the ListView attaches it, so
        // the first layout already uses them.
        adapter.updateData(GameAdapter.TYPE_ALL);
        adapter.setNewRecommend(true);
        GMgameListView.setAdapter(adapter);
        GMgameListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                 @Override
                                                 public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                     // The clicked position is used directly as the
                                                     // adapter index, and the cast expects every item to
                                                     // be a GameInfo.GameListBean.
                                                     GameInfo.GameListBean gameInfo = (GameInfo.GameListBean) adapter.getItem(i);
                                                     GameDetailActivity.startAction(mContext, gameInfo.getGame_id(),gameInfo.getGame_name());
                                                 }
                                             }
        );
    }

    /*********************广告数据信息************************/
    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
    }

    @Override
    public void getBannerListSuccess(List<BannerInfo.BannerListBean> list, BannerModel bannerModel) {

    }

    @Override
    public void getBannerListFail() {

    }

    @Override
    public void getGameBannerListSuccess(List<GameBannerInfo.AdListBean> list, BannerModel bannerModel) {
        // The banner callbacks only end the refresh animation here, because this screen shows no
        // banner.
        pullToRefreshScrollView.onRefreshComplete();
    }

    @Override
    public void getGameBannerListFail() {
        pullToRefreshScrollView.onRefreshComplete();
    }

    @Override
    public void getTopNewListSuccess(List<TopNewInfo.TopNewsListBean> list) {

    }

    @Override
    public void getTopNewListFail() {

    }

    @Override
    public void getXHListSuccess(XHUserNameInfo xhListInfo) {

    }

    @Override
    public void gettypeGeneralSuccess(TypeGeneralnfo typeGeneralnfo) {
    }

    @Override
    public void gettypeGeneralFail() {
    }

    @Override
    public void getGameListSuccess(int id, GameInfo gamelistInfo) {
        // The refresh indicator stops before the id is checked, so it stops even for ids this
        // screen ignores.
        pullToRefreshScrollView.onRefreshComplete();
        // Only id 1 changes the list; any other id leaves the rows as they were.
        switch (id) {
            case 1:
                //判断是否重复请求的第一页数据，是则清空：true
                if (pagination.page == 1) {
                    adapter.clearData();
                }
                // Both branches append the new page and then re-measure the ListView for the rows
                // it now holds.
                if(pagination.page==1){
                    adapter.addData(gamelistInfo.getGame_list(), gameClassifyType);
                    StringUtil.setListViewHeightBasedOnChildren(GMgameListView);
                }else{
                    adapter.addData(gamelistInfo.getGame_list(), gameClassifyType);
                    StringUtil.setListViewHeightBasedOnChildren(GMgameListView);
                }
                break;
        }
    }
    @Override
    public void getRecommendGameListSuccess(List<RecommendGameInfo.GameListBean> list) {
    }
    @Override
    public void getGameListFail() {
        pullToRefreshScrollView.onRefreshComplete();
        // Steps the page back so the next pull-up asks for the same page again; for example, a
        // failed load of page 3 leaves page at 2, while a failed page 1 stays at 1.
        if (pagination.page > 1) {
            pagination.page--;
        }
    }

    @Override
    public void getRecommendGameListFail() {
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The extras are read only when both the request code and RESULT_OK match; they supply the
        // package name and the file path that are handed to FileUtil.
        if (resultCode == Activity.RESULT_OK && requestCode == installRequestCode) {
            FileUtil.doStartApplicationWithPackageName(mContext, data.getStringExtra("getPackage_name"), data.getStringExtra("filepath"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is unregistered when the fragment is destroyed, after the superclass has
        // done its own teardown.
        adapter.unRegister();
    }
}
