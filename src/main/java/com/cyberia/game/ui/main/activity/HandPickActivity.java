/*
 * Builds a game home screen whose sections fill in asynchronously. initView asks MenuOnePresenter
 * for banners, a featured block, recommended games and the first page of a hot-game list. Each
 * answer comes back through a MenuOneContract.View success or fail method, which fills its views
 * and ends the pull-to-refresh. A paged grid of category shortcuts, a top-news ticker driven by a
 * Timer and a Handler, and a sign icon chosen in onResume from notice, voucher and member data
 * complete the page. Fields such as pagination, curIndex, type, newTaskFinished and topNewsIndex
 * carry state between these callbacks.
 */
package com.cyberia.game.ui.main.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BannerModel;
import cn.bingoogolapple.bgabanner.transformer.ScaleInTransformer;

import com.cyberia.common.base.BasefActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.BannerInfo;
import com.cyberia.game.bean.DJJInfo;
import com.cyberia.game.bean.GameBannerInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.Model;
import com.cyberia.game.bean.NoticeInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.ProjectInfo;
import com.cyberia.game.bean.RecommendGameInfo;
import com.cyberia.game.bean.TopNewInfo;
import com.cyberia.game.bean.TypeGeneralnfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.interfaces.DJJCallBack;
import com.cyberia.game.interfaces.GameInfoCallBack;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.interfaces.NoticeCallBack;
import com.cyberia.game.interfaces.ProjectInfoCallBack;
import com.cyberia.game.interfaces.ReceiveVoucherCallBack;
import com.cyberia.game.interfaces.VoucherssCallBack;
import com.cyberia.game.ui.main.adapter.GeneralAdapter;
import com.cyberia.game.ui.main.adapter.GridLAdapter;
import com.cyberia.game.ui.main.adapter.HomeHotGameAdapter;
import com.cyberia.game.ui.main.adapter.ViewPagsAdapter;
import com.cyberia.game.ui.main.contract.MenuOneContract;
import com.cyberia.game.ui.main.presenter.MenuOnePresenter;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.manager.activity.DownManagerNewActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.ui.manager.activity.PayWebActivity;
import com.cyberia.game.ui.manager.activity.SearchGameActivity;
import com.cyberia.game.ui.manager.activity.TaskWebActivity;
import com.cyberia.game.ui.manager.activity.WebViewActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.AntiShake;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.util.DragView;
import com.cyberia.game.util.OnDragViewClickListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 手游页面
 */

public class HandPickActivity extends BasefActivity<MenuOnePresenter> implements View.OnClickListener, BGABanner.Adapter<ImageView, String>, BGABanner.Delegate<ImageView, String>, MenuOneContract.View, XExecutor.OnAllTaskEndListener {
    /**
     * Besides opening search on click, whether this view is on screen decides if searchImg is
     * shown while the page scrolls.
     */
    @BindView(R.id.home_search_edit)
    RelativeLayout   homeSearchEdit;

    @BindView(R.id.share_img)
    ImageView share_img;

    /**
     * Top banner. This activity is its adapter and its delegate, and each page change repaints the
     * header from bannerList.
     */
    @BindView(R.id.banner_main_stack)
    BGABanner bannerMainStack;


    @BindView(R.id.down_btn)
    RelativeLayout          downBtn;
    @BindView(R.id.hotListView)
    ListView        hotListView;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @BindView(R.id.so)
    ImageView               so;
    /**
     * Holds one GridView per page of category shortcuts; fanye builds the pages.
     */
    @BindView(R.id.viewpager)
    ViewPager mPager;
    /**
     * Page arrow for the shortcut pager. It is hidden when all modules fit on one page, and
     * setOvalLayout swaps its icon with the selected page.
     */
    @BindView(R.id.iv_yingdi)
    ImageView iv_yingdi;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.tv_game1)
    TextView  tvGame1;
    @BindView(R.id.iv_tj1)
    ImageView ivTj1;
    @BindView(R.id.tv_jianjie1)
    TextView  tvJianjie1;
    @BindView(R.id.ll_game1)
    LinearLayout llGame1;
    @BindView(R.id.tv_game2)
    TextView  tvGame2;
    @BindView(R.id.iv_tj2)
    ImageView ivTj2;
    @BindView(R.id.tv_jianjie2)
    TextView  tvJianjie2;
    @BindView(R.id.ll_game2)
    LinearLayout llGame2;
    @BindView(R.id.tv_game3)
    TextView  tvGame3;
    @BindView(R.id.iv_tj3)
    ImageView ivTj3;
    @BindView(R.id.tv_jianjie3)
    TextView  tvJianjie3;
    @BindView(R.id.ll_game3)
    LinearLayout llGame3;
    @BindView(R.id.tv_game4)
    TextView  tvGame4;
    @BindView(R.id.iv_tj4)
    ImageView ivTj4;
    @BindView(R.id.tv_jianjie4)
    TextView  tvJianjie4;
    @BindView(R.id.ll_game4)
    LinearLayout llGame4;
    /**
     * Container for the featured block. gettypeGeneralSuccess shows it for a recommend_top card or
     * for activity_top images, and hides it when the response has neither.
     */
    @BindView(R.id.rl_zbtj)
    RelativeLayout   rl_zbtj;

    /**
     * Top-news row. It is hidden when the news list is empty, and a click opens the news whose id
     * the ticker last stored.
     */
    @BindView(R.id.act_parent)
    LinearLayout actParent;
    @BindView(R.id.top_news_text)
    TextView     topNewsText;
    @BindView(R.id.act_title_text)
    TextView     actTitleText;
    @BindView(R.id.act_type_text)
    TextView     actTypeText;

    @BindView(R.id.game_icon)
    ImageView gameIcon;
    @BindView(R.id.game_name)
    TextView  gameName;
    @BindView(R.id.game_intro)
    TextView  gameIntro;
    @BindView(R.id.down_text)
    TextView  down_text;
    /**
     * Carousel used only when activity_top has two or more entries; a single entry is shown in
     * iv_bga_one instead.
     */
    @BindView(R.id.banner_main_zbtj)
    BGABanner banner_main_zbtj;
    @BindView(R.id.to_page)
    RelativeLayout   to_page;
    @BindView(R.id.iv_bga_one)
    ImageView        iv_bga_one;
    @BindView(R.id.rl_lbt)
    RelativeLayout   rl_lbt;
    @BindView(R.id.rl_sxbg)
    RelativeLayout   rl_sxbg;
    @BindView(R.id.game_top_parent)
    LinearLayout     game_top_parent;
    @BindView(R.id.DragView)
    DragView dragView;
    /**
     * Its image is picked in onResume and refreshed after member info loads. Clicks go to the
     * no-argument onViewClicked.
     */
    @BindView(R.id.sign_image)
    ImageView        signImage;
    /**
     * Visible whenever the download store holds at least one task; checked on each resume.
     */
    @BindView(R.id.new_down_hint)
    ImageView        new_down_hint;
    @BindView(R.id.ll_biaoqian)
    LinearLayout     ll_biaoqian;
    @BindView(R.id.tv_zbname)
    TextView         tv_zbname;


    /**
     * Category modules left after disabled features are removed. GridLAdapter pages and the
     * item-click branches in fanye both index into this list.
     */
    private List<Model> mDatas;
    /**
     * Derived in fanye from mDatas.size() and pageSize.
     */
    private int         pageCount;
    private int         pageSize   = 4;          //每页显示的最大的数量
    private int         curIndex   = 0;          //当前页面从0开始
    private List<View>  mPagerList;
    private LayoutInflater inflater;
    private ImageView      imageView;
    /**
     * Passed to every presenter request and adapter on this page. It defaults to 1;
     * getGameBannerListSuccess only acts on 1 and 2.
     */
    private int          gameClassifyType = 1;

    /**
     * Created in initViewPage, which initView runs before sending any request, so a game-list
     * answer always finds it.
     */
    HomeHotGameAdapter hotGameAdapter;
    /**
     * Indexed by banner position in onBannerItemClick and in the top banner's page listener.
     */
    List<BannerInfo.BannerListBean> bannerList;
    /**
     * Created in initView as page 1 with 20 per page. The pull-up handler raises page, and
     * getGameListFail lowers it again.
     */
    Pagination                      pagination;

    /**
     * Created by the first non-empty news answer and cancelled in onDestroy.
     */
    Timer              topNewsTimer;
    /**
     * Read by the sign-icon click to choose between the task page and event 11. Member-info
     * answers and showShouChongView set it.
     */
    boolean            newTaskFinished;
    /**
     * Index of the next news item to show. The Timer thread reads it, and the Handler advances and
     * wraps it on the main thread.
     */
    int                topNewsIndex = 0;
    /**
     * Id of the news item being shown, set just before each tick is posted. It stays empty until
     * the first tick, about one second after the list arrives.
     */
    String             currentNewsId = "";
    List<TopNewInfo.TopNewsListBean> topNewsList;
    List<RecommendGameInfo.GameListBean> recommendGameList;
    /**
     * Set only when activity_top is shown as a carousel; onBannerItemClick reads it for
     * banner_main_zbtj.
     */
    TypeGeneralnfo zbtjInfo;
    /**
     * Assigned only in initViewPage, so it is null in onDestroy only if that method never ran.
     */
    private OkDownload                   okDownload;

    //当前是否没有公告弹窗
    private boolean type = true;

    private static Handler handlers = new Handler();


    /**
     * Only changes the type for requests sent after the call. The requests initView sends use the
     * value current at that moment.
     */
    public void setGameClassifyType(int gameClassifyType) {
        this.gameClassifyType = gameClassifyType;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_handpick;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView() {
        // Must run before the requests below, because it creates hotGameAdapter, which
        // getGameListSuccess uses when page 1 arrives.
        initViewPage();//初始化公告和热门游戏列表
        initScrollView();
        mPresenter.getBannerList(gameClassifyType);
        mPresenter.gettypeGeneralList(gameClassifyType);
        mPresenter.getRecommendGameList(gameClassifyType);
        // Both banners report clicks here; onBannerItemClick tells them apart by comparing the
        // banner reference.
        bannerMainStack.setDelegate(this);
        banner_main_zbtj.setDelegate(this);
        pagination = new Pagination(1, 20);
        mPresenter.getGameList(gameClassifyType, 0, 1, "", pagination);
        // Built synchronously from local feature flags, not from a presenter answer.
        fanye();
        dragView.SetClickListener(new OnDragViewClickListener() {
            @Override
            public void onDragViewListener(String key, String value) {
                // Only the "pic" key opens a screen; any other key is ignored.
                if (key.equals("pic")) {
                    WebViewActivity.startAction(mContext, 3);
                }
            }
        });
        // Sends a Umeng analytics event each time initView runs.
        Map<String, Object> map = new HashMap<>();
        map.put("HomeViewAppear", "HomeViewAppear");
        MobclickAgent.onEventObject(this, "HomeViewAppear", map);


    }


    @Override
    protected void onResume() {
        super.onResume();


        // Restores the stored download tasks; the hint shows when at least one exists and is
        // hidden otherwise.
        List<DownloadTask> downloadTasksInit = OkDownload.restore(DownloadManager.getInstance().getAll());
        if (null != downloadTasksInit && downloadTasksInit.size() > 0) {
            new_down_hint.setVisibility(View.VISIBLE);
        } else {
            new_down_hint.setVisibility(View.GONE);
        }
        // Re-runs updateData with TYPE_ALL on every resume, as initViewPage did at creation.
        if (null != hotGameAdapter) {
            hotGameAdapter.updateData(HomeHotGameAdapter.TYPE_ALL);
        }
        DataRequestUtil.getInstance(mContext).recordTask("browseDesignationUI", "gm");
        // Fetches the notice again on each resume. This request only sets type and never opens the
        // dialog; initViewPage's request does that.
        DataRequestUtil.getInstance(mContext).getNoticInfo(new NoticeCallBack() {
            @Override
            public void getCallBack(NoticeInfo noticeInfo) {
                // Decides type. A reject notice sets it false. Otherwise, when
                // DataUtil.getIsActivity is false, a normal notice sets it false and its absence
                // sets it true. When getIsActivity is true and there is no reject notice, type
                // keeps its earlier value.
                if(noticeInfo.getReject().getContent() != null){
                    type = false;
                }else {
                    if(!DataUtil.getIsActivity(HandPickActivity.this)){
                        if(noticeInfo.getNotice().getContent() != null){
                            type = false;
                        }else {
                            type = true;
                        }
                    }
                }

                // Runs only after the notice answer, so type is already decided when this callback
                // reads it.
                DataRequestUtil.getInstance(mContext).gettypeGeneralS(new DJJCallBack() {
                    @Override
                    public void getCallBack(int noCanCount) {
                        //如果是客户端汇总
                        if(DataUtil.getIsActivity(HandPickActivity.this)) {

                            //第一次打开APP
                            if (SPUtils.getSharedBooleanData(mContext, "sp_key_is_get_activity_first_open", true)) {
                                // The flag is cleared at once, so this block runs only while the
                                // stored flag is still true; later resumes skip it.
                                SPUtils.setSharedBooleanData(mContext, "sp_key_is_get_activity_first_open", false);
                                //不是公告，当天也不是第一次打开
                                if (type && !TimeUtil.getToday().equals(SPUtils.getSharedStringData(mContext, "sp_key_first_open_day"))) {
                                    EventBus.getDefault().post(8);
                                }

                                // Uses the stored activity thumbnail when it is non-empty, with
                                // wyhb as placeholder, and the wyhb image otherwise.
                                if (!TextUtils.isEmpty(DataUtil.activity_thumb(mContext))) {

                                    ImageLoaderUtils.display(mContext, signImage, DataUtil.activity_thumb(mContext), R.mipmap.wyhb);
                                } else {
                                    signImage.setImageResource(R.mipmap.wyhb);

                                }
                            }
                        }else {
                            // Outside activity mode, a positive count shows the voucher icon and
                            // skips the member lookup. Zero or less goes on to the first-open-day
                            // check and, for a logged-in user, to member info.
                            if (noCanCount > 0) {
                                signImage.setImageResource(R.mipmap.home_djj);
                            } else {
                                //当天不是第一次打开
                                if (!TimeUtil.getToday().equals(SPUtils.getSharedStringData(mContext, "sp_key_first_open"))) {
                                    showShouChongView();
                                }
                                // The newTaskFinished value set from this answer is what a later
                                // sign-icon click reads.
                                if (DataUtil.isLogin(mContext)) {
                                    DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
                                        @Override
                                        public void getCallBack(MemberInfo memberInfo) {
                                            try {
                                                // Any exception while reading member info, a null
                                                // answer included, leaves both the icon and the flag
                                                // as they were.
                                                newTaskFinished = memberInfo.getIs_finish_newtask();
                                                if (newTaskFinished) {
                                                    signImage.setImageResource(R.mipmap.home_dj);
                                                } else {

                                                    signImage.setImageResource(R.mipmap.shouchong_icon);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                }
                            }
                        }

                    }
                });

            }
        });

    }

    /**
     * Marks the new-user task as unfinished and shows its icon. Event 8 is posted only when type
     * says there is no notice dialog.
     */
    private void showShouChongView(){
        newTaskFinished = false;
        signImage.setImageResource(R.mipmap.shouchong_icon);
        if(type){
            EventBus.getDefault().post(8);
        }
    }

    public void fanye() {
        // mDatas must be rebuilt first, because the page count below comes from its size.
        initDatas();

        inflater = LayoutInflater.from(this);
        // 总页数=总数/每页数量，并取整
        pageCount = (int) Math.ceil(mDatas.size() * 1.0 / pageSize);
        // With pageSize 4, seven modules give ceil(7/4) = 2 pages, five give 2 and four give 1.
        // One GridView is inflated per page.
        mPagerList = new ArrayList<View>();
        for (int i = 0; i < pageCount; i++) {
            final GridView gridView = (GridView) inflater.inflate(R.layout.gridview, mPager, false);
            // Each page's adapter receives the full mDatas list together with its page index i and
            // pageSize.
            GridLAdapter madapter = new GridLAdapter(this, mDatas, i, pageSize);
            gridView.setAdapter(madapter);
            mPagerList.add(gridView);
            //去掉GridView默认背景色
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            // The click position i is relative to the page, so the page is taken from curIndex,
            // which setOvalLayout updates when a page is selected.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // On the first page, positions 0 to 3 are fixed shortcuts. Positions 1 to 3
                    // send a logged-out user to LoginActivity instead.
                    if(curIndex == 0){
                        switch (i){
                            case 0:
                                // Each branch acts only when AntiShake.check returns false for the
                                // clicked view's id.
                                if(!AntiShake.check(view.getId())) {
                                    //新游
                                    startActivity(NewGameActivity.class);
                                }
                                break;
                            case 1:
                                if(!AntiShake.check(view.getId())) {
                                    //任务赚金
                                    if(DataUtil.isLogin(mContext)) {
                                        startActivity(TaskWebActivity.class);
                                    }else {
                                        startActivity(LoginActivity.class);
                                    }
                                }
                                break;
                            case 2:
                                if(!AntiShake.check(view.getId())) {
                                    if(DataUtil.isLogin(mContext)) {
                                        PayWebActivity.startAction(mContext, 4);
                                    }else {
                                        startActivity(LoginActivity.class);
                                    }
                                }
                                break;
                            case 3:
                                if(!AntiShake.check(view.getId())) {
                                    if(DataUtil.isLogin(mContext)) {
                                        startActivity(new Intent(mContext, FlsqAlreadyActivity.class));
                                    }else {
                                        startActivity(new Intent(mContext, LoginActivity.class));
                                    }
                                }
                                break;
                        }
                    }else{
                        // On any later page, position 0 stands for mDatas index 4 and position 1
                        // for index 5. The module name at that index picks the screen, because
                        // which modules survive depends on feature flags.
                        switch (i){
                            case 0:
                                if(!AntiShake.check(view.getId())) {
                                    if(mDatas.size() > 3) {
                                        //返利活动
                                        if(getString(R.string.yydiscount).equals(mDatas.get(4).getName())){
                                            startActivity(HomePageBtDisActivity.class);
                                        }else if(getString(R.string.gyzxw).equals(mDatas.get(4).getName())){//H5
                                            startActivity(HomePageNewH5Activity.class);
                                        }else if("GM".equals(mDatas.get(4).getName())){//GM
                                            startActivity(HomePageNewGMActivity.class);

                                        }

                                    }
                                }
                                break;
                            case 1:
                                if(!AntiShake.check(view.getId())) {
                                    if(mDatas.size() > 4) {
                                        if(getString(R.string.gyzxw).equals(mDatas.get(5).getName())){
                                            startActivity(HomePageNewH5Activity.class);
                                        }else if("GM".equals(mDatas.get(5).getName())){
                                            startActivity(HomePageNewGMActivity.class);

                                        }
                                    }
                                }
                                break;
                            case 2:
                                if(!AntiShake.check(view.getId())) {
                                    // Position 2 opens the GM screen without checking any module
                                    // name.
                                    startActivity(HomePageNewGMActivity.class);
                                }
                                break;
                        }
                    }

                }
            });
        }
        // The pages go to the pager only after every grid is built; setOvalLayout then tracks the
        // selected page.
        mPager.setAdapter(new ViewPagsAdapter(mPagerList));
        setOvalLayout();

    }


    /**
     * 填充数据
     */
    private void initDatas() {
        // The order of these names fixes the order of the shortcuts and their icon suffix: entry i
        // uses the mipmap ic_category_i.
        String[] names = {
                getString(R.string.yyxysf), getString(R.string.yyrwzj), getString(R.string.gyhyfl),getString(R.string.gyflzx),
                getString(R.string.yydiscount),getString(R.string.gyzxw),"GM"};
        mDatas = new ArrayList<>();
        List<Model> moduleList = new ArrayList<>();//先生成数据，再删除不显示的，可以保证数据顺序一致性

        for (int i = 0; i < names.length; i++) {
            // getIdentifier returns 0 when no drawable with that name exists.
            int id = this.getResources().getIdentifier("ic_category_" + i, "mipmap", getPackageName());
            moduleList.add(new Model(names[i], id));
        }
        // Drops entries according to the DataUtil feature flags for the discount, H5 and GM
        // modules. Building the full list first keeps the remaining entries in the fixed order.
        for (int i = 0; i < moduleList.size(); i++) {
            if(getString(R.string.yydiscount).equals(moduleList.get(i).getName())){
                if(!DataUtil.getIsOpenDis(mContext)){
                    moduleList.remove(i);
                }
            }
            if("H5".equals(moduleList.get(i).getName())){
                if(!DataUtil.getIsOpenH5(mContext)){
                    moduleList.remove(i);
                }

            }
            if("GM".equals(moduleList.get(i).getName())){
                if(!DataUtil.getIsOpenGm(mContext)){
                    moduleList.remove(i);
                }

            }


        }
        // Four modules fit on one page, so the arrow shows only from five modules on. Four kept
        // modules hide it; five or more show it.
        if (moduleList.size() < 5) {
            iv_yingdi.setVisibility(View.GONE);
        }else {
            iv_yingdi.setVisibility(View.VISIBLE);
        }

        mDatas.addAll(moduleList);
    }

    public void setOvalLayout() {
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                if(position == 0){
                    iv_yingdi.setBackground(getResources().getDrawable(R.mipmap.you_icon));
                }else{
                    iv_yingdi.setBackground(getResources().getDrawable(R.mipmap.zuo_icon));

                }
                // The grid click handler uses curIndex to tell first-page shortcuts from
                // later-page ones.
                curIndex = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initScrollView() {
        // BOTH enables pull-down refresh and pull-up loading.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //下拉刷新
                mPresenter.getRecommendGameList(gameClassifyType);
                // Pull-down reloads only the recommended games and the featured block. Banners,
                // news and the game list stay as they are.
                mPresenter.gettypeGeneralList(gameClassifyType);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {//上拉加载
                // Advances to the next page before requesting it. getGameListFail undoes the step,
                // so a retry asks for the same page: a failed page 2 drops back to 1, and the next
                // pull-up asks for 2 again.
                pagination.page += 1;
                mPresenter.getGameList(gameClassifyType, 0, 1, "", pagination);
            }
        });

        try {
            // View.setOnScrollChangeListener exists from API 23, so on older devices searchImg is
            // never switched by scrolling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pullToRefreshScrollView.getRefreshableView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {//滚动监听，添加搜索，滚出顶部就在toolbar显示搜索
                        // visibleRect is one shared field. getHitRect fills it, then
                        // getLocalVisibleRect overwrites it and returns whether any part of the
                        // search field is on screen.
                        pullToRefreshScrollView.getHitRect(visibleRect);
                        if (homeSearchEdit.getLocalVisibleRect(visibleRect)) {
                            searchImg.setVisibility(View.GONE);
                        } else {
                            // searchImg appears only once no part of the search field remains
                            // visible.
                            searchImg.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Requests the current pagination page only for a logged-in caller; a false argument does
     * nothing.
     */
    private void load(boolean isLogin) {
        if (isLogin) {
            mPresenter.getGameList(gameClassifyType, 0, 1, "", pagination);
        }
    }

    /**
     * 初始化公告和热门游戏列表
     */
    private void initViewPage() {
        // A reject notice is shown whenever it is present. Otherwise the normal notice is shown
        // only when DataUtil.getIsActivity is false.
        DataRequestUtil.getInstance(mContext).getNoticInfo(new NoticeCallBack() {
            @Override
            public void getCallBack(NoticeInfo noticeInfo) {
                if (noticeInfo.getReject().getContent() != null) {
                    DialogUtil.showNoticeViews(mContext,noticeInfo.getReject());
                } else {
                    if(!DataUtil.getIsActivity(HandPickActivity.this)) {
                        if (noticeInfo.getNotice().getContent() != null) {
                            DialogUtil.showNoticeView(mContext, noticeInfo.getNotice());
                        }
                    }
                }
            }
        });

        // Created before any presenter request is sent. A row click opens that game's detail
        // screen; a null row is ignored.
        hotGameAdapter = new HomeHotGameAdapter(mContext, true, gameClassifyType);
        hotGameAdapter.updateData(HomeHotGameAdapter.TYPE_ALL);
        hotGameAdapter.setGameInfoCallBack(new GameInfoCallBack() {
            @Override
            public void getCallBack(GameInfo.GameListBean gameList) {
                if (null != gameList) {
                    GameDetailActivity.startAction(mContext, gameList.getGame_id(), gameList.getGame_name());
                }
            }
        });
        hotListView.setAdapter(hotGameAdapter);

        // The activity listens for all downloads ending, which onDestroy undoes. Every running
        // download is paused when the page is built.
        okDownload = OkDownload.getInstance();
        okDownload.addOnAllTaskEndListener(this);
        okDownload.pauseAll();
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
        String bannerType;
        String bannerValue;
        // Both banners share this delegate. banner_main_zbtj reads type and value from zbtjInfo's
        // activity_top, and the top banner reads them from bannerList, each at the clicked
        // position.
        if (banner == banner_main_zbtj) {
            bannerType = zbtjInfo.getActivity_top().get(position).getType();
            bannerValue = zbtjInfo.getActivity_top().get(position).getValue();
        } else {
            bannerType = bannerList.get(position).getBanner_type();
            bannerValue = bannerList.get(position).getBanner_id();
        }
        switch (bannerType){
            case "outer_web":
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // For web types banner_id, or the activity's value for banner_main_zbtj, holds the
                // address to open; for game_info and news_info it holds the id passed to the
                // detail screen. Banner types not listed here do nothing on click.
                intent.setData(Uri.parse(bannerValue));
                // When no app can handle the address, the exception is swallowed and the click
                // does nothing.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                break;
            case "inner_web":
                // inner_web needs a login; a logged-out user is sent to LoginActivity instead of
                // the page.
                if(DataUtil.isLogin(mContext)){
                    AdWebViewActivity.startAction(mContext,bannerValue);
                }else {
                    startActivity(LoginActivity.class);
                }
                break;
            case "game_info":
                GameDetailActivity.startAction(mContext,bannerValue,"");
                break;
            case "news_info":
                NewsDetailActivity.startAction(mContext,bannerValue,"","",true,false);
                break;
        }
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        // model is the entry at this position in the list passed to setData. It is loaded with
        // banner_photo as placeholder.
        ImageLoaderUtils.displayFITXY(mContext, itemView, model, R.mipmap.banner_photo);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops future ticks. Removing the handler's queued messages drops
        // ticks already posted, so none touches views after destruction.
        if (topNewsTimer != null) {
            topNewsTimer.cancel();
        }
        topNewsHandler.removeCallbacksAndMessages(null);
        // Unregisters the all-task-end listener added in initViewPage.
        if (okDownload != null) {
            okDownload.removeOnAllTaskEndListener(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void getBannerListSuccess(List<BannerInfo.BannerListBean> bannerInfo, BannerModel bannerModel) {
        // Like the other answer handlers, this ends any running pull-to-refresh.
        pullToRefreshScrollView.onRefreshComplete();

        // Kept for onBannerItemClick and the page listener below, which both index it by banner
        // position.
        bannerList = bannerInfo;

        bannerMainStack.setAdapter(this);
        bannerMainStack.setData(bannerModel.imgs,bannerModel.tips);
        bannerMainStack.setPageTransformer(new ScaleInTransformer());
        // The top-news request is sent only from here, so the ticker starts only after a
        // successful banner load.
        mPresenter.getTopNewList(gameClassifyType);
        // The first banner's color paints the header before any page change; an empty list
        // falls back to white as a missing color does.
        paintHeader(bannerInfo == null || bannerInfo.isEmpty() ? null : bannerInfo.get(0).getBanner_color());
        bannerMainStack.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Repaints the header for the selected banner i; a null list gives white.
                paintHeader(bannerList == null ? null : bannerList.get(i).getBanner_color());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Paints the header in a banner's color. A missing color falls back to white, so a banner
     * without a color does not keep the previous banner's tint. Color.parseColor throws
     * IllegalArgumentException for an unparseable color string.
     */
    private void paintHeader(String color) {
        if(color == null){
            to_page.setBackgroundResource(R.color.white);
            rl_lbt.setBackgroundResource(R.color.white);
            rl_sxbg.setBackgroundResource(R.color.white);
        }else {
            to_page.setBackgroundColor(Color.parseColor(color));
            rl_lbt.setBackgroundColor(Color.parseColor(color));
            rl_sxbg.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    public void getBannerListFail() {
        // Ends the refresh. The top-news request is not sent on this path.
        pullToRefreshScrollView.onRefreshComplete();

    }


    /**
     * Public static lists shared by every instance, holding the latest game banners for type 1 and
     * for type 2.
     */
    public static List<GameBannerInfo.AdListBean> gameBannerInfoList = new ArrayList<>();
    public static List<GameBannerInfo.AdListBean> gameDisBannerInfoList = new ArrayList<>();
    @Override
    public void getGameBannerListSuccess(List<GameBannerInfo.AdListBean> bannerInfo, BannerModel bannerModel) {
        pullToRefreshScrollView.onRefreshComplete();
        // A null answer leaves both lists untouched, and types other than 1 and 2 are ignored. A
        // non-null answer replaces the whole list rather than appending to it.
        if (null != bannerInfo) {
            if(gameClassifyType == 1){
                gameBannerInfoList.clear();
                gameBannerInfoList.addAll(bannerInfo);
            }else if(gameClassifyType == 2){
                gameDisBannerInfoList.clear();
                gameDisBannerInfoList.addAll(bannerInfo);

            }
        }
    }

    @Override
    public void getGameBannerListFail() {
        pullToRefreshScrollView.onRefreshComplete();

    }

    @Override
    public void getTopNewListSuccess(List<TopNewInfo.TopNewsListBean> topNewsList) {
        pullToRefreshScrollView.onRefreshComplete();

        this.topNewsList = topNewsList;
        // A null or empty list hides the news row and does not touch the timer.
        if(this.topNewsList != null && this.topNewsList.size() > 0){
            actParent.setVisibility(View.VISIBLE);
            // The first non-empty answer creates the timer.
            if(topNewsTimer == null){
                topNewsTimer = new Timer();
            }else {
                topNewsTimer.cancel();
            }
            // First tick after one second, then every four seconds. The task runs on the Timer
            // thread, so it only records the id and posts message 0; the Handler updates the
            // views. With three items the ticks show 0, 1, 2, 0 and so on.
            topNewsTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // An index out of range, for example after a shorter list replaces the old
                    // one, throws, and that tick is skipped.
                    try {
                        currentNewsId = HandPickActivity.this.topNewsList.get(topNewsIndex).getNews_id();
                        Message message = new Message();
                        message.what = 0;
                        topNewsHandler.sendMessage(message);
                    }catch (Exception e){

                    }
                }
            },1000,4000);
        }else {
            actParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void getTopNewListFail() {

    }

    @Override
    public void getGameListSuccess(int loadMode, GameInfo gameInfo) {
        pullToRefreshScrollView.onRefreshComplete();

        // Only load mode 1 is handled; any other mode leaves the list unchanged.
        switch (loadMode) {
            case 1:
                // Page 1 replaces the rows, and later pages append to them.
                if (pagination.page == 1) {
                    hotGameAdapter.clearData();
                }
                if (pagination.page == 1) {
                    // Page 1 needs project info. The cached GameApplication.projectInfo is used
                    // when set; otherwise a getProjectGames request adds the rows when its answer
                    // arrives.
                    if (null != GameApplication.projectInfo) {
                        hotGameAdapter.addData(gameInfo.getGame_list(), gameClassifyType, GameApplication.homeTradeInfo, GameApplication.projectInfo);
                        // Called after every addData, including in the asynchronous path, so it
                        // runs on the updated rows.
                        StringUtil.setListViewHeightBasedOnChildren(hotListView);
                    }else {
                        DataRequestUtil.getInstance(mContext).getProjectGames(gameClassifyType, new ProjectInfoCallBack() {
                            @Override
                            public void getCallBack(ProjectInfo info) {
                                hotGameAdapter.addData(gameInfo.getGame_list(), gameClassifyType, GameApplication.homeTradeInfo, info);
                                StringUtil.setListViewHeightBasedOnChildren(hotListView);
                            }
                        });
                    }
                } else {
                    // Later pages are added without trade or project info.
                    hotGameAdapter.addData(gameInfo.getGame_list(), gameClassifyType);
                    StringUtil.setListViewHeightBasedOnChildren(hotListView);
                }
                break;
        }
    }

    @Override
    public void getGameListFail() {
        pullToRefreshScrollView.onRefreshComplete();
        // Undoes the page step made before the request. Page 1 is never decremented, so page stays
        // at least 1; a failed request for page 3 sets it back to 2.
        if (pagination.page > 1) {
            pagination.page -= 1;
        }
    }

    @Override
    public void getXHListSuccess(XHUserNameInfo xhUserNameInfo) {

    }

    @Override
    public void getRecommendGameListSuccess(List<RecommendGameInfo.GameListBean> gameList) {
        pullToRefreshScrollView.onRefreshComplete();

        recommendGameList = gameList;
        // Expects at least two games. Slots 1 and 2 are filled without a size check, slots 3 and 4
        // only when the list reaches them, and unfilled slots keep their earlier content.
        ImageLoaderUtils.displayCorners(mContext,ivTj1,gameList.get(0).getGame_icon(),R.mipmap.game_icon);
        ImageLoaderUtils.displayCorners(mContext,ivTj2,gameList.get(1).getGame_icon(),R.mipmap.game_icon);
        tvGame1.setText(gameList.get(0).getGame_name());
        tvGame2.setText(gameList.get(1).getGame_name());

        // Subtitle format: classify type, a bar, then the comment total followed by the yytpl
        // string.
        tvJianjie1.setText(gameList.get(0).getGame_classify_type() + " | " +  gameList.get(0).getComment_total() + getString(R.string.yytpl));
        tvJianjie2.setText(gameList.get(1).getGame_classify_type() + " | " +  gameList.get(1).getComment_total() + getString(R.string.yytpl));
        if(gameList.size() > 2){
            ImageLoaderUtils.displayCorners(mContext,ivTj3,gameList.get(2).getGame_icon(),R.mipmap.game_icon);
            tvGame3.setText(gameList.get(2).getGame_name());
            tvJianjie3.setText(gameList.get(2).getGame_classify_type() + " | " +  gameList.get(2).getComment_total() + getString(R.string.yytpl));
        }
        if(gameList.size() > 3){
            ImageLoaderUtils.displayCorners(mContext,ivTj4,gameList.get(3).getGame_icon(),R.mipmap.game_icon);
            tvGame4.setText(gameList.get(3).getGame_name());
            tvJianjie4.setText(gameList.get(3).getGame_classify_type() + " | " +  gameList.get(3).getComment_total() + getString(R.string.yytpl));
        }

        // On each successful load, copies the stored sp_key_splash_value into
        // sp_key_splash_new_value.
        SPUtils.setSharedStringData(mContext,"sp_key_splash_new_value",SPUtils.getSharedStringData(mContext,"sp_key_splash_value"));
    }

    @Override
    public void getRecommendGameListFail() {
        pullToRefreshScrollView.onRefreshComplete();

    }

    @Override
    public void gettypeGeneralSuccess(TypeGeneralnfo typeGeneralnfo) {

        // A recommend_top card takes precedence over activity_top; with neither, the whole section
        // is hidden.
        if(typeGeneralnfo.getRecommend_top() != null){
            rl_zbtj.setVisibility(View.VISIBLE);
            banner_main_zbtj.setVisibility(View.GONE);
            game_top_parent.setVisibility(View.VISIBLE);
            ll_biaoqian.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayCorners(mContext,gameIcon,typeGeneralnfo.getRecommend_top().getImg(),R.mipmap.game_icon);
            gameName.setText(typeGeneralnfo.getRecommend_top().getTitle());
            gameIntro.setText(typeGeneralnfo.getRecommend_top().getInfo());
            down_text.setText(typeGeneralnfo.getRecommend_top().getBtn());
            tv_zbname.setText(typeGeneralnfo.getRecommend_top().getName());
            // Only game_info and news_info attach click handlers; any other type, or none, leaves
            // the listeners set by an earlier load.
            switch (typeGeneralnfo.getRecommend_top().getType() == null ? "" : typeGeneralnfo.getRecommend_top().getType()){
                case "game_info":
                    downBtn.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // The button and the whole card open the same screen, using the value
                            // as id and the title from this response.
                            GameDetailActivity.startAction(mContext,typeGeneralnfo.getRecommend_top().getValue(),typeGeneralnfo.getRecommend_top().getTitle());

                        }
                    });
                    game_top_parent.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            GameDetailActivity.startAction(mContext,typeGeneralnfo.getRecommend_top().getValue(),typeGeneralnfo.getRecommend_top().getTitle());

                        }
                    });
                    break;
                case "news_info":
                    downBtn.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            NewsDetailActivity.startAction(mContext, typeGeneralnfo.getRecommend_top().getValue(), typeGeneralnfo.getRecommend_top().getTitle(),typeGeneralnfo.getRecommend_top().getInfo(),false,false);



                        }
                    });
                    game_top_parent.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            NewsDetailActivity.startAction(mContext, typeGeneralnfo.getRecommend_top().getValue(), typeGeneralnfo.getRecommend_top().getTitle(),typeGeneralnfo.getRecommend_top().getInfo(),false,false);

                        }
                    });
                    break;
            }
        }else if(typeGeneralnfo.getActivity_top() != null && typeGeneralnfo.getActivity_top().size() >0){
            // With activity_top, one entry shows as a single image with its own click handling.
            // Two or more show as a carousel whose clicks go through onBannerItemClick.
            rl_zbtj.setVisibility(View.VISIBLE);
            ll_biaoqian.setVisibility(View.GONE);
            game_top_parent.setVisibility(View.GONE);
            if(typeGeneralnfo.getActivity_top().size() == 1){
                iv_bga_one.setVisibility(View.VISIBLE);
                banner_main_zbtj.setVisibility(View.GONE);
                //展示大图
               ImageLoaderUtils.displayCorners(mContext,iv_bga_one,typeGeneralnfo.getActivity_top().get(0).getImg(),R.color.white);
                iv_bga_one.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Uses the same type dispatch as onBannerItemClick, applied to the only
                        // entry.
                        switch (typeGeneralnfo.getActivity_top().get(0).getType()){
                            case "outer_web":
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                intent.setData(Uri.parse(typeGeneralnfo.getActivity_top().get(0).getValue()));
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                }
                                break;
                            case "inner_web":
                                if(DataUtil.isLogin(mContext)){
                                    AdWebViewActivity.startAction(mContext,typeGeneralnfo.getActivity_top().get(0).getValue());
                                }else {
                                    startActivity(LoginActivity.class);
                                }
                                break;
                            case "game_info":

                                GameDetailActivity.startAction(mContext,typeGeneralnfo.getActivity_top().get(0).getValue(),"");
                                break;
                            case "news_info":
                                NewsDetailActivity.startAction(mContext,""+typeGeneralnfo.getActivity_top().get(0).getValue(),"","",true,false);
                                break;

                        }

                    }
                });

            }else {
                iv_bga_one.setVisibility(View.GONE);
                banner_main_zbtj.setVisibility(View.VISIBLE);
                // Images are collected in list order, so carousel position i maps to activity_top
                // entry i in onBannerItemClick.
                List<String> imgs = new ArrayList<>();
                for (int i = 0; i <typeGeneralnfo.getActivity_top().size() ; i++) {
                    imgs.add(typeGeneralnfo.getActivity_top().get(i).getImg());
                }
                // Set before setAdapter and setData, so the click handler reads the same response
                // that supplied the images.
                zbtjInfo = typeGeneralnfo;
                banner_main_zbtj.setAdapter(this);
                banner_main_zbtj.setData(imgs,null);
                banner_main_zbtj.setPageTransformer(new ScaleInTransformer());
            }


        }else {
            // With neither card nor images, only the container is hidden; its child views keep
            // what an earlier answer set.
            rl_zbtj.setVisibility(View.GONE);
        }
    }

    @Override
    public void gettypeGeneralFail() {

    }

    @OnClick({R.id.share_img, R.id.home_search_edit, R.id.ll_game1, R.id.ll_game2, R.id.ll_game3, R.id.ll_game4, R.id.act_parent, R.id.search_img})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.share_img:
                DownManagerNewActivity.startAction(mContext);
                break;
            // The search field and the toolbar searchImg open the same search screen with argument
            // 1.
            case R.id.home_search_edit:
                SearchGameActivity.startAction(mContext, 1);
                break;
            // Each entry is opened only when the recommended list has loaded and holds it.
            case R.id.ll_game1:
                //热门推荐
                if(recommendGameList != null && recommendGameList.size() > 0){
                    GameDetailActivity.startAction(mContext,recommendGameList.get(0).getGame_id(),recommendGameList.get(0).getGame_name());
                }
                break;
            case R.id.ll_game2:
                //热门推荐
                if(recommendGameList != null && recommendGameList.size() > 1){
                    GameDetailActivity.startAction(mContext,recommendGameList.get(1).getGame_id(),recommendGameList.get(1).getGame_name());
                }
                break;
            case R.id.ll_game3:
                //热门推荐
                if(recommendGameList != null && recommendGameList.size() > 2){
                    GameDetailActivity.startAction(mContext,recommendGameList.get(2).getGame_id(),recommendGameList.get(2).getGame_name());
                }
                break;
            case R.id.ll_game4:
                //热门推荐
                if(recommendGameList != null && recommendGameList.size() > 3){
                    GameDetailActivity.startAction(mContext,recommendGameList.get(3).getGame_id(),recommendGameList.get(3).getGame_name());
                }

                break;
            // currentNewsId is empty until the first ticker tick; any exception from starting the
            // screen is swallowed.
            case R.id.act_parent:
                try {
                    NewsDetailActivity.startAction(mContext, currentNewsId, "", "", false, false);
                }catch (Exception e){

                }
                break;
            case R.id.search_img:
                SearchGameActivity.startAction(mContext, 1);
                break;

        }
    }

    @Override
    public void onClick(View v) {
    }

    @OnClick(R.id.sign_image)
    public void onViewClicked() {
        //首先判断是否登录，没有登录的直接去登录
        //判断是否绑定了手机号
        if (DataUtil.isLogin(mContext)) {
            // In activity mode, a logged-in click only posts event 11 and skips the phone and
            // voucher checks.
            if(DataUtil.getIsActivity(HandPickActivity.this)){
                EventBus.getDefault().post(11);
                return;
            }
            // A logged-in user without a stored mobile number is sent to bind one first.
            if(StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())){
                showShortToast(getString(R.string.yyqxbdsjh));
                startActivity(BindPhoneActivity.class);
            }else {
                //判断有无代金券
                Log.e("aaaaa", "onViewClicked: " + SPUtils.getSharedIntData(mContext, "sp_key_valid_voucher"));

                // Counts claimable vouchers. A positive count loads the first 20 and shows them in
                // a claim dialog. Otherwise newTaskFinished chooses between the task page and
                // event 11.
                DataRequestUtil.getInstance(mContext).gettypeGeneralS(new DJJCallBack() {
                    @Override
                    public void getCallBack(int voucherCount) {
                        if (voucherCount > 0) {
                            Pagination pagination = new Pagination(1, 20);

                            DataRequestUtil.getInstance(mContext).vouchers("", pagination, new VoucherssCallBack() {
                                @Override
                                public void getCallBack(DJJInfo djjInfo) {
                                    showFlsqSubmitView(mContext, djjInfo);
                                }
                            });
                        } else {
                            // newTaskFinished holds whatever the last member-info answer or
                            // showShouChongView left; it starts false.
                            if (newTaskFinished) {
                                startActivity(TaskWebActivity.class);

                            } else {
                                EventBus.getDefault().post(11);
                            }
                        }
                    }
                });
            }

        } else {
            //去登录
            startActivity(LoginActivity.class);
        }
    }
    public DialogPlus showFlsqSubmitView(final Context context, DJJInfo djjInfo) {
        // Returns null without showing anything when there is no context.
        if (context == null) {
            return null;
        }
        // setCancelable is called twice, and the later true call sets the value the built dialog
        // uses, so the dialog is cancelable.
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_general))
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(true)
                .create();
        View view = dialog.getHolderView();

        TextView tvquxiao = (TextView) view.findViewById(R.id.tv_quxiao);
        TextView tvlingqu = (TextView) view.findViewById(R.id.tv_lingqu);
        ListView listView = (ListView) view.findViewById(R.id.game_kaifu_listview);
        TextView tvnumber = (TextView) view.findViewById(R.id.tv_djnumber);
        // A null djjInfo leaves the count text and the list empty. Otherwise the text shows the
        // number of vouchers between two string resources.
        if (null != djjInfo) {
            tvnumber.setText(getString(R.string.yyqsn) + djjInfo.getList().size() + getString(R.string.yyzyhq));
            listView.setAdapter(new GeneralAdapter(context, djjInfo.getList()));
            StringUtil.setListViewHeightBasedOnChildren(listView);
        }

        tvquxiao.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        tvlingqu.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Claims with an empty argument. On success a toast shows and member info is
                // fetched again, so signImage and newTaskFinished reflect the new state. The
                // dialog closes without waiting for that fetch.
                DataRequestUtil.getInstance(context).receiveVoucher(mContext, "", new ReceiveVoucherCallBack() {
                    @Override
                    public void getCallBack() {
                        Toast.makeText(context, getString(R.string.yyylqyhq), Toast.LENGTH_SHORT).show();
                        DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
                            @Override
                            public void getCallBack(MemberInfo memberInfo) {
                                try {
                                    newTaskFinished = memberInfo.getIs_finish_newtask();
                                    if (newTaskFinished) {
                                        signImage.setImageResource(R.mipmap.home_dj);
                                    } else {

                                        signImage.setImageResource(R.mipmap.shouchong_icon);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
        // The returned dialog is already showing.
        return dialog;
    }
    /**
     * Required by the listener registered in initViewPage; nothing happens when all downloads end.
     */
    @Override
    public void onAllTaskEnd() {

    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it runs on
     * that thread, the main one, and can update views.
     */
    Handler topNewsHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    try {
                        // An empty news title keeps the previous text. Empty activity title and
                        // type fall back to the yyhdhj and yydjhd strings.
                        if (!StringUtil.isEmpty(topNewsList.get(topNewsIndex).getNews_title())) {
                            topNewsText.setText(topNewsList.get(topNewsIndex).getNews_title());
                        }
                        if (!StringUtil.isEmpty(topNewsList.get(topNewsIndex).getAct_title())) {
                            actTitleText.setText(topNewsList.get(topNewsIndex).getAct_title());
                        } else {
                            actTitleText.setText(getString(R.string.yyhdhj));
                        }
                        if (!StringUtil.isEmpty(topNewsList.get(topNewsIndex).getAct_type())) {
                            actTypeText.setText(topNewsList.get(topNewsIndex).getAct_type());
                        } else {
                            actTypeText.setText(getString(R.string.yydjhd));
                        }
                        // Advances and wraps. With three items, index 2 becomes 3, which is past
                        // size minus 1, so it resets to 0.
                        topNewsIndex++;
                        if (topNewsIndex > topNewsList.size() - 1) {
                            topNewsIndex = 0;
                        }
                    }catch (Exception e){

                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Scratch rectangle reused by the scroll listener. Field initializers run before initView
     * registers that listener.
     */
    Rect visibleRect = new Rect();
}
