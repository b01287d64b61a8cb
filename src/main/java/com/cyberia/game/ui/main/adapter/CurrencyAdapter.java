/*
 * Lists charge records as rows showing pay type, the amount followed by a currency string, and a
 * formatted time. The first row also shows a header block. clearData empties the records and
 * addData appends to them.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.ChargeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费记录：消费方式、金额、时间
 */
public class CurrencyAdapter extends BaseAdapter {

    private List<ChargeInfo.OrderListBean> modelList = new ArrayList<>();

    public CurrencyAdapter(Context context) {
        super(context);
    }

    /**
     * Empties both the base adapter's data and this list, then redraws.
     */
    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<ChargeInfo.OrderListBean> list) {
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
            convertView = layoutInflater.inflate(R.layout.item_currency, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ChargeInfo.OrderListBean order = modelList.get(position);
        // Only position 0 shows the header. The GONE branch is needed because a recycled first-row
        // view can land at a later position.
        if (position == 0) {
            holder.title_parent.setVisibility(View.VISIBLE);
        } else {
            holder.title_parent.setVisibility(View.GONE);
        }
        holder.consume_way.setText(order.getPay_type());
        holder.consume_money.setText(order.getRecharge_amount() + mContext.getString(R.string.yyyuan));
        try {
            // recharge_time is read as seconds and multiplied by 1000 to get milliseconds, so
            // "86400" becomes 86400000 before formatting with TimeUtil.dateFormat.
            holder.consume_time.setText(TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(order.getRecharge_time()) * 1000));
        } catch (Exception e) {
            // A null or non-numeric time makes the decode throw; the row then shows an empty time
            // instead of breaking the list.
            holder.consume_time.setText("");
        }
        return convertView;
    }

    class Holder {
        private TextView consume_way, consume_money, consume_time;
        private LinearLayout title_parent;

        void bindViews(View view) {
            consume_way = (TextView) view.findViewById(R.id.consume_way);
            consume_money = (TextView) view.findViewById(R.id.consume_money);
            consume_time = (TextView) view.findViewById(R.id.consume_time);
            title_parent = (LinearLayout) view.findViewById(R.id.title_parent);
        }
    }
}
