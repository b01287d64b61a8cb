/*
 * Shows a gold-coin ledger in which each row has a title, a formatted time and a signed amount
 * coloured by direction. Rows are appended by addData and cleared by clearData. getView decides
 * the sign and colour from the amount string itself, and converts the seconds timestamp to
 * milliseconds before formatting.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.GoldsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 金币流水：事项、时间、变动数额
 */
public class GoldAdapter extends BaseAdapter {
    private List<GoldsInfo.GoldListBean> modelList = new ArrayList<>();

    public GoldAdapter(Context context) {
        super(context);
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends one page of records to the end, so rows keep the order in which they arrive across
     * calls; clearData empties the list before a reload.
     */
    public void addData(List<GoldsInfo.GoldListBean> list) {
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
            convertView = layoutInflater.inflate(R.layout.item_gold, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        GoldsInfo.GoldListBean gold = modelList.get(position);
        holder.gold_title.setText(gold.getTitle());
        String amount = gold.getAmount();
        // A leading minus marks spending: it is shown as-is in color_8. Anything else is treated
        // as income and gets a plus sign, e.g. "30" shows +30 in color_5. Both branches set the
        // colour so reused rows stay correct.
        if (amount != null && amount.startsWith("-")) {
            holder.gold_amount.setText(amount);
            holder.gold_amount.setTextColor(mContext.getResources().getColor(R.color.color_8));
        } else {
            holder.gold_amount.setText("+" + amount);
            holder.gold_amount.setTextColor(mContext.getResources().getColor(R.color.color_5));
        }
        try {
            // add_time holds seconds, so multiplying by 1000 gives the milliseconds passed to
            // TimeUtil.formatData with TimeUtil.dateFormat. A missing or non-numeric value is
            // caught and leaves the time blank.
            holder.gold_time.setText(TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(gold.getAdd_time()) * 1000));
        } catch (Exception e) {
            holder.gold_time.setText("");
        }
        return convertView;
    }

    /**
     * Caches the three text views once per inflated row.
     */
    class Holder {
        private TextView gold_title, gold_time, gold_amount;

        void bindViews(View view) {
            gold_title = (TextView) view.findViewById(R.id.gold_title);
            gold_time = (TextView) view.findViewById(R.id.gold_time);
            gold_amount = (TextView) view.findViewById(R.id.gold_amount);
        }
    }
}
