/*
 * Shows a vertical swipe feed of game videos. Each entry in mList gets one inflated page in
 * mViews, and one IjkVideoView is shared by all of them: it is moved into whichever page is
 * current. A DanmakuView overlay is filled from the current video's comments. The flow runs
 * initView, which loads the list from the network or a SharedPreferences cache, then init, which
 * creates the player and controller, then getImageData, which builds the pages and posts the first
 * startPlay. After a page change, the player moves once scrolling settles, and reaching the last
 * page appends the next 20 entries. Likes and comment counts are updated from EventBus string
 * messages in onEventMainThread.
 */
package com.cyberia.game.ui.main.videogame;

import com.cyberia.game.util.VerticalViewPager;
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
import com.cyberia.common.base.BaseFragment;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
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
 * @desc 使用VerticalViewpager实现抖音效果
 */
public class VerticalVideoFragment extends BaseFragment {

    /**
     * Bound from the layout by ButterKnife; its adapter holds one page per entry of mList, in the
     * same order.
     */
    @BindView(R.id.verticalviewpager)
    VerticalViewPager mVerticalViewpager;

    /**
     * Toggles the danmaku overlay. Its background shows the current state, and the choice is saved
     * under "sp_key_is_danmaku_view" so init can restore it.
     */
    @BindView(R.id.btn)
    TextView btn;
    /**
     * Created by the layout and prepared again by initDanmaku on every startPlay. It is released
     * on each page change, and in onDestroy, where it is also set to null so every later null
     * check skips it.
     */
    @BindView(R.id.dv)
    DanmakuView mDanmakuView;

    /**
     * Video entries; index i matches page i in mViews and mCurrentItem indexes both. The whole
     * list is replaced by the initView and onResume callbacks, and getDouyinListData extends it.
     */
    private List<GameInfo.GameListBean> mList = new ArrayList<>();
    /**
     * The one player for every page; startPlay detaches it from its previous container and adds it
     * to the current page's R.id.container.
     */
    private IjkVideoView mIjkVideoView;
    private DouYinController mDouYinController;
    /**
     * Index of the selected page, set in onPageSelected; like handlers, the comment dialog and
     * danmaku loading all read it when they run.
     */
    private int mCurrentItem;
    /**
     * Index whose video startPlay last started; onPageScrollStateChanged compares it with
     * mCurrentItem so a swipe that settles back on the same page does not restart playback.
     */
    private int mPlayingPosition;
    private DouYinAdapter mDouYinAdapter;
    /**
     * Inflated pages, appended in the same order as mList so the two lists stay index-aligned.
     */
    private List<View> mViews = new ArrayList<>();
    /**
     * Comment list from the latest loadData response; it is replaced on every response.
     */
    CommentInfo commentInfo = new CommentInfo();
    /**
     * True only from the danmaku prepared() callback until the next page change; loadData adds
     * nothing while it is false.
     */
    boolean danmakuReady;
    DanmakuContext danmakuContext;
    /**
     * Paging state shared by load-more and the comment dialog. Page size is 20, as for the first
     * list, and getDouyinListData advances the page number.
     */
    Pagination pagination;
    /**
     * The widget fields from here on are overwritten for every page built in the loops below, so
     * afterwards they refer to the last page built. bindCurrentLikeViews rebinds the like-related ones to the
     * current page, and the like handlers write through them.
     */
    ShineButton likeButton;
    /**
     * Private and never assigned in this class, so it keeps its default 0 and getImageData selects
     * page 0.
     */
    private int position;
    ImageView coverImg, gameIcon;
    private TextView tv_ssc, tv_djj, game_intro, dis_tag, intro_text, tv_xiazainum, tv_fenxaingnum, tv_pinlun, tv_dianzanshu, game_name, label_text;
    private Like like;
    private RelativeLayout ll_dianzan;
    private LinearLayout ll_fenxaing, ll_pinglun, rl_down, welfare_parent;
    private RelativeLayout rl_gamexq;

    /**
     * Set by actqh; onResume resumes playback only while this is true, so a page the host has
     * switched away from stays paused across resumes.
     */
    boolean pageVisible = true;

    /**
     * Layout that supplies the pager, the toggle button and the danmaku view bound above.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_vertical_video;
    }

    /**
     * Registers for EventBus string messages, then obtains the video list. When
     * DataUtil.android_store_code is true it always fetches page 1 of 20 and caches it. Otherwise
     * it uses the cached list and fetches only when the cache is missing or empty. init runs once
     * mList is set, either directly or from the request callback.
     */
    @Override
    public void initView() {
        try {
            // Any exception from registration, such as this subscriber already being registered,
            // is swallowed so list loading still runs.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
        // Both branches that fetch build the same first request, page 1 with 20 per page, which
        // matches the page arithmetic in refreshCurrentCounts.
        if (DataUtil.android_store_code(mContext)) {
            Pagination pagination = new Pagination(1, 20);
            DataRequestUtil.getInstance(mContext).allGameVideoList("", pagination, new GameListCallBack() {
                @Override
                public void getCallBack(GameInfo gameInfo) {
                    // The list is cached before it is assigned, so a later launch taking the
                    // non-store branch can show it without a request.
                    SPUtils.setSharedObjectData(mContext, "sp_key_is_video", gameInfo.getGame_list());
                    mList = gameInfo.getGame_list();
                    init();
                }
            });
        } else {
            // Unchecked cast of the cached object; when nothing is cached the result is null,
            // which the check below sends to the network branch.
            mList = (List<GameInfo.GameListBean>) SPUtils.getSharedObjectData(mContext, "sp_key_is_video");
            if (mList != null && mList.size() > 0) {
                init();
            } else {
                Pagination pagination = new Pagination(1, 20);
                DataRequestUtil.getInstance(mContext).allGameVideoList("", pagination, new GameListCallBack() {
                    @Override
                    public void getCallBack(GameInfo gameInfo) {
                        SPUtils.setSharedObjectData(mContext, "sp_key_is_video", gameInfo.getGame_list());
                        mList = gameInfo.getGame_list();
                        init();
                    }
                });
            }
        }

        if (DataUtil.android_store_code(mContext)) {
            // The flag defaults to true, so the dialog shows until something stores false under
            // "sp_yinsi_tanchuang"; this class never writes that key.
            boolean isfrist = SPUtils.getSharedBooleanData(mContext, "sp_yinsi_tanchuang", true);
            if (isfrist) {
                DialogUtil.showPrivacySealAppView(getActivity());
            }
        }

    }

    /**
     * 页面切换时处理播放状态，1为暂停视频，2为恢复播放
     */
    public void actqh(boolean page, int flag) {
        // Stored before the switch, so any flag, including values other than 1 or 2 that do
        // nothing else, still updates what onResume will honour.
        pageVisible = page;
        switch (flag) {
            case 1:
                if (mIjkVideoView != null) {
                    mIjkVideoView.pause();
                }
                if (mDouYinController != null) {
                    // Hides the controller's play icon while paused from outside, as onPause does.
                    mDouYinController.getIvPlay().setVisibility(View.GONE);
                }
                if (mDanmakuView != null && mDanmakuView.isPrepared()) {
                    mDanmakuView.pause();
                }
                break;
            case 2:
                // Guards cover the period before init has created the player and controller, when
                // the list has not arrived yet.
                if(mIjkVideoView!=null) {
                    mIjkVideoView.resume();
                }
                if (mDouYinController != null) {
                    mDouYinController.setSelect(false);
                }

                // Only a danmaku view that is both prepared and paused is resumed; in any other
                // state it is left as it is.
                if (mDanmakuView != null && mDanmakuView.isPrepared()&& mDanmakuView.isPaused()) {
                    mDanmakuView.resume();
                }
                break;
        }
    }

    /**
     * Order matters here. The player and controller must exist before getImageData, which builds
     * the pages and posts the first startPlay. bindCurrentLikeViews reads mViews.get(mCurrentItem), so the pages
     * must be built before it runs.
     */
    private void init() {
        // Later requests use the same 20 per page as the first list.
        pagination = new Pagination(1, 20);
        mCurrentItem = 0;
        // A new player and controller are created each time init runs, and the player config is
        // built with setLooping.
        mIjkVideoView = new IjkVideoView(getActivity());
        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .setLooping()
                .build();
        mIjkVideoView.setPlayerConfig(playerConfig);
        mDouYinController = new DouYinController(getActivity());
        mIjkVideoView.setVideoController(mDouYinController);
        // getImageData iterates mList, so mList must be non-null at this point; it also posts
        // startPlay, which needs the player and controller set above.
        getImageData();
        bindCurrentLikeViews();

        if (mList != null && mList.size() > 0) {
        }

        // The default is true, so the overlay shows on first run. The button background follows
        // the state: danmux while shown, danmuy while hidden.
        if (SPUtils.getSharedBooleanData(mContext, "sp_key_is_danmaku_view", true)) {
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
                // The choice is based on isShown and is written back to preferences on every tap,
                // so the next init starts in the same state.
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
     * Builds a new DanmakuContext on every call. Right-to-left scrolling items are capped at 8
     * lines, overlap prevention is on for scrolling and top-fixed items, and scroll speed and text
     * scale are both 1.2. The view is prepared with a parser that yields no items, so it starts
     * empty. prepared() then starts it, sets danmakuReady and has loadData add the current video's
     * comments.
     */
    private void initDanmaku() {
        danmakuContext = DanmakuContext.create();
        // Initial capacity 16; only one or two keys are put in each map.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>(16);
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 8); // 滚动弹幕最大显示8行
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>(16);
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        danmakuContext.setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f).setScaleTextSize(1.2f)
                .setMaximumLines(maxLinesPair).preventOverlapping(overlappingEnablePair);
        if (mDanmakuView != null) {
            BaseDanmakuParser parser = getDefaultDanmakuParser();
            mDanmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {

                }

                @Override
                public void drawingFinished() {

                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {

                }

                @Override
                public void prepared() {
                    // start runs before danmakuReady is set, so items added by loadData go to a
                    // running view. mCurrentItem is read when preparation finishes, not when it
                    // began.
                    mDanmakuView.start();
                    danmakuReady = true;
                    // Each prepare cycle therefore triggers one comment request for the page that
                    // is current at that moment.
                    loadData(mList.get(mCurrentItem).getComment_topic_id());
                }
            });
            // Readiness is reported through the prepared() callback above; the view is not started
            // here.
            mDanmakuView.prepare(parser, danmakuContext);
            mDanmakuView.enableDanmakuDrawingCache(true);
        }

    }

    /**
     * Receives strings posted on the EventBus and delivers them on the main thread.
     * "CommentBottomSheetDialogFragment" refreshes the counts, "DouYinController" likes the
     * current video, and "zidian" is this class's own post and is ignored. Any other string is
     * treated as a game id whose like widgets should toggle.
     */
    public void onEventMainThread(String message) {
        if ("CommentBottomSheetDialogFragment".equals(message)) {
            refreshCurrentCounts();
        } else if ("DouYinController".equals(message)) {
            if (DataUtil.isLogin(mContext)) {
                // The button is read from the current page's view rather than from the likeButton
                // field.
                ShineButton currentLikeButton = mViews.get(mCurrentItem).findViewById(R.id.po_image0);
                String likeCount = mList.get(mCurrentItem).getVideoLikeNum();
                boolean isLiked = mList.get(mCurrentItem).isVideoIsLiked();
                // Nothing is sent when either the server flag or the button already shows a like,
                // so this message can only add a like, never remove one.
                if (isLiked == true || currentLikeButton.isChecked()) {
                    //已点赞则不处理
                } else {
                    DataRequestUtil.getInstance(mContext).likeVideo(mList.get(mCurrentItem).getMaiyou_gameid(), new CommonCallBack() {
                        @Override
                        public void getCallBack() {
                            //请求成功
                            EventBus.getDefault().post("zidian");
                            // The count is the value captured before the request plus one, e.g.
                            // "12" shown as "13"; tv_dianzanshu is the current page's view after
                            // bindCurrentLikeViews.
                            currentLikeButton.showAnim();
                            currentLikeButton.setChecked(true);
                            tv_dianzanshu.setText(String.valueOf(Integer.parseInt(likeCount) + 1));
                        }
                    });
                }
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));

            }
        } else {
            // Own post after a successful like; ignored so the like is not toggled a second time.
            if ("zidian".equals(message)) {
            } else {
                try {
                    // 点赞数量刷新显示
                    for (int i = 0; i < mList.size(); i++) {
                        String gameID = mList.get(i).getMaiyou_gameid();
                        if (message.equals(gameID)) {
                            String serverLikeCount = mList.get(i).getVideoLikeNum();
                            // The display comes from the server snapshot in mList plus the button
                            // state. Liked and checked gives unchecked, count minus 1. Liked and
                            // unchecked gives checked, server count. Not liked and checked gives
                            // unchecked, server count. Not liked and unchecked gives checked,
                            // count plus 1, e.g. "10" becomes "11". mList itself is never changed.
                            if (mList.get(i).isVideoIsLiked() == true) {
                                if (likeButton.isChecked()) {
                                    likeButton.setCancel();
                                    likeButton.setChecked(false);
                                    tv_dianzanshu.setText(String.valueOf(Integer.parseInt(serverLikeCount) - 1));
                                } else {
                                    likeButton.showAnim();
                                    likeButton.setChecked(true);
                                    tv_dianzanshu.setText(serverLikeCount);
                                }
                            } else {
                                if (likeButton.isChecked()) {
                                    likeButton.setCancel();
                                    likeButton.setChecked(false);
                                    tv_dianzanshu.setText(serverLikeCount);
                                } else {
                                    likeButton.showAnim();
                                    likeButton.setChecked(true);
                                    tv_dianzanshu.setText(String.valueOf(Integer.parseInt(serverLikeCount) + 1));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Requests the list page that holds the current video again and copies its comment, share and
     * like counts into the current page's views. The entry at the video's offset within that page
     * is taken as the current video. Index errors and missing views are caught and leave the counts as they were.
     */
    private void refreshCurrentCounts() {
        // The index is captured before the request, so a page change while it is in flight does
        // not change which page gets updated.
        final int item = mCurrentItem;
        // With 20 per page the list page is item / 20 + 1 and the entry is item % 20. For item 43
        // that is page 3, entry 3, the 44th video overall.
        DataRequestUtil.getInstance(mContext).allGameVideoList("", new Pagination(item / 20 + 1, 20), new GameListCallBack() {
            @Override
            public void getCallBack(GameInfo gameInfo) {
                try {
                    View vi = mViews.get(item);


                    // Locals shadow the fields of the same names, so the like bindings on the
                    // fields are left untouched.
                    TextView tv_pinlunnum = vi.findViewById(R.id.tv_pinlun);
                    TextView tv_fenxaingnum = vi.findViewById(R.id.tv_fenxaingnum);
                    TextView tv_dianzanshu = vi.findViewById(R.id.tv_dianzanshu);
                    String gameCommentNum = gameInfo.getGame_list().get(item % 20).getGame_comment_num();
                    String videoShareNum = gameInfo.getGame_list().get(item % 20).getVideoShareNum();
                    String videoLikeNum = gameInfo.getGame_list().get(item % 20).getVideoLikeNum();
                    // Empty or "0" shows "0". More than 4 characters, e.g. "12345", is shown
                    // through getSingleDouble3 with a "w" suffix. Anything shorter, e.g. "9999",
                    // is shown as sent.
                    if (StringUtil.isEmpty(gameCommentNum) || "0".equals(gameCommentNum)) {
                        tv_pinlunnum.setText("0");
                    } else {
                        if (gameCommentNum.length() > 4) {
                            tv_pinlunnum.setText(StringUtil.getSingleDouble3(gameCommentNum) + "w");
                        } else {
                            tv_pinlunnum.setText(gameCommentNum);
                        }
                    }
                    if (StringUtil.isEmpty(videoShareNum) || "0".equals(videoShareNum)) {
                        tv_fenxaingnum.setText("0");
                    } else {
                        if (videoShareNum.length() > 4) {
                            tv_fenxaingnum.setText(StringUtil.getSingleDouble3(videoShareNum) + "w");

                        } else {
                            tv_fenxaingnum.setText(videoShareNum);
                        }
                    }
                    if (StringUtil.isEmpty(videoLikeNum) || "0".equals(videoLikeNum)) {
                        tv_dianzanshu.setText("0");
                    } else {
                        if (videoLikeNum.length() > 4) {
                            tv_dianzanshu.setText(StringUtil.getSingleDouble3(videoLikeNum) + "w");
                        } else {
                            tv_dianzanshu.setText(videoLikeNum);
                        }
                    }

                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Points likeButton, ll_dianzan, tv_dianzanshu and coverImg at the current page and sets that
     * page's like click handler. It runs after the pages are built, on every page change and after
     * pages are appended. With no pages it returns at once, so mViews.get is never called on an
     * empty list.
     */
    private void bindCurrentLikeViews() {
        if (mViews.isEmpty()) {
            return;
        }
        View view = mViews.get(mCurrentItem);
        likeButton = view.findViewById(R.id.po_image0);
        ll_dianzan = (RelativeLayout) view.findViewById(R.id.ll_dianzan);
        tv_dianzanshu = (TextView) view.findViewById(R.id.tv_dianzanshu);
        coverImg = (ImageView) view.findViewById(R.id.cover_img);
        // Replaces any earlier listener on this page. The handler reads mCurrentItem and the like
        // fields when it runs, not when it was set.
        ll_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Without a login the like request is skipped and LoginActivity opens instead.
                if (DataUtil.isLogin(mContext)) {
                    try {
                        // The request sends the current game id whether the button is checked or
                        // not; the response handler below decides which way the widgets flip.
                        DataRequestUtil.getInstance(mContext).likeVideo(mList.get(mCurrentItem).getMaiyou_gameid(), new CommonCallBack() {
                            @Override
                            public void getCallBack() {
                                //请求成功
                                EventBus.getDefault().post("zidian");
                                // Applies the same four-way rule as the game-id branch of
                                // onEventMainThread, working from the server snapshot in mList and
                                // the button's checked state.
                                String serverLikeCount = mList.get(mCurrentItem).getVideoLikeNum();
                                if (mList.get(mCurrentItem).isVideoIsLiked() == true) {
                                    if (likeButton.isChecked()) {
                                        likeButton.setCancel();
                                        likeButton.setChecked(false);
                                        tv_dianzanshu.setText(String.valueOf(Integer.parseInt(serverLikeCount) - 1));
                                    } else {
                                        likeButton.showAnim();
                                        likeButton.setChecked(true);
                                        tv_dianzanshu.setText(serverLikeCount);
                                    }
                                } else {
                                    if (likeButton.isChecked()) {
                                        likeButton.setCancel();
                                        likeButton.setChecked(false);
                                        tv_dianzanshu.setText(serverLikeCount);
                                    } else {
                                        likeButton.showAnim();
                                        likeButton.setChecked(true);
                                        tv_dianzanshu.setText(String.valueOf(Integer.parseInt(serverLikeCount) + 1));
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
     * Moves the shared player into the current page's R.id.container and copies that page's cover
     * into the controller's thumb view. It then sets the URL, prepares the danmaku overlay again,
     * starts playback and records mPlayingPosition. With no pages it does nothing.
     */
    private void startPlay() {
        if (mViews.isEmpty()) {
            return;
        }
        View itemView = mViews.get(mCurrentItem);
        FrameLayout playerContainer = itemView.findViewById(R.id.container);
        coverImg = itemView.findViewById(R.id.cover_img);
        mDouYinController.setSelect(false);
        // When the cover image has not loaded yet, the thumb keeps whatever drawable it already
        // had.
        if (coverImg != null && coverImg.getDrawable() != null) {
            mDouYinController.getThumb().setImageDrawable(coverImg.getDrawable());
        }

        // A view can have only one parent and addView throws if it already has one, so the
        // player's previous container is emptied first.
        ViewGroup v = (ViewGroup) mIjkVideoView.getParent();
        if (v != null) {
            v.removeAllViews();
        }
        playerContainer.addView(mIjkVideoView);
        mIjkVideoView.setUrl(mList.get(mCurrentItem).getVideo_url());
        mIjkVideoView.setScreenScale(IjkVideoView.SCREEN_SCALE_DEFAULT);
        // The overlay is prepared before playback starts, and its comments load when prepared()
        // fires.
        initDanmaku();
        mIjkVideoView.start();
        mPlayingPosition = mCurrentItem;
    }


    /**
     * 创建返回空弹幕集合的解析器
     */
    public static BaseDanmakuParser getDefaultDanmakuParser() {
        // The overlay starts with no items; every item it shows is added later by loadData.
        return new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };
    }


    /**
     * Pauses the same things as actqh flag 1 but leaves pageVisible unchanged, so onResume decides
     * from the host's last choice.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mIjkVideoView != null) {
            mIjkVideoView.pause();
        }
        if (mDouYinController != null) {
            mDouYinController.getIvPlay().setVisibility(View.GONE);
        }
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
    }

    /**
     * With a non-empty list, playback resumes only while pageVisible is true. With an empty or missing list,
     * it fetches and caches the first 20 entries and replaces mList; pages are not built here.
     */
    @Override
    public void onResume() {
        // Resumes only when a list exists; the resume calls are guarded because the player may not
        // have been created yet.
        super.onResume();
        if (mList != null && mList.size() > 0) {
            if (pageVisible) {
                if(mIjkVideoView!=null) {
                    mIjkVideoView.resume();
                }
                if (mDouYinController != null) {
                    mDouYinController.setSelect(false);
                }

                if (mDanmakuView != null && mDanmakuView.isPrepared()&& mDanmakuView.isPaused()) {
                    mDanmakuView.resume();
                }
            }

        } else {
            //重新获取视频数据
            Pagination pagination = new Pagination(1, 20);
            DataRequestUtil.getInstance(mContext).allGameVideoList("", pagination, new GameListCallBack() {
                @Override
                public void getCallBack(GameInfo gameInfo) {
                    SPUtils.setSharedObjectData(mContext, "sp_key_is_video", gameInfo.getGame_list());
                    mList = gameInfo.getGame_list();
                    // pageVisible is read when the response arrives, so a host switch made during
                    // the request is respected.
                    if (pageVisible) {
                        if (mIjkVideoView != null) {
                            mIjkVideoView.resume();
                        }
                        if (mDouYinController != null) {
                            mDouYinController.setSelect(false);
                        }

                        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
                            mDanmakuView.resume();
                        }
                    }
                }
            });
        }


    }

    @Override
    public void onStop() {
        super.onStop();
        // Logs only; playback is already paused in onPause.
        Log.e("asda", "onStop: ");
    }

    /**
     * Fetches up to 500 comments, on page 1, for the given topic and adds each one as a
     * right-to-left scrolling danmaku, spaced in time. Nothing is added unless the overlay is
     * ready, the factory returns an item and the view still exists.
     */
    private void loadData(String commitTopicId) {

        Pagination pagination = new Pagination(1, 500);
        DataRequestUtil.getInstance(getActivity()).getCommentList(commitTopicId, pagination, new CommentListCallBack() {
            @Override
            public void getCallBack(CommentInfo commentListInfo) {
                // 重新显示
                if (commentInfo.getComment_list() != null && commentInfo.getComment_list().size() > 0) {
                    commentInfo.getComment_list().clear();
                }
                commentInfo = commentListInfo;
                for (int i = 0; i < commentInfo.getComment_list().size(); i++) {
                    // A page change during the request clears danmakuReady, and then the loop
                    // stops at once, so comments for one video are never added to another video's
                    // overlay.
                    if (danmakuReady) {
                        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL); // 滚动弹幕
                        String content = commentInfo.getComment_list().get(i).getContent();
                        // The view is null after onDestroy, and when either check fails the
                        // remaining comments are skipped too.
                        if (danmaku == null || mDanmakuView == null) {
                            return;
                        }
                        // Text is cut to its first 21 characters.
                        if (content.length() > 21) {
                            content = content.substring(0, 21);
                        }
                        danmaku.text = content;
                        danmaku.padding = 15;
                        danmaku.priority = 0;
                        // Items are spaced 1.5 s apart from the view's current time: item 0 now,
                        // item 1 at +1500 ms, item 2 at +3000 ms. A full 500-comment page spans
                        // 499 × 1500 ms, about 12.5 minutes.
                        danmaku.setTime(mDanmakuView.getCurrentTime() + i * 1500);
                        danmaku.textSize = 35;
                        danmaku.textColor = Color.WHITE;
                        danmaku.textShadowColor = Color.WHITE;
                        danmaku.borderColor = Color.TRANSPARENT;
                        mDanmakuView.addDanmaku(danmaku);
                        Log.e("dasdsad", "run : " + i + "  当前线程：" + Thread.currentThread().getName());
                    } else {
                        return;
                    }
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, matching the register in initView.
        EventBus.getDefault().unregister(this);
        if (mIjkVideoView != null) {
            mIjkVideoView.release();
        }
        if (mDanmakuView != null) {
            // dont forget release!
            mDanmakuView.release();
            // Nulled so later callbacks, the toggle button and actqh skip the released view
            // through their null checks.
            mDanmakuView = null;
        }
    }

    /**
     * Inflates and fills one page per entry of mList, appends each to mViews, then installs a new
     * adapter and page listener and posts the first startPlay. The widget fields are reassigned on
     * every pass. Each click listener captures its own loop entry, so it acts on that page's game.
     */
    public void getImageData() {
        for (final GameInfo.GameListBean gameListBean : mList) {
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_video_item, null);
            coverImg = view.findViewById(R.id.cover_img);
            gameIcon = view.findViewById(R.id.game_icon);
            game_name = view.findViewById(R.id.game_name);
            label_text = view.findViewById(R.id.label_text);
            tv_ssc = view.findViewById(R.id.tv_ssc);
            tv_djj = view.findViewById(R.id.tv_djj);
            game_intro = view.findViewById(R.id.game_intro);
            dis_tag = view.findViewById(R.id.dis_tag);
            intro_text = view.findViewById(R.id.intro_text);
            tv_xiazainum = view.findViewById(R.id.tv_xiazainum);
            welfare_parent = view.findViewById(R.id.welfare_parent);
            tv_fenxaingnum = view.findViewById(R.id.tv_fenxaingnum);
            tv_pinlun = view.findViewById(R.id.tv_pinlun);
            tv_dianzanshu = view.findViewById(R.id.tv_dianzanshu);
            ll_dianzan = view.findViewById(R.id.ll_dianzan);
            ll_pinglun = view.findViewById(R.id.ll_pinglun);
            ll_fenxaing = view.findViewById(R.id.ll_fenxaing);
            rl_down = view.findViewById(R.id.rl_down);
            rl_gamexq = view.findViewById(R.id.rl_gamexq);
            likeButton = view.findViewById(R.id.po_image0);
            if (likeButton != null) {
                likeButton.init(getActivity());
            }

            // The initial checked state comes from the server flag for this entry.
            if (gameListBean.isVideoIsLiked()) {
                likeButton.setChecked(true);
            } else {
                likeButton.setChecked(false);
            }
            // With the store code set, the download row is hidden and has no click handler.
            // Otherwise tapping the detail area opens GameDetailActivity for this entry's game.
            if (DataUtil.android_store_code(mContext)) {
                rl_down.setVisibility(View.GONE);
            } else {
                rl_down.setVisibility(View.VISIBLE);
                rl_gamexq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameDetailActivity.startAction(mContext, gameListBean.getGame_id(), gameListBean.getGame_name());

                    }
                });

            }
            game_name.setText(gameListBean.getGame_name());
            tv_dianzanshu.setText(gameListBean.getVideoLikeNum());
            ll_pinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CommentBottomSheetDialogFragment commentDialog = new CommentBottomSheetDialogFragment();
                    // The pagination passed is the same object that getDouyinListData increments,
                    // and mCurrentItem is read when the comment area is tapped.
                    commentDialog.setDjjType(gameListBean.getComment_topic_id(), gameListBean.getGame_name(), gameListBean.getGame_comment_num(), pagination, mCurrentItem);
                    commentDialog.show(getChildFragmentManager(), "");
                }
            });

            ll_fenxaing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DataUtil.isLogin(mContext)) {
                        // Sharing requires a login; otherwise LoginActivity opens.
                        WebViewActivity.startAction(mContext, 2);

                    } else {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }
            });

            ImageLoaderUtils.displayCornersx(GameApplication.getInstance(), coverImg, gameListBean.getVideo_img_url(), R.color.black);
            ImageLoaderUtils.displayCornersx(GameApplication.getInstance(), gameIcon, gameListBean.getGame_image().getThumb(), R.mipmap.game_icon);

            game_name.setText(gameListBean.getGame_name());
            tv_dianzanshu.setText(gameListBean.getVideoLikeNum());
            try {


                String gameCommentNum = gameListBean.getGame_comment_num();
                String videoShareNum = gameListBean.getVideoShareNum();
                String videoLikeNum = gameListBean.getVideoLikeNum();
                // These first pages format counts with the length rule: more than 4 characters
                // goes through getSingleDouble3 plus "w". Pages appended later use toNumber
                // instead.
                if (StringUtil.isEmpty(gameCommentNum) || "0".equals(gameCommentNum)) {
                    tv_pinlun.setText("0");
                } else {
                    if (gameCommentNum.length() > 4) {
                        tv_pinlun.setText(StringUtil.getSingleDouble3(gameCommentNum) + "w");
                    } else {
                        tv_pinlun.setText(gameCommentNum);
                    }
                }

                if (StringUtil.isEmpty(videoShareNum) || "0".equals(videoShareNum)) {
                    tv_fenxaingnum.setText("0");
                } else {
                    if (videoShareNum.length() > 4) {
                        tv_fenxaingnum.setText(StringUtil.getSingleDouble3(videoShareNum) + "w");
                    } else {
                        tv_fenxaingnum.setText(videoShareNum);
                    }
                }
                if (StringUtil.isEmpty(videoLikeNum) || "0".equals(videoLikeNum)) {
                    tv_dianzanshu.setText("0");
                } else {
                    if (videoLikeNum.length() > 4) {
                        tv_dianzanshu.setText(StringUtil.getSingleDouble3(videoLikeNum) + "w");
                    } else {
                        tv_dianzanshu.setText(videoLikeNum);
                    }
                }

            } catch (Exception e) {
            }
            // The label is shown only when non-empty; otherwise it is hidden.
            if (!StringUtil.isEmpty(gameListBean.getLabel())) {
                label_text.setText(gameListBean.getLabel());
                label_text.setVisibility(View.VISIBLE);
            } else {
                label_text.setVisibility(View.GONE);
            }
            // The first-recharge and voucher tags each show only when their flag is true.
            if (gameListBean.isIs_give_first_recharge()) {
                tv_ssc.setVisibility(View.VISIBLE);
            } else {
                tv_ssc.setVisibility(View.GONE);
            }

            if (gameListBean.isHas_voucher()) {
                tv_djj.setVisibility(View.VISIBLE);
            } else {
                tv_djj.setVisibility(View.GONE);
            }
            String gameTypes = gameListBean.getGame_classify_type(); //游戏类型

            if (!StringUtil.isEmpty(gameTypes)) {
                // Set only when the type text is non-empty. A download number, when present, comes
                // first, followed by the yycxzd string, then the types. For example, "500" and
                // "RPG" give "500" + yycxzd + "RPG".
                game_intro.setText((StringUtil.isEmpty(gameListBean.getGame_download_num()) ? "" : gameListBean.getGame_download_num() + mContext.getString(R.string.yycxzd)) + gameTypes);

            }

            // Type 1 hides the discount tag. Types 2 and 3 show discount × 10 through
            // getSingleDouble2 plus the yyzhe string, unless the discount is exactly 1.0f; a
            // discount of 0.5 passes "5.0". Any other type leaves the tag as inflated.
            switch (gameListBean.getGame_species_type()) {
                case 1:
                    dis_tag.setText("");
                    dis_tag.setVisibility(View.GONE);
                    break;
                case 2:
                    if (gameListBean.getDiscount() != 1.0f) {
                        dis_tag.setText(StringUtil.getSingleDouble2(gameListBean.getDiscount() * 10 + "") + mContext.getString(R.string.yyzhe));
                        dis_tag.setVisibility(View.VISIBLE);
                    } else {
                        dis_tag.setText("");
                        dis_tag.setVisibility(View.GONE);
                    }

                    break;
                case 3:
                    if (gameListBean.getDiscount() != 1.0f) {
                        dis_tag.setText(StringUtil.getSingleDouble2(gameListBean.getDiscount() * 10 + "") + mContext.getString(R.string.yyzhe));
                        dis_tag.setVisibility(View.VISIBLE);
                    } else {
                        dis_tag.setText("");
                        dis_tag.setVisibility(View.GONE);
                    }
                    break;
            }

            String introduction = gameListBean.getIntroduction();

            // A non-empty introduction is shown instead of the tag row.
            if (!StringUtil.isEmpty(introduction)) {
                intro_text.setText(introduction);
                intro_text.setVisibility(View.VISIBLE);
                welfare_parent.setVisibility(View.GONE);
            } else {
                welfare_parent.setVisibility(View.VISIBLE);
                intro_text.setVisibility(View.GONE);
                String gameDescs = gameListBean.getGame_desc(); //游戏描述，以+分隔


                // Split on a literal '+'; the backslashes are needed because split takes a regex.
                // "a+b+c" gives three chips, and chips 0, 1 and 2 get distinct backgrounds while
                // chip 3 onward share a fourth. "abc" gives one part, and so does "a+", since
                // trailing empty parts are dropped. Both go to the single-tag branch, which shows
                // the whole text, "+" included.
                String[] tags = gameDescs == null ? null : gameDescs.split("\\+");
                if (tags != null && tags.length > 1) {
                    welfare_parent.removeAllViews();
                    int len = tags.length;
                    for (int i = 0; i < len; i++) {
                        TextView tv = new TextView(mContext);
                        // 线性布局参数  
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        tv.setPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(1), DisplayUtil.dip2px(3), DisplayUtil.dip2px(1));
                        lp.setMargins(0, 0, DisplayUtil.dip2px(2), 0);
                        tv.setLayoutParams(lp);
                        tv.setSingleLine(true);
                        // The size is computed as 10 dp converted to pixels and set in pixel
                        // units, so it follows screen density.
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(10));
                        tv.setText(tags[i]);
                        if (i == 0) {
                            tv.setBackgroundResource(R.drawable.text_yuan_huang);
                            tv.setTextColor(Color.parseColor("#ffffff"));

                        } else if (i == 1) {
                            tv.setBackgroundResource(R.drawable.text_yuan_lv);
                            tv.setTextColor(Color.parseColor("#ffffff"));
                        } else if (i == 2) {
                            tv.setBackgroundResource(R.drawable.text_yuan_lan);
                            tv.setTextColor(Color.parseColor("#ffffff"));
                        } else {
                            tv.setBackgroundResource(R.drawable.text_yuan_fhong);
                            tv.setTextColor(Color.parseColor("#ffffff"));
                        }
                        welfare_parent.addView(tv);
                    }

                } else if (!StringUtil.isEmpty(gameDescs)) {
                    TextView tv = new TextView(mContext);
                    // 线性布局参数  
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    tv.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));
                    tv.setLayoutParams(lp);
                    tv.setSingleLine(true);
                    tv.setBackgroundResource(R.drawable.text_yuan_lv);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(11));
                    tv.setText(gameDescs);
                    //设置半透明
                    tv.setBackgroundResource(R.drawable.text_yuan_lv);
                    // The single tag's background alpha is set to 40 of 255.
                    tv.getBackground().setAlpha(40);
                    welfare_parent.removeAllViews();
                    welfare_parent.addView(tv);

                }
            }
            // Requires getGama_size to be non-null for every entry.
            tv_xiazainum.setText(gameListBean.getGama_size().getAndroid_size());

            // Appended in the same order as mList, which keeps the two lists index-aligned.
            mViews.add(view);
        }

        // A new adapter is created on every call, wrapping mViews itself.
        mDouYinAdapter = new DouYinAdapter(mViews);
        mVerticalViewpager.setAdapter(mDouYinAdapter);
        if (position != -1) {
            mVerticalViewpager.setCurrentItem(position);
        }
        // Replaces any listener set earlier. Selecting a page only pauses it; the player moves to
        // the new page once scrolling becomes idle.
        mVerticalViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Cleared first so an in-flight loadData stops before it adds items to the overlay
                // being released.
                danmakuReady = false;
                if (mDanmakuView != null) {
                    mDanmakuView.release();     //释放弹幕
                }
                mCurrentItem = position;
                mIjkVideoView.pause();
                bindCurrentLikeViews();

                // Selecting the last page requests the next one. For example, with 20 entries,
                // selecting index 19 requests list page 2.
                if (mCurrentItem == mList.size() - 1) {
                    showShortToast("加载中，请稍后");
                    getDouyinListData();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Does nothing while still dragging or settling, or when the settled page is
                // already playing, e.g. a swipe that bounced back.
                if (mPlayingPosition == mCurrentItem || state != ViewPager.SCROLL_STATE_IDLE) {
                    return;
                }
                // The player is released before it is detached and restarted on the new page.
                mIjkVideoView.release();
                // 将播放器从原来的页面移除，再添加到当前页
                ViewParent v = mIjkVideoView.getParent();
                if (v != null && v instanceof FrameLayout) {
                    FrameLayout fl = (FrameLayout) v;
                    fl.removeView(mIjkVideoView);
                }
                startPlay();
            }
        });
        // Posted so startPlay runs after the pager has laid out its pages and the current page's
        // container exists.
        mVerticalViewpager.post(new Runnable() {
            @Override
            public void run() {
                startPlay();
            }
        });
    }


    /**
     * Called from onPageSelected when the last page is selected. It requests the next list page
     * and, when entries come back, builds and appends pages for them and rebinds the like views.
     */
    public void getDouyinListData() {
        // The page number advances before the request, e.g. from 1 to 2 with 20 per page. It stays
        // advanced even when the response is empty.
        pagination.page++;
        DataRequestUtil.getInstance(mContext).allGameVideoList("", pagination, new GameListCallBack() {
            @Override
            public void getCallBack(GameInfo gameInfo) {
                List<GameInfo.GameListBean> gd = gameInfo.getGame_list();
                // Pages are built for the new entries only and appended, so mViews stays aligned
                // with mList and the page being watched keeps its view and the player.
                if (gd != null && gd.size() != 0) {
                    // mList grows before its pages are built, and both lists end at the same
                    // length.
                    mList.addAll(gd);
                    for (final GameInfo.GameListBean gameListBean : gd) {
                        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_video_item, null);
                        coverImg = view.findViewById(R.id.cover_img);
                        gameIcon = view.findViewById(R.id.game_icon);
                        game_name = view.findViewById(R.id.game_name);
                        label_text = view.findViewById(R.id.label_text);
                        tv_ssc = view.findViewById(R.id.tv_ssc);
                        tv_djj = view.findViewById(R.id.tv_djj);
                        game_intro = view.findViewById(R.id.game_intro);
                        dis_tag = view.findViewById(R.id.dis_tag);
                        intro_text = view.findViewById(R.id.intro_text);
                        tv_xiazainum = view.findViewById(R.id.tv_xiazainum);
                        welfare_parent = view.findViewById(R.id.welfare_parent);
                        tv_fenxaingnum = view.findViewById(R.id.tv_fenxaingnum);
                        tv_pinlun = view.findViewById(R.id.tv_pinlun);
                        tv_dianzanshu = view.findViewById(R.id.tv_dianzanshu);
                        ll_dianzan = view.findViewById(R.id.ll_dianzan);
                        ll_pinglun = view.findViewById(R.id.ll_pinglun);
                        ll_fenxaing = view.findViewById(R.id.ll_fenxaing);
                        rl_gamexq = view.findViewById(R.id.rl_gamexq);
                        likeButton = view.findViewById(R.id.po_image0);
                        rl_down = view.findViewById(R.id.rl_down);
                        // Page building matches getImageData, except that counts are formatted
                        // with toNumber.
                        if (DataUtil.android_store_code(mContext)) {
                            rl_down.setVisibility(View.GONE);
                        } else {
                            rl_down.setVisibility(View.VISIBLE);
                            rl_gamexq.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GameDetailActivity.startAction(mContext, gameListBean.getGame_id(), gameListBean.getGame_name());

                                }
                            });

                        }
                        if (likeButton != null) {
                            likeButton.init(getActivity());
                        }

                        if (gameListBean.isVideoIsLiked()) {
                            likeButton.setChecked(true);
                        } else {
                            likeButton.setChecked(false);
                        }

                        ImageLoaderUtils.displayCornersx(GameApplication.getInstance(), gameIcon, gameListBean.getGame_image().getThumb(), R.mipmap.game_icon);

                        ImageLoaderUtils.displayCornersx(GameApplication.getInstance(), coverImg, gameListBean.getVideo_img_url(), R.color.black);

                        game_name.setText(gameListBean.getGame_name());
                        tv_dianzanshu.setText(gameListBean.getVideoLikeNum());
                        ll_pinglun.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                CommentBottomSheetDialogFragment commentDialog = new CommentBottomSheetDialogFragment();
                                commentDialog.setDjjType(gameListBean.getComment_topic_id(), gameListBean.getGame_name(), gameListBean.getGame_comment_num(), pagination, mCurrentItem);
                                commentDialog.show(getChildFragmentManager(), "");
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
                            String gameCommentNum = gameListBean.getGame_comment_num();

                            String videoShareNum = gameListBean.getVideoShareNum();
                            String videoLikeNum = gameListBean.getVideoLikeNum();
                            if (StringUtil.isEmpty(gameCommentNum) || "0".equals(gameCommentNum)) {
                                tv_pinlun.setText("0");
                            } else {
                                // Counts are parsed as int. A non-numeric value throws, and the
                                // catch then skips the remaining counts on this page, so the like
                                // count keeps the raw text set above.
                                tv_pinlun.setText(toNumber(Integer.parseInt(gameCommentNum)));
                            }
                            if (StringUtil.isEmpty(videoShareNum) || "0".equals(videoShareNum)) {
                                tv_fenxaingnum.setText("0");
                            } else {
                                tv_fenxaingnum.setText(toNumber(Integer.parseInt(videoShareNum)));
                            }

                            if (StringUtil.isEmpty(videoLikeNum) || "0".equals(videoLikeNum)) {
                                tv_dianzanshu.setText("0");
                            } else {
                                tv_dianzanshu.setText(toNumber(Integer.parseInt(videoLikeNum)));
                            }
                        } catch (Exception e) {
                        }
                        if (!StringUtil.isEmpty(gameListBean.getLabel())) {
                            label_text.setText(gameListBean.getLabel());
                            label_text.setVisibility(View.VISIBLE);
                        } else {
                            label_text.setVisibility(View.GONE);
                        }
                        if (gameListBean.isIs_give_first_recharge()) {
                            tv_ssc.setVisibility(View.VISIBLE);
                        } else {
                            tv_ssc.setVisibility(View.GONE);
                        }

                        if (gameListBean.isHas_voucher()) {
                            tv_djj.setVisibility(View.VISIBLE);
                        } else {
                            tv_djj.setVisibility(View.GONE);
                        }
                        String gameTypes = gameListBean.getGame_classify_type(); //游戏类型

                        if (!StringUtil.isEmpty(gameTypes)) {
                            game_intro.setText((StringUtil.isEmpty(gameListBean.getGame_download_num()) ? "" : gameListBean.getGame_download_num() + mContext.getString(R.string.yycxzd)) + gameTypes);

                        }

                        switch (gameListBean.getGame_species_type()) {
                            case 1:
                                dis_tag.setText("");
                                dis_tag.setVisibility(View.GONE);
                                break;
                            case 2:
                                if (gameListBean.getDiscount() != 1.0f) {
                                    dis_tag.setText(StringUtil.getSingleDouble2(gameListBean.getDiscount() * 10 + "") + mContext.getString(R.string.yyzhe));
                                    dis_tag.setVisibility(View.VISIBLE);
                                } else {
                                    dis_tag.setText("");
                                    dis_tag.setVisibility(View.GONE);
                                }

                                break;
                            case 3:
                                if (gameListBean.getDiscount() != 1.0f) {
                                    dis_tag.setText(StringUtil.getSingleDouble2(gameListBean.getDiscount() * 10 + "") + mContext.getString(R.string.yyzhe));
                                    dis_tag.setVisibility(View.VISIBLE);
                                } else {
                                    dis_tag.setText("");
                                    dis_tag.setVisibility(View.GONE);
                                }
                                break;
                        }

                        String introduction = gameListBean.getIntroduction();

                        if (!StringUtil.isEmpty(introduction)) {
                            intro_text.setText(introduction);
                            intro_text.setVisibility(View.VISIBLE);
                            welfare_parent.setVisibility(View.GONE);
                        } else {
                            welfare_parent.setVisibility(View.VISIBLE);
                            intro_text.setVisibility(View.GONE);
                            String gameDescs = gameListBean.getGame_desc(); //游戏描述，以+分隔


                            String[] tags = gameDescs == null ? null : gameDescs.split("\\+");
                            if (tags != null && tags.length > 1) {
                                welfare_parent.removeAllViews();
                                int len = tags.length;
                                for (int i = 0; i < len; i++) {
                                    TextView tv = new TextView(mContext);
                                    // 线性布局参数
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    tv.setPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(1), DisplayUtil.dip2px(3), DisplayUtil.dip2px(1));
                                    lp.setMargins(0, 0, DisplayUtil.dip2px(2), 0);
                                    tv.setLayoutParams(lp);
                                    tv.setSingleLine(true);
                                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(10));
                                    tv.setText(tags[i]);
                                    if (i == 0) {
                                        tv.setBackgroundResource(R.drawable.text_yuan_huang);
                                        tv.setTextColor(Color.parseColor("#ffffff"));

                                    } else if (i == 1) {
                                        tv.setBackgroundResource(R.drawable.text_yuan_lv);
                                        tv.setTextColor(Color.parseColor("#ffffff"));
                                    } else if (i == 2) {
                                        tv.setBackgroundResource(R.drawable.text_yuan_lan);
                                        tv.setTextColor(Color.parseColor("#ffffff"));
                                    } else {
                                        tv.setBackgroundResource(R.drawable.text_yuan_fhong);
                                        tv.setTextColor(Color.parseColor("#ffffff"));
                                    }
                                    welfare_parent.addView(tv);
                                }

                            } else if (!StringUtil.isEmpty(gameDescs)) {
                                TextView tv = new TextView(mContext);
                                // 线性布局参数
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                tv.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));
                                tv.setLayoutParams(lp);
                                tv.setSingleLine(true);
                                tv.setBackgroundResource(R.drawable.text_yuan_lv);
                                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(11));
                                tv.setText(gameDescs);
                                //设置半透明
                                tv.setBackgroundResource(R.drawable.text_yuan_lv);
                                tv.getBackground().setAlpha(40);
                                welfare_parent.removeAllViews();
                                welfare_parent.addView(tv);

                            }
                        }
                        tv_xiazainum.setText(gameListBean.getGama_size().getAndroid_size());

                        mViews.add(view);
                    }
                    // The adapter gets the same list object again; notifyDataSetChanged lets the
                    // pager add the new pages.
                    mDouYinAdapter.setmViews(mViews);
                    mDouYinAdapter.notifyDataSetChanged();
                    // The loop left the fields pointing at the last appended page, so they are
                    // pointed back at the current one.
                    bindCurrentLikeViews();
                }
            }
        });
    }

    // 点赞
    private void dianzan(String maiyou_gameid) {
        // Sends a like for the given game id and, when the request succeeds, re-reads the counts
        // of the current page through refreshCurrentCounts.
        DataRequestUtil.getInstance(mContext).likeVideo(maiyou_gameid, new CommonCallBack() {
            @Override
            public void getCallBack() {
                //请求成功
                refreshCurrentCounts();
            }
        });
    }

    // 大于一万时以"w"为单位，保留一位小数
    private String toNumber(int j) {
        // Zero or negative gives "0" and values below 10000 are shown as they are, e.g. 9999 gives
        // "9999". Larger values are divided by 10000 and rounded half-up to one decimal: 12345
        // gives 1.2345, which becomes "1.2w", and 10000 gives "1.0w".
        if (j <= 0) {
            return "0";
        } else {
            if (j < 10000) {
                return j + "";
            } else {
                double a = j / 10000.0;
                // new BigDecimal(double) takes the exact binary value of a, so rounding works on
                // that value rather than on its decimal text.
                Double number4 = new BigDecimal(a).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                String s = String.valueOf(number4);
                return s + "w";
            }
        }
    }
}
