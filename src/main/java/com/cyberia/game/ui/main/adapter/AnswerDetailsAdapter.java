/*
 * Binds answer rows with the user's nickname, avatar, relative time and content. Official posts
 * are shown in red with the badge visible, the level icons hidden and the avatar not clickable.
 * Other posts show level icons and open the poster's page when the avatar is tapped. modelList
 * feeds getCount and getView: addData appends and also stores the Context later used for colour
 * lookups, addAllData clears and then appends, and each change notifies the list.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.ui.manager.activity.SelfPageActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AnswerDetailsAdapter extends BaseAdapter {
    //数据集合
    private List<GameAnswerInfo.listinfo> modelList = new ArrayList<GameAnswerInfo.listinfo>();
    boolean newRecommend=true;

    public AnswerDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    public void setNewRecommend(boolean newRecommend) {
        this.newRecommend = newRecommend;
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * getView reads text colours through this field, which only addData assigns, so addData must
     * have run before rows are drawn.
     */
    private Context contexts;
    /**
     * 添加对象集合
     *
     * @param model 对象集合
     */
    public void addData(Context contexts,List<GameAnswerInfo.listinfo> model) {
        this.contexts=contexts;
        modelList.addAll(model);
        notifyDataSetChanged();
    }

    /**
     * Model全部重载
     *
     * @param list model集合
     */
    public void addAllData(List<GameAnswerInfo.listinfo> list) {
        clearData();
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return modelList.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View mView, ViewGroup arg2) {
        final GameAnswerInfo.listinfo answer = modelList.get(position);
        Holder holder;
        if (mView == null) {
            holder = new Holder();
            mView = layoutInflater.inflate(R.layout.item_answerdetails, null);
            holder.initViews(mView);
            mView.setTag(holder);
        } else {
            holder = (Holder) mView.getTag();
        }
     // Only the string "1" marks an official post; null or any other value takes the regular
     // branch. Both branches set every view they touch, because a recycled row may still carry the
     // other style.
     if("1".equals(answer.getIs_official())){
        holder.tv_userName.setTextColor(contexts.getResources().getColor(R.color.red));
        holder.tv_pinglun.setTextColor(contexts.getResources().getColor(R.color.red));

        holder.rl_biaoshi.setVisibility(View.VISIBLE);
        holder.vip_icon.setVisibility(View.GONE);
        holder.hg_icon.setVisibility(View.GONE);
        // Clearing the listener keeps a recycled row from opening a previous user's page.
        holder.comment_item_logo.setOnClickListener(null);
    }else{

        holder.tv_userName.setTextColor(contexts.getResources().getColor(R.color.heizi));
        holder.tv_pinglun.setTextColor(contexts.getResources().getColor(R.color.heizi));

        holder.rl_biaoshi.setVisibility(View.GONE);
        holder.vip_icon.setVisibility(View.VISIBLE);
        holder.hg_icon.setVisibility(View.VISIBLE);
        // The listener captures this row's answer, so a tap opens the user id of the row currently
        // shown.
        holder.comment_item_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              SelfPageActivity.startAction(mContext,answer.getUser_id(),false,"1");

            }
        });

        DataUtil.setVipImageView(answer.getUser_level(), holder.vip_icon,holder.hg_icon);
    }

        // When StringUtil.isEmpty reports no nickname, the text is still reset so a recycled row
        // doesn't keep the previous name.
        if (!StringUtil.isEmpty(answer.getUser_nickname())) {
            holder.tv_userName.setText(answer.getUser_nickname());
        } else {
            holder.tv_userName.setText("");
        }

        // Runs for official and regular posts alike whenever StringUtil.isEmpty reports a level
        // present.
        if (!StringUtil.isEmpty(answer.getUser_level())) {
            DataUtil.setVipImageView(answer.getUser_level(), holder.vip_icon,holder.hg_icon);
        }


        // time is in seconds and is scaled to milliseconds before being compared with now, e.g.
        // "60" becomes 60000. Long.decode throws on null or non-numeric text and reads
        // leading-zero values as octal.
        holder.tv_time.setText(TimeUtil.getDateCompareNow(Long.valueOf(Long.decode(answer.getTime()) * 1000)));

        ImageLoaderUtils.displayRound(mContext, holder.comment_item_logo, answer.getUser_icon(), R.mipmap.avatar_default);
        String content = answer.getContent();
        if (!StringUtil.isEmpty(content)) {
            holder.tv_pinglun.setText(content);
        } else {
            holder.tv_pinglun.setText("");
        }

        return mView;
    }



    class Holder {
        private TextView tv_pinglun;
        private TextView tv_userName;
        private TextView tv_time;
        private ImageView vip_icon;
        private ImageView hg_icon;

        private CircleImageView comment_item_logo;
        private RelativeLayout rl_biaoshi;


        void initViews(View convertView) {

            tv_userName = (TextView) convertView.findViewById(R.id.tv_userName);
            tv_pinglun = (TextView) convertView.findViewById(R.id.tv_pinglun);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            vip_icon= (ImageView) convertView.findViewById(R.id.vip_icon);
            hg_icon= (ImageView) convertView.findViewById(R.id.hg_icon);

            comment_item_logo= (CircleImageView) convertView.findViewById(R.id.comment_item_logo);
            rl_biaoshi= (RelativeLayout) convertView.findViewById(R.id.rl_biaoshi);

        }
    }


}
