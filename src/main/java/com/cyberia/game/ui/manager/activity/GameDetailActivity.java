/*
 * Shows one game's detail screen. It reads a game id and an open type from the launching intent
 * and asks GameDetailPresenter for the detail. When getGameDetailSuccess stores the result,
 * showView fills every section from that one GameDetailInfo and wires most click handlers.
 * Comments, trade listings and vouchers are fetched separately, through the presenter or
 * DataRequestUtil, and their callbacks append to adapters held in fields. An OkDownload task keyed
 * by the game id drives the download button, and DesListener calls refreshUi to repaint it on each
 * progress report. Tab switches and expand/collapse toggles all go through onViewClicked, and most
 * handlers read gameDetailInfo, so they assume a detail response has already arrived.
 */
package com.cyberia.game.ui.manager.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.common.commonwidget.OnNoDoubleItemClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.DJJInfo;
import com.cyberia.game.bean.GameDetailInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.interfaces.CommentDetailCallBack;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.GiftCallBack;
import com.cyberia.game.interfaces.ReceiveVoucherCallBack;
import com.cyberia.game.interfaces.TradeInfoCallBack;
import com.cyberia.game.interfaces.VoucherssCallBack;
import com.cyberia.game.interfaces.XHUserNameCallBack;
import com.cyberia.game.ui.main.activity.ArticlesActivity;
import com.cyberia.game.ui.main.activity.FeedbackActivity;
import com.cyberia.game.ui.main.activity.FlsqAlreadyActivity;
import com.cyberia.game.ui.main.activity.GameAnswerActivity;
import com.cyberia.game.ui.main.activity.KaifuActivity;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.main.activity.PhotosShowActivity;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;
import com.cyberia.game.ui.main.activity.VideoActivity;
import com.cyberia.game.ui.main.activity.VoucherActivity;
import com.cyberia.game.ui.main.adapter.GeneralAdapter;
import com.cyberia.game.ui.manager.adapter.CommentExpandAdapter;
import com.cyberia.game.ui.manager.adapter.TradeAdapter;
import com.cyberia.game.ui.manager.contract.GameDetailContract;
import com.cyberia.game.ui.manager.presenter.GameDetailPresenter;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.ApkUtils;
import com.cyberia.game.util.Configuration;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.util.JpushUtil;
import com.cyberia.game.util.LogDownloadListener;
import com.cyberia.game.widget.HorizontalView;
import com.cyberia.game.widget.SwipeLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity plays several roles at once: it is the presenter's view (GameDetailContract.View),
 * the load-more and refresh target for the swipe layout, and an OkDownload listener for the end of
 * all tasks. It registers that last listener in initView and removes it in onDestroy, so the two
 * calls must stay paired.
 */
public class GameDetailActivity extends BaseActivity<GameDetailPresenter> implements OnLoadMoreListener, OnRefreshListener, GameDetailContract.View, XExecutor.OnAllTaskEndListener {


    private static final String DEFAULT_FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/download/";
    /**
     * Game id taken from the "gameId" extra. It keys the stored download record and the download
     * task, and it is the id used for the detail request unless openType is "11".
     */
    private String gameId = "";
    /**
     * Second id taken from the "maiyou_gameid" extra. loadData and both collect callbacks send it
     * in place of gameId when openType is "11"; only the five-argument startAction puts it in the
     * intent, so it is null for every other launcher.
     */
    private String maiyou_gameid = "";
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_view_parent)
    LinearLayout titleParent;
    @BindView(R.id.swipe_layout)
    SwipeLayout swipeLayout;


    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.share_img)
    ImageView share_img;
    @BindView(R.id.back_img)
    TextView back_img;
    @BindView(R.id.game_icon)
    ImageView gameIcon;
    @BindView(R.id.game_name)
    TextView gameName;

    @BindView(R.id.down_btn)
    RelativeLayout downBtn;
    @BindView(R.id.down_text)
    TextView downText;
    @BindView(R.id.down_progress)
    ProgressBar downProgress;
    @BindView(R.id.down_img)
    ImageView down_img;
    @BindView(R.id.game_service_qq)
    TextView gameServiceQq;
    @BindView(R.id.game_service_btn)
    LinearLayout gameServiceBtn;


    @BindView(R.id.gift_text)
    TextView giftText;
    @BindView(R.id.gift_parent)
    RelativeLayout giftParent;


    @BindView(R.id.choose_kaifu)
    View chooseKaifu;
    @BindView(R.id.kaifu_info_parent)
    RelativeLayout kaifuInfoParent;

    @BindView(R.id.kf_text)
    TextView kfText;
    @BindView(R.id.kf_parent)
    RelativeLayout kfParent;


    @BindView(R.id.choose_game_info)
    View chooseGameInfo;
    @BindView(R.id.game_info_parent)
    RelativeLayout gameInfoParent;


    @BindView(R.id.choose_gift)
    View chooseGift;

    @BindView(R.id.choose_activity)
    ImageView chooseActivity;


    @BindView(R.id.gift_list_content_parent)
    ListView giftListContentParent;


    @BindView(R.id.game_inro_text)
    TextView gameInroText;
    @BindView(R.id.comment_list_content_parent)
    ExpandableListView commentListContentParent;

    @BindView(R.id.comment_list_parent)
    RelativeLayout commentListParent;
    @BindView(R.id.comment_more)
    TextView commentMore;


    @BindView(R.id.choose_kf)
    View chooseKf;


    @BindView(R.id.game_kaifu_listview)
    ListView gameKFListView;
    @BindView(R.id.game_activity_listview)
    ListView gameActListView;


    @BindView(R.id.recommend_parent)
    LinearLayout recommendParent;
    @BindView(R.id.recommend_title)
    LinearLayout recommendTitle;

    @BindView(R.id.kaifu_text)
    TextView kaifuText;

    @BindView(R.id.game_type_text)
    TextView game_type_text;

    @BindView(R.id.game_rank_text)
    TextView game_rank_text;
    @BindView(R.id.game_new_text)
    TextView game_new_text;

    @BindView(R.id.game_new_view)
    View game_new_view;

    @BindView(R.id.game_type_view)
    View game_type_view;

    @BindView(R.id.game_rank_view)
    View game_rank_view;

    @BindView(R.id.picsListView)
    HorizontalView picsListView;
    @BindView(R.id.gold_hint_img)
    ImageView goldHintImg;

    @BindView(R.id.gold_hint_parent)
    LinearLayout goldHintParent;

    @BindView(R.id.no_comment_data_view)
    LinearLayout noCommentDataView;

    @BindView(R.id.no_data_view)
    LinearLayout noDataView;

    @BindView(R.id.grounp_qq_btn)
    Button grounpQqBtn;
    @BindView(R.id.grpup_qq)
    TextView grpupQq;

    @BindView(R.id.bt_qingjiao)
    TextView bt_qingjiao;


    @BindView(R.id.apply_fanli_btn)
    Button applyFanliBtn;

    @BindView(R.id.comment_num_text)
    TextView commentNumText;

    @BindView(R.id.trade_num_text)
    TextView tradeNumText;
    @BindView(R.id.trade_list_content_parent)
    ListView tradeListContentParent;


    @BindView(R.id.welfare_parent)
    LinearLayout welfareParent;

    @BindView(R.id.intro_text)
    TextView introText;
    @BindView(R.id.dis_tag)
    TextView disTag;
    @BindView(R.id.dis_dis_tag)
    TextView disDisTag;
    @BindView(R.id.a_parent)
    LinearLayout aParent;

    @BindView(R.id.game_intro)
    TextView gameIntro;

    @BindView(R.id.activity_name)
    TextView activity_name;

    @BindView(R.id.activity_text)
    TextView activityText;

    @BindView(R.id.add_comment_img)
    LinearLayout addCommentImage;


    @BindView(R.id.kaifu_num_text)
    TextView kaifuNumText;


    @BindView(R.id.feature_parent)
    LinearLayout featureParent;

    @BindView(R.id.feature_text)
    TextView featureText;

    @BindView(R.id.feature_open_parent)
    LinearLayout featureOpenParent;

    @BindView(R.id.feature_close_parent)
    LinearLayout featureCloseParent;


    @BindView(R.id.fanli_parent)
    LinearLayout fanliParent;

    @BindView(R.id.fanli_content_text)
    TextView fanliContentText;

    @BindView(R.id.fanli_open_parent)
    LinearLayout fanliOpenParent;

    @BindView(R.id.fanli_close_parent)
    LinearLayout fanliCloseParent;

    @BindView(R.id.game_intro_content_parent)
    LinearLayout gameIntroContentParent;

    @BindView(R.id.desc_open_parent)
    LinearLayout descOpenParent;


    @BindView(R.id.desc_close_parent)
    LinearLayout descCloseParent;

    @BindView(R.id.game_intro_content_text)
    TextView gameIntroContentText;


    @BindView(R.id.act_title)
    TextView actTitle;

    @BindView(R.id.tsjs_parent)
    LinearLayout tsjsParent;

    @BindView(R.id.libao_open_parent)
    LinearLayout libao_open_parent;

    @BindView(R.id.libao_close_parent)
    LinearLayout libao_close_parent;
    @BindView(R.id.full_parent_view)
    RelativeLayout fullParentView;

    @BindView(R.id.rl_mylibao)
    RelativeLayout rl_mylibao;


    @BindView(R.id.tv_size)
    TextView tv_size;

    @BindView(R.id.ll_fankui)
    LinearLayout ll_fankui;


    @BindView(R.id.rl_leixing)
    RelativeLayout rl_leixing;



    @BindView(R.id.ll_gift_title)
    LinearLayout ll_gift_title;

    @BindView(R.id.ll_libai_list)
    LinearLayout ll_libai_list;


    @BindView(R.id.vvvvv)
    View giftDivider;


    /**
     * Gift list of the latest detail response. The three gift-type tab handlers re-filter this
     * same list each time a tab is clicked, and the null or empty check on it also tells them
     * whether giftAdapter was ever created, because showView creates both together.
     */
    List<GameDetailInfo.GameInfoBean.GiftBagListBean> giftBagList;
    @BindView(R.id.ll_kaifu)
    LinearLayout ll_kaifu;
    @BindView(R.id.ll_activity)
    LinearLayout ll_activity;

    /**
     * Turns true once the first trade page has come back. A later showView, which runs again after
     * every reload, then skips the request, so page one is not appended to tradeAdapter a second
     * time.
     */
    boolean tradeLoaded = false;
    @BindView(R.id.tv_kfts)
    TextView tv_kfts;


    /**
     * Whether the gift list is expanded to all rows (true) or cut to the first five (false).
     * resizeGiftList reads it, and every gift tab switch reads it too, so the open/close toggle
     * keeps its state when the user changes gift type.
     */
    private boolean ZhanAndShou = false;
    /**
     * mianfei, chongzhi and xianshi become true in showView when any gift has gift_type 1, 2 or 3
     * respectively. They decide which of the three gift tabs and underlines are shown.
     */
    private boolean mianfei=false;
    private boolean  chongzhi=false;
    private boolean xianshi=false;
    /**
     * Percent formatter for download progress, built in initView with at least two fraction
     * digits.
     */
    private NumberFormat numberFormat;

    TradeAdapter tradeAdapter;
    private GiftAdapter giftAdapter;
    KaifuAdapter kaifuAdapter;
    CommentExpandAdapter commentAdapter;

    /**
     * Page counters for comments and trades. Both start at page 1 with 10 rows per page, and
     * load-more increments page before it sends the request.
     */
    Pagination commentPagination;
    Pagination tradePagination;
    GameDetailInfo gameDetailInfo;

    /**
     * isMoreComment and isMoreTrade hold whether the last response's paginated more flag equalled
     * 1. Only the callbacks update them.
     */
    private boolean isMoreComment;
    private boolean isMoreTrade;
    /**
     * Trade list footer, inflated in initFootView. It is added to the trade list only when the
     * first trade response reports more pages, and the scroll handler toggles its three child
     * views to show loading or no-more text.
     */
    View footView;
    ProgressBar footProgressBar;
    TextView noMoreText;
    TextView moreText;
    private OkDownload okDownload;
    /**
     * Download task for this game, or null when no record exists. initView sets it from stored
     * progress, the download click builds it on first use, and refreshUi rebuilds or clears it
     * when a finished file has disappeared.
     */
    private DownloadTask task;
    @BindView(R.id.load_progress)
    ProgressBar loadProgress;


    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    ViewPager viewPager;



    @BindView(R.id.tv_dongtai)
    TextView tv_dongtai;

    @BindView(R.id.ll_xz)
    LinearLayout ll_xz;
    @BindView(R.id.ll_yy)
    LinearLayout ll_yy;
    @BindView(R.id.tv_yy)
    TextView tv_yy;
    @BindView(R.id.tv_yytime)
    TextView tv_yytime;



    @BindView(R.id.tv_kaifu1)
    TextView tvKaifu1;
    @BindView(R.id.tv_xian1)
    TextView tvXian1;
    @BindView(R.id.tv_qufu1)
    TextView tvQufu1;
    @BindView(R.id.ll_kaifu_quanbu)
    LinearLayout ll_kaifu_quanbu;
    @BindView(R.id.tv_kaifu2)
    TextView tvKaifu2;
    @BindView(R.id.tv_xian2)
    TextView tvXian2;
    @BindView(R.id.tv_qufu2)
    TextView tvQufu2;
    @BindView(R.id.tv_kaifu3)
    TextView tvKaifu3;
    @BindView(R.id.tv_xian3)
    TextView tvXian3;
    @BindView(R.id.tv_qufu3)
    TextView tvQufu3;


    @BindView(R.id.tv_rewshu)
    TextView tv_rewshu;
    @BindView(R.id.tv_tongji)
    TextView tv_tongji;
    @BindView(R.id.tv_huida)
    TextView tv_huida;

    @BindView(R.id.tv_wuren)
    TextView tv_wuren;
    @BindView(R.id.tv_vip_name)
    TextView tv_vip_name;

    @BindView(R.id.ll_viptable)
    LinearLayout ll_viptable;

    @BindView(R.id.ll_gm)
    LinearLayout ll_gm;
    @BindView(R.id.tv_djj)
    TextView tv_djj;

    /*活动相关字段*/
    String activityState = "";


    /**
     * Holds "1" once a voucher has been claimed from the dialog during this screen's life. The
     * voucher badge click then opens VoucherActivity directly instead of fetching the voucher list
     * again. onDestroy clears it.
     */
    String voucherReceived = "";
    /*预约字段*/
    String initialReserveState = "";

    /**
     * Starts the screen with NEW_TASK, so a non-activity context can launch it, and CLEAR_TOP,
     * which removes any activities above an existing instance in the task. No type extra is set,
     * so openType stays null and the reservation bar stays hidden.
     */
    public static void startAction(Context context, String gameId, String gameName) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gameId", gameId);
        intent.putExtra("gameName", gameName);
        context.startActivity(intent);
    }

    /**
     * Adds the same two extras as the first variant but sets no intent flags. Recommendation cells
     * in showView open the next game through this variant.
     */
    public static void startAction(Context context, String gameId, String gameName, Double discount) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putExtra("gameName", gameName);

        context.startActivity(intent);
    }


    /**
     * isSkipMainActivity set to true makes onDestroy start MainActivity when this screen is
     * destroyed.
     */
    public static void startAction(Context context, String gameId, String gameName, boolean isSkipMainActivity) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gameId", gameId);
        intent.putExtra("gameName", gameName);
        intent.putExtra("isSkipMainActivity", isSkipMainActivity);
        context.startActivity(intent);
    }

    /**
     * The type extra becomes openType: "1" shows the reservation bar, and "11" switches the detail
     * request to maiyou_gameid. This variant never sets that id, so it is null here.
     */
    public static void startAction(Context context, String gameId, String gameName, String type) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gameId", gameId);
        intent.putExtra("gameName", gameName);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * The only launcher that also passes the maiyou id. With type "11", loadData and the collect
     * callbacks request the detail by this id instead of gameId.
     */
    public static void startAction(Context context, String gameId, String maiyouGameId, String gameName, String type) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gameId", gameId);
        intent.putExtra("maiyou_gameid", maiyouGameId);
        intent.putExtra("gameName", gameName);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The hint stays visible until a tap on gold_hint_img stores false under this key. When
        // nothing is stored yet, the default true shows it, so a first visit always sees the hint.
        if (SPUtils.getSharedBooleanData(mContext, "sp_key_first_open_game_detail", true)) {
            goldHintParent.setVisibility(View.VISIBLE);
        } else {
            goldHintParent.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancels the posted notification with this id every time the screen comes to the front.
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(111123);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_game_detail;
    }


    @SuppressLint("WrongConstant")
    @Override
    public void initView() {
        // Order matters here: the footer views must exist before any trade callback adds the
        // footer, the extras and paginations must be set before loadData sends a request, and the
        // download task must be restored before the first repaint.
        initFootView();
        gameId = getIntent().getStringExtra("gameId");
        maiyou_gameid = getIntent().getStringExtra("maiyou_gameid");
        openType = getIntent().getStringExtra("type");
        commentPagination = new Pagination(1, 10);
        tradePagination = new Pagination(1, 10);
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
        okDownload = OkDownload.getInstance();
        okDownload.addOnAllTaskEndListener(this);
        // Looks up the stored download record under gameId. One exists only if a download was
        // started before. The restored task gets a fresh DesListener so progress repaints this
        // screen, and refreshUi then shows the saved state at once, before the detail even loads.
        Progress progress = DownloadManager.getInstance().get(gameId);
        if (progress != null) {
            task = OkDownload.restore(progress).register(new DesListener("DesListener")).register(new LogDownloadListener());
        }

        if (task != null) {
            refreshUi(task.progress);
        }
        tradeAdapter = new TradeAdapter(mContext);
        tradeAdapter.setShowGameTypeTag(false);
        tradeListContentParent.setAdapter(tradeAdapter);
        tradeListContentParent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are TradeInfo.AccountListBean objects from tradeAdapter; a tap opens that
                // listing's trade detail screen.
                TradeInfo.AccountListBean info = (TradeInfo.AccountListBean) tradeAdapter.getItem(position);
                TradeDetailActivity.startAction(mContext, info.getTrade_id(), info.getGame_name());
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrollY equals content height minus viewport height only when the scroll view
                // sits at its very bottom. Example: 3000 px of content in a 1200 px viewport hits
                // the bottom at scrollY 1800. Paging happens only while the trade list is the
                // visible tab.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    Log.i(TAG, "BOTTOM SCROLL");
                    if (tradeListContentParent.getVisibility() == View.VISIBLE) {
                        if (isMoreTrade) {
                            noMoreText.setVisibility(View.GONE);
                            moreText.setVisibility(View.VISIBLE);
                            footProgressBar.setVisibility(View.VISIBLE);
                            // The page is raised before the request goes out. isMoreTrade changes
                            // only when the response arrives, so the more flag seen here still
                            // comes from the previous page.
                            tradePagination.page++;
                            DataRequestUtil.getInstance(mContext).getTradeListByGameId(gameId, tradePagination, new TradeInfoCallBack() {
                                @Override
                                public void getCallBack(TradeInfo info) {
                                    isMoreTrade = info.getPaginated().getMore() == 1;
                                    if (info.getAccount_list() != null && info.getAccount_list().size() > 0) {
                                        tradeAdapter.addData(info.getAccount_list());
                                        // The trade ListView sits inside a scroll view, so its
                                        // height is recomputed from its rows after each append;
                                        // otherwise the new rows would not get room.
                                        StringUtil.setListViewHeightBasedOnChildren(tradeListContentParent);
                                    }
                                }
                            });
                        } else {

                            // With no more pages the footer switches to its no-more text and hides
                            // the spinner.
                            noMoreText.setVisibility(View.VISIBLE);
                            moreText.setVisibility(View.GONE);
                            footProgressBar.setVisibility(View.GONE);
                        }

                    }

                }
            }
        });

        // The test reduces to openType equal to "1", and null fails it as well. Only then does the
        // reservation bar show, with the download area stacked vertically and the size text shrunk
        // to 10 and pulled up by a negative top padding.
        if (!"".equals(openType) && "1".equals(openType)) {
            ll_yy.setVisibility(View.VISIBLE);
            ll_xz.setOrientation(LinearLayout.VERTICAL);
            tv_size.setTextSize(10);
            tv_size.setPadding(0, -5, 0, 0);
        } else {
            ll_yy.setVisibility(View.GONE);
            ll_xz.setOrientation(LinearLayout.HORIZONTAL);
            tv_size.setTextSize(15);
        }

        initExpandableListView();

        // loadData only sends the request; the sections fill in later, in getGameDetailSuccess.
        loadData();

        bt_qingjiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads gameDetailInfo and the three counts that showView stores, so it relies on
                // a detail response having arrived before the tap.
                GameAnswerActivity.startAction(mContext, gameDetailInfo.getGame_info().getGame_id(), gameDetailInfo.getGame_info().getGame_image().getThumb(), gameDetailInfo.getGame_info().getGame_name(), playedCount, questionCount, answerCount);
            }
        });
    }

    /**
     * playedCount, questionCount and answerCount are copied from the game info in showView and
     * passed on to GameAnswerActivity.
     */
    String playedCount;
    String questionCount;
    String answerCount;
    /**
     * The type extra. It is null when the launcher passed none, and every check against it uses
     * "1".equals or "11".equals, so null behaves like any other value.
     */
    String openType;


    @Override
    public void onAllTaskEnd() {

    }

    /**
     * Download listener registered under the tag "DesListener". onDestroy unregisters it by that
     * tag, which covers every place in this class that registers one. Progress reports repaint the
     * button through refreshUi, and a finished download goes straight to installation.
     */
    private class DesListener extends DownloadListener {
        DesListener(String tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            refreshUi(progress);
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // On finish the file is handed to ApkUtils.installApk right away, without waiting for
            // a tap.
            ApkUtils.installApk(GameDetailActivity.this, file);
        }

        @Override
        public void onRemove(Progress progress) {

        }

        @Override
        public void onError(Progress progress) {
            // Errors are only printed here; the button label comes from refreshUi.
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }
    }

    /**
     * Writes three things from one Progress: the percent text, the progress bar on a 0 to 1000
     * scale, and a button label chosen by status. Example: fraction 0.4567 gives "45.67%" in a
     * typical locale and a bar value of 456. tv_size is null-checked but downProgress and downText
     * are not.
     */
    private void refreshUi(Progress progress) {
        if (tv_size != null) {
            tv_size.setText(numberFormat.format(progress.fraction));
        }
        downProgress.setMax(1000);
        // A scale of 1000 gives tenths of a percent. The cast truncates, so 0.4567 becomes 456 and
        // not 457.
        downProgress.setProgress((int) (1000 * progress.fraction));

        switch (progress.status) {
            case Progress.NONE:
                downText.setText("下载");
                break;
            // PAUSE and ERROR share one label, and the download click treats both the same way, by
            // calling task.start().
            case Progress.PAUSE:
                downText.setText("继续");
                break;
            case Progress.ERROR:
                downText.setText("继续");
                break;
            case Progress.WAITING:
                downText.setText("等待");
                break;
            case Progress.LOADING:
                downText.setText("暂停");
                break;
            // A finished task is checked in this order: an installed app for the file first, then
            // whether the file still exists under the install path, and otherwise the task is
            // reset.
            case Progress.FINISH:
                if (ApkUtils.isAvailable(this, new File(progress.filePath))) {
                    tv_size.setVisibility(View.GONE);
                    downText.setText("打开");
                } else {
                    if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + progress.fileName)) {
                        tv_size.setVisibility(View.GONE);
                        downText.setText("安装");
                    } else {
                        downText.setText("下载");
                        // The finished file is gone, so the task is removed (the true argument
                        // asks OkDownload to delete its file too). It is rebuilt only if a record
                        // is still stored under gameId; otherwise task becomes null and the next
                        // tap builds a new request.
                        task.remove(true);
                        if (DownloadManager.getInstance().get(gameId) != null) {
                            task = OkDownload.restore(progress).register(new DesListener("DesListener")).register(new LogDownloadListener());
                        } else {
                            task = null;
                        }

                    }
                }
                break;
        }
    }

    @Override
    public void getreserveGameSuccess() {
        // Reservation succeeded: schedules a local reminder thirty minutes before the start time,
        // then reloads to refresh the reserve state. starting_time is in seconds; for example
        // "7200" gives 7,200,000 ms, and subtracting 1,800,000 gives a reminder at 5,400,000 ms.
        // Long.decode throws NumberFormatException on non-numeric text.
        showShortToast(getString(R.string.yyyycg));
        Long timer = Long.decode(gameDetailInfo.getGame_info().getStarting_time()) * 1000L;
        Long t = timer - (30 * 60 * 1000L);
        JpushUtil.addLocalJush(mContext, gameDetailInfo.getGame_info().getGame_id(), gameId, gameDetailInfo.getGame_info().getGame_name(), getString(R.string.yyzjdyhyyyx) + gameDetailInfo.getGame_info().getGame_name() + getString(R.string.yyjjkfjsxz), t, gameDetailInfo.getGame_info().getGame_image().getThumb());
        loadData();
    }

    @Override
    public void getcancelReserveGameSuccess() {
        // Cancelling removes the reminder keyed by the game's id, then reloads the detail so the
        // bar shows the new state.
        showShortToast(getString(R.string.yyyqxyy));
        JpushUtil.removeLocalJush(mContext, gameDetailInfo.getGame_info().getGame_id());
        loadData();
    }

    @Override
    public void getreserveGameFail() {

    }

    @Override
    public void getcancelReserveGameFail() {

    }

    private void initExpandableListView() {
        // Removes the default expand arrows. The adapter callback, group clicks and child clicks
        // all open the same comment detail screen, using the group's bean id and the launching
        // game name.
        commentListContentParent.setGroupIndicator(null);
        commentAdapter = new CommentExpandAdapter(this, new CommentDetailCallBack() {
            @Override
            public void getCallBack(CommentDetailBean bean) {
                GameCommentDetailActivity.startAction(mContext, bean.getId() + "", getIntent().getStringExtra("gameName"));
            }
        });
        commentListContentParent.setAdapter(commentAdapter);
        commentListContentParent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                CommentDetailBean bean = (CommentDetailBean) commentAdapter.getGroup(i);
                GameCommentDetailActivity.startAction(mContext, bean.getId() + "", getIntent().getStringExtra("gameName"));
                // Returning true consumes the click, so the group does not collapse; showView's
                // comment callback expands every group and they stay open.
                return true;
            }
        });
        commentListContentParent.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // A child click is resolved to its group's bean as well, so tapping any row under
                // a comment opens that comment.
                CommentDetailBean bean = (CommentDetailBean) commentAdapter.getGroup(i);
                GameCommentDetailActivity.startAction(mContext, bean.getId() + "", getIntent().getStringExtra("gameName"));
                return true;
            }
        });
        commentListContentParent.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {

            }
        });
    }

    private void initFootView() {
        // The footer is inflated with no parent and kept in fields; it is attached to the trade
        // list only later, when more pages exist.
        footView = LayoutInflater.from(mContext).inflate(R.layout.listview_foot_view, null);
        footProgressBar = (ProgressBar) footView.findViewById(R.id.progress_bar);
        noMoreText = (TextView) footView.findViewById(R.id.txt_no_more);
        moreText = (TextView) footView.findViewById(R.id.txt_more);
    }


    private void loadData() {
        // Hides the whole content until showView makes it visible again. mutate() gives this view
        // its own copy of the background drawable, so setting alpha 150 of 255 does not change
        // other views that share the same drawable resource.
        fullParentView.setVisibility(View.GONE);
        fullParentView.getBackground().mutate().setAlpha(150);//0~255透明度值
        // openType "11" switches the request to maiyou_gameid; every other value uses gameId.
        if ("11".equals(openType)) {
            mPresenter.getGameDetail(maiyou_gameid, openType);
        } else {
            mPresenter.getGameDetail(gameId, openType);
        }
    }

    @Override
    public void getGameDetailSuccess(GameDetailInfo a) {
        // Stored before showView runs, because showView and nearly every click handler read the
        // detail from this field.
        gameDetailInfo = a;
        showView();
    }

    @Override
    public void getGameDetailFail() {
    }

    @Override
    public void getCommentListSuccess(CommentInfo info) {
        // Page 1 replaces the list and later pages append. The empty view appears only when the
        // first page has no rows; an empty later page leaves the list as it is.
        isMoreComment = info.getPaginated().getMore() == 1;
        if (commentPagination.page == 1) {
            commentAdapter.clearData();
        }
        if (info.getComment_list() != null && info.getComment_list().size() > 0) {
            commentAdapter.addData(info.getComment_list());
            // Expands one group per returned comment, counting from group 0, so the comments show
            // without a tap.
            for (int i = 0; i < info.getComment_list().size(); i++)
                commentListContentParent.expandGroup(i);
        } else if (commentPagination.page == 1) {
            noCommentDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getCommentListFail() {

    }

    List<XHUserNameInfo.XhListBean> xhList = null;

    /**
     * Reply to the ll_gm click. The list is stored, then either a picker dialog or a toast is
     * shown.
     */
    @Override
    public void getXHListSuccess(XHUserNameInfo info) {
        xhList = info.getXh_list();
        showXHUserNameListData();
    }

    private void showXHUserNameListData() {
        if (xhList != null && xhList.size() > 0) {
            // Choosing an entry opens GMPayWebActivity with the chosen username and the game's cp
            // ids and maiyou id; an empty or null list gets a toast instead.
            DialogUtil.showSelectXHListDialogView(mContext, xhList, new XHUserNameCallBack() {
                @Override
                public void getCallBack(XHUserNameInfo.XhListBean bean) {
                    Intent intent = new Intent();
                    intent.putExtra("Xh_username", bean.getXh_username());
                    intent.putExtra("cp_game_id", gameDetailInfo.getGame_info().getCp_game_id());
                    intent.putExtra("cp_channel_id", gameDetailInfo.getGame_info().getCp_channel_id());
                    intent.putExtra("maiyou_gameid", gameDetailInfo.getGame_info().getMaiyou_gameid());
                    intent.setClass(GameDetailActivity.this, GMPayWebActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            showShortToast(getString(R.string.yyzwxhlb));
        }
    }

    private void showView() {
        if (gameDetailInfo != null) {
            fullParentView.setVisibility(View.VISIBLE);
            // Species type 4 shows the ll_gm entry and hides the tag row; every other type does
            // the reverse. The species switch below can hide the tag row again.
            if (gameDetailInfo.getGame_info().getGame_species_type() == 4) {
                ll_gm.setVisibility(View.VISIBLE);
                rl_leixing.setVisibility(View.GONE);
            } else {
                ll_gm.setVisibility(View.GONE);
                rl_leixing.setVisibility(View.VISIBLE);
            }
            GameDetailInfo.GameInfoBean gameInfo = gameDetailInfo.getGame_info();
            Map<String, Object> map = new HashMap<>();
            map.put("gameName", gameInfo.getGame_name());
            // Sends the analytics event with the game name on every showView, including the
            // reloads that follow collect and reserve actions.
            MobclickAgent.onEventObject(this, "GameDetailViewAppear", map);
            // Voucher badge: a valid count above 0 shows one image, otherwise a received count
            // above 0 shows the other, and otherwise the badge is hidden. Integer.parseInt throws
            // on empty or non-numeric text, which would stop the rest of showView.
            int valid = Integer.parseInt(gameInfo.getValid_voucher());
            if (valid > 0) {
                tv_djj.setBackgroundResource(R.mipmap.ling_daijinj);
                tv_djj.setVisibility(View.VISIBLE);
            } else {
                int recived = Integer.parseInt(gameInfo.getReceived_voucher());
                if (recived > 0) {
                    tv_djj.setBackgroundResource(R.mipmap.yling_djj);
                    tv_djj.setVisibility(View.VISIBLE);
                } else {
                    tv_djj.setVisibility(View.GONE);
                }
            }

            if (!tradeLoaded) {
                // The first trade page is requested once per screen. tradeLoaded is set only
                // inside the callback, so a reload that arrives before the response would send a
                // second request.
                DataRequestUtil.getInstance(mContext).getTradeListByGameId(gameDetailInfo.getGame_info().getGame_id(), tradePagination, new TradeInfoCallBack() {
                    @Override
                    public void getCallBack(TradeInfo info) {
                        isMoreTrade = info.getPaginated().getMore() == 1;
                        tradeLoaded = true;
                        if (info.getAccount_list() != null && info.getAccount_list().size() > 0) {
                            tradeAdapter.addData(info.getAccount_list());
                            StringUtil.setListViewHeightBasedOnChildren(tradeListContentParent);
                            // The footer is added only when more pages exist, so the scroll
                            // handler's text toggles have something to show.
                            if (isMoreTrade) {
                                tradeListContentParent.addFooterView(footView);
                            }

                        }
                    }
                });
            }
            // Any value other than "0" counts as collected, and the heart image's selected state
            // mirrors it.
            down_img.setSelected(!"0".equals(gameInfo.getIs_collected()));
            Log.e("getIs_collected", "showView: " + gameInfo.getIs_collected());
            // Tag by species type: 1 shows the text "BT"; 2 and 3 show a discount when it is not
            // 1; type 2 at full price hides the whole tag row; type 3 at full price shows "H5".
            // Other types leave the tags as they were.
            switch (gameInfo.getGame_species_type()) {
                case 1:
                    disTag.setText("BT");
                    disTag.setVisibility(View.VISIBLE);
                    disDisTag.setVisibility(View.GONE);
                    break;
                case 2:
                    if (gameInfo.getDiscount() != 1f) {
                        // The discount is multiplied by 10 before formatting; for example 0.5
                        // gives the string "5.0", which goes to StringUtil.getSingleDouble2 and
                        // then gets the yyzhe suffix.
                        disDisTag.setText(StringUtil.getSingleDouble2((10 * gameInfo.getDiscount()) + "") + getString(R.string.yyzhe));
                        disTag.setVisibility(View.GONE);
                        disDisTag.setVisibility(View.VISIBLE);
                    } else {
                        rl_leixing.setVisibility(View.GONE);
                        disTag.setVisibility(View.GONE);
                        disDisTag.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    if (gameInfo.getDiscount() != 1f) {
                        disDisTag.setText(StringUtil.getSingleDouble2((10 * gameInfo.getDiscount()) + "") + getString(R.string.yyzhe));
                        disTag.setVisibility(View.GONE);
                        disDisTag.setVisibility(View.VISIBLE);
                    } else {
                        disTag.setText("H5");
                        disTag.setVisibility(View.VISIBLE);
                        disDisTag.setVisibility(View.GONE);
                    }
                    break;
            }
            // The comment badge is hidden when the count is empty or "0". Above 999 it shows
            // "999+" in smaller text; for example "1200" shows "999+". parseInt throws on
            // non-numeric text.
            if (StringUtil.isEmpty(gameDetailInfo.getGame_comment_num()) || "0".equals(gameDetailInfo.getGame_comment_num())) {
                commentNumText.setVisibility(View.GONE);
            } else {
                commentNumText.setVisibility(View.VISIBLE);
                if (Integer.parseInt(gameDetailInfo.getGame_comment_num()) > 999) {
                    commentNumText.setText("999+");
                    commentNumText.setTextSize(8);
                } else {
                    commentNumText.setText(gameDetailInfo.getGame_comment_num() + "");
                }
            }
            if (StringUtil.isEmpty(gameDetailInfo.getGame_trade_num()) || "0".equals(gameDetailInfo.getGame_trade_num())) {
                tradeNumText.setVisibility(View.GONE);
            } else {
                tradeNumText.setVisibility(View.VISIBLE);
                tradeNumText.setText(gameDetailInfo.getGame_trade_num() + "");
            }
            // Requests the comment page for the current pagination each time showView runs; the
            // callback clears the list only when that page is 1.
            mPresenter.getCommentList(gameDetailInfo.getComment_topic_id(), commentPagination);

            ImageLoaderUtils.displayCorners(mContext, gameIcon, gameInfo.getGame_image().getThumb(), R.mipmap.game_icon);
            titleText.setText(gameInfo.getGame_name());
            gameName.setText(gameInfo.getGame_name());
            giftBagList = gameDetailInfo.getGame_info().getGift_bag_list();
            // Sets the gift type flags: any gift of type 1, 2 or 3 turns on the matching flag.
            for (int i=0;giftBagList != null && i<giftBagList.size();i++){
                if(giftBagList.get(i).getGift_type()==1){
                    mianfei=true;
                }
                if(giftBagList.get(i).getGift_type()==2){
                    chongzhi=true;
                }
                if(giftBagList.get(i).getGift_type()==3){
                    xianshi=true;
                }

            }
            // When only type-1 gifts exist, the whole tab row is hidden, since a single tab has
            // nothing to switch between. Otherwise each tab and its underline show only when its
            // type is present.
            if (mianfei && !chongzhi && !xianshi) {
                ll_libai_list.setVisibility(View.GONE);
            } else {
                if (mianfei) {
                    game_type_text.setVisibility(View.VISIBLE);
                    game_type_view.setVisibility(View.VISIBLE);
                } else {
                    game_type_text.setVisibility(View.GONE);
                    game_type_view.setVisibility(View.GONE);
                }

                if (chongzhi) {
                    game_rank_text.setVisibility(View.VISIBLE);
                    game_rank_view.setVisibility(View.VISIBLE);
                } else {
                    game_rank_text.setVisibility(View.GONE);
                    game_rank_view.setVisibility(View.GONE);
                }
                if (xianshi) {
                    game_new_text.setVisibility(View.VISIBLE);
                    game_new_view.setVisibility(View.VISIBLE);
                } else {
                    game_new_text.setVisibility(View.GONE);
                    game_new_view.setVisibility(View.GONE);
                }
            }

            if (giftBagList != null && giftBagList.size() > 0) {
                // A new adapter is built on each showView and filled with type 1, whichever tab
                // was highlighted before.
                giftAdapter = new GiftAdapter(mContext);
                giftAdapter.addData(giftBagList, 1);
                // A count of 0 means the list has no type-1 gifts, so both expand toggles hide;
                // otherwise the visible toggle follows ZhanAndShou.
                if (giftAdapter.getCount() == 0) {
                    libao_open_parent.setVisibility(View.GONE);
                    libao_close_parent.setVisibility(View.GONE);
                } else {
                    if (ZhanAndShou == true) {
                        libao_open_parent.setVisibility(View.GONE);
                        libao_close_parent.setVisibility(View.VISIBLE);
                    } else {
                        libao_open_parent.setVisibility(View.VISIBLE);
                        libao_close_parent.setVisibility(View.GONE);
                    }
                }
                giftListContentParent.setAdapter(giftAdapter);
                // Resizing must follow setAdapter, because the list sits inside a scroll view and
                // needs an explicit height computed from the adapter's rows.
                resizeGiftList(ZhanAndShou);

                giftListContentParent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        GameDetailInfo.GameInfoBean.GiftBagListBean gift = (GameDetailInfo.GameInfoBean.GiftBagListBean) giftAdapter.getItem(position);
                        // Opens the gift detail by pack id and pack name; the false argument goes
                        // to GiftDetailActivity unchanged.
                        GiftDetailActivity.startAction(mContext, gift.getPackid(), gift.getPackname(), false);
                    }
                });
                giftDivider.setVisibility(View.VISIBLE);
                ll_gift_title.setVisibility(View.VISIBLE);
            } else {
                giftDivider.setVisibility(View.GONE);
                ll_gift_title.setVisibility(View.GONE);
                libao_open_parent.setVisibility(View.GONE);
                libao_close_parent.setVisibility(View.GONE);
            }
            // Builds the tag line: each tag name followed by a space, then, for species types
            // other than 3, a dot separator and the download count with its suffix. Example: tags
            // "RPG" and "Card" with "500" give "RPG Card  · 500" plus the suffix. For those types
            // the text is never empty, so the line always shows.
            List<GameDetailInfo.GameInfoBean.GameClassifyNameBean> tags = gameInfo.getGame_classify_name();
            StringBuffer buffer = new StringBuffer();
            if (tags != null && tags.size() > 0) {
                int size = tags.size();
                for (int i = 0; i < size; i++) {
                    buffer.append(tags.get(i).getTagname() + " ");
                }
            }
            if (gameInfo.getGame_species_type() != 3) {
                buffer.append(" · ");
                buffer.append(StringUtil.isEmpty(gameInfo.getGame_download_num()) ? "" : gameInfo.getGame_download_num() + getString(R.string.yycxz));
            }
            if (StringUtil.isEmpty(buffer.toString())) {
                gameIntro.setVisibility(View.GONE);
            } else {
                gameIntro.setText(buffer.toString());
                gameIntro.setVisibility(View.VISIBLE);
            }

            List<GameDetailInfo.GameInfoBean.KaifuInfoBean> kaifuInfoBeanList = gameInfo.getKaifu_info();
            // Reverses the server's order of server openings before building the adapter.
            Collections.reverse(kaifuInfoBeanList);
            kaifuAdapter = new KaifuAdapter(mContext, kaifuInfoBeanList);
            // The badge appears when any opening's start time, in seconds times 1000, is still in
            // the future.
            if (kaifuAdapter.isNewKF()) {
                kaifuNumText.setVisibility(View.VISIBLE);
            } else {
                kaifuNumText.setVisibility(View.GONE);
            }
            gameKFListView.setAdapter(kaifuAdapter);
            // Height is computed from the rows because this ListView also sits inside the scroll
            // view.
            StringUtil.setListViewHeightBasedOnChildren(gameKFListView);

            playedCount = gameInfo.getPlayed_count();
            questionCount = gameInfo.getQuestion_count();
            answerCount = gameInfo.getAnswer_count();
            // An empty played count shows "0". An empty question count hides both counts and shows
            // tv_wuren instead.
            tv_rewshu.setText(StringUtil.isEmpty(playedCount) ? "0" : playedCount);
            if (StringUtil.isEmpty(gameInfo.getQuestion_count())) {
                tv_tongji.setVisibility(View.GONE);
                tv_huida.setVisibility(View.GONE);
                tv_wuren.setVisibility(View.VISIBLE);
            } else {
                tv_tongji.setText(questionCount);
                tv_huida.setText(answerCount);
                tv_tongji.setVisibility(View.VISIBLE);
                tv_huida.setVisibility(View.VISIBLE);
                tv_wuren.setVisibility(View.GONE);
            }


            String desc = gameInfo.getGame_desc();
            // welfare tags are separated by '+'
            String[] ds = desc == null ? null : desc.split("\\+");
            // Two or more pieces become separate chips. Example: "A+B+C+D+E" gives five chips, and
            // the fourth and fifth share the last style. "A+" splits to one piece, because split
            // drops trailing empty strings, so it falls to the single-chip branch showing the full
            // text "A+".
            if (ds != null && ds.length > 1) {

                welfareParent.removeAllViews();
                for (int i = 0, len = ds.length; i < len; i++) {
                    TextView tempTextView = new TextView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tempTextView.setPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(1), DisplayUtil.dip2px(3), DisplayUtil.dip2px(1));
                    params.setMargins(0, 0, DisplayUtil.dip2px(2), 0);
                    tempTextView.setLayoutParams(params);
                    tempTextView.setSingleLine(true);
                    // COMPLEX_UNIT_PX with dip2px gives a text size of 10 dp expressed in pixels.
                    tempTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(10));
                    tempTextView.setText(ds[i]);
                    if (i == 0) {
                        tempTextView.setBackgroundResource(R.drawable.text_yuan_huang);
                        // Alpha 40 of 255 applies to the chip background only, so the text keeps
                        // its full color.
                        tempTextView.getBackground().setAlpha(40);
                        tempTextView.setTextColor(Color.parseColor("#FAA520"));
                    } else if (i == 1) {
                        tempTextView.setBackgroundResource(R.drawable.text_yuan_lv);
                        tempTextView.getBackground().setAlpha(40);
                        tempTextView.setTextColor(Color.parseColor("#00D280"));
                    } else if (i == 2) {
                        tempTextView.setBackgroundResource(R.drawable.text_yuan_lan);
                        tempTextView.getBackground().setAlpha(40);
                        tempTextView.setTextColor(Color.parseColor("#5E87FC"));
                    } else {
                        tempTextView.setBackgroundResource(R.drawable.text_yuan_fhong);
                        tempTextView.getBackground().setAlpha(40);
                        tempTextView.setTextColor(Color.parseColor("#fa7a76"));
                    }
                    welfareParent.addView(tempTextView);
                }

            } else if (!StringUtil.isEmpty(desc)) {
                // A single desc without a '+' becomes one larger chip with the second style's
                // background; the earlier chips are removed first.
                TextView tempTextView = new TextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tempTextView.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));
                tempTextView.setLayoutParams(params);
                tempTextView.setSingleLine(true);
                tempTextView.setBackgroundResource(R.drawable.text_yuan_lv);
                tempTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(11));
                tempTextView.setText(desc);
                tempTextView.setBackgroundResource(R.drawable.text_yuan_lv);
                welfareParent.removeAllViews();
                welfareParent.addView(tempTextView);
            } else if (!StringUtil.isEmpty(gameDetailInfo.getGame_info().getIntroduction())) {
                introText.setText(gameDetailInfo.getGame_info().getIntroduction());
                introText.setVisibility(View.VISIBLE);
                welfareParent.setVisibility(View.GONE);
            }

            List<String> picUrls = gameInfo.getGame_ur_list();

            if (picUrls != null && picUrls.size() > 0) {
                PicAdapter picAdapter = new PicAdapter(mContext, picUrls);
                // The adapter is set only when screenshots exist, so an empty list leaves the
                // strip as laid out.
                picsListView.setAdapter(133, picAdapter);
                picsListView.setOnItemClickListener(new OnNoDoubleItemClickListener() {
                    @Override
                    protected void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                        // The first cell opens the video when the game has a video url, otherwise
                        // the photo viewer at that position. This matches PicAdapter, which draws
                        // the play icon only on cell 0.
                        if (position == 0) {
                            if (TextUtils.isEmpty(gameDetailInfo.getGame_info().getVideo_url())) {
                                PhotosShowActivity.startAction(mContext, (ArrayList) picUrls, position, gameDetailInfo.getGame_info().getGame_name());
                            } else {
                                VideoActivity.startAction(mContext, gameDetailInfo.getGame_info().getVideo_url(), position, gameDetailInfo.getGame_info().getGame_name());
                            }
                        } else {
                            PhotosShowActivity.startAction(mContext, (ArrayList) picUrls, position, gameDetailInfo.getGame_info().getGame_name());
                        }
                    }
                });
            }

            // Reserved ("1") shows the cancel label and hides the time. Otherwise the start time,
            // converted from seconds to milliseconds, is formatted with the yyshoufa suffix.
            if ("1".equals(gameDetailInfo.getGame_info().getIs_reserved())) {
                tv_yy.setText(getString(R.string.yyqxtx));
                tv_yy.setTextSize(17);
                tv_yytime.setVisibility(View.GONE);
            } else {
                tv_yy.setText(getString(R.string.yykqsftx));
                tv_yy.setTextSize(14);
                tv_yytime.setVisibility(View.VISIBLE);
                tv_yytime.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHMS, Long.decode(gameDetailInfo.getGame_info().getStarting_time()) * 1000L) + getString(R.string.yyshoufa));
            }

            // Captured only once, so reloads after reserving or cancelling keep the original state
            // for the back handlers to compare.
            if (TextUtils.isEmpty(initialReserveState)) {
                initialReserveState = gameDetailInfo.getGame_info().getIs_reserved();
            }

            ll_fankui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Feedback requires login; otherwise the login screen opens and the feedback
                    // screen does not.
                    if (DataUtil.isLogin(mContext)) {
                        FeedbackActivity.startAction(mContext, gameId, gameDetailInfo.getGame_info().getGame_name());
                    } else {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            });

            // Width 0 with weight 1 makes the recommendation cells share the row equally; the icon
            // is fixed at 60 dp square.
            LinearLayout.LayoutParams parentPm = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            LinearLayout.LayoutParams pm = new LinearLayout.LayoutParams(DisplayUtil.dip2px(60), DisplayUtil.dip2px(60));
            LinearLayout.LayoutParams tvPm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            List<GameDetailInfo.RecommendInfoBean> recommendInfoBeans = gameDetailInfo.getRecommend_info();
            if (recommendInfoBeans != null && recommendInfoBeans.size() > 0) {
                recommendParent.removeAllViews();
                // Always builds four cells. With fewer recommendations, get(i) throws
                // IndexOutOfBoundsException, which the catch below swallows, leaving that cell
                // blank but still taking its share of width. Example: two recommendations leave
                // cells three and four empty.
                for (int i = 0; i < 4; i++) {
                    LinearLayout parent = new LinearLayout(mContext);
                    parent.setOrientation(LinearLayout.VERTICAL);
                    parent.setGravity(Gravity.CENTER);
                    parent.setLayoutParams(parentPm);
                    ImageView imageView = new ImageView(mContext);
                    imageView.setLayoutParams(pm);
                    parent.addView(imageView);
                    TextView textView = new TextView(mContext);
                    // tvPm is one object shared by all four text views, so each gets the same 10
                    // dp top margin.
                    tvPm.setMargins(0, DisplayUtil.dip2px(10), 0, 0);
                    textView.setLayoutParams(tvPm);
                    textView.setMaxEms(5);
                    textView.setSingleLine(true);
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_12));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                    parent.addView(textView);
                    recommendParent.addView(parent);
                    try {
                        GameDetailInfo.RecommendInfoBean bean = recommendInfoBeans.get(i);
                        ImageLoaderUtils.displayCorners(mContext, imageView, bean.getGame_image().getThumb(), R.mipmap.game_icon);
                        textView.setText(bean.getGame_name());
                        parent.setOnClickListener(new OnNoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                try {
                                    // Opens the recommended game through the variant that sets no
                                    // intent flags.
                                    startAction(mContext, bean.getGame_id(), bean.getGame_name(), (Double) 1.10);
                                } catch (Exception e) {

                                }

                            }
                        });
                    } catch (Exception e) {

                    }
                }
            } else

            {
                recommendTitle.setVisibility(View.GONE);
            }

            try
            {
                // Feature entries are read by index: 0 is the feature text, 1 the fanli text, 2
                // the vip info. A missing entry comes back as "".
                String attr1 = featureContent(0);
                String attr2 = featureContent(1);
                final String vipInfo = featureContent(2);
                // Hides the whole feature section only when both of the first two texts are empty.
                if (StringUtil.isEmpty(attr1) && StringUtil.isEmpty(attr2)) {
                    tsjsParent.setVisibility(View.GONE);
                }

                if (!StringUtil.isEmpty(attr1)) {
                    featureText.setText(attr1);
                    featureOpenParent.setVisibility(View.VISIBLE);
                    // Starts collapsed at 5 lines with the open toggle showing; onViewClicked
                    // switches between 5 and 500 lines.
                    featureText.setMaxLines(5);
                } else {
                    featureParent.setVisibility(View.GONE);
                    featureCloseParent.setVisibility(View.GONE);
                    featureOpenParent.setVisibility(View.GONE);
                }

                if (!StringUtil.isEmpty(attr2)) {
                    fanliOpenParent.setVisibility(View.VISIBLE);
                    fanliContentText.setMaxLines(5);
                    fanliContentText.setText(attr2);
                } else {
                    fanliParent.setVisibility(View.GONE);
                    fanliOpenParent.setVisibility(View.GONE);
                    fanliCloseParent.setVisibility(View.GONE);
                }

                if (!StringUtil.isEmpty(gameInfo.getGame_introduce())) {
                    descOpenParent.setVisibility(View.VISIBLE);
                    gameIntroContentText.setMaxLines(2);
                    // The intro starts collapsed at 2 lines; desc_open_parent and
                    // desc_close_parent switch it between 2 and 500.
                    gameIntroContentText.setText(gameInfo.getGame_introduce());
                } else {
                    fanliParent.setVisibility(View.GONE);
                    descOpenParent.setVisibility(View.GONE);
                    descCloseParent.setVisibility(View.GONE);
                }
                List<GameDetailInfo.GameInfoBean.ActivityListBean> activityInfoBeanList = gameDetailInfo.getGame_info().getGame_activity();
                // A null list is replaced by an empty one so the vip entry below can be appended
                // to it.
                if(activityInfoBeanList==null){
                    activityInfoBeanList=new ArrayList<>();
                }
                final String vipName = "《" + gameDetailInfo.getGame_info().getGame_name() + getString(R.string.yykvipb);
                // With server activities, activity_name shows the first title and activityState
                // becomes "1"; otherwise the placeholder string shows and activityState is
                // cleared.
                if (activityInfoBeanList != null && activityInfoBeanList.size() > 0) {
                    activity_name.setText(activityInfoBeanList.get(0).getTitle());
                    activityState = "1";
                } else {
                    activity_name.setText(getString(R.string.yyzwhdxx));
                    activityState = "";
                }
                if (!StringUtil.isEmpty(vipInfo)) {
                    tv_vip_name.setText(vipName);
                    // The vip info is appended as an extra activity row, and ll_viptable opens the
                    // same content in NewsDetailActivity.
                    activityInfoBeanList.add(new GameDetailInfo.GameInfoBean.ActivityListBean(vipName,"0","",getString(R.string.yyvipb),vipInfo));
                    ll_viptable.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NewsDetailActivity.startAction(mContext, "", vipName, vipInfo, false, false);
                        }
                    });
                }
                // When vip info exists the list is never empty, so actTitle hides only when there
                // are neither server activities nor vip info.
                if (activityInfoBeanList != null && activityInfoBeanList.size() > 0) {
                    ActivityAdapter adapter = new ActivityAdapter(mContext, activityInfoBeanList);
                    gameActListView.setAdapter(adapter);
                    StringUtil.setListViewHeightBasedOnChildren(gameActListView);
                    gameActListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            GameDetailInfo.GameInfoBean.ActivityListBean activityInfoBean = (GameDetailInfo.GameInfoBean.ActivityListBean) adapter.getItem(position);
                            NewsDetailActivity.startAction(mContext, activityInfoBean.getNewid(), activityInfoBean.getTitle(), activityInfoBean.getContent(), false, false);
                        }
                    });
                } else {
                    actTitle.setVisibility(View.GONE);
                }
            }catch(
                    Exception e)

            {
                // Any exception in this block is only logged. The lines after it inside the block
                // are skipped, but the group and download setup below still runs.
                Log.i(TAG,e.toString());
            }


            grpupQq.setText(gameInfo.getGame_group());
            gameServiceQq.setText(gameInfo.getGame_customernum());

            // Species type 3 has no download: the size text hides and a logged-in tap opens
            // H5GameWebActivity with the android url, game id and screen orientation.
            if (gameDetailInfo.getGame_info().getGame_species_type() == 3) {
                downText.setText(getString(R.string.yybegin));
                tv_size.setVisibility(View.GONE);
                downBtn.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        if (DataUtil.isLogin(mContext)) {
                            H5GameWebActivity.startAction(mContext, gameDetailInfo.getGame_info().getGame_url().getAndroid_url(),
                                    gameDetailInfo.getGame_info().getGame_id(), gameDetailInfo.getGame_info().getScreen_orientation());
                        } else {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            } else {
                if (StringUtil.isEmpty(gameDetailInfo.getGame_info().getGame_url().getAndroid_url())) {
                    // An empty android url shows a placeholder label and attaches no click
                    // listener.
                    downText.setText(getString(R.string.yyyugao));
                } else {
                    tv_size.setText(gameDetailInfo.getGame_info().getGame_size().getAndroid_size());
                    downBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Progress> list = DownloadManager.getInstance().getDownloading();
                            // A new download is refused while three or more tasks are downloading.
                            // A game that already has a stored record is always let through, so
                            // pause and resume keep working.
                            if (DownloadManager.getInstance().get(gameDetailInfo.getGame_info().getGame_id()) == null && list.size() >= 3) {
                                Toast.makeText(mContext, mContext.getString(R.string.gyzuidzc), Toast.LENGTH_SHORT).show();
                            } else {
                                Map<String, Object> map = new HashMap<>();
                                map.put("gameName", gameDetailInfo.getGame_info().getGame_name());
                                MobclickAgent.onEventObject(mContext, "GameDetailDownload", map);
                                if (task == null) {
                                    // The task is built once: a POST request keyed by the game id,
                                    // so initView can restore it later, with the name and
                                    // thumbnail as extras. save() stores the record, and the file
                                    // name comes from apkFileName.
                                    PostRequest request = OkGo.<File>post(gameDetailInfo.getGame_info().getGame_url().getAndroid_url()).headers("1", "1").params("1", "1");
                                    task = OkDownload.request(gameDetailInfo.getGame_info().getGame_id(), request)
                                            .extra1(gameDetailInfo.getGame_info().getGame_name())
                                            .extra2(gameDetailInfo.getGame_info().getGame_image().getThumb())
                                            .save().fileName(apkFileName(gameDetailInfo.getGame_info().getGame_name()))
                                            .register(new DesListener("DesListener")).register(new LogDownloadListener());
                                }
                                // Each tap acts on the current status: PAUSE, NONE and ERROR
                                // start, LOADING pauses, and FINISH launches, installs or
                                // downloads again. WAITING does nothing.
                                switch (task.progress.status) {
                                    case Progress.PAUSE:
                                    case Progress.NONE:
                                    case Progress.ERROR:
                                        task.start();
                                        break;
                                    case Progress.LOADING:
                                        task.pause();
                                        break;
                                    case Progress.FINISH:
                                        if (ApkUtils.isAvailable(GameDetailActivity.this, new File(task.progress.filePath))) {
                                            // An installed app is launched by the package name
                                            // read from the apk file. Otherwise an apk still under
                                            // the install path is installed, and a missing file
                                            // starts the download again.
                                            FileUtil.doStartApplicationWithPackageName(mContext, ApkUtils.getPackageName(mContext, task.progress.filePath), task.progress.filePath);
                                        } else {
                                            if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + task.progress.fileName)) {
                                                File file = new File(task.progress.filePath);
                                                ApkUtils.installApk(GameDetailActivity.this, file);
                                            } else {
                                                task.start();
                                            }
                                        }
                                        break;
                                }


                            }
                        }
                    });
                }

            }

        }

    }

    /**
     * Returns the content of the feature at the given index, or "" when the list is null or too
     * short. Example: a list of two entries gives "" for index 2.
     */
    private String featureContent(int index) {
        List<GameDetailInfo.GameInfoBean.GameFeatureListBean> list = gameDetailInfo.getGame_info().getGame_feature_list();
        if (list == null || list.size() <= index) {
            return "";
        }
        return list.get(index).getContent();
    }

    /**
     * Replaces both slash characters with '_' so the game name cannot form sub-paths. Example:
     * "A/B\C" gives "A_B_C.apk". A null name gives "null.apk", because String.valueOf(null)
     * returns "null".
     */
    private static String apkFileName(String gameName) {
        return String.valueOf(gameName).replace('/', '_').replace('\\', '_') + ".apk";
    }

    /**
     * Sets the gift list height to the measured rows plus dividers. Example: collapsed with 7
     * gifts, 5 rows are measured and 5 dividers added; expanded with 7, 7 rows and 6 dividers;
     * collapsed with 3 gifts, 3 rows and 3 dividers.
     */
    private void resizeGiftList(boolean expanded) {
        int dividerCount = 0;
        if (!expanded) {
            dividerCount = Math.min(5, giftAdapter.getCount());
        } else {
            dividerCount = giftAdapter.getCount() - 1;
        }
        int height = getHeight(expanded);
        ViewGroup.LayoutParams params = giftListContentParent.getLayoutParams();
        params.height = height + (dividerCount * giftListContentParent.getDividerHeight());
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 30);
        giftListContentParent.setLayoutParams(params);
        giftAdapter.notifyDataSetChanged();
    }

    /**
     * Measures rows by building each one through getView with no view to reuse and measuring with
     * 0, 0, which is UNSPECIFIED in both dimensions. Collapsed, it measures at most five rows;
     * expanded, all of them. Example: 7 gifts collapsed gives the sum of the first 5 heights.
     */
    public int getHeight(boolean expanded) {
        int i = 5;
        if (expanded) {
            i = giftAdapter.getCount();
        } else {
            if (giftAdapter.getCount() > 5) {
                i = 5;
            } else {
                i = giftAdapter.getCount();
            }
        }
        int h = 0;
        for (int t = 0; t < i; t++) {
            View view = giftAdapter.getView(t, null, giftListContentParent);
            view.measure(0, 0);
            h += view.getMeasuredHeight();
        }
        return h;
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Pages comments only while the comment tab is showing; the page is raised before the
        // request and stays raised if the request fails.
        if (commentListParent.getVisibility() == View.VISIBLE) {
            commentPagination.page++;
            mPresenter.getCommentList(gameDetailInfo.getComment_topic_id(), commentPagination);
        }

    }

    @OnClick({R.id.back_img, R.id.share_img, R.id.game_info_parent, R.id.gift_parent, R.id.kaifu_info_parent, R.id.kf_parent, R.id.apply_fanli_btn, R.id.feature_open_parent, R.id.feature_close_parent, R.id.fanli_open_parent, R.id.fanli_close_parent, R.id.desc_open_parent, R.id.desc_close_parent, R.id.rl_mylibao, R.id.game_type_text, R.id.game_rank_text, R.id.game_new_text, R.id.libao_open_parent, R.id.libao_close_parent, R.id.grounp_qq_btn, R.id.game_service_btn, R.id.ll_yy, R.id.add_comment_img, R.id.gold_hint_img,R.id.ll_gm,R.id.tv_djj,R.id.ll_kaifu,R.id.ll_activity,R.id.comment_more})
    public void onViewClicked(View view) {
        // One handler serves every id in the annotation, so a newly bound view needs both an entry
        // there and a case here.
        switch (view.getId()) {
            case R.id.back_img:
                 /*-------------返回键点击操作-------------*/
                if (!"".equals(openType) && "1".equals(openType)) {
                    if (!TextUtils.isEmpty(initialReserveState)) {
                        if (!initialReserveState.equals(gameDetailInfo.getGame_info().getIs_reserved())) {
                            EventBus.getDefault().post("GameDetailActivity");
                            finish();//这句控制当前Activity关闭
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }

                } else {
                    finish();
                }
                break;
            case R.id.game_type_text:
                // Each gift-type tab highlights itself in orange, greys the other two, and refills
                // the adapter with its type. Both toggles hide when nothing matches; otherwise the
                // visible toggle follows ZhanAndShou.
                game_type_text.setTextColor(getResources().getColor(R.color.orange));
                game_type_view.setBackgroundColor(getResources().getColor(R.color.orange));
                game_rank_text.setTextColor(getResources().getColor(R.color.color_8));
                game_rank_view.setBackgroundColor(getResources().getColor(R.color.transparent));
                game_new_text.setTextColor(getResources().getColor(R.color.color_8));
                game_new_view.setBackgroundColor(getResources().getColor(R.color.transparent));
                // The null and empty check also guards giftAdapter, which showView creates only
                // when this list is non-empty.
                if (giftBagList != null && giftBagList.size() > 0) {
                    giftAdapter.clearData();
                    giftAdapter.addData(giftBagList, 1);
                    if (giftAdapter.getCount() == 0) {
                        libao_open_parent.setVisibility(View.GONE);
                        libao_close_parent.setVisibility(View.GONE);

                    } else {
                        if (ZhanAndShou == true) {
                            libao_open_parent.setVisibility(View.GONE);
                            libao_close_parent.setVisibility(View.VISIBLE);

                        } else {
                            libao_open_parent.setVisibility(View.VISIBLE);
                            libao_close_parent.setVisibility(View.GONE);

                        }
                    }
                    resizeGiftList(ZhanAndShou);
                    ll_gift_title.setVisibility(View.VISIBLE);
                } else {
                    ll_gift_title.setVisibility(View.GONE);
                }
                break;
            case R.id.game_rank_text:
                game_type_text.setTextColor(getResources().getColor(R.color.color_8));
                game_type_view.setBackgroundColor(getResources().getColor(R.color.transparent));
                game_rank_text.setTextColor(getResources().getColor(R.color.orange));
                game_rank_view.setBackgroundColor(getResources().getColor(R.color.orange));
                game_new_text.setTextColor(getResources().getColor(R.color.color_8));
                game_new_view.setBackgroundColor(getResources().getColor(R.color.transparent));
                if (giftBagList != null && giftBagList.size() > 0) {
                    giftAdapter.clearData();
                    giftAdapter.addData(giftBagList, 2);
                    if (giftAdapter.getCount() == 0) {
                        libao_open_parent.setVisibility(View.GONE);
                        libao_close_parent.setVisibility(View.GONE);

                    } else {
                        if (ZhanAndShou == true) {
                            libao_open_parent.setVisibility(View.GONE);
                            libao_close_parent.setVisibility(View.VISIBLE);

                        } else {
                            libao_open_parent.setVisibility(View.VISIBLE);
                            libao_close_parent.setVisibility(View.GONE);

                        }
                    }
                    resizeGiftList(ZhanAndShou);
                    ll_gift_title.setVisibility(View.VISIBLE);
                } else {
                    ll_gift_title.setVisibility(View.GONE);
                }
                break;

            case R.id.share_img://用户点击分享按钮后
                // Sharing requires login; the 2 is passed to WebViewActivity unchanged.
                if (DataUtil.isLogin(mContext)) {
                    WebViewActivity.startAction(mContext, 2);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.gift_parent:
                // This tab shows the trade list, highlights giftText, and hides the intro, server
                // and comment sections.
                chooseKaifu.setVisibility(View.INVISIBLE);
                chooseGameInfo.setVisibility(View.INVISIBLE);
                chooseKf.setVisibility(View.INVISIBLE);
                chooseGift.setVisibility(View.VISIBLE);
                chooseActivity.setVisibility(View.INVISIBLE);
                gameKFListView.setVisibility(View.GONE);
                tv_kfts.setVisibility(View.GONE);
                gameIntroContentParent.setVisibility(View.GONE);
                commentListParent.setVisibility(View.GONE);
                noCommentDataView.setVisibility(View.GONE);
                kaifuNumText.setVisibility(View.GONE);
                gameInroText.setTextColor(getResources().getColor(R.color.color_11));
                kaifuText.setTextColor(getResources().getColor(R.color.color_11));
                giftText.setTextColor(getResources().getColor(R.color.color_5));
                kfText.setTextColor(getResources().getColor(R.color.color_11));
                commentNumText.setTextColor(Color.parseColor("#B5B7C3"));
                commentNumText.setBackgroundResource(R.mipmap.comment_normal_bg);
                tradeNumText.setTextColor(Color.parseColor("#FFFFFF"));
                tradeNumText.setBackgroundResource(R.mipmap.comment_press_bg);
                // The empty view shows only when the trade badge is hidden and no trade rows have
                // loaded; otherwise the trade list shows.
                if (tradeNumText.getVisibility() != View.VISIBLE && tradeAdapter.getCount() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                } else {
                    tradeListContentParent.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);
                }
                break;

            case R.id.tv_djj:
                // The voucher flow needs login and a bound mobile number. Without a claim on this
                // screen, a positive valid count fetches the voucher list for the dialog and a
                // positive received count opens VoucherActivity. After a claim here,
                // VoucherActivity opens directly.
                if (DataUtil.isLogin(mContext)) {
                    String s=DataUtil.getMemberInfo(mContext).getMobile();
                    if(!StringUtil.isEmpty(s)) {
                        if (!"1".equals(voucherReceived)) {
                            int valid = Integer.parseInt(gameDetailInfo.getGame_info().getValid_voucher());
                            if (valid > 0) {
                                Log.e("qqqqq", "getMaiyou_gameid: " + gameDetailInfo.getGame_info().getMaiyou_gameid());
                                Log.e("qqqqq", "getGame_id: " + gameDetailInfo.getGame_info().getGame_id());
                                // Fetches the first 20 vouchers by the maiyou id;
                                // showFlsqSubmitView then builds the claim dialog from them.
                                Pagination pagination = new Pagination(1, 20);
                                DataRequestUtil.getInstance(mContext).vouchers(gameDetailInfo.getGame_info().getMaiyou_gameid(), pagination, new VoucherssCallBack() {
                                    @Override
                                    public void getCallBack(DJJInfo vouchersInfo) {
                                        showFlsqSubmitView(mContext, vouchersInfo);
                                    }
                                });
                            } else {
                                int recived = Integer.parseInt(gameDetailInfo.getGame_info().getReceived_voucher());
                                if (recived > 0) {
                                    VoucherActivity.startAction(mContext);
                                }
                            }
                        } else {
                            VoucherActivity.startAction(mContext);
                        }
                    }else{
                        showShortToast(getString(R.string.yyqxbdsjh));
                        startActivity(BindPhoneActivity.class);
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
                break;

            case R.id.ll_activity:
                // Opens the article list for this game's id.
                ArticlesActivity.startAction(mContext,gameDetailInfo.getGame_info().getGame_id());

                break;
            case R.id.ll_kaifu:
                // Passes the whole detail object and gameId on to KaifuActivity.
                KaifuActivity.startAction(mContext, gameDetailInfo,gameId);
                break;
            case R.id.game_info_parent:
                // The intro tab shows the intro section, hides the lists and empty views, and sets
                // both count badges to their unpressed style.
                chooseGameInfo.setVisibility(View.VISIBLE);
                chooseKaifu.setVisibility(View.INVISIBLE);
                chooseKf.setVisibility(View.INVISIBLE);
                chooseGift.setVisibility(View.INVISIBLE);
                chooseActivity.setVisibility(View.INVISIBLE);
                gameIntroContentParent.setVisibility(View.VISIBLE);
                gameKFListView.setVisibility(View.GONE);
                tv_kfts.setVisibility(View.GONE);
                commentListParent.setVisibility(View.GONE);
                tradeListContentParent.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                noCommentDataView.setVisibility(View.GONE);

                gameInroText.setTextColor(getResources().getColor(R.color.color_5));
                kaifuText.setTextColor(getResources().getColor(R.color.color_11));
                giftText.setTextColor(getResources().getColor(R.color.color_11));
                kfText.setTextColor(getResources().getColor(R.color.color_11));
                commentNumText.setTextColor(Color.parseColor("#B5B7C3"));
                commentNumText.setBackgroundResource(R.mipmap.comment_normal_bg);
                tradeNumText.setTextColor(Color.parseColor("#B5B7C3"));
                tradeNumText.setBackgroundResource(R.mipmap.comment_normal_bg);
                kaifuNumText.setVisibility(View.GONE);
                break;
            case R.id.kaifu_info_parent:
                chooseGameInfo.setVisibility(View.INVISIBLE);
                chooseKaifu.setVisibility(View.VISIBLE);
                chooseKf.setVisibility(View.INVISIBLE);
                chooseGift.setVisibility(View.INVISIBLE);
                chooseActivity.setVisibility(View.INVISIBLE);
                gameIntroContentParent.setVisibility(View.GONE);
                // Reads the adapter from the list itself, so it assumes showView has already set
                // one. Rows show the list and its hint; an empty adapter shows noDataView instead.
                if (gameKFListView.getAdapter().getCount() > 0) {
                    gameKFListView.setVisibility(View.VISIBLE);
                    tv_kfts.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);
                } else {
                    noDataView.setVisibility(View.VISIBLE);
                }
                commentListParent.setVisibility(View.GONE);
                tradeListContentParent.setVisibility(View.GONE);
                noCommentDataView.setVisibility(View.GONE);
                kaifuNumText.setVisibility(View.GONE);
                commentNumText.setTextColor(Color.parseColor("#B5B7C3"));
                commentNumText.setBackgroundResource(R.mipmap.comment_normal_bg);
                tradeNumText.setTextColor(Color.parseColor("#B5B7C3"));
                tradeNumText.setBackgroundResource(R.mipmap.comment_normal_bg);

                gameInroText.setTextColor(getResources().getColor(R.color.color_11));
                kaifuText.setTextColor(getResources().getColor(R.color.color_5));
                giftText.setTextColor(getResources().getColor(R.color.color_11));
                kfText.setTextColor(getResources().getColor(R.color.color_11));
                break;
            case R.id.kf_parent:
                chooseGameInfo.setVisibility(View.INVISIBLE);
                chooseKaifu.setVisibility(View.INVISIBLE);
                chooseKf.setVisibility(View.VISIBLE);
                chooseGift.setVisibility(View.INVISIBLE);
                chooseActivity.setVisibility(View.INVISIBLE);
                gameKFListView.setVisibility(View.GONE);
                tv_kfts.setVisibility(View.GONE);
                gameIntroContentParent.setVisibility(View.GONE);
                commentListParent.setVisibility(View.VISIBLE);
                // The more link shows only when at least 10 groups are loaded, ten being
                // commentPagination's page size. Fewer than ten hide it, and none shows the empty
                // view.
                if(commentAdapter==null) {
                    noCommentDataView.setVisibility(View.VISIBLE);
                    commentMore.setVisibility(View.GONE);
                }else{

                    int pc = commentAdapter.getGroupCount();
                    if (pc > 0) {
                        if(pc>=10) {
                            noCommentDataView.setVisibility(View.GONE);
                            commentMore.setVisibility(View.VISIBLE);
                        }else{
                            noCommentDataView.setVisibility(View.GONE);
                            commentMore.setVisibility(View.GONE);
                        }
                    } else {
                        noCommentDataView.setVisibility(View.VISIBLE);
                        commentMore.setVisibility(View.GONE);
                    }
                }
                tradeListContentParent.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                kaifuNumText.setVisibility(View.GONE);
                commentNumText.setTextColor(Color.parseColor("#FFFFFF"));
                commentNumText.setBackgroundResource(R.mipmap.comment_press_bg);
                tradeNumText.setTextColor(Color.parseColor("#B5B7C3"));
                tradeNumText.setBackgroundResource(R.mipmap.comment_normal_bg);
                gameInroText.setTextColor(getResources().getColor(R.color.color_11));
                kaifuText.setTextColor(getResources().getColor(R.color.color_11));
                giftText.setTextColor(getResources().getColor(R.color.color_11));
                kfText.setTextColor(getResources().getColor(R.color.color_5));

                break;

            case R.id.feature_open_parent:
                // 500 lines acts as an expanded state; the close toggle returns to the 5-line
                // collapsed state set in showView.
                featureText.setMaxLines(500);
                featureOpenParent.setVisibility(View.GONE);
                featureCloseParent.setVisibility(View.VISIBLE);
                break;
            case R.id.feature_close_parent:
                featureText.setMaxLines(5);
                featureOpenParent.setVisibility(View.VISIBLE);
                featureCloseParent.setVisibility(View.GONE);
                break;


            case R.id.apply_fanli_btn:
                if (DataUtil.isLogin(mContext)) {
                    // Applying for rebate requires login; it opens FlsqAlreadyActivity with no
                    // extras.
                    startActivity(new Intent(mContext, FlsqAlreadyActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.fanli_open_parent:
                fanliContentText.setMaxLines(500);
                fanliOpenParent.setVisibility(View.GONE);
                fanliCloseParent.setVisibility(View.VISIBLE);
                break;
            case R.id.fanli_close_parent:
                fanliContentText.setMaxLines(5);
                fanliOpenParent.setVisibility(View.VISIBLE);
                fanliCloseParent.setVisibility(View.GONE);
                break;
            case R.id.desc_open_parent:
                gameIntroContentText.setMaxLines(500);
                descOpenParent.setVisibility(View.GONE);
                descCloseParent.setVisibility(View.VISIBLE);
                break;
            case R.id.desc_close_parent:
                gameIntroContentText.setMaxLines(2);
                descOpenParent.setVisibility(View.VISIBLE);
                descCloseParent.setVisibility(View.GONE);
                break;

            case R.id.rl_mylibao:
                if (DataUtil.isLogin(mContext)) {
                    // My gifts requires login; otherwise the login screen opens.
                    startActivity(MyGiftActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;

            case R.id.game_new_text:
                game_type_text.setTextColor(getResources().getColor(R.color.color_8));
                game_type_view.setBackgroundColor(getResources().getColor(R.color.transparent));

                game_rank_text.setTextColor(getResources().getColor(R.color.color_8));
                game_rank_view.setBackgroundColor(getResources().getColor(R.color.transparent));

                game_new_text.setTextColor(getResources().getColor(R.color.orange));
                game_new_view.setBackgroundColor(getResources().getColor(R.color.orange));

                if (giftBagList != null && giftBagList.size() > 0) {
                    giftAdapter.clearData();
                    giftAdapter.addData(giftBagList, 3);
                    if (giftAdapter.getCount() == 0) {
                        libao_open_parent.setVisibility(View.GONE);
                        libao_close_parent.setVisibility(View.GONE);

                    } else {
                        if (ZhanAndShou == true) {
                            libao_open_parent.setVisibility(View.GONE);
                            libao_close_parent.setVisibility(View.VISIBLE);

                        } else {
                            libao_open_parent.setVisibility(View.VISIBLE);
                            libao_close_parent.setVisibility(View.GONE);

                        }
                    }
                    resizeGiftList(ZhanAndShou);
                    ll_gift_title.setVisibility(View.VISIBLE);
                } else {
                    ll_gift_title.setVisibility(View.GONE);
                }
                break;
            case R.id.libao_open_parent:
                // Opening and closing the gift list store the new state in ZhanAndShou before
                // resizing, so tab switches reuse it.
                libao_open_parent.setVisibility(View.GONE);
                libao_close_parent.setVisibility(View.VISIBLE);
                ZhanAndShou = true;
                resizeGiftList(ZhanAndShou);
                break;
            case R.id.libao_close_parent:
                libao_open_parent.setVisibility(View.VISIBLE);
                libao_close_parent.setVisibility(View.GONE);
                ZhanAndShou = false;
                resizeGiftList(ZhanAndShou);
                break;
            case R.id.grounp_qq_btn:

                // Joining the group needs a detail, the package named by the string installed, and
                // a non-empty group key; each missing piece gets its own toast.
                if (gameDetailInfo != null) {
                    if (DeviceUtil.checkApkExist(mContext, "com.tencent.mobileqq")) {
                        if (StringUtil.isEmpty(gameDetailInfo.getGame_info().getGame_group_key())) {
                            showShortToast(getString(R.string.yywjljcawt));

                        } else {
                            DeviceUtil.joinQQGroup(mContext, gameDetailInfo.getGame_info().getGame_group_key());
                        }
                    } else {
                        showShortToast(getString(R.string.yybjwazqq));

                    }
                }


                break;
            case R.id.comment_more:
                // Opens the full comment list by the topic id, only once a detail has loaded.
                if (gameDetailInfo != null)
                    CommentNewListActivity.startAction(mContext, gameDetailInfo.getComment_topic_id(), gameDetailInfo.getGame_info().getGame_name());
                break;
            case R.id.game_service_btn:
                if (DataUtil.isLogin(mContext)) {
                    // "0" means not collected, so the tap collects; any other value cancels. Both
                    // calls send the maiyou id, not gameId.
                    if ("0".equals(gameDetailInfo.getGame_info().getIs_collected())) {
                        mPresenter.getCollectGame(gameDetailInfo.getGame_info().getMaiyou_gameid());
                    } else {
                        mPresenter.getCancelCollectGame(gameDetailInfo.getGame_info().getMaiyou_gameid());
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.ll_yy:/*预约*/
                if (DataUtil.isLogin(mContext)) {
                    // A reserved state of "1" cancels, anything else reserves; both send the
                    // maiyou id and an empty second argument.
                    if ("1".equals(gameDetailInfo.getGame_info().getIs_reserved())) {
                        mPresenter.getcancelReserveGame(gameDetailInfo.getGame_info().getMaiyou_gameid(), "");
                    } else {
                        mPresenter.getreserveGame(gameDetailInfo.getGame_info().getMaiyou_gameid(), "");
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.add_comment_img:
                if (DataUtil.isLogin(mContext)) {
                    if (gameDetailInfo != null)
                        GameCommentActivity.startAction(mContext, gameDetailInfo.getComment_topic_id(), gameDetailInfo.getGame_info().getGame_name(), 1000);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;

            case R.id.gold_hint_img:
                // Stores false so that onStart keeps the hint hidden on later visits too.
                SPUtils.setSharedBooleanData(mContext, "sp_key_first_open_game_detail", false);
                goldHintParent.setVisibility(View.GONE);
                break;
            case R.id.ll_gm:
                if (DataUtil.isLogin(mContext)) {
                    // Asks for the first 100 names for this game; getXHListSuccess shows the
                    // picker.
                    mPresenter.getSelfXhUserNameList(false, gameDetailInfo.getGame_info().getMaiyou_gameid(), new Pagination(1, 100));
                } else {
                    startActivity(LoginActivity.class);
                }
                break;

        }
    }

    /**
     * Builds and shows the voucher dialog, then returns it, or returns null when context is null.
     * Cancel dismisses it. Claim sends receiveVoucher and, on success, switches the badge to the
     * received image, sets voucherReceived to "1" and dismisses.
     */
    public DialogPlus showFlsqSubmitView(Context context, DJJInfo vouchersInfo) {
        DialogPlus dialog = null;
        if (context != null) {
            dialog = DialogPlus.newDialog(context)
                    .setContentHolder(new ViewHolder(R.layout.dialog_general))
                    .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                    .setGravity(Gravity.CENTER)
                    .setCancelable(false)
                    .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCancelable(true)
                    .create();
            View holderView = dialog.getHolderView();
            TextView qx = (TextView) holderView.findViewById(R.id.tv_quxiao);
            TextView lq = (TextView) holderView.findViewById(R.id.tv_lingqu);
            ListView lv = (ListView) holderView.findViewById(R.id.game_kaifu_listview);
            TextView sm = (TextView) holderView.findViewById(R.id.tv_djnumber);
            // The count line uses valid_voucher from the detail, not the size of the fetched list.
            sm.setText(getString(R.string.yyqsn)+gameDetailInfo.getGame_info().getValid_voucher() + getString(R.string.yyzyhq));

            GeneralAdapter adapter = new GeneralAdapter(context, vouchersInfo.getList());
            lv.setAdapter(adapter);
            // The dialog's ListView also gets its height from its rows, since it is laid out with
            // wrap-content height.
            StringUtil.setListViewHeightBasedOnChildren(lv);
            final DialogPlus finalDialog = dialog;
            qx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalDialog.dismiss();
                }
            });

            lq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //领取代金券
                    DataRequestUtil.getInstance(context).receiveVoucher(mContext, gameDetailInfo.getGame_info().getMaiyou_gameid(), new ReceiveVoucherCallBack() {
                        @Override
                        public void getCallBack() {
                            Toast.makeText(context, getString(R.string.yyylqyhq), Toast.LENGTH_SHORT).show();
                            tv_djj.setBackgroundResource(R.mipmap.yling_djj);
                            tv_djj.setVisibility(View.VISIBLE);
                            voucherReceived = "1";
                            finalDialog.dismiss();
                        }
                    });
                }
            });
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void getCollectGameSuccess() {
        if ("11".equals(openType)) {
            mPresenter.getGameDetail(maiyou_gameid, openType);
        } else {
            mPresenter.getGameDetail(gameId, openType);
        }
        showShortToast(getString(R.string.yycollectioned));
        down_img.setSelected(true);
        Map<String, Object> map = new HashMap<>();
        map.put("gameName", gameDetailInfo.getGame_info().getGame_name());
        MobclickAgent.onEventObject(this, "CollectionGame", map);
        if ("11".equals(openType)) {
            EventBus.getDefault().post("收藏刷新");
        }
    }

    @Override
    public void getCancelCollectGameSuccess() {
        if ("11".equals(openType)) {
            mPresenter.getGameDetail(maiyou_gameid, openType);
        } else {
            mPresenter.getGameDetail(gameId, openType);
        }
        showShortToast(getString(R.string.yyqxsc));
        down_img.setSelected(false);
        if ("11".equals(openType)) {
            EventBus.getDefault().post("收藏刷新");
        }
    }

    //关闭Activity时
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isSkipMainActivity set to true starts MainActivity as this screen is destroyed.
        if (getIntent().getBooleanExtra("isSkipMainActivity", false))
            startActivity(MainActivity.class);
        if (task != null) {
            // Unregisters by tag only this screen's DesListener; the task itself and its log
            // listener keep running.
            task.unRegister("DesListener");
        }
        okDownload.removeOnAllTaskEndListener(this);
        voucherReceived="";
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1000 is the request code add_comment_img passes to GameCommentActivity. A successful
        // return requests the comment list again with the current pagination.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            mPresenter.getCommentList(gameDetailInfo.getComment_topic_id(), commentPagination);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Gift rows for one gift type at a time. addData must run before the list is attached, because
     * modelList is created only there and getCount reads it.
     */
    public class GiftAdapter extends BaseAdapter {
        private List<GameDetailInfo.GameInfoBean.GiftBagListBean> modelList;
        private List<Boolean> isClicks;

        public GiftAdapter(Context context) {
            super(context);
        }


        @Override
        public void removeItem(int position) {
            super.removeItem(position);
            modelList.remove(position);
            notifyDataSetChanged();
        }

        @Override
        public void clearData() {
            super.clearData();
            modelList.clear();
            notifyDataSetChanged();
        }

        /**
         * Keeps only gifts whose gift_type equals type, in order, and marks the first kept bean
         * with setFistShow(true). The marked bean is the shared object from the list, not a copy.
         * Example: types 2,1,1 with type 1 keep the second and third, and the second is marked.
         */
        public void addData(List<GameDetailInfo.GameInfoBean.GiftBagListBean> mList, int type) {
            List<GameDetailInfo.GameInfoBean.GiftBagListBean> list = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                GameDetailInfo.GameInfoBean.GiftBagListBean bean = mList.get(i);
                if (type == mList.get(i).getGift_type()) {
                    if (list.size() == 0) {
                        bean.setFistShow(true);
                    }
                    list.add(bean);
                }
            }
            isClicks = new ArrayList<>();
            // The first three positions get true and the rest false; five gifts give true, true,
            // true, false, false.
            for (int i = 0; i < list.size(); i++) {
                if (i > 2) {
                    isClicks.add(false);
                } else {
                    isClicks.add(true);
                }
            }
            modelList = new ArrayList<GameDetailInfo.GameInfoBean.GiftBagListBean>();
            if (list.size() > 0) {
                modelList.addAll(list);
            }
            notifyDataSetChanged();

        }

        public void addAllData(List<GameDetailInfo.GameInfoBean.GiftBagListBean> list) {
            // clearData clears modelList, so this also needs addData to have created it first.
            clearData();
            modelList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return modelList.size();
        }

        @Override
        public Object getItem(int position) {
            return modelList.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder;
            if (view == null) {
                holder = new Holder();
                view = layoutInflater.inflate(R.layout.item_game_gift, null);
                holder.bindViews(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            final GameDetailInfo.GameInfoBean.GiftBagListBean giftInfos = modelList.get(i);
            holder.game_name.setText(giftInfos.getPackname());
            holder.gift_content.setText(giftInfos.getPackcontent());
            try {
                // endtime is in seconds; text that cannot be decoded leaves the deadline blank
                // instead of failing the row.
                holder.gift_deadline.setText(getString(R.string.yyyxqmh) + TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(giftInfos.getEndtime()) * 1000L));
            } catch (Exception e) {
                holder.gift_deadline.setText("");
            }
            // Claiming a pack needs login. The returned code is shown in a dialog whose callback
            // does nothing further.
            holder.receive_bar.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (DataUtil.isLogin(mContext)) {
                        DataRequestUtil.getInstance(mContext).receiveGift(giftInfos.getPackid(), new GiftCallBack() {
                            @Override
                            public void getCallBack(String packCode) {
                                DialogUtil.showEnsureDialogView(mContext, packCode, getString(R.string.yypaste), new CommonCallBack() {
                                    @Override
                                    public void getCallBack() {
                                    }
                                });
                            }
                        });
                    } else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }
            });
            return view;
        }

        class Holder {
            private TextView game_name;
            private TextView gift_content;
            private TextView gift_deadline;
            private TextView receive_bar;
            private LinearLayout ll_item;


            void bindViews(View view) {
                game_name = (TextView) view.findViewById(R.id.game_name);
                gift_content = (TextView) view.findViewById(R.id.gift_content);
                gift_deadline = (TextView) view.findViewById(R.id.gift_deadline);
                ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
                receive_bar = (TextView) view.findViewById(R.id.receive_bar);

            }
        }
    }

    /**
     * Server opening rows, built from the list passed in. isNewKF feeds the badge in showView, and
     * each row offers a reminder toggle for an opening that has not started yet.
     */
    public class KaifuAdapter extends BaseAdapter {
        private List<GameDetailInfo.GameInfoBean.KaifuInfoBean> modelList;
        private List<GameDetailInfo.GameInfoBean.KaifuInfoBean> allList;

        private boolean isShowAll = false;

        /**
         * With showAll, or when allList is null or holds at most two entries, every entry of
         * allList is shown; otherwise its first two, as a subList view backed by allList.
         */
        public void setShowAll(boolean showAll) {
            isShowAll = showAll;
            if (isShowAll || allList == null || allList.size() <= 2) {
                modelList = allList;
            } else {
                modelList = allList.subList(0, 2);
            }
            notifyDataSetChanged();
        }

        public KaifuAdapter(Context context, List<GameDetailInfo.GameInfoBean.KaifuInfoBean> modelList) {
            super(context);
            this.modelList = modelList;
            notifyDataSetChanged();
        }

        @Override
        public void removeItem(int position) {
            super.removeItem(position);
            modelList.remove(position);
            notifyDataSetChanged();
        }

        @Override
        public void clearData() {
            super.clearData();
            modelList.clear();
            notifyDataSetChanged();
        }

        public void addData(List<GameDetailInfo.GameInfoBean.KaifuInfoBean> list) {
            modelList.addAll(list);
            notifyDataSetChanged();
        }

        public void addAllData(List<GameDetailInfo.GameInfoBean.KaifuInfoBean> list) {
            clearData();
            modelList.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * True when any opening starts after the current time. starttime is in seconds, so it is
         * multiplied by 1000 first; decode throws on non-numeric text.
         */
        public boolean isNewKF() {
            if (modelList != null && modelList.size() > 0) {
                int len = modelList.size();
                for (int i = 0; i < len; i++) {
                    if (Long.decode(modelList.get(i).getStarttime()) * 1000L > System.currentTimeMillis()) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public int getCount() {
            return modelList.size();
        }

        @Override
        public Object getItem(int position) {
            return modelList.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder;
            if (view == null) {
                holder = new Holder();
                view = layoutInflater.inflate(R.layout.item_game_new_kaifu, null);
                holder.bindViews(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            final GameDetailInfo.GameInfoBean.KaifuInfoBean kaifuInfo = modelList.get(i);
            holder.kf_name.setText(kaifuInfo.getKaifuname());
            final Long kfStartTime = (Long.decode(kaifuInfo.getStarttime()) * 1000L);
            // A start time of 0 hides the reminder button entirely.
            if (kfStartTime != 0) {
                holder.kf_hint_btn.setVisibility(View.VISIBLE);
                holder.kf_date.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHM, kfStartTime));
                // A future opening gets a clickable reminder toggle, labelled by whether a
                // reminder for this opening's id is already set. A past opening has any reminder
                // removed and shows a disabled label.
                if (kfStartTime > System.currentTimeMillis()) {
                    holder.kf_hint_btn.setClickable(true);
                    holder.kf_hint_btn.setBackgroundResource(R.mipmap.apply_fanli_btn);
                    if (JpushUtil.isSetPush(mContext, kaifuInfo.getKaifuid())) {
                        holder.kf_hint_btn.setText(getString(R.string.yyqxtx));
                    } else {
                        holder.kf_hint_btn.setText(getString(R.string.yytx));
                    }
                    final Holder finalHolder = holder;
                    holder.kf_hint_btn.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            if (JpushUtil.isSetPush(mContext, kaifuInfo.getKaifuid())) {
                                JpushUtil.removeLocalJush(mContext, kaifuInfo.getKaifuid());
                                finalHolder.kf_hint_btn.setText(getString(R.string.yytx));
                            } else {
                                // This reminder fires at the start time itself, unlike the
                                // reservation reminder, which is set thirty minutes earlier.
                                JpushUtil.addLocalJush(mContext, kaifuInfo.getKaifuid(), gameId, gameDetailInfo.getGame_info().getGame_name(), gameDetailInfo.getGame_info().getGame_name() + kaifuInfo.getKaifuname() + getString(R.string.yyjjkf), kfStartTime, gameDetailInfo.getGame_info().getGame_image().getThumb());
                                finalHolder.kf_hint_btn.setText(getString(R.string.yyqxtx));
                            }
                        }
                    });
                } else {
                    JpushUtil.removeLocalJush(mContext, kaifuInfo.getKaifuid());
                    holder.kf_hint_btn.setText(getString(R.string.yyykf));
                    holder.kf_hint_btn.setClickable(false);
                    holder.kf_hint_btn.setBackgroundResource(R.mipmap.game_photo);
                }
            } else {
                holder.kf_hint_btn.setVisibility(View.GONE);
            }
            return view;
        }

        class Holder {
            private TextView kf_date;
            private TextView kf_name;
            private Button kf_hint_btn;

            void bindViews(View view) {
                kf_date = (TextView) view.findViewById(R.id.kf_date);
                kf_name = (TextView) view.findViewById(R.id.kf_name);
                kf_hint_btn = (Button) view.findViewById(R.id.kf_hint_btn);
            }
        }
    }


    /**
     * Activity rows from the server list plus the optional vip entry appended in showView. Each
     * row shows a hint, a title and a date.
     */
    public class ActivityAdapter extends BaseAdapter {
        private List<GameDetailInfo.GameInfoBean.ActivityListBean> modelList;

        public ActivityAdapter(Context context, List<GameDetailInfo.GameInfoBean.ActivityListBean> modelList) {
            super(context);
            this.modelList = modelList;
            notifyDataSetChanged();
        }

        @Override
        public void removeItem(int position) {
            super.removeItem(position);
            modelList.remove(position);
            notifyDataSetChanged();
        }

        @Override
        public void clearData() {
            super.clearData();
            modelList.clear();
            notifyDataSetChanged();
        }

        public void addData(List<GameDetailInfo.GameInfoBean.ActivityListBean> list) {
            modelList.addAll(list);
            notifyDataSetChanged();
        }

        public void addAllData(List<GameDetailInfo.GameInfoBean.ActivityListBean> list) {
            clearData();
            modelList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return modelList.size();
        }

        @Override
        public Object getItem(int position) {
            return modelList.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder;
            if (view == null) {
                holder = new Holder();
                view = layoutInflater.inflate(R.layout.item_game_activity, null);
                holder.bindViews(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            GameDetailInfo.GameInfoBean.ActivityListBean activityInfo = modelList.get(i);
            // An empty hint falls back to the yyhd string.
            if (!StringUtil.isEmpty(activityInfo.getHint())) {
                holder.activity_hint.setText(activityInfo.getHint());
            } else {
                holder.activity_hint.setText(getString(R.string.yyhd));
            }
            holder.activity_name.setText(activityInfo.getTitle());
            // The date is set only for a non-empty value other than "0"; the value is in seconds,
            // multiplied by 1000 before formatting.
            if (!StringUtil.isEmpty(activityInfo.getDateLine()) && !"0".equals(activityInfo.getDateLine())) {
                holder.activity_date.setText(TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(activityInfo.getDateLine()) * 1000L));
            }

            return view;
        }

        class Holder {
            private TextView activity_hint;
            private TextView activity_name;
            private TextView activity_date;

            void bindViews(View view) {
                activity_hint = (TextView) view.findViewById(R.id.activity_hint);
                activity_name = (TextView) view.findViewById(R.id.activity_name);
                activity_date = (TextView) view.findViewById(R.id.activity_date);
            }
        }
    }

    /**
     * Screenshot cells for the horizontal strip; cell 0 also carries the play icon when the game
     * has a video.
     */
    public class PicAdapter extends BaseAdapter {
        private List<String> modelList;

        public PicAdapter(Context context, List<String> modelList) {
            super(context);
            this.modelList = modelList;
            notifyDataSetChanged();
        }

        @Override
        public void removeItem(int position) {
            super.removeItem(position);
            modelList.remove(position);
            notifyDataSetChanged();
        }

        @Override
        public void clearData() {
            super.clearData();
            modelList.clear();
            notifyDataSetChanged();
        }

        public void addData(List<String> list) {
            modelList.addAll(list);
            notifyDataSetChanged();
        }

        public void addAllData(List<String> list) {
            clearData();
            modelList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return modelList.size();
        }

        @Override
        public Object getItem(int position) {
            return modelList.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a new cell on every call, without reuse. The image is loaded through the
            // FITXY helper, then the scale type is set to CENTER_CROP.
            Holder holder = new Holder();
            View v = layoutInflater.inflate(R.layout.item_cover, null);
            holder.bindViews(v);
            String url = modelList.get(i);
            ImageLoaderUtils.displayFITXY(mContext, holder.imageView, url, R.mipmap.game_photo);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The play icon appears only on cell 0 and only when a video url exists, matching the
            // click handler in showView.
            if (i == 0) {
                if (TextUtils.isEmpty(gameDetailInfo.getGame_info().getVideo_url())) {
                    holder.iv_bofang.setVisibility(View.GONE);
                } else {
                    holder.iv_bofang.setVisibility(View.VISIBLE);
                }
            } else {
                holder.iv_bofang.setVisibility(View.GONE);
            }
            return v;
        }

        class Holder {

            private ImageView imageView;
            private ImageView iv_bofang;

            void bindViews(View view) {
                imageView = (ImageView) view.findViewById(R.id.image_cover);
                iv_bofang = (ImageView) view.findViewById(R.id.iv_bofang);
            }
        }
    }

    /**
     * Pager adapter over image urls. Each page is its own view, which also serves as the page key.
     */
    private class MyPagerAdapter extends PagerAdapter {

        private List<String> urlList;

        public MyPagerAdapter(List<String> urlList) {
            this.urlList = urlList;
        }

        @Override
        public int getCount() {
            return urlList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own view, so identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflates a cover, loads the url with rounded corners, and adds the view to the
            // container before returning it. A tap opens the photo viewer at viewPager's current
            // item.
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_cover, null);
            ImageView image = (ImageView) v.findViewById(R.id.image_cover);
            ImageLoaderUtils.displayCorners(mContext, image, urlList.get(position), R.mipmap.game_photo);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    PhotosShowActivity.startAction(mContext, (ArrayList) urlList, viewPager.getCurrentItem(), gameDetailInfo.getGame_info().getGame_name());
                }
            });
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back go straight to the superclass.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // With openType "1" and a reserve state changed since the first load, the string event is
        // posted and finish is not called here. Every other case finishes first. All paths then
        // pass the key to the superclass.
        if (!"".equals(openType) && "1".equals(openType)) {
            if (!TextUtils.isEmpty(initialReserveState)) {
                if (!initialReserveState.equals(gameDetailInfo.getGame_info().getIs_reserved())) {
                    EventBus.getDefault().post("GameDetailActivity");
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
