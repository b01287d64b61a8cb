/*
 * Shows one user's profile: a header (avatar, nickname, like count, reward coins, VIP icons) above
 * a four-page pager of that user's comments, questions, answers and downloaded games. initView
 * reads the intent extras, builds the pages and their Pagination objects, requests the header,
 * then asks the presenter for the first page of all four lists. Presenter results arrive through
 * the getMy...Success methods, which append to the matching adapter. Pull-down and pull-up
 * handlers adjust the current tab's Pagination and reload only that list. getListFail rolls back
 * the page of whichever tab is visible, and both tab clicks and swipes recolor the tab strip
 * through showSelectView.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BasefActivity;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.TitleTextView;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.CommentSelfInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.MyQuestionInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommentDetailCallBack;
import com.cyberia.game.interfaces.CommentSelfInfoCallBack;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.ui.main.activity.AnswerDetailsActivity;
import com.cyberia.game.ui.main.activity.PhotosShowActivity;
import com.cyberia.game.ui.main.adapter.GameAdapter;
import com.cyberia.game.ui.main.adapter.MyAnswerAdapter;
import com.cyberia.game.ui.main.adapter.MyQuestionAdapter;
import com.cyberia.game.ui.main.adapter.ViewPageAdapter;
import com.cyberia.game.ui.manager.adapter.CommentExpandAdapter;
import com.cyberia.game.ui.manager.contract.SelfPageContract;
import com.cyberia.game.ui.manager.presenter.SelfPagePresenter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.CircleImageView;
import com.cyberia.game.widget.FullExpandListView;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.bugly.crashreport.inner.InnerAPI;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页
 */

public class SelfPageActivity extends BasefActivity<SelfPagePresenter>
        implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, SelfPageContract.View,
        PullToRefreshBase.OnRefreshListener2 {
    /**
     * Label of the tab that selects the comments page at index 0; showSelectView gives it color_5
     * when that page is active and color_7 otherwise.
     */
    @BindView(R.id.recharge_text)
    TextView rechargeText;

    @BindView(R.id.recharge_parent)
    RelativeLayout rechargeParent;

    /**
     * Underline of the comments tab, colored color_5 when active and transparent otherwise.
     */
    @BindView(R.id.act_recommend_view)
    View actRecommendView;
    /**
     * Label of the tab that selects the downloaded-games page at index 3.
     */
    @BindView(R.id.consume_text)
    TextView consumeText;
    @BindView(R.id.consume_parent)
    RelativeLayout consumeParent;
    /**
     * Underline of the downloads tab; showSelectView sets it to color_5 only for the games page.
     */
    @BindView(R.id.act_sign_view)
    View actSignView;

    /**
     * Holds the four pages in the order added in initViewPage: comments 0, questions 1, answers 2,
     * games 3. Click handling, onPageSelected, both refresh handlers and getListFail all switch on
     * these indices.
     */
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    @BindView(R.id.rl_mytiwen)
    RelativeLayout rl_mytiwen;//我的提问
    @BindView(R.id.rl_huida)
    RelativeLayout rl_huida;//回答
    @BindView(R.id.title_view_parent)
    RelativeLayout titleViewParent;
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.title_text)
    TitleTextView titleText;
    /**
     * Id of the profile being shown, read from the intent in initView; it is sent with every list
     * request and compared with the logged-in id to decide isSelf.
     */
    String userId = "";
    @BindView(R.id.edit_img)
    ImageView editImg;
    @BindView(R.id.avatar_image)
    CircleImageView avatarImage;
    @BindView(R.id.nick_name)
    TextView nickName;
    /**
     * Shows the reward amount from the header request, truncated to a whole number, followed by
     * the coin string.
     */
    @BindView(R.id.comment_num)
    TextView commentRewardNum;
    @BindView(R.id.like_num)
    TextView likeNum;

    /**
     * Built in code by initViewPage rather than bound from the layout, like the other three pull
     * views.
     */
    FullExpandListView commentPullView; //个人主页-评论

    ExpandableListView commentListView;

    /**
     * Each FullListView wraps a pull-to-refresh list; the matching ListView field holds its inner
     * refreshable list, which receives the adapter and item clicks.
     */
    FullListView gamePullView;
    FullListView questionPullView;
    ListView questionListView;
    FullListView answerPullView;
    ListView answerListView;
    /**
     * Adapters only grow through addData on success callbacks; a pull-down clears the current one
     * before reloading page 1.
     */
    CommentExpandAdapter commentAdapter;
    GameAdapter gameAdapter;
    MyQuestionAdapter questionAdapter;
    MyAnswerAdapter answerAdapter;
    @BindView(R.id.tv_mytiwen)
    TextView tv_mytiwen;
    @BindView(R.id.v_tiwen)
    View v_tiwen;
    @BindView(R.id.tv_huida)
    TextView tv_huida;
    @BindView(R.id.v_huida)
    View v_huida;
    @BindView(R.id.hg_icon)
    ImageView hgIcon;
    @BindView(R.id.vip_icon)
    ImageView vipIcon;
    //分页
    Pagination commentPage;//评论
    /**
     * Each list keeps its own Pagination: page starts at 1, pull-up increments it, pull-down
     * resets it to 1, and a failure on the visible tab steps it back. A success callback shows the
     * empty view only when page is 1.
     */
    Pagination questionPage;//我的提问
    Pagination answerPage;//回答
    Pagination gamePage;//下载
    /**
     * Last known avatar link, written by the header callback and by showData; while it is empty,
     * tapping the avatar does nothing.
     */
    String avatarUrl = "";
    /**
     * Static, so one value is shared by every instance; each initView overwrites it with its own
     * intent extra.
     */
    public static String flag;

    /**
     * Puts the three extras read back in initView; isShowEdit both shows the edit icon and makes
     * onStart refresh the header from member info.
     */
    public static void startAction(Context context, String userId, boolean isShowEdit, String flag1) {
        Intent intent = new Intent(context, SelfPageActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("isShowEdit", isShowEdit);
        intent.putExtra("flag", flag1);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Sets the status bar to white as a side effect of supplying the layout id.
        SetStatusBarColor(Color.parseColor("#FFFFFF"));
        return R.layout.act_self_page;
    }

    /**
     * Filled by showData from DataUtil's stored member info, not from the callback argument.
     */
    MemberInfo memberInfo;

    @Override
    public void initView() {
        // Registered for the "finishSelfView" string event handled in onEventMainThread, and
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // userId must be read before initViewPage, because that method compares it with the
        // logged-in id to decide isSelf.
        userId = getIntent().getStringExtra("userId");
        flag = getIntent().getStringExtra("flag");
        if (getIntent().getBooleanExtra("isShowEdit", false)) {
            editImg.setVisibility(View.VISIBLE);
        } else {
            editImg.setVisibility(View.GONE);
        }
        // initViewPage creates the four Pagination objects, so it has to run before the load call
        // below, which passes them to the presenter.
        initViewPage();

        // Header request for the viewed user. This callback and the one in onStart both write the
        // nickname, avatar, avatarUrl and VIP icons, so whichever answers last decides what is
        // shown.
        DataRequestUtil.getInstance(mContext).getMyCommentInfo(userId, new CommentSelfInfoCallBack() {
            @Override
            public void getCallBack(CommentSelfInfo commentSelfInfo) {
                avatarUrl = commentSelfInfo.getUser_logo();
                // Like count is shown as the raw value followed by a localized suffix string.
                likeNum.setText(commentSelfInfo.getLike_count() + SelfPageActivity.this.getString(R.string.yyciwk));
                nickName.setText(commentSelfInfo.getNick_name());
                vipIcon.setVisibility(View.VISIBLE);
                DataUtil.setVipImageView(commentSelfInfo.getUser_level(), vipIcon, hgIcon);
                ImageLoaderUtils.displayRound(mContext, avatarImage,
                        commentSelfInfo.getUser_logo(), R.mipmap.avatar_default);
                // An empty reward amount becomes "0". Otherwise the text is parsed as a double and
                // cast to int, so "12.8" shows as 12 followed by the coin string; text that is not
                // a number makes parseDouble throw.
                String rewardInterCoinNum = "";
                if (StringUtil.isEmpty(commentSelfInfo.getReward_intergral_amount())) {
                    rewardInterCoinNum = "0";
                } else {
                    rewardInterCoinNum = commentSelfInfo.getReward_intergral_amount();
                }
                commentRewardNum.setText((int) Double.parseDouble(rewardInterCoinNum) + SelfPageActivity.this.getString(R.string.yycoin));
            }
        });
        // Loads page 1 of all four lists; both count flags are false, so the presenter is not
        // asked to refresh question or answer counts.
        load(true, true, true,
                true, false, false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only for the edit-enabled view, and on every start including a return from another
        // screen. The callback ignores its argument and calls showData, which reads member info
        // from DataUtil's store.
        if (getIntent().getBooleanExtra("isShowEdit", false)) {
            DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
                @Override
                public void getCallBack(MemberInfo memberInfo) {
                    showData();
                }
            });
        }
    }

    /**
     * Fills the header from stored member info: an empty nickname shows a placeholder string, an
     * empty icon link shows the default avatar, and the VIP icons come from vip_level rather than
     * the user_level used by the header request.
     */
    private void showData() {
        memberInfo = DataUtil.getMemberInfo(mContext);
        avatarUrl = memberInfo.getIcon_link();
        if (!StringUtil.isEmpty(memberInfo.getNick_name())) {
            nickName.setText(DataUtil.getMemberInfo(mContext).getNick_name());
        } else {
            nickName.setText(getString(R.string.yyzwnc));
        }
        if (!StringUtil.isEmpty(memberInfo.getIcon_link())) {
            ImageLoaderUtils.displayRound(mContext, avatarImage,
                    memberInfo.getIcon_link(), R.mipmap.avatar_default);
        } else {
            avatarImage.setImageResource(R.mipmap.avatar_default);
        }
        vipIcon.setVisibility(View.VISIBLE);
        //根据vip等级设置图标
        DataUtil.setVipImageView(memberInfo.getVip_level(), vipIcon, hgIcon);
    }

    /**
     * Each of the first four flags independently sends one presenter request using that list's
     * current Pagination. The last two flags are passed through only with the question and answer
     * requests.
     */
    private void load(boolean isLoadComment, boolean isLoadQuestion, boolean isRefreshAnswer, boolean isLoadDownload,
                      boolean isRefreshQuestionCount, boolean isRefreshAnswerCount) {
        if (isLoadComment) {
            mPresenter.getMyCommentList(userId, commentPage);
        }
        if (isLoadQuestion) {
            mPresenter.getMyQuestionsList(questionPage, isRefreshQuestionCount, userId);
        }
        if (isRefreshAnswer) {
            mPresenter.getMyAnswersList
                    (answerPage, isRefreshAnswerCount, userId);
        }
        if (isLoadDownload) {
            mPresenter.getMyGameList(userId, gamePage);
        }
    }

    /**
     * Tab clicks set both the pager item and the highlight. If the page actually changes,
     * onPageSelected applies the same highlight again.
     */
    @OnClick({R.id.back_img, R.id.recharge_parent, R.id.consume_parent, R.id.edit_img, R.id.rl_mytiwen,
            R.id.rl_huida, R.id.avatar_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.avatar_image:
                // Opens the photo viewer on a one-item list at index 0, passing InnerAPI.context
                // as the context rather than mContext.
                if (!StringUtil.isEmpty(avatarUrl)) {
                    ArrayList<String> picList = new ArrayList<>();
                    picList.add(avatarUrl);
                    PhotosShowActivity.startAction(InnerAPI.context, picList, 0, "");
                }
                break;
            case R.id.back_img:
                finish();
                break;
            // The recharge tab shows the comments page at index 0. The consume tab below shows
            // downloads at index 3.
            case R.id.recharge_parent:
                viewPage.setCurrentItem(0);
                showSelectView(true, false, false, false);
                break;
            case R.id.consume_parent:
                viewPage.setCurrentItem(3);
                showSelectView(false, false, false, true);
                break;
            case R.id.edit_img:
                // The edit icon is visible only when the isShowEdit extra is true and opens
                // AccountSafeActivity.
                SelfPageActivity.this.startActivity(AccountSafeActivity.class);
                break;
            case R.id.rl_mytiwen:
                viewPage.setCurrentItem(1);
                showSelectView(false, true, false, false);
                break;
            case R.id.rl_huida:
                viewPage.setCurrentItem(2);
                showSelectView(false, false, true, false);
                break;
        }
    }

    /**
     * Each flag block sets all eight tab properties, so a single true flag fully defines the
     * strip: color_5 marks the active tab and color_7 or transparent the rest. With several flags
     * true, the last block in the order comment, question, answer, game wins; with none true
     * nothing changes.
     */
    private void showSelectView(boolean showComment, boolean showQuestion, boolean showAnswer, boolean showGame) {
        if (showComment) {
            rechargeText.setTextColor(getResources().getColor(R.color.color_5));
            actRecommendView.setBackgroundColor(getResources().getColor(R.color.color_5));
            tv_mytiwen.setTextColor(getResources().getColor(R.color.color_7));
            v_tiwen.setBackgroundColor(getResources().getColor(R.color.transparent));
            tv_huida.setTextColor(getResources().getColor(R.color.color_7));
            v_huida.setBackgroundColor(getResources().getColor(R.color.transparent));
            actSignView.setBackgroundColor(getResources().getColor(R.color.transparent));
            consumeText.setTextColor(getResources().getColor(R.color.color_7));
        }
        if (showQuestion) {
            rechargeText.setTextColor(getResources().getColor(R.color.color_7));
            actRecommendView.setBackgroundColor(getResources().getColor(R.color.transparent));
            tv_mytiwen.setTextColor(getResources().getColor(R.color.color_5));
            v_tiwen.setBackgroundColor(getResources().getColor(R.color.color_5));
            tv_huida.setTextColor(getResources().getColor(R.color.color_7));
            v_huida.setBackgroundColor(getResources().getColor(R.color.transparent));
            actSignView.setBackgroundColor(getResources().getColor(R.color.transparent));
            consumeText.setTextColor(getResources().getColor(R.color.color_7));
        }
        if (showAnswer) {
            rechargeText.setTextColor(getResources().getColor(R.color.color_7));
            actRecommendView.setBackgroundColor(getResources().getColor(R.color.transparent));
            tv_mytiwen.setTextColor(getResources().getColor(R.color.color_7));
            v_tiwen.setBackgroundColor(getResources().getColor(R.color.transparent));
            tv_huida.setTextColor(getResources().getColor(R.color.color_5));
            v_huida.setBackgroundColor(getResources().getColor(R.color.color_5));
            actSignView.setBackgroundColor(getResources().getColor(R.color.transparent));
            consumeText.setTextColor(getResources().getColor(R.color.color_7));
        }
        if (showGame) {
            rechargeText.setTextColor(getResources().getColor(R.color.color_7));
            actRecommendView.setBackgroundColor(getResources().getColor(R.color.transparent));
            tv_mytiwen.setTextColor(getResources().getColor(R.color.color_7));
            v_tiwen.setBackgroundColor(getResources().getColor(R.color.transparent));
            tv_huida.setTextColor(getResources().getColor(R.color.color_7));
            v_huida.setBackgroundColor(getResources().getColor(R.color.transparent));
            actSignView.setBackgroundColor(getResources().getColor(R.color.color_5));
            consumeText.setTextColor(getResources().getColor(R.color.color_5));
        }
    }

    /**
     * Builds the four page views with their adapters and click handlers, attaches them to the
     * pager in a fixed order, registers this activity as the refresh listener, and creates the
     * Pagination objects.
     */
    private void initViewPage() {
        List<View> list = new ArrayList<>();

        commentPullView = new FullExpandListView(mContext);
        commentListView = (ExpandableListView) commentPullView.getPullListView().getRefreshableView();
        // Removes the default expand/collapse arrow from comment groups.
        commentListView.setGroupIndicator(null);
        boolean isSelf;
        // isSelf is true only when a user is logged in and the viewed id equals the stored user
        // id; the flag is passed to CommentExpandAdapter.
        if (DataUtil.isLogin(mContext) && userId.equals(DataUtil.getUserId(mContext))) {
            isSelf = true;
        } else {
            isSelf = false;
        }
        commentAdapter = new CommentExpandAdapter(mContext, isSelf, true, new CommentDetailCallBack() {
            @Override
            public void getCallBack(CommentDetailBean bean) {
                // Opens the comment detail by comment_id, falling back to the bean's own id when
                // comment_id is empty or "0". The same rule is repeated in the two comment
                // handlers below, so keep all three in step.
                GameCommentDetailActivity.startAction(mContext, StringUtil.isEmpty(bean.getComment_id()) || "0".equals(bean.getComment_id()) ? bean.getId() : bean.getComment_id(),
                        bean.getGame_info().getGame_name());
            }
        });
        //设置列表点击事件
        commentListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the group click, so the group does not collapse, and the
                // comment detail opens instead.
                CommentDetailBean bean = ((CommentDetailBean) (commentAdapter.getGroup(groupPosition)));
                GameCommentDetailActivity.startAction(mContext, StringUtil.isEmpty(bean.getComment_id()) || "0".equals(bean.getComment_id()) ? bean.getId() : bean.getComment_id(),
                        bean.getGame_info().getGame_name());
                return true;
            }
        });
        commentListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition
                    , long id) {
                // A child click also reads the group's bean, so tapping a reply opens the parent
                // comment's detail.
                CommentDetailBean bean = ((CommentDetailBean) (commentAdapter.getGroup(groupPosition)));
                GameCommentDetailActivity.startAction(mContext, StringUtil.isEmpty(bean.getComment_id()) || "0".equals(bean.getComment_id()) ? bean.getId() : bean.getComment_id(),
                        bean.getGame_info().getGame_name());
                return true;
            }
        });
        commentListView.setAdapter(commentAdapter);


        gamePullView = new FullListView(mContext);
        // Divider drawable with a height of 1dp converted to pixels; the same is applied to the
        // question and answer lists.
        gamePullView.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1));
        // The refresh callbacks given to the three FullListViews are empty; refreshing is driven
        // by the OnRefreshListener2 registered at the end of this method.
        gamePullView.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {
            }
        });
        gameListView = (ListView) gamePullView.getPullListView().getRefreshableView();
        gameListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the adapter at position - 1, like the answer list, then opens the game
                // detail by id and name.
                GameInfo.GameListBean item = (GameInfo.GameListBean) gameAdapter.getItem(position - 1);
                GameDetailActivity.startAction(mContext, item.getGame_id(), item.getGame_name());
            }
        });

        gameAdapter = new GameAdapter(mContext);
        // Sets the TYPE_ALL mode before the adapter is attached; onResume applies it again on
        // every resume.
        gameAdapter.updateData(GameAdapter.TYPE_ALL);
        gameListView.setAdapter(gameAdapter);


        questionPullView = new FullListView(mContext);
        questionPullView.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1));
        questionPullView.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {

            }
        });
        questionListView = (ListView) questionPullView.getPullListView().getRefreshableView();
        // The question list gets no click handler of its own; its pull view later receives this
        // activity's empty onItemClick.
        questionAdapter = new MyQuestionAdapter(mContext);
        questionListView.setAdapter(questionAdapter);

        answerPullView = new FullListView(mContext);
        answerPullView.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1));
        answerPullView.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {

            }
        });
        answerListView = (ListView) answerPullView.getPullListView().getRefreshableView();
        answerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is reduced by one before reading the answer adapter, so
                // list position 1 reads adapter item 0. The game list above does the same.
                MyQuestionInfo.listinfo item = (MyQuestionInfo.listinfo) answerAdapter.getItem(position - 1);
                // A null answers object is sent to AnswerDetailsActivity as a count of "0".
                AnswerDetailsActivity.startAction(mContext, "", item.getId(), item.getQuestion(), item.getUser_icon(),
                        item.getUser_nickname(),
                        item.getAnswers() == null ? "0" : item.getAnswers().getCount(), item.getTime(), item.isPlayed(), item.getUser_level());
            }
        });
        answerAdapter = new MyAnswerAdapter(mContext);
        answerListView.setAdapter(answerAdapter);

        // BOTH enables pull-down, which resets a list to page 1, and pull-up, which loads the next
        // page.
        commentPullView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        gamePullView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        questionPullView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        answerPullView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        // The order of these adds fixes the page indices 0 to 3 that every switch on
        // getCurrentItem relies on; reordering them would send refreshes and highlights to the
        // wrong list.
        list.add(commentPullView);
        list.add(questionPullView);
        list.add(answerPullView);
        list.add(gamePullView);
        viewPage.setAdapter(new ViewPageAdapter(list));
        viewPage.setOnPageChangeListener(this);
        // All four lists share this activity as their refresh listener. The handlers choose the
        // list by the pager's current item, not by the refreshView argument.
        commentPullView.getPullListView().setOnRefreshListener(this);
        gamePullView.getPullListView().setOnRefreshListener(this);
        questionPullView.getPullListView().setOnRefreshListener(this);

        answerPullView.getPullListView().setOnRefreshListener(this);

        // Comments and questions get this activity's empty onItemClick, while games and answers
        // reuse the listeners already set on their inner lists above, which are non-null at this
        // point.
        commentPullView.getPullListView().setOnItemClickListener(this);
        gamePullView.getPullListView().setOnItemClickListener(gameListView.getOnItemClickListener());
        questionPullView.getPullListView().setOnItemClickListener(this);
        answerPullView.getPullListView().setOnItemClickListener(answerListView.getOnItemClickListener());

        // Every list starts at page 1. These are created before any load call because initView
        // calls load only after this method returns.
        commentPage = new Pagination(1, 10);
        gamePage = new Pagination(1, 10);
        questionPage = new Pagination(1, 10);
        answerPage = new Pagination(1, 10);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies TYPE_ALL to the games adapter on each resume; the null check covers a resume
        // before initViewPage has created it.
        if (gameAdapter != null) {
            gameAdapter.updateData(GameAdapter.TYPE_ALL);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Keeps the tab highlight in step with swipes, using the same index order as the pages added
     * in initViewPage.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            showSelectView(true, false, false, false);
        } else if (position == 1) {
            showSelectView(false, true, false, false);
        } else if (position == 2) {
            showSelectView(false, false, true, false);
        } else if (position == 3) {
            showSelectView(false, false, false, true);
        }
    }

    /**
     * Pull-down clears the visible list's adapter, resets its page to 1 and reloads only that
     * list. For example, on the answers tab at page 4 the list empties and page 1 is requested.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        switch (viewPage.getCurrentItem()) {
            case 0://我的评论
                commentAdapter.clearData();
                commentPage.page = 1;
                load(true, false, false, false,
                        false, false);
                break;
            case 1://我的提问

                questionAdapter.clearData();
                questionPage.page = 1;
                load(false, true, false, false,
                        false, false);
                break;
            case 2://我的回答
                answerAdapter.clearData();
                answerPage.page = 1;
                load(false, false, true, false,
                        false, false);
                break;
            case 3://我的下载

                gameAdapter.clearData();
                gamePage.page = 1;
                load(false, false, false, true,
                        false, false);
                break;
        }

    }

    /**
     * Pull-up increments the visible list's page and requests it. If the request fails,
     * getListFail steps the page back, so going from 3 to 4 and failing returns to 3, and the next
     * pull-up asks for 4 again.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        switch (viewPage.getCurrentItem()) {
            case 0://我的评论
                commentPage.page++;
                load(true, false, false, false,
                        false, false);
                break;
            case 1://我的提问
                questionPage.page++;
                load(false, true, false, false,
                        false, false);
                break;
            case 2://我的回答
                answerPage.page++;
                load(false, false, true, false,
                        false, false);
                break;
            case 3://我的下载
                gamePage.page++;
                load(false, false, false, true,
                        false, false);
                break;
        }
    }


    /**
     * Empty handler used by the comment and question pull views, so clicks there through this path
     * do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    @Override
    public void getMyGameListSuccess(GameInfo result) {
        gamePullView.getPullListView().onRefreshComplete();
        // The no-data view is shown only when the first page comes back null or empty; any other
        // result is appended after showing the data view.
        if (gamePage.page == 1 &&
                (result.getGame_list() == null || result.getGame_list().size() == 0)) {
            gamePullView.showNoDataView(true, getString(R.string.yynhmwgyx));
        } else {
            gamePullView.showDataView();
            gameAdapter.addData(result.getGame_list());
        }
    }

    @Override
    public void getMyCommentListSuccess(CommentInfo result) {
        // Ends the refresh animation first, so the pull view leaves its refreshing state whatever
        // the result.
        commentPullView.getPullListView().onRefreshComplete();
        if (commentPage.page == 1 &&
                (result.getComment_list() == null || result.getComment_list().size() == 0)) {
            commentPullView.showNoDataView(true, getString(R.string.yynhmfbpl));
        } else {
            commentPullView.showDataView();
            commentAdapter.addData(result.getComment_list());
            // Expands the group indices of the batch just appended, so replies show under those
            // comments.
            for (int i = commentAdapter.getGroupCount() - result.getComment_list().size();
                 i < commentAdapter.getGroupCount(); i++) {
                // With 10 groups already shown and a new batch of 10, getGroupCount is 20 after
                // addData, so indices 10 to 19 are expanded.
                commentListView.expandGroup(i);
            }
        }
    }

    @Override
    public void getMyQuestionsListSuccess(MyQuestionInfo result) {
        // Same rule as the other lists: the empty view only for an empty first page, otherwise the
        // results are appended.
        questionPullView.getPullListView().onRefreshComplete();
        if (questionPage.page == 1 &&
                (result.getList() == null || result.getList().size() == 0)) {
            questionPullView.showNoDataView(true, getString(R.string.yynhmtwt));
        } else {
            questionPullView.showDataView();
            questionAdapter.addData(result.getList());
        }
    }

    @Override
    public void getMyAnswersListSuccess(MyQuestionInfo result) {
        // Answers follow the same first-page empty check, with their own no-data message.
        answerPullView.getPullListView().onRefreshComplete();
        if (answerPage.page == 1 &&
                (result.getList() == null || result.getList().size() == 0)) {
            answerPullView.showNoDataView(true, getString(R.string.yyhmhdwt));
        } else {
            answerPullView.showDataView();
            answerAdapter.addData(result.getList());
        }
    }

    @Override
    public void getListFail() {
        // Acts only on the tab visible when the failure arrives: it ends that list's refresh and
        // steps its page back, never below 1. Lists on other tabs are left unchanged.
        switch (viewPage.getCurrentItem()) {
            case 0://我的评论
                commentPullView.getPullListView().onRefreshComplete();
                if (commentPage.page > 1) {
                    commentPage.page--;
                }
                break;
            case 1://我的提问

                questionPullView.getPullListView().onRefreshComplete();
                if (questionPage.page > 1) {
                    questionPage.page--;
                }
                break;
            case 2://我的回答

                answerPullView.getPullListView().onRefreshComplete();
                if (answerPage.page > 1) {
                    answerPage.page--;
                }
                break;
            case 3://我的下载

                gamePullView.getPullListView().onRefreshComplete();
                if (gamePage.page > 1) {
                    gamePage.page--;
                }
                break;
        }
    }

    /**
     * Inner list of the games page, assigned in initViewPage and read there to share its click
     * listener with the pull view.
     */
    ListView gameListView;

    /**
     * EventBus delivers every posted String to this method on the main thread while the activity
     * is registered; only "finishSelfView" closes the screen, and any other string is ignored.
     */
    public void onEventMainThread(String Msg) {
        if ("finishSelfView".equals(Msg)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here, after super.onDestroy, stops string events from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
