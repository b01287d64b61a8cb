/*
 * Shows a list of replies to a comment, binding each ReplyDetailBean to a recycled row through
 * Holder. addTheCommentData puts a new reply at the top, addData appends a page and addAllData
 * replaces every row. Tapping the avatar or a mentioned nickname opens SelfPageActivity for that
 * user, while tapping the reply area or the reply text passes the row position to the
 * ReplyCallBack set with setReplyCallBack. For a logged-in user the like button asks
 * DataRequestUtil to like the reply, then writes the result into the bean so later binds keep it;
 * otherwise it opens LoginActivity.
 */
package com.cyberia.game.ui.manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.R;
import com.cyberia.game.bean.ReplyDetailBean;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.ReplyCallBack;
import com.cyberia.game.ui.manager.activity.SelfPageActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.CircleImageView;
import com.cyberia.game.widget.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论回复列表
 */
public class CommentReplyAdapter extends BaseAdapter {

    /**
     * Backing list for every row; getCount, getItem and getView all read it, so a row position is
     * an index into it.
     */
    private List<ReplyDetailBean> modelList = new ArrayList<>();
    /**
     * Receives the clicked row position for reply actions; the content listeners call it without a
     * null check, so it has to be set before the list is tapped.
     */
    ReplyCallBack replyCallBack;

    public void setReplyCallBack(ReplyCallBack replyCallBack) {
        this.replyCallBack = replyCallBack;
    }

    public CommentReplyAdapter(Context context) {
        super(context);
    }

    /**
     * Inserts at index 0 so the newest reply shows first; a null bean throws
     * IllegalArgumentException with a localized message instead of adding an empty row.
     */
    public void addTheCommentData(ReplyDetailBean ReplyDetailBean) {
        if (ReplyDetailBean == null) {
            throw new IllegalArgumentException(mContext.getString(R.string.yyplsjwk));
        }
        modelList.add(0, ReplyDetailBean);
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(int index) {
        // The base class does its own removal first; modelList.remove then throws
        // IndexOutOfBoundsException for an index outside 0..size-1.
        super.removeItem(index);
        modelList.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<ReplyDetailBean> data) {
        modelList.addAll(data);
        notifyDataSetChanged();
    }

    public void addAllData(List<ReplyDetailBean> data) {
        // Replaces the rows: clearData empties modelList first, so passing the same page twice
        // does not duplicate it.
        clearData();
        modelList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int i) {
        return modelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever a reply is inserted at the top.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final Holder holder;
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.comment_item_reply, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        final ReplyDetailBean item = modelList.get(position);
        // Rows are recycled, so visibility is reset on every bind. The level images are hidden
        // when no level is present.
        holder.vip_icon.setVisibility(View.VISIBLE);
        holder.tv_name.setText(item.getUser_nickname());
        if (!StringUtil.isEmpty(item.getUser_level())) {
            DataUtil.setVipImageView(item.getUser_level(), holder.vip_icon, holder.hg_icon);
        } else {
            holder.vip_icon.setVisibility(View.GONE);
            holder.hg_icon.setVisibility(View.GONE);
        }
        // An empty like count shows as 0; any other string is shown exactly as received.
        holder.comment_item_like_num.setText(StringUtil.isEmpty(item.getLike_count()) ? "0" : item.getLike_count());
        // A me_like of 1 means the current user already liked this reply and picks the filled
        // icon; any other value shows the plain one.
        holder.iv_like.setImageResource(item.getMe_like() == 1 ? R.mipmap.ic_new_game_comment_like_select : R.mipmap.ic_new_game_comment_like);
        ImageLoaderUtils.displayRound(mContext, holder.logo, item.getUser_logo(), R.mipmap.avatar_default);
        // The time arrives as a whole-second string; Long.decode parses it, throwing
        // NumberFormatException on non-numeric text, and scaling gives milliseconds, e.g. "60"
        // becomes 60000.
        String dateCompareNow = TimeUtil.getDateCompareNow(Long.decode(item.getTime()) * 1000);//转换为毫秒级
        holder.tv_time.setText(dateCompareNow);
        // A recycled row may still show another reply's device, so null is written as an empty
        // string.
        if (item.getDevice_name() != null) {
            holder.tv_device_name.setText(item.getDevice_name());
        } else {
            holder.tv_device_name.setText("");
        }

        // Listeners are reattached on every bind so they capture this row's item and position, not
        // those of a reply the view showed earlier.
        holder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelfPageActivity.startAction(mContext, item.getUser_id(), false, "1");
            }
        });
        //回复
        if (StringUtil.isEmpty(item.getReply_user_id())) {
            // With no reply target the text is just the content, with no spans.
            holder.tv_content.setText(item.getContent());
            final Holder holderRef = holder;
            holder.tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap only sets the click hint on the ExpandableTextView; only a tap
                    // made while the hint is already set forwards the position to replyCallBack.
                    if (holderRef.tv_content.getIsClickHint()) {
                        replyCallBack.getCallBack(position);
                    } else {
                        holderRef.tv_content.setClickHint(true);
                    }
                }
            });
        } else {
            // The text is the reply prefix, the target nickname, a space and the content; two
            // ClickableSpans split it so the name and the rest react to taps differently.
            SpannableString ss = new SpannableString(mContext.getString(R.string.yyreplyk) + item.getReply_nickname() + " " + item.getContent());
            // The nickname span starts at index 3, so the prefix counts as three characters; e.g.
            // nickname "Ann" gives start 3 and end 6, and the second span runs from 6 to the end,
            // covering the space and the content.
            int start = 3;
            int end = item.getReply_nickname().length() + 3;
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    SelfPageActivity.startAction(mContext, item.getReply_user_id(), false, "1");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    // Drawn with no underline and in color_5 so the name reads as a link.
                    ds.setColor(mContext.getResources().getColor(R.color.color_5));
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Tapping the content part answers this reply, the same as tapping the reply
                    // area.
                    replyCallBack.getCallBack(position);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#484848"));
                }
            }, end, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_content.setText(ss);
            // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod;
            // highlight color 0 is transparent, so a pressed span shows no background.
            holder.tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            holder.tv_content.setHighlightColor(0);
        }
        holder.replyParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyCallBack != null) {
                    replyCallBack.getCallBack(position);
                }
            }
        });
        final Holder holderRef = holder;
        holder.commentLikeParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Liking needs a login: logged-out users are sent to LoginActivity, and an
                // already-liked reply only shows a toast instead of sending a second request.
                if (DataUtil.isLogin(mContext)) {
                    if (item.getMe_like() == 1) {
                        ToastUitl.showShort(mContext.getString(R.string.yynyjdgzl));
                    } else {
                        DataRequestUtil.getInstance(mContext).likeComment(item.getId(), new CommonCallBack() {
                            @Override
                            public void getCallBack() {
                                // An unparseable count falls back to 0, so "12" becomes 13 while
                                // empty or malformed text becomes 1.
                                int count = 0;
                                try {
                                    count = Integer.parseInt(item.getLike_count());
                                } catch (Exception e) {
                                }
                                // Setting the holder's views gives instant feedback; writing
                                // me_like and like_count back to the bean keeps the new state
                                // after notifyDataSetChanged rebinds or the view is recycled.
                                holderRef.comment_item_like_num.setText(count + 1 + "");
                                holderRef.iv_like.setImageResource(R.mipmap.ic_new_game_comment_like_select);
                                item.setMe_like(1);
                                item.setLike_count((count + 1) + "");
                                notifyDataSetChanged();
                            }
                        });
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        return view;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class Holder {
        private CircleImageView logo;
        private ImageView iv_like;
        private ExpandableTextView tv_content;
        private TextView tv_name;
        private TextView comment_item_like_num;
        private TextView tv_time;
        private ImageView vip_icon;
        private ImageView hg_icon;
        private TextView tv_device_name;
        private LinearLayout commentLikeParent,
                replyParent;

        public void initView(View view) {
            logo = (CircleImageView) view.findViewById(R.id.comment_item_logo);
            tv_content = (ExpandableTextView) view.findViewById(R.id.comment_item_content);
            tv_name = (TextView) view.findViewById(R.id.comment_item_userName);
            tv_time = (TextView) view.findViewById(R.id.comment_item_time);
            tv_device_name = (TextView) view.findViewById(R.id.comment_device_name);
            comment_item_like_num = (TextView) view.findViewById(R.id.comment_item_like_num);
            iv_like = (ImageView) view.findViewById(R.id.comment_item_like);
            vip_icon = (ImageView) view.findViewById(R.id.vip_icon);
            hg_icon = (ImageView) view.findViewById(R.id.hg_icon);
            commentLikeParent = (LinearLayout) view.findViewById(R.id.comment_item_like_parent);
            replyParent = (LinearLayout) view.findViewById(R.id.reply_parent);
        }
    }
}
