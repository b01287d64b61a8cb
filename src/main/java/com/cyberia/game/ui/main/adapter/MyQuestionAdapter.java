/*
 * Lists questions with up to two preview answers in an AdapterView, backed by modelList of
 * MyQuestionInfo.listinfo. Data enters through addAllData or addData and leaves through removeItem
 * or clearData, and each of these is followed by notifyDataSetChanged. getView binds the question
 * text, game name, relative time, round game icon, the first answers and the answer count. A row
 * tap opens the answer details screen for that item. The answer block and the count are bound
 * inside try blocks, so bad answer data only hides or zeroes those parts of the row.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.MyQuestionInfo;
import com.cyberia.game.ui.main.activity.AnswerDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionAdapter extends BaseAdapter {
    boolean newRecommend = true;
    /**
     * Backs every row; getCount, getItem and getView index into it directly.
     */
    private List<MyQuestionInfo.listinfo> modelList = new ArrayList<>();

    public MyQuestionAdapter(Context context) {
        super(context);
    }

    @Override
    public void removeItem(int i) {
        super.removeItem(i);
        modelList.remove(i);
        notifyDataSetChanged();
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
        // Replaces the contents: clearData notifies with an empty list before the new items are
        // added and notified again.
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
        // Positions double as ids, so they change after removeItem.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        final MyQuestionInfo.listinfo item = modelList.get(position);
        if (convertView == null) {
            holder = new Holder();
            // Inflated with a null parent and reused through the holder tag, so findViewById runs
            // once per created view.
            convertView = layoutInflater.inflate(R.layout.item_question, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Text is set in both branches so a recycled view never keeps the previous row's question;
        // the game name below follows the same rule.
        if (!StringUtil.isEmpty(item.getQuestion())) {
            holder.tv_wen.setText(item.getQuestion());
        } else {
            holder.tv_wen.setText("");
        }

        if (!StringUtil.isEmpty(item.getGame_name())) {
            holder.tv_game_name.setText(item.getGame_name());
        } else {
            holder.tv_game_name.setText("");
        }

        // Same seconds-to-milliseconds scaling as the answer list: a decimal string such as "120"
        // becomes 120000. A value Long.decode rejects throws here, outside any try block.
        holder.tv_time.setText(TimeUtil.getDateCompareNow((Long.decode(item.getTime())) * 1000));

        ImageLoaderUtils.displayRound(mContext, holder.game_icon, item.getGame_image().getSource(), R.mipmap.avatar_default);  // 显示圆形图片

        // Zero answers hides the whole answer block. One shows only the first line, and two show
        // both. Any exception, such as one from missing answers, is swallowed and hides the block,
        // so the rest of the row still binds.
        try {
            // With three or more answers no branch runs, so visibility and text stay as the view's
            // last bind left them.
            if (item.getAnswers().getList().size() == 0) {
                holder.ll_huida.setVisibility(View.GONE);
                holder.tv_da1.setVisibility(View.GONE);
                holder.tv_da2.setVisibility(View.GONE);
            } else if (item.getAnswers().getList().size() == 1) {
                holder.ll_huida.setVisibility(View.VISIBLE);
                holder.tv_da1.setVisibility(View.VISIBLE);
                holder.tv_da2.setVisibility(View.GONE);
                holder.tv_da1.setText(StringUtil.isEmpty(item.getAnswers().getList().get(0).getContent()) ? "" : item.getAnswers().getList().get(0).getContent());
            } else if (item.getAnswers().getList().size() == 2) {
                holder.ll_huida.setVisibility(View.VISIBLE);
                holder.tv_da1.setVisibility(View.VISIBLE);
                holder.tv_da2.setVisibility(View.VISIBLE);
                holder.tv_da1.setText(StringUtil.isEmpty(item.getAnswers().getList().get(0).getContent()) ? "" : item.getAnswers().getList().get(0).getContent());
                holder.tv_da2.setText(StringUtil.isEmpty(item.getAnswers().getList().get(1).getContent()) ? "" : item.getAnswers().getList().get(1).getContent());
            }
        } catch (Exception e) {
            holder.ll_huida.setVisibility(View.GONE);
            holder.tv_da1.setVisibility(View.GONE);
            holder.tv_da2.setVisibility(View.GONE);
        }

        holder.ll_zong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses getId as the question id, where the answer list uses question_id, and sends
                // "0" as the count when answers is null.
                AnswerDetailsActivity.startAction(mContext, item.getUser_id(), item.getId(), item.getQuestion(), item.getUser_icon(), item.getUser_nickname(), item.getAnswers() == null ? "0" : item.getAnswers().getCount(), item.getTime(), item.isPlayed(), item.getUser_level());
            }
        });


        // A null, empty or "0" count all display as "0". Any other string is shown as it is.
        // Failures here are swallowed and also display "0", so the row still returns.
        try {
            String count = item.getAnswers().getCount();
            if ((!StringUtil.isEmpty(count)) && (!"0".equals(count))) {
                holder.tv_num.setText(count);
            } else {
                holder.tv_num.setText("0");
            }
        } catch (Exception e) {
            holder.tv_num.setText("0");
        }


        return convertView;
    }

    class Holder {
        private LinearLayout ll_huida, ll_zong;
        private TextView tv_wen, tv_da1, tv_game_name, tv_da2, tv_num, tv_time;
        private ImageView game_icon;

        /**
         * Each id must exist in item_question, or the matching field stays null and the first
         * setText or setVisibility on it throws.
         */
        void bindViews(View convertView) {
            tv_game_name = convertView.findViewById(R.id.tv_game_name);
            ll_huida = convertView.findViewById(R.id.ll_huida);
            ll_zong = convertView.findViewById(R.id.ll_zong);
            tv_wen = convertView.findViewById(R.id.tv_wen);
            tv_da1 = convertView.findViewById(R.id.tv_da1);
            tv_da2 = convertView.findViewById(R.id.tv_da2);
            tv_num = convertView.findViewById(R.id.tv_num);
            tv_time = convertView.findViewById(R.id.tv_time);
            game_icon = convertView.findViewById(R.id.game_icon);
        }
    }
}
