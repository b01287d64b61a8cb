/*
 * Lists games in a pageable pull-to-refresh scroll view and leads the user from a chosen game to a
 * pay web screen. The presenter fills the list page by page, using the same paging and rollback as
 * the other game lists. Tapping a game, either as a row or through the adapter's own item
 * callback, requires login. It then stores the game's three ids in fields and asks the presenter
 * for the user's names under that game. When those names arrive, a selection dialog opens, and the
 * chosen name and the stored ids go as extras to GMPayWebActivity. Shared fields link the click
 * and the dialog, so the last game tapped decides which ids are sent.
 */
package com.cyberia.game.ui.fragment;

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
import com.cyberia.game.interfaces.XHUserNameCallBack;
import com.cyberia.game.ui.main.adapter.GameGmHelperAdapter;
import com.cyberia.game.ui.main.contract.MenuOneContract;
import com.cyberia.game.ui.main.presenter.MenuOnePresenter;
import com.cyberia.game.ui.manager.activity.GMPayWebActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

/**
 * GM游戏
 */

public class GmHelperFragment extends BaseNewFragment<MenuOnePresenter> implements BGABanner.Adapter<ImageView, String>,
        BGABanner.Delegate<ImageView, String>, MenuOneContract.View{
    /**
     * Created in initViewPage; the list callbacks add pages to it and register its item-click
     * callback.
     */
    GameGmHelperAdapter adapter;
    /**
     * Created in onLazyLoad; the pull listeners and the list callbacks change its page.
     */
    Pagination pagination;
    private int gameClassifyType = 4;
    @BindView(R.id.GMgameListView)
    ListView GMgameListView;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    /**
     * Replaced by each name-list result, and read only by showXHUserNameListData.
     */
    List<XHUserNameInfo.XhListBean> xhUserNames = null;
    /**
     * Set together with cp_channel_id and maiyou_gameid on each logged-in game tap, and read later
     * in the dialog callback; a newer tap overwrites the values of an earlier one.
     */
    private String cp_game_id;
    private String cp_channel_id;
    private String maiyou_gameid;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_gmgame;
    }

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
        load(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        //记录打开的界面
        DataRequestUtil.getInstance(mContext).recordTask("browseDesignationUI", "h5");
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initScrollView() {
        //设置可以下拉刷新和上拉加载
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {//下拉刷新
                // Resetting to page 1 makes the success callback clear the old rows before it adds
                // new ones.
                pagination.page = 1;
                mPresenter.getGameList(gameClassifyType, 0, 3, "", pagination);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {//上拉加载
                // The page advances before the request is sent; getGameListFail steps it back if
                // the request fails.
                pagination.page++;
                mPresenter.getGameList(gameClassifyType, 0, 3, "", pagination);
            }
        });
    }

    /**
     * Sends the first game-list request with the same arguments the pull listeners use.
     */
    private void load(boolean refreshGame) {
        if (refreshGame) {
            mPresenter.getGameList(gameClassifyType, 0, 3, "", pagination);
        }
    }

    private void initViewPage() {
        //初始化列表数据
        adapter = new GameGmHelperAdapter(mContext, true);
        adapter.setNewRecommend(true);
        GMgameListView.setAdapter(adapter);
        GMgameListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                  @Override
                                                  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                      // Without login the tap only opens LoginActivity and
                                                      // leaves the stored ids as they were.
                                                      if(DataUtil.isLogin(mContext)){
                                                          GameInfo.GameListBean gameInfo = (GameInfo.GameListBean) adapter.getItem(i);
                                                          cp_game_id = gameInfo.getCp_game_id();
                                                          cp_channel_id = gameInfo.getCp_channel_id();
                                                          maiyou_gameid = gameInfo.getMaiyou_gameid();
                                                          // Asks for the first page of up to 100 names for
                                                          // this game; the answer comes back through
                                                          // getXHListSuccess.
                                                          mPresenter.getSelfXhUserNameList(false, gameInfo.getMaiyou_gameid(), new Pagination(1, 100));
                                                      }else{
                                                          startActivity(LoginActivity.class);
                                                      }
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
        // Any earlier list is replaced, including by null; the null case is handled in
        // showXHUserNameListData.
        xhUserNames = xhListInfo.getXh_list();
        showXHUserNameListData();

    }

    @Override
    public void gettypeGeneralSuccess(TypeGeneralnfo typeGeneralnfo) {
    }

    @Override
    public void gettypeGeneralFail() {
    }


    private void showXHUserNameListData() {
        // A null or empty list shows a toast and opens no dialog.
        if (xhUserNames == null || xhUserNames.size() <= 0) {
            showShortToast(getString(R.string.gpzanwuxiaohlb));
            return;
        }
        // The callback reads the id fields only when a name is picked, so it uses whatever game
        // was tapped last.
        DialogUtil.showSelectXHListDialogView(mContext, xhUserNames, new XHUserNameCallBack() {
            @Override
            public void getCallBack(XHUserNameInfo.XhListBean xhListBean) {
                Intent intent = new Intent();
                intent.putExtra("Xh_username", xhListBean.getXh_username());
                intent.putExtra("cp_game_id", cp_game_id);
                intent.putExtra("cp_channel_id", cp_channel_id);
                intent.putExtra("maiyou_gameid", maiyou_gameid);
                intent.setClass(getActivity(), GMPayWebActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void getGameListSuccess(int id, GameInfo gamelistInfo) {
        pullToRefreshScrollView.onRefreshComplete();
        switch (id) {
            // Only id 3 changes the list; other ids only stop the refresh indicator.
            case 3:
                //判断是否重复请求的第一页数据，是则清空：true
                if (pagination.page == 1) {
                    adapter.clearData();
                }
                if(pagination.page==1){
                    // Both branches pass the fixed value 44 to addData, not gameClassifyType.
                    adapter.addData(gamelistInfo.getGame_list(), 44);
                    StringUtil.setListViewHeightBasedOnChildren(GMgameListView);
                }else{
                    adapter.addData(gamelistInfo.getGame_list(), 44);
                    StringUtil.setListViewHeightBasedOnChildren(GMgameListView);
                }
                // The adapter callback is set again after each successful page; it follows the
                // same login-then-fetch path as the row click.
                adapter.setOnItemClickLitener(new GameGmHelperAdapter.setOnItemClickListener() {
                    @Override
                    public void onItemClick(String gameName, String maiyouGameId, String cpGameId, String cpChannelId) {
                        if(DataUtil.isLogin(mContext)){
                            cp_game_id = cpGameId;
                            cp_channel_id = cpChannelId;
                            maiyou_gameid = maiyouGameId;
                            mPresenter.getSelfXhUserNameList(false, maiyouGameId, new Pagination(1, 100));
                        }else{
                            startActivity(LoginActivity.class);
                        }
                    }
                });
                break;
        }
    }
    @Override
    public void getRecommendGameListSuccess(List<RecommendGameInfo.GameListBean> list) {

    }

    @Override
    public void getGameListFail() {
        pullToRefreshScrollView.onRefreshComplete();
        // A failed page above 1 is stepped back so it is requested again; for example, a failed
        // page 2 returns page to 1, and page 1 never drops below 1.
        if (pagination.page > 1) {
            pagination.page--;
        }
    }
    @Override
    public void getRecommendGameListFail() {

    }
}
