/*
 * Shows one game comment with its author, text, age, counts, reward badge and up to three
 * pictures, and pages through its replies underneath. initView reads the topic id and asks the
 * presenter for the comment; getCommentSuccess keeps it, draws it with showData and only then
 * requests the first reply page, which getCommentListSuccess appends to the adapter. Posting a
 * comment or reply through DataRequestUtil clears the adapter and reloads from page 1. The shared
 * pagination page is moved by pull-up (up), a failed load (back down) and any reload (reset to 1).
 * Every exit goes through finish, which reports RESULT_OK to the caller.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.R;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.bean.ReplyDetailBean;
import com.cyberia.game.interfaces.CommentCallBack;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.main.activity.PhotosShowActivity;
import com.cyberia.game.ui.manager.adapter.CommentReplyAdapter;
import com.cyberia.game.ui.manager.contract.GameCommentDetailContract;
import com.cyberia.game.ui.manager.presenter.GameCommentDetailPresenter;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.CircleImageView;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, receiving detail and reply-list results, and as the list's
 * pull-to-refresh listener.
 */
public class GameCommentDetailActivity extends BaseActivity<GameCommentDetailPresenter>
    
        implements AdapterView.OnItemClickListener,
        GameCommentDetailContract.View,  PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.comment_item_logo)
    CircleImageView commentItemLogo;
    @BindView(R.id.comment_item_userName)
    TextView commentItemUserName;
    @BindView(R.id.comment_item_time)
    TextView commentItemTime;
    @BindView(R.id.comment_item_content)
    TextView commentItemContent;
    @BindView(R.id.comment_view_num)
    TextView commentViewNum;
    @BindView(R.id.reply_list_view)
    FullListView replyListView;
    @BindView(R.id.detail_page_do_comment)
    TextView detailPageDoComment;
    @BindView(R.id.comment_num_parent)
    LinearLayout commentNumParent;
    @BindView(R.id.like_num_parent)
    LinearLayout likeNumParent;
    @BindView(R.id.reward_num)
    TextView rewardNum;
    @BindView(R.id.reward_parent)
    LinearLayout rewardParent;
    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.img_two)
    ImageView imgTwo;
    @BindView(R.id.img_three)
    ImageView imgThree;
    @BindView(R.id.img_hint)
    TextView imgHint;
    @BindView(R.id.comment_num_text)
    TextView commentNumText;
    @BindView(R.id.comment_like_text)
    TextView commentLikeText;
    @BindView(R.id.img_three_parent)
    RelativeLayout imgThreeParent;
    @BindView(R.id.comment_like_img)
    ImageView commentLikeImg;
    @BindView(R.id.vip_icon)
    ImageView vipIcon;
    @BindView(R.id.hg_icon)
    ImageView hgIcon;
    /**
     * Read from the intent in initView; used for the detail request, every reply-list request and
     * top-level comment posts.
     */
    String topicId = "";
    /**
     * Replaced each time either input sheet opens; the send handlers dismiss whichever sheet this
     * field holds when they run.
     */
    private BottomSheetDialog dialog;
    CommentReplyAdapter adapter;
    /**
     * Page state shared by the refresh, post and failure paths; its page is reset to 1 before
     * every reload from the top.
     */
    com.cyberia.game.bean.Pagination pagination;
    private ListView listView;
    /**
     * Null until getCommentSuccess stores the loaded comment, so the like handler ignores taps
     * before that.
     */
    CommentDetailBean commentDetail;

    /**
     * Casts the context to Activity, so callers must pass an Activity; the result comes back under
     * request code 1000.
     */
    public static void startAction(Context mContext, String topicId, String gameName) {
        Intent intent = new Intent(mContext, GameCommentDetailActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("gameName", gameName);
        ((Activity) mContext).startActivityForResult(intent,1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_comment_detail;
    }

    /**
     * An empty game name falls back to a default title, and the title's back action finishes the
     * screen.
     */
    @Override
    public void initView() {
        pagination = new com.cyberia.game.bean.Pagination(1, 10);
        topicId = getIntent().getStringExtra("topicId");
        String gameName = getIntent().getStringExtra("gameName");
        showTitle(StringUtil.isEmpty(gameName) ? getString(R.string.yyplxq): gameName, v -> finish());
        adapter = new CommentReplyAdapter(mContext);
        // The adapter reports the tapped reply's position, which showReplyDialog uses to look up
        // that reply.
        adapter.setReplyCallBack(position -> showReplyDialog(position));
        replyListView.setNoDataHint(getString(R.string.yyzwplqsfo));
        listView = replyListView.getPullListView().getRefreshableView();
        // Only pulling from the list's end is enabled, which drives onPullUpToRefresh to load the
        // next page.
        replyListView.setRefreshMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setAdapter(adapter);
        replyListView.getPullListView().setOnItemClickListener(this);
        replyListView.getPullListView().setOnRefreshListener(this);
        // Replies are not requested here; getCommentSuccess asks for them once the comment has
        // arrived.
        mPresenter.getCommentDetail(topicId);
    }

    /**
     * Fills the header from a loaded comment; called once per successful detail load.
     */
    private void showData(CommentDetailBean commentDetail) {
        ImageLoaderUtils.displayRound(mContext, commentItemLogo, commentDetail.getUser_icon(), R.mipmap.avatar_default);
        commentItemLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelfPageActivity.startAction(mContext,commentDetail.getUser_id(),false,"0");
            }
        });
        commentItemUserName.setText(commentDetail.getUser_nickname());
        DataUtil.setVipImageView(commentDetail.getUser_level(),vipIcon,hgIcon);
        commentItemContent.setText(commentDetail.getContent());
        // The time field is a string of seconds, turned into milliseconds, e.g. "1600000000"
        // becomes 1600000000000; a non-numeric value makes Long.decode throw.
        String timeSpan = TimeUtil.getDateCompareNow(Long.decode(commentDetail.getTime()) * 1000);
        commentItemTime.setText(timeSpan);
        commentNumText.setText(commentDetail.getReply_count());
        commentLikeText.setText(commentDetail.getLike_count());
        // Only a me_like value of 1 shows the selected praise icon.
        commentLikeImg.setImageResource(commentDetail.getMe_like() == 1 ? R.mipmap.ic_comment_praise_select : R.mipmap.ic_comment_praise);
        // An empty or exactly "0" reward hides the badge; a value such as "0.0" is not caught here
        // and shows as 0 in the lowest tier.
        if (StringUtil.isEmpty(commentDetail.getReward_intergral_amount()) || "0".equals(commentDetail.getReward_intergral_amount())) {
            rewardParent.setVisibility(View.GONE);
        } else {
            rewardParent.setVisibility(View.VISIBLE);
            // The cast truncates toward zero, so "12.9" becomes 12 and takes the 10 to 14 tier.
            int rewardPoint = (int) (Double.parseDouble(commentDetail.getReward_intergral_amount()));
            rewardNum.setText(rewardPoint + "");
            // Tiers: 15 and up uses icon 4 with its own text colour; 10 to 14, 5 to 9 and below 5
            // use icons 3, 2 and 1, sharing one colour.
            if (rewardPoint >= 15) {
                rewardParent.setBackgroundResource(R.mipmap.icon_reward_4);
                rewardNum.setTextColor(Color.parseColor("#FA4D47"));
            } else if (rewardPoint >= 10 && rewardPoint < 15) {
                rewardParent.setBackgroundResource(R.mipmap.icon_reward_3);
                rewardNum.setTextColor(Color.parseColor("#5574FE"));
            } else if (rewardPoint >= 5 && rewardPoint < 10) {
                rewardParent.setBackgroundResource(R.mipmap.icon_reward_2);
                rewardNum.setTextColor(Color.parseColor("#5574FE"));
            } else {
                rewardParent.setBackgroundResource(R.mipmap.icon_reward_1);
                rewardNum.setTextColor(Color.parseColor("#5574FE"));
            }
        }
        // The three listeners capture this list and check its size at tap time, opening the viewer
        // at the tapped slot only if that picture exists.
        List<String> pic_list = commentDetail.getPic_list();
        imgOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pic_list.size()>=1) {
                    // The cast relies on getPic_list returning an ArrayList; any other List type
                    // makes it throw.
                    PhotosShowActivity.startAction(mContext, (ArrayList<String>) pic_list, 0, "");
                }
            }
        });
        imgTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pic_list.size()>=2) {
                    PhotosShowActivity.startAction(mContext, (ArrayList<String>) pic_list, 1, "");
                }
            }
        });
        imgThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pic_list.size()>=3) {
                    PhotosShowActivity.startAction(mContext, (ArrayList<String>) pic_list, 2, "");
                }
            }
        });
        if (pic_list != null && pic_list.size() > 0) {
            // All three slots are made visible for every count; with 1 or 2 pictures only those
            // slots get images. Above three, the hint shows the extra count, e.g. 5 pictures give
            // "+2".
            switch (pic_list.size()){
                case 1:
                    imgOne.setVisibility(View.VISIBLE);
                    imgTwo.setVisibility(View.VISIBLE);
                    imgThreeParent.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayCorners(mContext, imgOne, pic_list.get(0), R.drawable.game_icon_default);
                    break;
                case 2:
                    imgOne.setVisibility(View.VISIBLE);
                    imgTwo.setVisibility(View.VISIBLE);
                    imgThreeParent.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayCorners(mContext, imgOne, pic_list.get(0), R.drawable.game_icon_default);
                    ImageLoaderUtils.displayCorners(mContext, imgTwo, pic_list.get(1), R.drawable.game_icon_default);
                    break;
                case 3:
                    imgOne.setVisibility(View.VISIBLE);
                    imgTwo.setVisibility(View.VISIBLE);
                    imgThreeParent.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayCorners(mContext, imgOne, pic_list.get(0), R.drawable.game_icon_default);
                    ImageLoaderUtils.displayCorners(mContext, imgTwo, pic_list.get(1), R.drawable.game_icon_default);
                    ImageLoaderUtils.displayCorners(mContext, imgThree, pic_list.get(2), R.drawable.game_icon_default);

                    break;
                default:
                    imgOne.setVisibility(View.VISIBLE);
                    imgTwo.setVisibility(View.VISIBLE);
                    imgThreeParent.setVisibility(View.VISIBLE);
                    imgHint.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayCorners(mContext, imgOne, pic_list.get(0), R.drawable.game_icon_default);
                    ImageLoaderUtils.displayCorners(mContext, imgTwo, pic_list.get(1), R.drawable.game_icon_default);
                    ImageLoaderUtils.displayCorners(mContext, imgThree, pic_list.get(2), R.drawable.game_icon_default);
                    imgHint.setText("+" + (pic_list.size() - 3));
                    break;
            }
        } else {
            imgOne.setVisibility(View.GONE);
            imgTwo.setVisibility(View.GONE);
            imgThreeParent.setVisibility(View.GONE);
            imgHint.setVisibility(View.GONE);
        }
        // The view count is wrapped between a localized prefix and a full-width closing bracket.
        commentViewNum.setText(getString(R.string.yykhyd) + commentDetail.getView_count() + "）");
    }

    /**
     * The comment entry and the reply-count area both open the same top-level comment sheet.
     */
    @OnClick({R.id.detail_page_do_comment, R.id.comment_num_parent, R.id.like_num_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detail_page_do_comment:
                showCommentDialog();
                break;
            case R.id.comment_num_parent:
                showCommentDialog();
                break;
            case R.id.like_num_parent:
                // Liking needs the loaded comment and a logged-in user; otherwise the login screen
                // opens.
                if (commentDetail != null) {
                    if (DataUtil.isLogin(mContext)) {
                        if (commentDetail.getMe_like() == 1) {
                            ToastUitl.showShort(getString(R.string.yynyjdgzl));
                        } else {
                            // The callback updates only the views; commentDetail keeps its old
                            // me_like and like_count.
                            DataRequestUtil.getInstance(mContext).likeComment(commentDetail.getId(), new CommonCallBack() {
                                @Override
                                public void getCallBack() {
                                    // An unparsable like count counts as 0, so the view then shows
                                    // 1.
                                    int likes = 0;
                                    try {
                                        likes = Integer.parseInt(commentDetail.getLike_count());
                                    } catch (Exception e) {
                                    }
                                    commentLikeText.setText("" + (likes + 1));
                                    commentLikeImg.setImageResource(R.mipmap.ic_new_game_comment_like_select);
                                }
                            });
                        }
                    } else {
                        startActivity(LoginActivity.class);
                    }
                }
                break;
        }
    }

    /**
     * Logged-out users go to the login screen; otherwise a bottom sheet with a text field and send
     * button is built for a top-level comment.
     */
    private void showCommentDialog() {
        if (!DataUtil.isLogin(mContext)) {
            startActivity(LoginActivity.class);
        } else {
            dialog = new BottomSheetDialog(this);
            View commentView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout, null);
            final EditText commentText = (EditText) commentView.findViewById(R.id.dialog_comment_et);
            final Button bt_comment = (Button) commentView.findViewById(R.id.dialog_comment_bt);
            dialog.setContentView(commentView);
            // The content view only has a parent after setContentView, so this lookup must follow
            // it.
            BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) commentView.getParent());
            // Measuring with unspecified constraints gives the sheet's natural height, used as the
            // peek height so the whole input shows when it opens.
            commentView.measure(0, 0);
            mDialogBehavior.setPeekHeight(commentView.getMeasuredHeight());
            bt_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String comment = commentText.getText().toString().trim();
                    // Text that is empty after trimming only shows a toast and leaves the sheet
                    // open.
                    if (!TextUtils.isEmpty(comment)) {
                        dialog.dismiss();
                        // The empty second argument marks a top-level comment on topicId rather
                        // than a reply to a reply.
                        DataRequestUtil.getInstance(mContext).commentForComment(topicId, "", comment,new CommentCallBack() {
                            @Override
                            public void getCallBack(String id) {
                                int commentNum = 0;
                                try {
                                    // Parsed from the shown count, so each successful post adds
                                    // one to it.
                                    commentNum = Integer.parseInt(commentNumText.getText().toString());
                                } catch (Exception e) {
                                }
                                commentNumText.setText("" + (commentNum + 1));
                                // Clearing before reloading page 1 keeps addData from appending
                                // the fresh list onto the old one.
                                adapter.clearData();
                                pagination.page = 1;
                                mPresenter.getCommentList(topicId, pagination);
                                showShortToast(getString(R.string.yyplcg));
                            }
                        });
                    } else {
                        showShortToast(getString(R.string.yyplnrbnwk));
                    }

                }
            });
            commentText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only the button colour changes, active once the text is longer than 2
                    // characters; sending checks only for non-empty text, so "ab" stays grey yet
                    // can be sent.
                    if (!TextUtils.isEmpty(s) && s.length() > 2) {
                        bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                    } else {
                        bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            dialog.show();
        }
    }

    /**
     * Same sheet as showCommentDialog but addressed to one reply: its author's nickname goes in
     * the hint, and no peek height is set.
     */
    private void showReplyDialog(int position) {
        if (!DataUtil.isLogin(mContext)) {
            startActivity(LoginActivity.class);
        } else {
            dialog = new BottomSheetDialog(this);
            View commentView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout, null);
            final EditText commentText = (EditText) commentView.findViewById(R.id.dialog_comment_et);
            final Button bt_comment = (Button) commentView.findViewById(R.id.dialog_comment_bt);
            // The adapter item at the reported position must be a ReplyDetailBean for this cast.
            final ReplyDetailBean replyDetail = (ReplyDetailBean) adapter.getItem(position);
            commentText.setHint(getString(R.string.yyreplyk) + replyDetail.getUser_nickname() + getString(R.string.yykpl));
            dialog.setContentView(commentView);
            bt_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String comment = commentText.getText().toString().trim();
                    if (!TextUtils.isEmpty(comment)) {
                        dialog.dismiss();
                        // Posts under the reply's comment_id with the reply's own id as the
                        // target; unlike a top-level post, the shown reply count is left
                        // unchanged.
                        DataRequestUtil.getInstance(mContext).commentForComment(replyDetail.getComment_id(), replyDetail.getId(),comment, new CommentCallBack() {
                            @Override
                            public void getCallBack(String id) {
                                adapter.clearData();
                                pagination.page = 1;
                                mPresenter.getCommentList(topicId, pagination);
                                showShortToast(getString(R.string.yyhfcg));
                            }
                        });
                    } else {
                        showShortToast(getString(R.string.yyhfnrbnwk));
                    }

                }
            });
            commentText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(s) && s.length() > 2) {
                        bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                    } else {
                        bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            dialog.show();
        }
    }

    /**
     * Row taps do nothing; replying goes through the adapter callback set in initView.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    /**
     * Restarts the list from page 1, clearing old rows first so they are not duplicated.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        adapter.clearData();
        pagination.page = 1;
        mPresenter.getCommentList(topicId, pagination);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page goes up before the request. getCommentListFail lowers it again, so the next
        // pull retries that page.
        pagination.page += 1;
        mPresenter.getCommentList(topicId, pagination);
    }

    /**
     * Detail first, then replies: the list request uses the current page, 1 on first load.
     */
    @Override
    public void getCommentSuccess(CommentDetailBean commentDetailBean) {
        commentDetail = commentDetailBean;
        showData(commentDetailBean);
        mPresenter.getCommentList(topicId, pagination);
    }

    /**
     * A failed detail load closes the screen; the overridden finish still reports RESULT_OK.
     */
    @Override
    public void getCommentDetailFail() {
        finish();
    }

    /**
     * Stops the refresh indicator in every case. The empty view appears only for an empty first
     * page; an empty later page still goes to addData.
     */
    @Override
    public void getCommentListSuccess(List<ReplyDetailBean> replyDetailBeans) {
        replyListView.getPullListView().onRefreshComplete();
        if (pagination.page == 1 && (replyDetailBeans == null || replyDetailBeans.size() == 0)) {
            replyListView.showNoDataView();
        } else {
            replyListView.showDataView();
            adapter.addData(replyDetailBeans);
        }
    }

    /**
     * Undoes the increment from onPullUpToRefresh, e.g. a failed page 3 leaves page at 2; page 1
     * is never lowered.
     */
    @Override
    public void getCommentListFail() {
        replyListView.getPullListView().onRefreshComplete();
        if (pagination.page > 1) {
            pagination.page -= 1;
        }
    }

    /**
     * Every exit, including the title's back action and a failed detail load, returns RESULT_OK.
     */
    @Override
    public void finish() {
        setResult(Activity.RESULT_OK);
        super.finish();
    }
}
