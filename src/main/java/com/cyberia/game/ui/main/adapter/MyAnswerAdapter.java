/*
 * Shows answer entries in an AdapterView, one row per MyQuestionInfo.listinfo held in modelList.
 * Callers replace the rows with addAllData or append with addData, and each change to modelList is
 * followed by notifyDataSetChanged so the view re-reads getCount and getView. Each row shows the
 * game name, a relative time, the round game image and the answer text. A tap on the image opens
 * the author's page, and a tap on the row opens the answer details screen, both using that row's
 * item fields.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.MyQuestionInfo;
import com.cyberia.game.ui.main.activity.AnswerDetailsActivity;
import com.cyberia.game.ui.manager.activity.SelfPageActivity;
import com.cyberia.game.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyAnswerAdapter extends BaseAdapter {
    boolean newRecommend = true;
    /**
     * Sole source of rows: getCount, getItem and getView all index into this list, so a position
     * is valid only below its size.
     */
    private List<MyQuestionInfo.listinfo> modelList = new ArrayList<>();

    public MyAnswerAdapter(Context context) {
        super(context);
    }

    @Override
    public void removeItem(int i) {
        // The base class is told first, then the same index is dropped locally; an index at or
        // beyond modelList's size makes remove throw.
        super.removeItem(i);
        modelList.remove(i);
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

    public void addData(List<MyQuestionInfo.listinfo> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAllData(List<MyQuestionInfo.listinfo> list) {
        // clearData already notifies once with an empty list, and the notify below then shows the
        // new rows.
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
    public long getItemId(int position) {
        // Ids are positions, so they shift after removeItem instead of staying tied to one item.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        final MyQuestionInfo.listinfo item = modelList.get(position);
        if (convertView == null) {
            holder = new Holder();
            // A view is inflated only when none is offered for reuse; the holder stored as its tag
            // lets later binds skip findViewById.
            convertView = layoutInflater.inflate(R.layout.item_myanswer, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        if (!StringUtil.isEmpty(item.getGame_name())) {
            holder.tv_gameName.setText(item.getGame_name());
        } else {
            holder.tv_gameName.setText("");
        }

        // getTime must hold a number Long.decode accepts; it is read as seconds and scaled to
        // milliseconds, e.g. "60" becomes 60000.
        holder.tv_time.setText(TimeUtil.getDateCompareNow((Long.decode(item.getTime())) * 1000));

        ImageLoaderUtils.displayRound(mContext, holder.comment_item_logo, item.getGame_image().getSource(), R.mipmap.avatar_default);  // 显示圆形图片

        // Listeners are set on every bind, not only on inflate, so a recycled row acts on the item
        // it now shows.
        holder.comment_item_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {  // 跳到 个人主页
                SelfPageActivity.startAction(mContext, item.getUser_id(), false, "1");
            }
        });

        String data = item.getContent();
        if (!StringUtil.isEmpty(data)) {
            holder.tv_huida.setText(data);
        } else {
            holder.tv_huida.setText("");
        }

        holder.ll_zong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  // 问题详情
                // Passes question_id as the question id and an empty string where
                // MyQuestionAdapter passes the answer count.
                AnswerDetailsActivity.startAction(mContext, item.getUser_id(), item.getQuestion_id(), item.getQuestion(), item.getUser_icon(),
                        item.getUser_nickname(), "", item.getTime(),item.isPlayed(),item.getUser_level());

            }
        });

        return convertView;
    }

    class Holder {
        private LinearLayout ll_zong;
        private TextView  tv_huida, tv_gameName, tv_time;
        private CircleImageView comment_item_logo;

        void bindViews(View convertView) {
            tv_gameName = convertView.findViewById(R.id.tv_gameName);
            ll_zong = convertView.findViewById(R.id.ll_zong);
            tv_huida = convertView.findViewById(R.id.tv_huida);
            tv_time = convertView.findViewById(R.id.tv_time);
            comment_item_logo = convertView.findViewById(R.id.comment_item_logo);

        }
    }
}
