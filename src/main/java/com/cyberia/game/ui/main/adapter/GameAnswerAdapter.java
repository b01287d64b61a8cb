/*
 * Feeds a list view of game questions: each row shows the asker's avatar, nickname, relative post
 * time, question text, up to two answer previews and the answer count. Rows accumulate through
 * addData and are emptied by clearData. getView reuses inflated rows through the Holder kept in
 * each view's tag. Missing or malformed time, answer and count data fall back to blank text, a
 * hidden answer block or "0个回答" instead of breaking the row.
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
import com.cyberia.game.bean.GameAnswerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏问答：提问人、问题、最多两条回答预览和回答数
 */
public class GameAnswerAdapter extends BaseAdapter {
    private List<GameAnswerInfo.listinfo> modelList = new ArrayList<>();
    /**
     * Set by addData and used only to resolve the nickname colours, so addData must have run
     * before any row is drawn.
     */
    private Context contexts;

    public GameAnswerAdapter(Context context) {
        super(context);
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the rows already held rather than replacing them, which suits page-by-page
     * loading; call clearData first to show a fresh list.
     */
    public void addData(Context contexts, List<GameAnswerInfo.listinfo> list) {
        this.contexts = contexts;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_game_answer, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        GameAnswerInfo.listinfo item = modelList.get(position);

        holder.tv_wen.setText(StringUtil.isEmpty(item.getQuestion()) ? "" : item.getQuestion());
        holder.tv_userName.setText(StringUtil.isEmpty(item.getUser_nickname()) ? "" : item.getUser_nickname());
        // Official askers, marked by is_official "1", get a red nickname; every other value,
        // including null, uses R.color.heizi. The colour is set in both branches so a recycled row
        // never keeps the previous item's colour.
        if ("1".equals(item.getIs_official())) {
            holder.tv_userName.setTextColor(contexts.getResources().getColor(R.color.red));
        } else {
            holder.tv_userName.setTextColor(contexts.getResources().getColor(R.color.heizi));
        }
        ImageLoaderUtils.displayRound(mContext, holder.user_icon, item.getUser_icon(), R.mipmap.avatar_default);
        try {
            // time holds seconds, and multiplying by 1000 gives milliseconds, e.g. "100" becomes
            // 100000. A null or non-numeric value throws and is caught, leaving the time blank.
            holder.tv_time.setText(TimeUtil.getDateCompareNow(Long.decode(item.getTime()) * 1000));
        } catch (Exception e) {
            holder.tv_time.setText("");
        }

        try {
            // A null answers object or list throws here and lands in the catch below, which hides
            // the answer block exactly as an empty list does.
            List<GameAnswerInfo.listinfo.AnswersBean.ListBean> answers = item.getAnswers().getList();
            if (answers.size() == 0) {
                holder.ll_huida.setVisibility(View.GONE);
            } else {
                holder.ll_huida.setVisibility(View.VISIBLE);
                holder.tv_da1.setText(StringUtil.isEmpty(answers.get(0).getContent()) ? "" : answers.get(0).getContent());
                // The second preview shows only when there are at least two answers and is hidden
                // otherwise, so a recycled row does not keep a previous item's second answer.
                if (answers.size() > 1) {
                    holder.tv_da2.setVisibility(View.VISIBLE);
                    holder.tv_da2.setText(StringUtil.isEmpty(answers.get(1).getContent()) ? "" : answers.get(1).getContent());
                } else {
                    holder.tv_da2.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            holder.ll_huida.setVisibility(View.GONE);
        }

        try {
            // count arrives as a string, and an empty value shows as 0, e.g. "5" gives 5个回答. If
            // the answers object itself is missing, the catch also shows 0个回答.
            String count = item.getAnswers().getCount();
            holder.tv_num.setText((StringUtil.isEmpty(count) ? "0" : count) + "个回答");
        } catch (Exception e) {
            holder.tv_num.setText("0个回答");
        }
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    class Holder {
        private ImageView user_icon;
        private TextView tv_userName, tv_time, tv_wen, tv_da1, tv_da2, tv_num;
        private LinearLayout ll_huida;

        void bindViews(View view) {
            user_icon = (ImageView) view.findViewById(R.id.user_icon);
            tv_userName = (TextView) view.findViewById(R.id.tv_userName);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_wen = (TextView) view.findViewById(R.id.tv_wen);
            ll_huida = (LinearLayout) view.findViewById(R.id.ll_huida);
            tv_da1 = (TextView) view.findViewById(R.id.tv_da1);
            tv_da2 = (TextView) view.findViewById(R.id.tv_da2);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
