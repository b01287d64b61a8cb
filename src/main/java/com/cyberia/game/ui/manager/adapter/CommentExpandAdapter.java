/*
 * Binds a two-level list of comments for an ExpandableListView: each group row is one comment and
 * each child row is one of that comment's inline replies. Callers fill the backing list through
 * clearData, addData or addTheCommentData, and every mutator ends with notifyDataSetChanged so the
 * list rebinds. getGroupView and getChildView reuse inflated rows through holder objects stored as
 * view tags, then fill them from the comment or reply at that position and attach click handlers.
 * Most taps on a row hand the parent comment to the CommentDetailCallBack, avatar and nickname
 * taps open a user page, and like taps send a request and then update both the row and the model.
 * Two constructor flags switch the group row between a user header and a game header, and between
 * a plain reward badge and a review-status display.
 */
package com.cyberia.game.ui.manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.R;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.bean.ReplyDetailBean;
import com.cyberia.game.interfaces.CommentDetailCallBack;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.main.activity.PhotosShowActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.SelfPageActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.CircleImageView;
import com.cyberia.game.widget.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each group position indexes commentBeanList directly, so positions and ids shift whenever
 * comments are added or cleared.
 */
public class CommentExpandAdapter extends BaseExpandableListAdapter {
    /**
     * Log tag used by addTheReplyData.
     */
    private static final String TAG = "CommentExpandAdapter";
    private Context context;
    /**
     * Receives the comment whenever a row tap means "open this comment"; both constructors store
     * it and it is called without a null check.
     */
    CommentDetailCallBack callBack;
    /**
     * Backing data for every getter; both constructors create it empty, and afterwards it is only
     * appended to or cleared, never replaced.
     */
    private List<CommentDetailBean> commentBeanList;
    private List<ReplyDetailBean> replyBeanList;
    /**
     * When true, the group row shows review status (pending, approved with reward, rejected)
     * instead of the plain reward badge.
     */
    private boolean isShowCommentStatus = false;
    /**
     * When true, the group row shows the game's icon, name and tags in place of the commenter's
     * avatar and name.
     */
    private boolean isShowGameInfo = false;

    /**
     * Leaves both display flags false, which gives the plain user-header layout with reward
     * badges.
     */
    public CommentExpandAdapter(Context context, CommentDetailCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        commentBeanList = new ArrayList<>();
    }

    /**
     * Lets the caller pick the header mode and the status mode once; the flags are not changed
     * after construction.
     */
    public CommentExpandAdapter(Context context, boolean isShowCommentStatus, boolean isShowGameInfo, CommentDetailCallBack callBack) {
        this.context = context;
        this.isShowCommentStatus = isShowCommentStatus;
        this.isShowGameInfo = isShowGameInfo;
        this.callBack = callBack;
        commentBeanList = new ArrayList<>();
    }

    /**
     * Empties the comments and rebinds, so the list shows no rows until addData or
     * addTheCommentData supplies more.
     */
    public void clearData() {
        commentBeanList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the existing comments rather than replacing them, so repeated calls grow the list
     * page by page; a null list makes ArrayList.addAll throw NullPointerException.
     */
    public void addData(List<CommentDetailBean> list) {
        commentBeanList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return commentBeanList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Returns the reply list size, or 0 when the list is null, so getChild and getChildView
        // are only asked for positions inside a non-null list.
        return commentBeanList.get(i).getReplyList() != null ? (commentBeanList.get(i).getReplyList().size() > 0 ? commentBeanList.get(i).getReplyList().size() : 0) : 0;
    }

    @Override
    public Object getGroup(int i) {
        // Returns the CommentDetailBean itself, so callers must cast it.
        return commentBeanList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        // Valid only for positions counted by getChildrenCount; i1 indexes the comment's inline
        // reply list.
        return commentBeanList.get(i).getReplyList().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // The id is the group position itself, not an id taken from the comment.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // Packs group and child positions into one long through the superclass getCombinedChildId,
        // which this class overrides only to delegate.
        return getCombinedChildId(i, i1);
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return super.getCombinedChildId(groupId, childId);
    }

    @Override
    public boolean hasStableIds() {
        // Reports ids as stable; since they are positions, a row keeps its id only while the list
        // order stays the same.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // The row is inflated once and a GroupHolder is stored as its tag, so recycled rows skip
        // the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item_layout, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Fetched once and captured by the listeners below, so they act on the comment bound at
        // this moment.
        final CommentDetailBean comment = commentBeanList.get(groupPosition);
        // Final copy of the holder for use inside the anonymous listeners.
        final GroupHolder contentHolder = holder;
        // The bottom bar is visible only when the comment has no inline replies (set further
        // down), and tapping it opens the comment.
        holder.bottomParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.getCallBack(comment);
            }
        });

        //是否显示游戏信息
        if (isShowGameInfo) {
            // game_info is dereferenced without a check, so in game-header mode each comment needs
            // game info with an image.
            CommentDetailBean.GameInfoBean game_info = comment.getGame_info();
            holder.game_top_info_parent.setVisibility(View.VISIBLE);
            holder.comment_top_info_parent.setVisibility(View.GONE);

            ImageLoaderUtils.displayCorners(context, holder.game_icon, game_info.getGame_image().getThumb(), R.mipmap.game_icon);
            holder.game_name.setText(game_info.getGame_name());
            List<CommentDetailBean.GameInfoBean.GameClassifyNameBean> game_classify_name = game_info.getGame_classify_name();
            // Each tag is followed by a space, e.g. "RPG" and "Card" give "RPG Card "; with no
            // tags the intro text is left unchanged.
            StringBuffer sb = new StringBuffer();
            if (game_classify_name != null && game_classify_name.size() > 0) {
                int list_size = game_classify_name.size();
                for (int i = 0; i < list_size; i++) {
                    sb.append(game_classify_name.get(i).getTagname() + " ");
                }
                holder.game_intro.setText(sb.toString());
            }

            holder.game_name_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.getCallBack(comment);
                }
            });

            //跳转到游戏详情
            holder.game_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon opens the game page, while a tap on the name block goes to the
                    // callback instead.
                    GameDetailActivity.startAction(context, game_info.getGame_id(), game_info.getGame_name());
                }
            });

        } else {
            // User-header mode shows the commenter block and hides the game block.
            holder.comment_top_info_parent.setVisibility(View.VISIBLE);
            holder.game_top_info_parent.setVisibility(View.GONE);
            //用户头像
            holder.logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The avatar opens the commenter's own page; the "1" argument is passed
                    // unchanged to SelfPageActivity.
                    SelfPageActivity.startAction(context, comment.getUser_id(), false, "1");
                }
            });

            holder.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.getCallBack(comment);
                }
            });

            // Loads the avatar as a round image, with avatar_default as the placeholder.
            ImageLoaderUtils.displayRound(context, holder.logo, comment.getUser_icon(), R.mipmap.avatar_default);
            holder.tv_name.setText(comment.getUser_nickname());
            DataUtil.setVipImageView(comment.getUser_level(), holder.vip_icon, holder.hg_icon);
            // The "has posted N reviews" line appears only for a non-empty count that is not the
            // string "0"; the count is placed between two string resources.
            if (!StringUtil.isEmpty(comment.getUser_comment_count()) && !"0".equals(comment.getUser_comment_count())) {
                holder.user_comment_parent.setVisibility(View.VISIBLE);
                holder.user_comment_num.setText("" + context.getString(R.string.yygfb) + comment.getUser_comment_count() + context.getString(R.string.yygyxdp));
            } else {
                holder.user_comment_parent.setVisibility(View.GONE);
            }
        }
        // A comment with no reply target shows plain text; otherwise the text gets a clickable
        // reply prefix, built below.
        if (StringUtil.isEmpty(comment.getReply_user_id())) {
            holder.tv_content.setText(comment.getContent());
            holder.tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the ExpandableTextView's click-hint flag is false, a tap only sets it;
                    // once it is true, a tap passes the comment to the callback.
                    if (contentHolder.tv_content.getIsClickHint()) {
                        callBack.getCallBack(comment);
                    } else {
                        contentHolder.tv_content.setClickHint(true);
                    }
                }
            });
        } else {
            //回复前缀 + 回复昵称 + 用户评论
            SpannableString record = new SpannableString(context.getString(R.string.yyreplyk) + comment.getReply_nickname() + ' ' + comment.getContent());
            // The text is the prefix resource, then the target nickname, a space and the content;
            // the nickname span starts at the fixed offset 3, so it lines up with the nickname
            // only while the prefix resource is three characters long.
            int nickStart = 3;
            //计算回复昵称结束位置
            int nickEnd = comment.getReply_nickname().length() + nickStart;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    SelfPageActivity.startAction(context, comment.getReply_user_id(), false, "1");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Drops the underline that ClickableSpan draws by default and colors the
                    // target nickname with color_5.
                    ds.setUnderlineText(false);
                    ds.setColor(context.getResources().getColor(R.color.color_5));
                }
            };
            //设置点击事件，并去掉下划线样式
            //“回复昵称”的起止位置
            record.setSpan(clickableSpan, nickStart, nickEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The content span repeats the click-hint rule of the plain-text branch, so tapping
            // the body behaves the same with or without a reply prefix.
            ClickableSpan clickableSpanRP = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (contentHolder.tv_content.getIsClickHint()) {
                        callBack.getCallBack(commentBeanList.get(groupPosition));
                    } else {
                        contentHolder.tv_content.setClickHint(true);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#484848"));
                }
            };
            //“用户评论内容”的起止位置
            record.setSpan(clickableSpanRP, nickEnd, record.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod, set next, is what routes taps to the ClickableSpans; without it
            // the spans are drawn but never receive clicks, and the transparent highlight hides
            // the tap flash.
            holder.tv_content.setText(record);
            //开始响应点击事件
            holder.tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            //点击后背景设为透明
            holder.tv_content.setHighlightColor(Color.TRANSPARENT);
        }
        // Inline replies render as child rows with their own footer, so the group's bottom bar is
        // hidden when any exist.
        if (comment.getReplyList() != null && comment.getReplyList().size() != 0) {
            holder.bottomParent.setVisibility(View.GONE);
        } else {
            holder.bottomParent.setVisibility(View.VISIBLE);
        }
        // getTime holds a whole-second string; Long.decode parses it (a leading 0x means hex, a
        // leading 0 means octal) and multiplying by 1000 turns seconds into milliseconds, e.g.
        // "60" becomes 60000. A null or non-numeric value throws here.
        String time_str = TimeUtil.getDateCompareNow(Long.decode(comment.getTime()) * 1000);
        holder.tv_time.setText(time_str);
        // A null device name is replaced by an empty string, so a recycled row does not keep
        // another comment's device.
        if (comment.getDevice_name() != null) {
            holder.tv_device_name.setText(comment.getDevice_name());
        } else {
            holder.tv_device_name.setText("");
        }
        // Counts arrive as strings from the model and are shown unchanged.
        holder.tv_comment_num.setText(comment.getReply_count());
        holder.tv_like_num.setText(comment.getLike_count());
        // me_like equal to 1 selects the filled like icon; any other value shows the empty one.
        holder.iv_like.setImageResource(comment.getMe_like() == 1 ? R.mipmap.ic_new_game_comment_like_select : R.mipmap.ic_new_game_comment_like);

        // Review mode maps status "0" to the pending stamp, "1" to approved with an optional
        // reward badge, and "-1" to the rejected stamp.
        if (isShowCommentStatus) {
            //审核状态
            switch (comment.getStatus()) {
                case "0":
                    holder.status_img.setVisibility(View.VISIBLE);
                    holder.status_img.setImageResource(R.mipmap.trade_checking_icon);
                    holder.rewardParent.setVisibility(View.GONE);
                    break;
                case "1":
                    holder.status_img.setVisibility(View.GONE);
                    if (!StringUtil.isEmpty(comment.getReward_intergral_amount()) && !"0".equals(comment.getReward_intergral_amount())) {
                        holder.rewardParent.setVisibility(View.VISIBLE);
                        // The amount is parsed as a double and truncated, e.g. "12.7" becomes 12,
                        // which falls in the 10 to 14 tier.
                        int reward_score = (int) Double.parseDouble(comment.getReward_intergral_amount());
                        holder.rewardNum.setText(reward_score + "");
                        // Tiers: 15 and above use red text on icon_reward_4; 10 to 14, 5 to 9, and
                        // below 5 use icon_reward_3, icon_reward_2 and icon_reward_1 with blue
                        // text.
                        if (reward_score >= 15) {
                            holder.rewardParent.setBackgroundResource(R.mipmap.icon_reward_4);
                            holder.rewardNum.setTextColor(Color.parseColor("#FA4D47"));
                        } else if (reward_score >= 10 && reward_score < 15) {
                            holder.rewardParent.setBackgroundResource(R.mipmap.icon_reward_3);
                            holder.rewardNum.setTextColor(Color.parseColor("#5574FE"));
                        } else if (reward_score >= 5 && reward_score < 10) {
                            holder.rewardParent.setBackgroundResource(R.mipmap.icon_reward_2);
                            holder.rewardNum.setTextColor(Color.parseColor("#5574FE"));
                        } else {
                            holder.rewardParent.setBackgroundResource(R.mipmap.icon_reward_1);
                            holder.rewardNum.setTextColor(Color.parseColor("#5574FE"));
                        }
                    } else {
                        // An empty amount or the exact string "0" hides the badge for approved
                        // comments.
                        holder.rewardParent.setVisibility(View.GONE);
                    }
                    break;
                case "-1":
                    holder.status_img.setVisibility(View.VISIBLE);
                    holder.status_img.setImageResource(R.mipmap.trade_rejected_icon);
                    holder.rewardParent.setVisibility(View.GONE);
                    break;
            }
        } else {
            //正常评论列表
            holder.status_img.setVisibility(View.GONE);
            // Outside review mode the status stamp is hidden and the same reward tiers apply to
            // every comment; "0.5" passes the "0" test and shows a badge of 0 on icon_reward_1.
            if (!StringUtil.isEmpty(comment.getReward_intergral_amount()) && !"0".equals(comment.getReward_intergral_amount())) {
                holder.rewardParent.setVisibility(View.VISIBLE);
                // Same truncating parse as in review mode; a non-numeric amount throws
                // NumberFormatException.
                int reward_score = (int) Double.parseDouble(comment.getReward_intergral_amount());
                holder.rewardNum.setText(reward_score + "");
                if (reward_score >= 15) {
                    holder.rewardParent.setBackgroundResource(R.mipmap.icon_reward_4);
                    holder.rewardNum.setTextColor(Color.parseColor("#FA4D47"));
                } else if (reward_score >= 10 && reward_score < 15) {
                    holder.rewardParent.setBackgroundResource(R.mipmap.icon_reward_3);
                    holder.rewardNum.setTextColor(Color.parseColor("#5574FE"));
                } else if (reward_score >= 5 && reward_score < 10) {
                    holder.rewardParent.setBackgroundResource(R.mipmap.icon_reward_2);
                    holder.rewardNum.setTextColor(Color.parseColor("#5574FE"));
                } else {
                    holder.rewardParent.setBackgroundResource(R.mipmap.icon_reward_1);
                    holder.rewardNum.setTextColor(Color.parseColor("#5574FE"));
                }
            } else {
                holder.rewardParent.setVisibility(View.GONE);
            }
        }

        //  显示配图
        //   最多显示3张图
        final List<String> pic_list = comment.getPic_list();

        // Each slot opens PhotosShowActivity at its own index (0, 1, 2) when that many pictures
        // exist; otherwise a tap on slot two or three opens the comment through the callback, and
        // a tap on slot one does nothing.
        holder.img_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pic_list.size() >= 1) {
                    // The cast requires pic_list to be an ArrayList at runtime, since
                    // PhotosShowActivity.startAction takes ArrayList<String>.
                    PhotosShowActivity.startAction(context, (ArrayList<String>) pic_list, 0, "");
                }
            }
        });
        holder.img_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pic_list.size() >= 2) {
                    PhotosShowActivity.startAction(context, (ArrayList<String>) pic_list, 1, "");
                } else {
                    callBack.getCallBack(commentBeanList.get(groupPosition));
                }
            }
        });
        holder.img_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pic_list.size() >= 3) {
                    PhotosShowActivity.startAction(context, (ArrayList<String>) pic_list, 2, "");
                } else {
                    callBack.getCallBack(commentBeanList.get(groupPosition));
                }
            }
        });

        // At most three thumbnails are shown; with fewer pictures the unused slots stay visible
        // but empty.
        if (pic_list != null && pic_list.size() > 0) {
            holder.pic_parent.setVisibility(View.VISIBLE);
            switch (pic_list.size()) {
                case 1:
                    holder.img_hint.setVisibility(View.GONE);
                    // Cancelling the Glide loads and clearing the drawables keeps a recycled row
                    // from showing another comment's second and third pictures, or a late load
                    // landing in them.
                    Glide.clear(holder.img_two);
                    Glide.clear(holder.img_three);
                    holder.img_two.setImageDrawable(null);
                    holder.img_three.setImageDrawable(null);
                    holder.img_one.setVisibility(View.VISIBLE);
                    holder.img_two.setVisibility(View.VISIBLE);
                    holder.img_three_parent.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayCorners(context, holder.img_one, pic_list.get(0), R.drawable.game_icon_default);

                    break;
                case 2:
                    holder.img_hint.setVisibility(View.GONE);
                    // With two pictures only the third slot needs clearing, because slots one and
                    // two are reloaded below.
                    Glide.clear(holder.img_three);
                    holder.img_three.setImageDrawable(null);
                    holder.img_one.setVisibility(View.VISIBLE);
                    holder.img_two.setVisibility(View.VISIBLE);
                    holder.img_three_parent.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayCorners(context, holder.img_one, pic_list.get(0), R.drawable.game_icon_default);
                    ImageLoaderUtils.displayCorners(context, holder.img_two, pic_list.get(1), R.drawable.game_icon_default);

                    break;
                case 3:
                    holder.img_hint.setVisibility(View.GONE);
                    holder.img_one.setVisibility(View.VISIBLE);
                    holder.img_two.setVisibility(View.VISIBLE);
                    holder.img_three_parent.setVisibility(View.VISIBLE);

                    ImageLoaderUtils.displayCorners(context, holder.img_one, pic_list.get(0), R.drawable.game_icon_default);
                    ImageLoaderUtils.displayCorners(context, holder.img_two, pic_list.get(1), R.drawable.game_icon_default);
                    ImageLoaderUtils.displayCorners(context, holder.img_three, pic_list.get(2), R.drawable.game_icon_default);

                    break;
                default:
                    // Four or more pictures show the first three plus a "+N" badge for the rest,
                    // e.g. 5 pictures give "+2".
                    holder.img_one.setVisibility(View.VISIBLE);
                    holder.img_two.setVisibility(View.VISIBLE);
                    holder.img_three_parent.setVisibility(View.VISIBLE);
                    holder.img_hint.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayCorners(context, holder.img_one, pic_list.get(0), R.drawable.game_icon_default);
                    ImageLoaderUtils.displayCorners(context, holder.img_two, pic_list.get(1), R.drawable.game_icon_default);
                    ImageLoaderUtils.displayCorners(context, holder.img_three, pic_list.get(2), R.drawable.game_icon_default);
                    holder.img_hint.setText("+" + (pic_list.size() - 3));

                    break;
            }
        } else {
            // No pictures hides the whole picture block and each slot.
            holder.pic_parent.setVisibility(View.GONE);
            holder.img_one.setVisibility(View.GONE);
            holder.img_two.setVisibility(View.GONE);
            holder.img_three_parent.setVisibility(View.GONE);
            holder.img_hint.setVisibility(View.GONE);
        }
        // The holder is captured for the like callback, which runs only after the request
        // completes.
        GroupHolder holderRef = holder;
        holder.commentLikeParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to LoginActivity; a comment that is already liked only
                // shows a toast and sends no request.
                if (DataUtil.isLogin(context)) {

                    if (comment.getMe_like() == 1) {
                        ToastUitl.showShort(context.getString(R.string.yynyjdgzl));
                        return;
                    }

                    // On success the like count is raised both on screen and in the bean, so a
                    // later rebind keeps the new value.
                    DataRequestUtil.getInstance(context).likeComment(comment.getId(), new CommonCallBack() {
                        @Override
                        public void getCallBack() {
                            int like_num = 0;
                            try {
                                // An unparsable count falls back to 0, so "abc" shows 1
                                // afterwards, while "7" shows and stores 8.
                                like_num = Integer.parseInt(comment.getLike_count());
                            } catch (Exception e) {

                            }
                            holderRef.tv_like_num.setText((like_num + 1) + "");
                            holderRef.iv_like.setImageResource(R.mipmap.ic_new_game_comment_like_select);
                            comment.setMe_like(1);
                            comment.setLike_count(++like_num + "");
                            // Rebinds every row from the updated model.
                            notifyDataSetChanged();
                        }
                    });

                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_reply_item_layout, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // Position pairs come from getChildrenCount, so the reply list here is non-null and the
        // index is in range.
        final ReplyDetailBean bean = commentBeanList.get(groupPosition).getReplyList().get(childPosition);

        // Only the last reply of a comment shows the footer; earlier replies hide it, so the
        // group's replies read as one block.
        if (childPosition != commentBeanList.get(groupPosition).getReplyList().size() - 1 && commentBeanList.get(groupPosition).getReplyList().size() != 0 && commentBeanList.get(groupPosition).getReplyList() != null) {
            holder.bottomParent.setVisibility(View.GONE);
            holder.all_reply_num.setVisibility(View.GONE);
        } else {
            holder.bottomParent.setVisibility(View.VISIBLE);
            // reply_count is the comment's total, not the inline list size; above 3 the "view all
            // N replies" link appears, e.g. "5" shows it and "3" does not. Integer.parseInt throws
            // on non-numeric text.
            int reply_count = Integer.parseInt(commentBeanList.get(groupPosition).getReply_count());
            if (reply_count > 3) {
                holder.all_reply_num.setVisibility(View.VISIBLE);
                holder.all_reply_num.setText(context.getString(R.string.yyckqb) + reply_count + context.getString(R.string.yythf));
            } else {
                holder.all_reply_num.setVisibility(View.GONE);
            }
        }
        //点击查看全部回复列表
        holder.bottomParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.getCallBack(commentBeanList.get(groupPosition));
            }
        });
        // Both the footer and the reply body area open the parent comment through the callback.
        holder.session_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.getCallBack(commentBeanList.get(groupPosition));
            }
        });
        String reply_user;
        // Null or empty nicknames fall back to the yywuming string resource.
        if (!TextUtils.isEmpty(bean.getUser_nickname())) {
            reply_user = bean.getUser_nickname();
        } else {
            reply_user = context.getString(R.string.yywuming);
        }
        //用户信息
        if (StringUtil.isEmpty(bean.getReply_user_id())) {//没有被回复的用户---》直接回复评论
            // A reply with no target reads "nickname: content".
            SpannableString record = new SpannableString(reply_user + ": " + bean.getContent());//用户昵称：用户评论
            int nickStart = 0;
            // nickEnd is the nickname length plus 1, e.g. "Tom: hi" gives 4, so the user span
            // covers "Tom:" and the content span starts at the space; split's first piece is the
            // whole nickname only when the nickname itself contains no ": ".
            int nickEnd = record.toString().split(": ")[0].length() + 1;
            //“用户昵称”的起止位置
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    SelfPageActivity.startAction(context, bean.getUser_id(), false, "1");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(context.getResources().getColor(R.color.color_5));
                }
            };
            //设置点击事件，并去掉下划线样式
            record.setSpan(clickableSpan, nickStart, nickEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSpanRP = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    callBack.getCallBack(commentBeanList.get(groupPosition));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#949494"));
                }
            };
            //“用户评论内容”的起止位置
            record.setSpan(clickableSpanRP, nickEnd, record.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The reply's device name set here is replaced further down by the parent comment's.
            if (bean.getDevice_name() != null) {
                holder.tv_device_name.setText(bean.getDevice_name());
            } else {
                holder.tv_device_name.setText("");
            }
            holder.tv_content.setText(bean.getContent());
            // The spanned text replaces the plain text set on the line before.
            holder.tv_content.setText(record);
            //开始响应点击事件
            holder.tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            //点击后背景设为透明
            holder.tv_content.setHighlightColor(Color.TRANSPARENT);
        } else {
            //用户昵称 + 回复分隔 + 回复昵称 + 用户评论
            String reply_content = context.getString(R.string.yymhhf);
            // The text is the user nickname, the yymhhf separator, the target nickname, a space
            // and the content, with three spans: user nickname, target nickname, content.
            SpannableString record = new SpannableString(reply_user + reply_content + bean.getReply_nickname() + ' ' + bean.getContent());
            int nickStart = 0;
            //计算“用户昵称”长度
            int nickEnd = record.toString().split(reply_content)[0].length() + 1;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    SelfPageActivity.startAction(context, bean.getUser_id(), false, "1");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(context.getResources().getColor(R.color.color_5));
                }
            };
            //设置点击事件，并去掉下划线样式
            //“用户昵称”的起止位置
            record.setSpan(clickableSpan, nickStart, nickEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // With user "Tom", target "Ann" and a separator of length L, the target span runs from
            // 3+L to 7+L, covering "Ann" and the following space, and the content span starts at
            // 7+L.
            ClickableSpan clickableSpanRP = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Tapping the target nickname opens that user's page, in the same way as the
                    // user-nickname span.
                    SelfPageActivity.startAction(context, bean.getReply_user_id(), false, "1");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(context.getResources().getColor(R.color.color_5));
                }
            };
            //设置点击事件，并去掉下划线样式
            //“回复昵称”的起止位置
            record.setSpan(clickableSpanRP, nickEnd + reply_content.length() - 1, nickEnd + reply_content.length() + bean.getReply_nickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSpanP = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Tapping the content opens the parent comment.
                    callBack.getCallBack(commentBeanList.get(groupPosition));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#949494"));
                }
            };
            //“用户评论内容”的起止位置
            record.setSpan(clickableSpanP, nickEnd + reply_content.length() + bean.getReply_nickname().length(), record.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // As in the other branch, the movement method set next is needed for the three spans
            // to receive taps.
            holder.tv_content.setText(record);
            //开始响应点击事件
            holder.tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            //点击后背景设为透明
            holder.tv_content.setHighlightColor(Color.TRANSPARENT);
        }
        // Same second-to-millisecond conversion as the group row, applied to the parent comment's
        // time.
        String time_str = TimeUtil.getDateCompareNow(Long.decode(commentBeanList.get(groupPosition).getTime()) * 1000);
        // Sets the device name from the parent comment, replacing any reply value set above.
        if (!StringUtil.isEmpty(commentBeanList.get(groupPosition).getDevice_name())) {
            holder.tv_device_name.setText(commentBeanList.get(groupPosition).getDevice_name());
        } else {
            holder.tv_device_name.setText("");
        }
        holder.tv_time.setText(time_str);
        holder.tv_comment_num.setText(commentBeanList.get(groupPosition).getReply_count());
        holder.tv_like_num.setText(commentBeanList.get(groupPosition).getLike_count());
        // The like state shown on a reply row is the parent comment's.
        holder.iv_like.setImageResource(commentBeanList.get(groupPosition).getMe_like() == 1 ? R.mipmap.ic_new_game_comment_like_select : R.mipmap.ic_new_game_comment_like);

        ChildHolder holderRef = holder;
        // Same like flow as the group row, but it reads and updates the parent comment at
        // groupPosition, so liking from any reply row likes the comment itself.
        holder.commentLikeParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DataUtil.isLogin(context)) {

                    if (commentBeanList.get(groupPosition).getMe_like() == 1) {
                        ToastUitl.showShort(context.getString(R.string.yynyjdgzl));
                        return;
                    }

                    DataRequestUtil.getInstance(context).likeComment(commentBeanList.get(groupPosition).getId(), new CommonCallBack() {
                        @Override
                        public void getCallBack() {
                            int like_num = 0;
                            try {
                                // An unparsable count becomes 0, so the row then shows and stores
                                // 1.
                                like_num = Integer.parseInt(commentBeanList.get(groupPosition).getLike_count());
                            } catch (Exception e) {

                            }
                            holderRef.tv_like_num.setText((like_num + 1) + "");
                            holderRef.iv_like.setImageResource(R.mipmap.ic_new_game_comment_like_select);
                            commentBeanList.get(groupPosition).setMe_like(1);
                            commentBeanList.get(groupPosition).setLike_count(++like_num + "");
                            notifyDataSetChanged();
                        }
                    });

                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });

        // The same convertView is returned, now carrying its holder tag for reuse.
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Every reply row is selectable, which lets the list deliver child click events.
        return true;
    }


    /**
     * 添加回复信息---一级评论
     *
     * @param comment
     */
    public void addTheCommentData(CommentDetailBean comment) {
        // Null is rejected with an IllegalArgumentException whose message is a string resource.
        if (comment == null) {
            throw new IllegalArgumentException(context.getString(R.string.yyplsjwk));
        }
        // New comments go to the end, after any paged data.
        commentBeanList.add(comment);
        notifyDataSetChanged();
    }


    /**
     * 添加对回复的评论二级评论，并刷新展示回复列表信息
     *
     * @param replyBean 要添加的对回复的回复实体
     * @param i         对某一条一级评论的回复
     */
    public void addTheReplyData(ReplyDetailBean replyBean, int i) {
        // Null is rejected in the same way as in addTheCommentData, with its own message resource.
        if (replyBean == null) {
            throw new IllegalArgumentException(context.getString(R.string.yyhfsjwk));
        }
        // Written at error level on every call.
        Log.e(TAG, "addTheReplyData: >>>>该刷新回复列表了:" + replyBean.toString());
        // Appends to the comment's inline replies, creating the list on first use; i must be a
        // valid group position, or List.get throws.
        if (commentBeanList.get(i).getReplyList() != null) {
            commentBeanList.get(i).getReplyList().add(replyBean);
        } else {
            List<ReplyDetailBean> reply = new ArrayList<>();
            reply.add(replyBean);
            commentBeanList.get(i).setReplyList(reply);
        }
        notifyDataSetChanged();
    }

    /**
     * 刷新展示回复列表信息
     *
     * @param replyBean 新的回复列表
     * @param i         对某一条一级评论的回复
     */
    private void addReplyList(List<ReplyDetailBean> replyBean, int i) {
        // Replaces the replies wholesale: an existing list is emptied and refilled from replyBean,
        // while a comment with no list adopts the passed list itself.
        if (commentBeanList.get(i).getReplyList() != null) {
            commentBeanList.get(i).getReplyList().clear();
            commentBeanList.get(i).getReplyList().addAll(replyBean);
        } else {
            commentBeanList.get(i).setReplyList(replyBean);
        }
        notifyDataSetChanged();
    }

    /**
     * 子项自定义ViewHolder
     */
    private class ChildHolder {
        private TextView tv_name;
        private TextView tv_content;
        private TextView tv_time;
        private TextView tv_device_name;
        private TextView all_reply_num;
        private ImageView iv_like;
        private TextView tv_like_num;
        private ImageView iv_commentNums;
        private TextView tv_comment_num;
        private LinearLayout commentNumParent;
        private LinearLayout commentLikeParent;
        private LinearLayout bottomParent;
        private LinearLayout session_parent;

        /**
         * Each field is looked up by id in the inflated comment_reply_item_layout.
         */
        public ChildHolder(View convertView) {
            tv_name = convertView.findViewById(R.id.reply_item_user);
            tv_content = convertView.findViewById(R.id.reply_item_content);
            tv_time = convertView.findViewById(R.id.comment_item_time);

            tv_device_name = convertView.findViewById(R.id.comment_device_name);

            tv_like_num = convertView.findViewById(R.id.comment_item_like_num);
            tv_comment_num = convertView.findViewById(R.id.comment_num);

            all_reply_num = convertView.findViewById(R.id.all_reply_num);

            iv_commentNums = convertView.findViewById(R.id.comment_item_num);
            iv_like = convertView.findViewById(R.id.comment_item_like);
            commentNumParent = convertView.findViewById(R.id.comment_num_parent);
            commentLikeParent = convertView.findViewById(R.id.comment_item_like_parent);
            bottomParent = convertView.findViewById(R.id.bottom_parent);

            session_parent = convertView.findViewById(R.id.session_parent);
        }
    }

    /**
     * Caches the group row's views; one holder serves both header modes, since the layout holds
     * both the game block and the user block.
     */
    private class GroupHolder {
        private CircleImageView logo;
        private ExpandableTextView tv_content;
        private TextView tv_name;
        private TextView user_comment_num;
        private LinearLayout user_comment_parent;
        private TextView tv_time;
        private TextView tv_device_name;
        private ImageView iv_like;
        private TextView tv_like_num;
        private ImageView iv_commentNums;
        private TextView tv_comment_num;
        private TextView rewardNum;

        private TextView img_hint;
        private ImageView img_one;
        private ImageView img_two;
        private RelativeLayout img_three_parent;
        private ImageView img_three;

        private LinearLayout commentNumParent;
        private LinearLayout commentLikeParent;
        private LinearLayout bottomParent;
        private LinearLayout rewardParent;
        private ImageView status_img;

        private ImageView vip_icon;
        private ImageView hg_icon;

        private LinearLayout game_top_info_parent;
        private LinearLayout comment_top_info_parent;
        private LinearLayout game_name_parent;
        private ImageView game_icon;
        private TextView game_name;
        private TextView game_intro;
        private RelativeLayout pic_parent;

        /**
         * The comment_item_content view must be an ExpandableTextView for this cast and for the
         * click-hint calls in getGroupView to work.
         */
        public GroupHolder(View convertView) {
            logo = (CircleImageView) convertView.findViewById(R.id.comment_item_logo);
            tv_content = (ExpandableTextView) convertView.findViewById(R.id.comment_item_content);
            tv_name = (TextView) convertView.findViewById(R.id.comment_item_userName);
            tv_time = (TextView) convertView.findViewById(R.id.comment_item_time);
            tv_device_name = (TextView) convertView.findViewById(R.id.comment_device_name);
            img_hint = convertView.findViewById(R.id.img_hint);

            tv_like_num = (TextView) convertView.findViewById(R.id.comment_item_like_num);
            tv_comment_num = (TextView) convertView.findViewById(R.id.comment_num);
            rewardNum = (TextView) convertView.findViewById(R.id.reward_num_hint);
            game_name = (TextView) convertView.findViewById(R.id.game_name);
            game_intro = (TextView) convertView.findViewById(R.id.game_intro);

            user_comment_num = convertView.findViewById(R.id.user_comment_num);

            iv_commentNums = (ImageView) convertView.findViewById(R.id.comment_item_num);
            game_icon = (ImageView) convertView.findViewById(R.id.game_icon);
            vip_icon = (ImageView) convertView.findViewById(R.id.vip_icon);
            hg_icon = (ImageView) convertView.findViewById(R.id.hg_icon);

            img_one = convertView.findViewById(R.id.img_one);
            img_two = convertView.findViewById(R.id.img_two);
            img_three = (ImageView) convertView.findViewById(R.id.img_three);
            iv_like = (ImageView) convertView.findViewById(R.id.comment_item_like);
            status_img = (ImageView) convertView.findViewById(R.id.status_img);
            commentNumParent = (LinearLayout) convertView.findViewById(R.id.comment_num_parent);
            commentLikeParent = (LinearLayout) convertView.findViewById(R.id.comment_item_like_parent);
            bottomParent = convertView.findViewById(R.id.bottom_parent);
            rewardParent = convertView.findViewById(R.id.reward_parent);

            game_top_info_parent = convertView.findViewById(R.id.game_top_info_parent);
            game_name_parent = convertView.findViewById(R.id.game_name_parent);
            comment_top_info_parent = convertView.findViewById(R.id.comment_top_info_parent);
            user_comment_parent = convertView.findViewById(R.id.user_comment_parent);
            img_three_parent = convertView.findViewById(R.id.img_three_parent);
            pic_parent = convertView.findViewById(R.id.pic_parent);
        }
    }
}
