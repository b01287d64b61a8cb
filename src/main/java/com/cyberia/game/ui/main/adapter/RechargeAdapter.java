/*
 * Lists recharge orders, each with payment type, amount plus a unit string and formatted recharge
 * time. The title_parent header shows only in the first row. Rows are recycled through
 * convertView, with the Holder kept as the view's tag. The adapter owns its list: addData appends,
 * and addAllData clears and then appends.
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
import com.cyberia.game.bean.RechargeInfo;

import java.util.ArrayList;
import java.util.List;

public class RechargeAdapter extends BaseAdapter {

    private List<RechargeInfo.OrderListBean> modelList = new ArrayList<>();

    public RechargeAdapter(Context context) {
        super(context);
    }

    @Override
    public void removeItem(int index) {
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

    public void addData(List<RechargeInfo.OrderListBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAllData(List<RechargeInfo.OrderListBean> list) {
        // Clears first, so the call replaces all orders.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_recharge, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final RechargeInfo.OrderListBean orderListBean = modelList.get(position);
        // The else branch matters for recycling, because a view that showed row 0 and is reused at
        // row 5 would otherwise keep its header.
        if (position == 0) {
            holder.title_parent.setVisibility(View.VISIBLE);
        } else {
            holder.title_parent.setVisibility(View.GONE);
        }

        // The pay type text is shown as received, with no mapping.
        holder.charge_way.setText(orderListBean.getPay_type());
        // Example: an amount of "30" shows as "30" followed by the yyyuan string, and a null
        // amount becomes "null" through concatenation.
        holder.charge_money.setText(orderListBean.getRecharge_amount() + mContext.getString(R.string.yyyuan));
        try {
            // recharge_time is in seconds and is multiplied by 1000 for milliseconds. Long.decode
            // reads 0x as hex and a leading 0 as octal. On failure the field is cleared.
            holder.charge_time.setText(TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(orderListBean.getRecharge_time()) * 1000));
        } catch (Exception e) {
            holder.charge_time.setText("");
        }

        return convertView;
    }

    /**
     * Caches the four views of one item_recharge row and is stored as its tag.
     */
    class Holder {
        private TextView charge_time, charge_money, charge_way;
        private LinearLayout title_parent;

        void bindViews(View view) {
            charge_time = view.findViewById(R.id.charge_time);
            charge_money = view.findViewById(R.id.charge_money);
            charge_way = view.findViewById(R.id.charge_way);
            title_parent = view.findViewById(R.id.title_parent);
        }

    }
}
