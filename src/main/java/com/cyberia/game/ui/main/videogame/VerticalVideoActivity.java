/*
 * Shows a vertically paged feed of game videos, with one inflated item view per game and a single
 * IjkVideoView that moves into whichever page the pager settles on. Danmaku built from that game's
 * comments scroll over the video. initView picks the data source: a fetched first page in store
 * mode, or the GameInfo and position from the launching intent. init then builds the player and
 * calls getImageData, which fills a view per game and wires the pager. mList and mViews stay
 * parallel by index and mCurrentItem indexes both; reaching the last page appends the next server
 * page to both.
 */
package com.cyberia.game.ui.main.videogame;

import com.cyberia.game.util.VerticalViewPager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.cyberia.common.base.BasefActivity;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommentListCallBack;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.GameListCallBack;
import com.cyberia.game.ui.main.videogame.commrntlist.CommentBottomSheetDialogFragment;
import com.cyberia.game.ui.main.videogame.like.Like;
import com.cyberia.game.ui.main.videogame.like.ShineButton;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.WebViewActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Registers itself with EventBus in initView and unregisters in onDestroy and onBackPressed,
 * receiving posted String events in onEventMainThread while registered.
 */
public class VerticalVideoActivity extends BasefActivity  {

    /**
     * Filled by ButterKnife from the layout; getImageData gives it the adapter over mViews and the
     * page-change listener that drives playback.
     */
    @BindView(R.id.verticalviewpager)
    VerticalViewPager mVerticalViewpager;
    /**
     * One player serves every page; startPlay detaches it from its previous container and adds it
     * to the current page's container.
     */
    private IjkVideoView mIjkVideoView;
    /**
     * Attached to the player in init; before each start its thumbnail takes the current page's
     * cover drawable.
     */
    private DouYinController mDouYinController;
    /**
     * Index of the selected page into both mList and mViews; like, count, comment and danmaku
     * actions all read the item at this index.
     */
    private int mCurrentItem;
    /**
     * Page whose container last received the player; onPageScrollStateChanged restarts playback
     * only when the settled page differs from it.
     */
    private int mPlayingPosition;
    /**
     * Games backing the pages; getDouyinListData appends to it in the same order it appends views
     * to mViews, so index i in each refers to the same game.
     */
    private List<GameInfo.GameListBean> mList = new ArrayList<>();
    /**
     * Item views handed to DouYinAdapter; the two inflating loops only add to it, so its order
     * matches mList.
     */
    private List<View> mViews = new ArrayList<>();
    /**
     * Created once at the end of getImageData; getDouyinListData hands it the grown view list and
     * notifies it.
     */
    private DouYinAdapter mDouYinAdapter;

    /**
     * These widget fields point at whichever item view was last inflated or bound: the inflating
     * loops overwrite them once per game, and bindCurrentLikeViews resets the like-related ones to
     * the current page.
     */
    private LinearLayout ll_fenxaing;
    private RelativeLayout ll_dianzan;
    private LinearLayout ll_pinglun;
    private TextView tv_fenxaingnum;
    private TextView tv_pinlun;
    private TextView tv_dianzanshu;

    ImageView gameIcon;
    private TextView game_name;
    private RelativeLayout rl_gamexq;
    private LinearLayout rl_down;
    private TextView dis_tag;
    private TextView intro_text;
    ImageView coverImage;
    private TextView label_text;
    private TextView game_intro;

    private LinearLayout welfare_parent;
    private TextView tv_xiazainum;
    ShineButton likeButton;
    private Like like;

    @BindView(R.id.back_img)
    LinearLayout back_img;

    /**
     * Toggles the danmaku overlay; its background drawable shows which state is active.
     */
    @BindView(R.id.btn)
    TextView btn;

    /**
     * Set to null in onDestroy, so the lifecycle methods and the danmaku helpers check it for null
     * before using it.
     */
    @BindView(R.id.dv)
    DanmakuView mDanmakuView;

    /**
     * Starts the feed from any Context: NEW_TASK lets a non-activity caller launch it and
     * CLEAR_TOP drops activities above an existing instance. The GameInfo travels as a
     * Serializable extra and position picks the first page; initView reads both only outside store
     * mode.
     */
    public static void startAction(Context mContext, GameInfo gameInfo, int position) {
        Intent intent = new Intent(mContext, VerticalVideoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gameListBean", gameInfo);
        intent.putExtra("position", position);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vertical_videos;
    }

    /**
     * Read only in the non-store branch of initView, where it holds the list passed in by
     * startAction.
     */
    GameInfo gameInfo;
    /**
     * Page to open at, read from the intent with -1 when the extra is absent; in store mode it
     * keeps its default of 0. getImageData selects it on the pager unless it is -1.
     */
    private int position;
    @Override
    public void initView() {
        // A failure to register is swallowed; onEventMainThread then receives nothing.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }

        // Store mode ignores the intent: it fetches page 1 of list type "1" at 20 per page and
        // caches the games in preferences under sp_key_is_video before building the pages.
        if (DataUtil.android_store_code(mContext)) {
            Pagination pagination = new Pagination(1, 20);
            DataRequestUtil.getInstance(mContext).allGameVideoList("1", pagination, new GameListCallBack() {
                @Override
                public void getCallBack(GameInfo gameInfo) {
                    SPUtils.setSharedObjectData(mContext, "sp_key_is_video", gameInfo.getGame_list());
                    mList = gameInfo.getGame_list();
                    init();
                    // This list came 20 per page, so later pages use 20 as well.
                    VerticalVideoActivity.this.pagination.count = 20;
                }
            });
        }else {
            gameInfo = (GameInfo) getIntent().getSerializableExtra("gameListBean");
            mList = gameInfo.getGame_list();
            // mCurrentItem starts at the same value, so bindCurrentLikeViews and the first
            // startPlay read the item at the requested position.
            position = getIntent().getIntExtra("position", -1);
            mCurrentItem = position;
            init();
        }



        // The privacy dialog appears only in store mode and only while the sp_yinsi_tanchuang
        // preference is true, which is its default.
        if (DataUtil.android_store_code(mContext)
                && SPUtils.getSharedBooleanData(mContext, "sp_yinsi_tanchuang", true)) {
            DialogUtil.showPrivacySealAppView(this);
        }

        // The back control closes the activity; onDestroy then releases the player and the danmaku
        // view.
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shared paging state: init sets page 1 with 50 per page, getDouyinListData advances page,
     * refreshCurrentCounts reads count, and each comment sheet is given this same object.
     */
    Pagination pagination;
    /**
     * Builds the looping player and its controller, inflates every page, binds the current page's
     * like widgets and applies the saved danmaku visibility. The pagination reset here is narrowed
     * to 20 per page by the store-mode callback right after init returns.
     */
    private void init() {
        pagination = new Pagination(1, 50);
        mIjkVideoView = new IjkVideoView(this);
        // Looping makes each video restart at its end instead of stopping on the last frame.
        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .setLooping()
                .build();
        mIjkVideoView.setPlayerConfig(playerConfig);
        mDouYinController = new DouYinController(this);
        mIjkVideoView.setVideoController(mDouYinController);
        // getImageData must come first because it fills mViews, and bindCurrentLikeViews reads
        // mViews.get(mCurrentItem).
        getImageData();
        // The loop in getImageData leaves likeButton, tv_dianzanshu and the other shared fields on
        // the last inflated page; this call points the like widgets at the current one.
        bindCurrentLikeViews();
        if (mList != null && mList.size() > 0) {
        }
        // Danmaku visibility is stored under sp_key_is_danmaku_view and defaults to shown; the
        // button shows danmux while danmaku are visible and danmuy while hidden.
        boolean is_danmaku_view = SPUtils.getSharedBooleanData(mContext, "sp_key_is_danmaku_view", true);
        if (is_danmaku_view) {
            if (mDanmakuView != null) {
                mDanmakuView.show();
                btn.setBackground(getResources().getDrawable(R.mipmap.danmux));
            }
        } else {
            if (mDanmakuView != null) {
                mDanmakuView.hide();
                btn.setBackground(getResources().getDrawable(R.mipmap.danmuy));
            }
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decides by the view's current shown state and saves the new value, so the choice
                // carries over to the next init.
                if (mDanmakuView != null && mDanmakuView.isShown()) {
                    mDanmakuView.hide();
                    btn.setBackground(getResources().getDrawable(R.mipmap.danmuy));
                    SPUtils.setSharedBooleanData(mContext, "sp_key_is_danmaku_view", false);
                } else if (mDanmakuView != null && !mDanmakuView.isShown()) {
                    mDanmakuView.show();
                    btn.setBackground(getResources().getDrawable(R.mipmap.danmux));
                    SPUtils.setSharedBooleanData(mContext, "sp_key_is_danmaku_view", true);
                }
            }
        });
    }

    /**
     * Rebuilt by every initDanmaku call; addDanmaku and loadData take new items from its factory.
     */
    DanmakuContext danmakuContext;
    /**
     * Set only in the prepared callback and cleared on each page selection; loadData adds comments
     * only while it is true.
     */
    boolean danmakuPrepared;

    /**
     * Called from startPlay for every page played, so each page gets a fresh context. Scrolling
     * right-to-left items use at most 8 lines, overlap is prevented for scrolling and top-fixed
     * items, duplicates are not merged, and speed and text size are scaled by 1.2. Comments are
     * requested only after the view reports prepared.
     */
    private void initDanmaku() {
        danmakuContext = DanmakuContext.create();

        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 8);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        danmakuContext.setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f).setScaleTextSize(1.2f)
                .setMaximumLines(maxLinesPair).preventOverlapping(overlappingEnablePair);

        if (mDanmakuView != null) {
            BaseDanmakuParser parser = getDefaultDanmakuParser();
            mDanmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void prepared() {
                    mDanmakuView.start();
                    danmakuPrepared = true;
                    loadData(mList.get(mCurrentItem).getComment_topic_id());
                }

                @Override
                public void updateTimer(DanmakuTimer timer) {

                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {

                }

                @Override
                public void drawingFinished() {

                }
            });
            // Drawing cache is enabled after prepare is requested; the prepared callback above
            // fires once the view is ready.
            mDanmakuView.prepare(parser, danmakuContext);
            mDanmakuView.enableDanmakuDrawingCache(true);
        }
    }

    /**
     * Holds the last comment list fetched for danmaku; loadData replaces it on every response.
     */
    CommentInfo commentInfo = new CommentInfo();

    /**
     * EventBus delivers each posted String here on the main thread. The comment sheet's event
     * refetches the current counters, and the controller's event performs a one-way like. The game
     * id that the like tap posts also arrives here but matches neither literal unless it equals
     * one of them.
     */
    public void onEventMainThread(String eventMsg) {
        if ("CommentBottomSheetDialogFragment".equals(eventMsg)) {
            refreshCurrentCounts();
        }
        if("DouYinController".equals(eventMsg)){
            // Without login the controller's event opens LoginActivity instead of sending a like.
            if (DataUtil.isLogin(mContext)) {
                // Looks the button up in the current page's view rather than using the shared
                // field. The like is sent only when neither the server flag nor the button already
                // marks the video as liked, so this path never unlikes.
                final ShineButton likeButton = (ShineButton) mViews.get(mCurrentItem).findViewById(R.id.po_image0);
                final String likeNum = mList.get(mCurrentItem).getVideoLikeNum();
                boolean is_click = mList.get(mCurrentItem).isVideoIsLiked();
                if (!(is_click || likeButton.isChecked()))
                    DataRequestUtil.getInstance(mContext).likeVideo(mList.get(mCurrentItem).getMaiyou_gameid(), new CommonCallBack() {
                        @Override
                        public void getCallBack() {
                            likeButton.showAnim();
                            likeButton.setChecked(true);
                            // Shows the server count plus one, e.g. "7" becomes 8; mList is not
                            // updated, so the model keeps the old count and flag.
                            int like_num = Integer.parseInt(likeNum) + 1;
                            tv_dianzanshu.setText(String.valueOf(like_num));
                        }
                    });
            }else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        }
    }


    /**
     * Called when the comment sheet posts its event and after dianzan's like request. The page and
     * offset are fixed at call time, while the counters written are those of mCurrentItem's view
     * when the response arrives.
     */
    private void refreshCurrentCounts() {

        // Requests the page that holds the current item, at that item's offset.
        final int count = pagination.count;
        // With count 20 and mCurrentItem 45, index is 5 and the request asks for page 3, which
        // covers positions 40 to 59; with count 50 the same item is index 45 of page 1.
        final int index = mCurrentItem % count;
        DataRequestUtil.getInstance(mContext).allGameVideoList("1", new Pagination(mCurrentItem / count + 1, count), new GameListCallBack() {
            @Override
            public void getCallBack(GameInfo gameInfo) {

                try {
                    // Text views are found in the item view itself, because the shared fields may
                    // point at another page.
                    View view = mViews.get(mCurrentItem);
                    TextView tv_pinlun = (TextView) view.findViewById(R.id.tv_pinlun);
                    TextView tv_fenxaingnum = (TextView) view.findViewById(R.id.tv_fenxaingnum);
                    TextView tv_dianzanshu = (TextView) view.findViewById(R.id.tv_dianzanshu);

                    // Counts are read from the refetched page at the current item's offset. Any
                    // exception, such as an index past the end of the response, is swallowed and
                    // the counters keep their text.
                    String commentCount = gameInfo.getGame_list().get(index).getGame_comment_num();
                    String shareNum = gameInfo.getGame_list().get(index).getVideoShareNum();
                    String likeNum = gameInfo.getGame_list().get(index).getVideoLikeNum();

                    // Empty or "0" shows 0; five or more characters, e.g. "12345", go through
                    // getSingleDouble3 with a "w" suffix; shorter values such as "9999" show as
                    // is. Share and like counts below follow the same rule.
                    if (StringUtil.isEmpty(commentCount) || "0".equals(commentCount)) {
                        tv_pinlun.setText("0");
                    } else {
                        if (commentCount.length() > 4) {
                            tv_pinlun.setText(StringUtil.getSingleDouble3(commentCount) + "w");
                        } else {
                            tv_pinlun.setText(commentCount);
                        }
                    }
                    if (StringUtil.isEmpty(shareNum) || "0".equals(shareNum)) {
                        tv_fenxaingnum.setText("0");
                    } else {
                        if (shareNum.length() > 4) {
                            tv_fenxaingnum.setText(StringUtil.getSingleDouble3(shareNum) + "w");
                        } else {
                            tv_fenxaingnum.setText(shareNum);
                        }
                    }
                    if (StringUtil.isEmpty(likeNum) || "0".equals(likeNum)) {
                        tv_dianzanshu.setText("0");
                    } else {
                        if (likeNum.length() > 4) {
                            tv_dianzanshu.setText(StringUtil.getSingleDouble3(likeNum) + "w");
                        } else {
                            tv_dianzanshu.setText(likeNum);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Points likeButton, ll_dianzan, tv_dianzanshu and coverImage at mCurrentItem's view and
     * installs the like tap handler there. It has to run after any loop that inflates pages, since
     * those loops leave the fields on the last new view, and again after each page change.
     */
    private void bindCurrentLikeViews() {

        View view = mViews.get(mCurrentItem);
        likeButton = (ShineButton) view.findViewById(R.id.po_image0);
        ll_dianzan = (RelativeLayout) view.findViewById(R.id.ll_dianzan);
        tv_dianzanshu = (TextView) view.findViewById(R.id.tv_dianzanshu);
        coverImage = (ImageView) view.findViewById(R.id.cover_img);


        // The handler reads mCurrentItem when tapped and again when the response arrives, and it
        // updates the shared likeButton and tv_dianzanshu fields as they stand at response time.
        ll_dianzan.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without login the tap opens LoginActivity and sends nothing.
                if (DataUtil.isLogin(mContext)) {
                    try {
                        DataRequestUtil.getInstance(mContext).likeVideo(mList.get(mCurrentItem).getMaiyou_gameid(), new CommonCallBack() {
                            @Override
                            public void getCallBack() {
                                // Announces the liked game's id as a String event to every
                                // EventBus subscriber, this activity included.
                                EventBus.getDefault().post(mList.get(mCurrentItem).getMaiyou_gameid());
                                String likeNum = mList.get(mCurrentItem).getVideoLikeNum();
                                boolean is_click = mList.get(mCurrentItem).isVideoIsLiked();
                                // The count shown is derived from the unchanged server count and
                                // flag plus the button state, so it is only ever the server count
                                // or one off it. Server not liked at 10: a tap checks and shows
                                // 11, the next unchecks and shows 10. Server liked at 10: a tap
                                // unchecks and shows 9, the next checks and shows 10.
                                if ((is_click )) {
                                    if (likeButton.isChecked()) {
                                        likeButton.setCancel();
                                        likeButton.setChecked(false);
                                        int a = Integer.parseInt(likeNum) - 1;
                                        tv_dianzanshu.setText(String.valueOf(a));
                                    }else {
                                        likeButton.showAnim();
                                        likeButton.setChecked(true);
                                        tv_dianzanshu.setText(likeNum);
                                    }

                                }else {
                                    if (likeButton.isChecked()) {
                                        likeButton.setCancel();
                                        likeButton.setChecked(false);
                                        tv_dianzanshu.setText(likeNum);
                                    }else {
                                        likeButton.showAnim();
                                        likeButton.setChecked(true);
                                        int a = Integer.parseInt(likeNum) + 1;
                                        tv_dianzanshu.setText(String.valueOf(a));
                                    }
                                }
                            }

                        });
                    } catch (Exception e) {
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }
    /**
     * Adds one scrolling item half a second after the view's current time. danmakuContext must
     * already exist, so initDanmaku has to have run first; text over 21 characters is cut to its
     * first 21.
     */
    private void addDanmaku(String text) {
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || mDanmakuView == null) {
            return;
        }

        danmaku.text = text.length() > 21 ? text.substring(0, 21) : text;
        danmaku.padding = 15;
        danmaku.priority = 0;  // 数值越大 显示的优先级越高
        danmaku.setTime(mDanmakuView.getCurrentTime() + 500);
        danmaku.textSize = 35f;
        danmaku.textColor = Color.WHITE;
        danmaku.textShadowColor = Color.WHITE;
        danmaku.borderColor = Color.TRANSPARENT;

        mDanmakuView.addDanmaku(danmaku);
    }

    /**
     * Moves the single player into mCurrentItem's container and plays that game's video. The cover
     * drawable becomes the controller thumbnail, and danmaku are rebuilt for the page.
     * mPlayingPosition then records the page, so idle scroll states on the same page don't restart
     * it.
     */
    private void startPlay() {

        View itemView = mViews.get(mCurrentItem);
        final FrameLayout playerContainer = (FrameLayout) itemView.findViewById(R.id.container);
        coverImage = (ImageView) itemView.findViewById(R.id.cover_img);
        mDouYinController.setSelect(false);
        // No thumbnail is copied while the cover image has no drawable yet.
        if (coverImage != null && coverImage.getDrawable() != null) {
            mDouYinController.getThumb().setImageDrawable(coverImage.getDrawable());
        }
        // A View can have only one parent, so the player leaves its old container first; all
        // children of that container are removed, not only the player.
        ViewParent parent = mIjkVideoView.getParent();
        if (parent != null) {
            ViewGroup p = (ViewGroup) parent;
            p.removeAllViews();
        }
        playerContainer.addView(mIjkVideoView);
        mIjkVideoView.setUrl(mList.get(mCurrentItem).getVideo_url());
        mIjkVideoView.setScreenScale(0);
        // Rebuilding danmaku here gives each playback a new context and a fresh comment load for
        // the new game.
        initDanmaku();

        mIjkVideoView.start();

         mPlayingPosition = mCurrentItem;
    }

    /**
     * The parser yields an empty Danmakus, so the view starts blank and every item is added at run
     * time by loadData or addDanmaku.
     */
    public static BaseDanmakuParser getDefaultDanmakuParser() {
        return new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mIjkVideoView != null) {
            mIjkVideoView.pause();
        }
        if (mDouYinController != null){
            mDouYinController.getIvPlay().setVisibility(View.GONE);
        }

        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
    }

    @Override
    protected void onResume() {
        // Resumes the danmaku view only when it is prepared and paused, leaving a view that is
        // still preparing alone.
        super.onResume();
        if (mIjkVideoView != null){
            mIjkVideoView.resume();
        }
        if (mDouYinController != null){
            mDouYinController.setSelect(false);
        }
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
    }

    /**
     * Fetches page 1 of the topic's comments at up to 500 per page and turns each into a scrolling
     * danmaku. Items are spaced 1500 ms apart from the view's current time; the comment at index 2
     * appears 3000 ms later. The loop stops at the first comment for which danmakuPrepared is
     * false or no item or view is available, so a page change mid-response adds nothing further.
     */
    private void loadData(String topic_id) {

        Pagination pagination = new Pagination(1, 500);

        DataRequestUtil.getInstance(this).getCommentList(topic_id, pagination, new CommentListCallBack() {
            @Override
            public void getCallBack(CommentInfo comments) {
                // The previous list is emptied before the field is pointed at the new response.
                if (commentInfo.getComment_list() != null && commentInfo.getComment_list().size() > 0) {
                    commentInfo.getComment_list().clear();
                }
                commentInfo = comments;

                for (int i = 0; i < commentInfo.getComment_list().size(); i++) {
                    if (danmakuPrepared) {
                        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
                        // Each entry is cast to CommentDetailBean, and its content is cut to 21
                        // characters as in addDanmaku.
                        String contentDan = ((CommentDetailBean) commentInfo.getComment_list().get(i)).getContent();
                        if (danmaku != null && mDanmakuView != null) {
                            danmaku.text = contentDan.length() > 21 ? contentDan.substring(0, 21) : contentDan;
                            danmaku.padding = 15;
                            danmaku.priority = 0;  // 数值越大 显示的优先级越高
                            danmaku.setTime(mDanmakuView.getCurrentTime() + i * 1500);
                            danmaku.textSize = 35F;
                            danmaku.textColor = Color.WHITE;
                            danmaku.textShadowColor = Color.WHITE;
                            danmaku.borderColor = Color.TRANSPARENT;
                            mDanmakuView.addDanmaku(danmaku);
                            Log.e("dasdsad", "run : " + i + "  当前线程：" + Thread.currentThread().getName());
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mIjkVideoView != null) {
            mIjkVideoView.release();
        }
        if (mDanmakuView != null) {
            mDanmakuView.release();
            mDanmakuView = null;
        }
    }

    /**
     * Inflates one item view per game in mList, fills it and appends it to mViews, then creates
     * the adapter, selects the start page, installs the page listener and posts the first
     * startPlay. Each pass overwrites the shared widget fields, so afterwards they refer to the
     * last game's view.
     */
    public void getImageData() {
        for (final GameInfo.GameListBean game : mList) {
            View view
                    = LayoutInflater.from(this).inflate(R.layout.view_video_item, null);
            coverImage = (ImageView) view.findViewById(R.id.cover_img);
            this.gameIcon = (ImageView) view.findViewById(R.id.game_icon);
            game_name = (TextView) view.findViewById(R.id.game_name);
            label_text = (TextView) view.findViewById(R.id.label_text);
            tv_ssc = (TextView) view.findViewById(R.id.tv_ssc);
            tv_djj = (TextView) view.findViewById(R.id.tv_djj);
            game_intro = (TextView) view.findViewById(R.id.game_intro);
            dis_tag = (TextView) view.findViewById(R.id.dis_tag);
            intro_text = (TextView) view.findViewById(R.id.intro_text);
            tv_xiazainum = (TextView) view.findViewById(R.id.tv_xiazainum);
            welfare_parent = (LinearLayout) view.findViewById(R.id.welfare_parent);
            tv_fenxaingnum = (TextView) view.findViewById(R.id.tv_fenxaingnum);
            tv_pinlun = (TextView) view.findViewById(R.id.tv_pinlun);
            tv_dianzanshu = (TextView) view.findViewById(R.id.tv_dianzanshu);
            ll_dianzan = (RelativeLayout) view.findViewById(R.id.ll_dianzan);
            ll_pinglun = (LinearLayout) view.findViewById(R.id.ll_pinglun);
            ll_fenxaing = (LinearLayout) view.findViewById(R.id.ll_fenxaing);
            rl_down = (LinearLayout) view.findViewById(R.id.rl_down);
            rl_gamexq = (RelativeLayout) view.findViewById(R.id.rl_gamexq);
            likeButton = (ShineButton) view.findViewById(R.id.po_image0);


            // The like button is initialised with this activity, and its checked state then starts
            // from the server flag isVideoIsLiked.
            if (likeButton != null) {
                likeButton.init(VerticalVideoActivity.this);
            }

            if (game.isVideoIsLiked()) {
                likeButton.setChecked(true);
            } else {
                likeButton.setChecked(false);
            }

            // Store mode hides the download area and sets no details tap; otherwise tapping
            // rl_gamexq opens GameDetailActivity with this game's id and name.
            if (DataUtil.android_store_code(mContext)) {
                rl_down.setVisibility(View.GONE);
            } else {
                rl_down.setVisibility(View.VISIBLE);

                rl_gamexq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameDetailActivity.startAction(mContext, game.getGame_id(), game.getGame_name());
                    }
                });
            }
            game_name.setText(game.getGame_name());
            tv_dianzanshu.setText(game.getVideoLikeNum());

            // The comment sheet receives this game's topic id, name and comment count, the shared
            // pagination and mCurrentItem as read at tap time.
            ll_pinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CommentBottomSheetDialogFragment commentBottomSheetDialogFragment = new CommentBottomSheetDialogFragment();
                    commentBottomSheetDialogFragment.setDjjType(game.getComment_topic_id(), game.getGame_name(), game.getGame_comment_num(), pagination,mCurrentItem);
                    commentBottomSheetDialogFragment.show(getSupportFragmentManager(), "");
                }
            });

            // Sharing needs login: logged-in users get WebViewActivity started with 2, others the
            // login screen.
            ll_fenxaing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DataUtil.isLogin(mContext)) {
                        WebViewActivity.startAction(mContext, 2);
                    } else {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }
            });

            // Cover and icon load with the black colour and the game_icon image as their
            // placeholders.
            ImageLoaderUtils.displayCornersx(GameApplication.getInstance(), coverImage, game.getVideo_img_url(), R.color.black);
            ImageLoaderUtils.displayCornersx(GameApplication.getInstance(), gameIcon, game.getGame_image().getThumb(), R.mipmap.game_icon);
            game_name.setText(game.getGame_name());
            tv_dianzanshu.setText(game.getVideoLikeNum());

            // Counter text uses the same empty, "0" and five-character rule as
            // refreshCurrentCounts; any exception skips the remaining counters of this item.
            try {
                String commentCount = game.getGame_comment_num();
                String shareNum = game.getVideoShareNum();
                String likeNum = game.getVideoLikeNum();

                if (StringUtil.isEmpty(commentCount) || "0".equals(commentCount)) {
                    tv_pinlun.setText("0");
                } else {
                    if (commentCount.length() > 4) {
                        tv_pinlun.setText(StringUtil.getSingleDouble3(commentCount) + "w");
                    } else {
                        tv_pinlun.setText(commentCount);
                    }
                }
                if (StringUtil.isEmpty(shareNum) || "0".equals(shareNum)) {
                    tv_fenxaingnum.setText("0");
                } else {
                    if (shareNum.length() > 4) {
                        tv_fenxaingnum.setText(StringUtil.getSingleDouble3(shareNum) + "w");
                    } else {
                        tv_fenxaingnum.setText(shareNum);
                    }
                }
                if (StringUtil.isEmpty(likeNum) || "0".equals(likeNum)) {
                    tv_dianzanshu.setText("0");
                } else {
                    if (likeNum.length() > 4) {
                        tv_dianzanshu.setText(StringUtil.getSingleDouble3(likeNum) + "w");
                    } else {
                        tv_dianzanshu.setText(likeNum);
                    }
                }
            } catch (Exception e) {
            }

            // 1.标签
            if (!StringUtil.isEmpty(game.getLabel())) {
                // The label shows only when non-empty; tv_ssc and tv_djj below are shown or hidden
                // by their own two flags in the same way.
                label_text.setText(game.getLabel());
                label_text.setVisibility(View.VISIBLE);
            } else {
                label_text.setVisibility(View.GONE);
            }
            //  1.首充
            if (game.isIs_give_first_recharge()) {
                tv_ssc.setVisibility(View.VISIBLE);
            } else {
                tv_ssc.setVisibility(View.GONE);
            }
            //   1.代金卷
            if (game.isHas_voucher()) {
                tv_djj.setVisibility(View.VISIBLE);
            } else {
                tv_djj.setVisibility(View.GONE);
            }

            //3.游戏简介
            String game_classify_type = game.getGame_classify_type();
            // game_intro becomes the download count, the yycxzd string and the classify type,
            // dropping the first two when the download count is empty; with no classify type the
            // text from the layout stays.
            if (!StringUtil.isEmpty(game_classify_type)) {
                game_intro.setText((StringUtil.isEmpty(game.getGame_download_num())
                        ? "" : game.getGame_download_num() + mContext.getString(R.string.yycxzd))
                        + game_classify_type);
            }
            // 3. 折扣
            switch (game.getGame_species_type()) {
                // Type 1 never shows a discount; types 2 and 3 show one unless the discount equals
                // 1, formatting ten times the discount followed by the yyzhe string; any other
                // type leaves dis_tag as inflated.
                case 1:
                    dis_tag.setText("");
                    dis_tag.setVisibility(View.GONE);
                    break;
                case 2:
                    if (game.getDiscount() != 1) {
                        dis_tag.setText(StringUtil.getSingleDouble2(game.getDiscount() * 10 + "")
                                + mContext.getString(R.string.yyzhe));
                        dis_tag.setVisibility(View.VISIBLE);
                    } else {
                        dis_tag.setText("");
                        dis_tag.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    if (game.getDiscount() != 1) {
                        dis_tag.setText(StringUtil.getSingleDouble2(game.getDiscount() * 10 + "")
                                + mContext.getString(R.string.yyzhe));
                        dis_tag.setVisibility(View.VISIBLE);
                    } else {
                        dis_tag.setText("");
                        dis_tag.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
            // 5. 介绍
            String introduction = game.getIntroduction();
            // A non-empty introduction replaces the welfare chips; otherwise game_desc is turned
            // into chips.
            if (!StringUtil.isEmpty(introduction)) {
                intro_text.setText(introduction);
                intro_text.setVisibility(View.VISIBLE);
                welfare_parent.setVisibility(View.GONE);
            } else {
                welfare_parent.setVisibility(View.VISIBLE);
                intro_text.setVisibility(View.GONE);
                String gameDesc = game.getGame_desc();
                // Splits on a literal plus: "A+B+C" gives three chips, while "A+" gives one part
                // because trailing empty strings are dropped, so it takes the single-chip path and
                // shows "A+" whole.
                String[] split = gameDesc == null ? null : gameDesc.split("\\+");
                if (split != null && split.length > 1) {
                    welfare_parent.removeAllViews();
                    for (int i = 0, len = split.length; i < len; i++) {
                        TextView textView = new TextView(mContext);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        textView.setPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(1), DisplayUtil.dip2px(3), DisplayUtil.dip2px(1));
                        layoutParams.setMargins(0, 0, DisplayUtil.dip2px(2), 0);
                        textView.setLayoutParams(layoutParams);
                        textView.setSingleLine(true);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(10));
                        textView.setText(split[i]);
                        // Chips 0, 1 and 2 get the huang, lv and lan backgrounds; chip 3 and every
                        // later one use fhong, all with white text.
                        if (i == 0) {
                            textView.setBackgroundResource(R.drawable.text_yuan_huang);
                            textView.setTextColor(Color.parseColor("#ffffff"));
                        } else if (i == 1) {
                            textView.setBackgroundResource(R.drawable.text_yuan_lv);
                            textView.setTextColor(Color.parseColor("#ffffff"));
                        } else if (i == 2) {
                            textView.setBackgroundResource(R.drawable.text_yuan_lan);
                            textView.setTextColor(Color.parseColor("#ffffff"));
                        } else {
                            textView.setBackgroundResource(R.drawable.text_yuan_fhong);
                            textView.setTextColor(Color.parseColor("#ffffff"));
                        }
                        welfare_parent.addView(textView);
                    }
                } else {
                    // 福利数量为1
                    if (!StringUtil.isEmpty(gameDesc)) {
                        //根据福利数量添加TextView标签
                        TextView textView = new TextView(mContext);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        textView.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));
                        textView.setLayoutParams(layoutParams);
                        textView.setSingleLine(true);
                        textView.setBackgroundResource(R.drawable.text_yuan_lv);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(11));
                        textView.setText(gameDesc);
                        //   设置背景并且设置透明度
                        textView.setBackgroundResource(R.drawable.text_yuan_lv);
                        // setAlpha takes 0 to 255, so 40 leaves the background about 16 percent
                        // opaque.
                        textView.getBackground().setAlpha(40);
                        welfare_parent.removeAllViews();
                        welfare_parent.addView(textView);
                    }
                }
            }

            // The size text comes from the Android entry of the game's size data.
            tv_xiazainum.setText(game.getGama_size().getAndroid_size());


            // 添加到界面中
            mViews.add(view);
        }
        // The adapter is built only after every item view exists, so the pager sees the full list
        // on its first layout.
        mDouYinAdapter = new DouYinAdapter(mViews);
        mVerticalViewpager.setAdapter(mDouYinAdapter);
        // In store mode position is 0, so the first page is selected; an intent without a position
        // (-1) leaves the pager's default.
        if (position != -1) {
            mVerticalViewpager.setCurrentItem(position);
        }
        mVerticalViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Releasing the danmaku view and clearing danmakuPrepared stops loadData from
                // adding to it. The player pauses and the like widgets follow the new page, but
                // the player only moves once scrolling settles.
                danmakuPrepared = false;
                if (mDanmakuView != null) {
                    mDanmakuView.release();
                }
                mCurrentItem = i;
                mIjkVideoView.pause();
                bindCurrentLikeViews();
                // Landing on the final page requests the next page of games; landing there again
                // before it returns requests a further page, since each call advances
                // pagination.page.
                if (mCurrentItem == mList.size() - 1) {
                    showShortToast("加载中，请稍后");
                    getDouyinListData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is SCROLL_STATE_IDLE; only when the pager has settled on a page other
                // than mPlayingPosition is the player released, detached and started in the new
                // page.
                if (mPlayingPosition != mCurrentItem) {
                    //如果滑动的位置如果与正在播放的位置相等，则不去初始化播放器
                    if (state == 0) {
                        mIjkVideoView.release();
                        ViewParent parent = mIjkVideoView.getParent();
                        if (parent != null && parent instanceof FrameLayout) {
                            ((FrameLayout) parent).removeView(mIjkVideoView);
                        }
                        startPlay();
                    }
                }
            }
        });
        // Posting defers the first startPlay until after the pager has processed the adapter and
        // start page set above.
        mVerticalViewpager.post(new Runnable() {
            @Override
            public void run() {
                startPlay();
            }
        });

    }

    /**
     * Advances pagination.page before the request, so pages 2, 3 and so on follow the first; the
     * page number stays advanced even when a response comes back empty.
     */
    public void getDouyinListData() {
        pagination.page += 1;
        DataRequestUtil.getInstance(mContext).allGameVideoList("1",
                pagination, new GameListCallBack() {
                    @Override
                    public void getCallBack(GameInfo game_info) {
                        List<GameInfo.GameListBean> game_list = game_info.getGame_list();

                        // An empty or missing page changes nothing. Otherwise the new games are
                        // appended with a view for each, before the adapter is refreshed, so the
                        // page being watched keeps its view and the player.
                        if (game_list != null && game_list.size() != 0) {
                            mList.addAll(game_list);
                            // Each new game's view is filled as in getImageData, except that the
                            // counters are formatted with toNumber.
                            for (final GameInfo.GameListBean game : game_list) {
                                View view
                                        = LayoutInflater.from(VerticalVideoActivity.this).inflate(R.layout.view_video_item, null);
                                coverImage = (ImageView) view.findViewById(R.id.cover_img);
                                gameIcon = (ImageView) view.findViewById(R.id.game_icon);
                                game_name = (TextView) view.findViewById(R.id.game_name);
                                label_text = (TextView) view.findViewById(R.id.label_text);
                                tv_ssc = (TextView) view.findViewById(R.id.tv_ssc);
                                tv_djj = (TextView) view.findViewById(R.id.tv_djj);
                                game_intro = (TextView) view.findViewById(R.id.game_intro);
                                dis_tag = (TextView) view.findViewById(R.id.dis_tag);
                                intro_text = (TextView) view.findViewById(R.id.intro_text);
                                tv_xiazainum = (TextView) view.findViewById(R.id.tv_xiazainum);
                                welfare_parent = (LinearLayout) view.findViewById(R.id.welfare_parent);
                                tv_fenxaingnum = (TextView) view.findViewById(R.id.tv_fenxaingnum);
                                tv_pinlun = (TextView) view.findViewById(R.id.tv_pinlun);
                                tv_dianzanshu = (TextView) view.findViewById(R.id.tv_dianzanshu);
                                ll_dianzan = (RelativeLayout) view.findViewById(R.id.ll_dianzan);
                                ll_pinglun = (LinearLayout) view.findViewById(R.id.ll_pinglun);
                                ll_fenxaing = (LinearLayout) view.findViewById(R.id.ll_fenxaing);
                                rl_gamexq = (RelativeLayout) view.findViewById(R.id.rl_gamexq);
                                likeButton = (ShineButton) view.findViewById(R.id.po_image0);
                                rl_down = (LinearLayout) view.findViewById(R.id.rl_down);


                                if (DataUtil.android_store_code(mContext)) {
                                    rl_down.setVisibility(View.GONE);
                                } else {
                                    rl_down.setVisibility(View.VISIBLE);

                                    rl_gamexq.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            GameDetailActivity.startAction(mContext, game.getGame_id(), game.getGame_name());
                                        }
                                    });
                                }

                                if (likeButton != null) {
                                    likeButton.init(VerticalVideoActivity.this);
                                }

                                if (game.isVideoIsLiked()) {
                                    likeButton.setChecked(true);
                                } else {
                                    likeButton.setChecked(false);
                                }

                                ImageLoaderUtils.displayCornersx(GameApplication.getInstance(), gameIcon, game.getGame_image().getThumb(), R.mipmap.game_icon);
                                ImageLoaderUtils.displayCornersx(GameApplication.getInstance(), coverImage, game.getVideo_img_url(), R.color.black);
                                game_name.setText(game.getGame_name());
                                tv_dianzanshu.setText(game.getVideoLikeNum());

                                ll_pinglun.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CommentBottomSheetDialogFragment commentBottomSheetDialogFragment = new CommentBottomSheetDialogFragment();
                                        commentBottomSheetDialogFragment.setDjjType(game.getComment_topic_id(), game.getGame_name(), game.getGame_comment_num(), pagination,mCurrentItem);
                                        commentBottomSheetDialogFragment.show(getSupportFragmentManager(), "");
                                    }
                                });

                                ll_fenxaing.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (DataUtil.isLogin(mContext)) {
                                            WebViewActivity.startAction(mContext, 2);
                                        } else {
                                            startActivity(new Intent(mContext, LoginActivity.class));
                                        }
                                    }
                                });


                                try {
                                    String commentCount = game.getGame_comment_num();
                                    String shareNum = game.getVideoShareNum();
                                    String likeNum = game.getVideoLikeNum();

                                    if (StringUtil.isEmpty(commentCount) || "0".equals(commentCount)) {
                                        tv_pinlun.setText("0");
                                    } else {
                                        // toNumber needs the count to parse as an int; text that
                                        // doesn't parse throws, and the catch skips the rest of
                                        // the counters.
                                        tv_pinlun.setText(toNumber(Integer.parseInt(commentCount)));
                                    }
                                    if (StringUtil.isEmpty(shareNum) || "0".equals(shareNum)) {
                                        tv_fenxaingnum.setText("0");
                                    } else {
                                        tv_fenxaingnum.setText(toNumber(Integer.parseInt(shareNum)));
                                    }
                                    if (StringUtil.isEmpty(likeNum) || "0".equals(likeNum)) {
                                        tv_dianzanshu.setText("0");
                                    } else {
                                        tv_dianzanshu.setText(toNumber(Integer.parseInt(likeNum)));
                                    }
                                } catch (Exception e) {
                                }

                                // 1.标签
                                if (!StringUtil.isEmpty(game.getLabel())) {
                                    label_text.setText(game.getLabel());
                                    label_text.setVisibility(View.VISIBLE);
                                } else {
                                    label_text.setVisibility(View.GONE);
                                }
                                //  1.首充
                                if (game.isIs_give_first_recharge()) {
                                    tv_ssc.setVisibility(View.VISIBLE);
                                } else {
                                    tv_ssc.setVisibility(View.GONE);
                                }
                                //   1.代金卷
                                if (game.isHas_voucher()) {
                                    tv_djj.setVisibility(View.VISIBLE);
                                } else {
                                    tv_djj.setVisibility(View.GONE);
                                }

                                //3.游戏简介
                                String game_classify_type = game.getGame_classify_type();
                                if (!StringUtil.isEmpty(game_classify_type)) {
                                    game_intro.setText((StringUtil.isEmpty(game.getGame_download_num())
                                            ? "" : game.getGame_download_num()
                                            + mContext.getString(R.string.yycxzd))
                                            + game_classify_type);
                                }
                                // 3. 折扣
                                switch (game.getGame_species_type()) {
                                    case 1:
                                        dis_tag.setText("");
                                        dis_tag.setVisibility(View.GONE);
                                        break;
                                    case 2:
                                        if (game.getDiscount() != 1) {
                                            dis_tag.setText(StringUtil.getSingleDouble2(game.getDiscount() * 10 + "")
                                                    + mContext.getString(R.string.yyzhe));
                                            dis_tag.setVisibility(View.VISIBLE);
                                        } else {
                                            dis_tag.setText("");
                                            dis_tag.setVisibility(View.GONE);
                                        }
                                        break;
                                    case 3:
                                        if (game.getDiscount() != 1) {
                                            dis_tag.setText(StringUtil.getSingleDouble2(game.getDiscount() * 10 + "")
                                                    + mContext.getString(R.string.yyzhe));
                                            dis_tag.setVisibility(View.VISIBLE);
                                        } else {
                                            dis_tag.setText("");
                                            dis_tag.setVisibility(View.GONE);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                // 5. 介绍
                                String introduction = game.getIntroduction();
                                if (!StringUtil.isEmpty(introduction)) {
                                    intro_text.setText(introduction);
                                    intro_text.setVisibility(View.VISIBLE);
                                    welfare_parent.setVisibility(View.GONE);
                                } else {
                                    welfare_parent.setVisibility(View.VISIBLE);
                                    intro_text.setVisibility(View.GONE);
                                    String gameDesc = game.getGame_desc();
                                    String[] split = gameDesc == null ? null : gameDesc.split("\\+");
                                    if (split != null && split.length > 1) {
                                        welfare_parent.removeAllViews();
                                        for (int i = 0, len = split.length; i < len; i++) {
                                            TextView textView = new TextView(mContext);
                                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                            textView.setPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(1), DisplayUtil.dip2px(3), DisplayUtil.dip2px(1));
                                            layoutParams.setMargins(0, 0, DisplayUtil.dip2px(2), 0);
                                            textView.setLayoutParams(layoutParams);
                                            textView.setSingleLine(true);
                                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(10));
                                            textView.setText(split[i]);
                                            if (i == 0) {
                                                textView.setBackgroundResource(R.drawable.text_yuan_huang);
                                                textView.setTextColor(Color.parseColor("#ffffff"));
                                            } else if (i == 1) {
                                                textView.setBackgroundResource(R.drawable.text_yuan_lv);
                                                textView.setTextColor(Color.parseColor("#ffffff"));
                                            } else if (i == 2) {
                                                textView.setBackgroundResource(R.drawable.text_yuan_lan);
                                                textView.setTextColor(Color.parseColor("#ffffff"));
                                            } else {
                                                textView.setBackgroundResource(R.drawable.text_yuan_fhong);
                                                textView.setTextColor(Color.parseColor("#ffffff"));
                                            }
                                            welfare_parent.addView(textView);
                                        }
                                    } else {
                                        // 福利数量为1
                                        if (!StringUtil.isEmpty(gameDesc)) {
                                            //根据福利数量添加TextView标签
                                            TextView textView = new TextView(mContext);
                                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                            textView.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));
                                            textView.setLayoutParams(layoutParams);
                                            textView.setSingleLine(true);
                                            textView.setBackgroundResource(R.drawable.text_yuan_lv);
                                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(11));
                                            textView.setText(gameDesc);
                                            //   设置背景并且设置透明度
                                            textView.setBackgroundResource(R.drawable.text_yuan_lv);
                                            textView.getBackground().setAlpha(40);
                                            welfare_parent.removeAllViews();
                                            welfare_parent.addView(textView);
                                        }
                                    }
                                }

                                tv_xiazainum.setText(game.getGama_size().getAndroid_size());


                                // 添加到界面中
                                mViews.add(view);
                            }
                            // The adapter gets the grown list before it is notified, and
                            // bindCurrentLikeViews then moves the shared like fields back from the
                            // last new view to the current page.
                            mDouYinAdapter.setmViews(mViews);
                            mDouYinAdapter.notifyDataSetChanged();
                            bindCurrentLikeViews();
                        }
                    }
                });
    }

    /**
     * Sends a like for the given id and, when the callback fires, refetches the current page's
     * counters through refreshCurrentCounts.
     */
    private void dianzan(String video_id) {
        DataRequestUtil.getInstance(mContext).likeVideo(video_id, new CommonCallBack() {
            @Override
            public void getCallBack() {
                refreshCurrentCounts();
            }
        });
    }

    /**
     * Counts below 10000 show as is; larger ones are divided by 10000 and rounded half-up to one
     * decimal with a "w" suffix, e.g. 12345 gives 1.2345, rounded to "1.2w", and 100000 gives
     * "10.0w".
     */
    private String toNumber(int n) {
        // Zero and negative values fall through to the final return and show as 0.
        if (n <= 0) {

        } else if (n < 10000) {
            return n + "";
        } else {
            double v = n / 10000d;
            return new BigDecimal(v).setScale(1, RoundingMode.HALF_UP).doubleValue() + "w";
        }
        return "0";
    }

    /**
     * Like the other widget fields, both are reassigned for each inflated item and end up on the
     * last one.
     */
    private TextView tv_ssc;
    private TextView tv_djj;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().unregister(this);
    }
}
