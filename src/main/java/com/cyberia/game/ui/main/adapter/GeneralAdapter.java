/*
 * Lists vouchers, showing each one's rounded face value, its name and a usage condition chosen
 * from its use type and minimum spend. The list is supplied once in the constructor and read
 * directly by getView, with no add or clear methods.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.VouchersInfo;

import java.util.List;

/**
 * 领券弹窗里的代金券：面额、名称、使用条件
 */
public class GeneralAdapter extends BaseAdapter {
    private List<VouchersInfo.VouchersList> modelList;

    public GeneralAdapter(Context context, List<VouchersInfo.VouchersList> list) {
        super(context);
        // Kept by reference, so the caller must pass a non-null list, even an empty one, because
        // getCount reads its size.
        this.modelList = list;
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
            convertView = layoutInflater.inflate(R.layout.item_general, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        VouchersInfo.VouchersList voucher = modelList.get(position);
        // The amount arrives as a decimal string and is rounded to a whole number, e.g. "9.5"
        // shows 10 and "9.4" shows 9. The same rounded value is reused in the direct-use text
        // below.
        int amount = Math.round(Float.parseFloat(voucher.getAmount()));
        holder.tv_jine.setText(amount + "");
        holder.tv_name.setText(voucher.getName());
        // Direct vouchers are limited to the tier equal to their own amount. Other vouchers read
        // "any amount" when meet_amount is 0 and otherwise name the minimum spend, e.g.
        // meet_amount 50 gives 满50元可用.
        if ("direct".equals(voucher.getUse_type())) {
            holder.tv_manjj.setText("仅限" + amount + "元档可用");
        } else if (voucher.getMeet_amount() == 0) {
            holder.tv_manjj.setText("任意金额");
        } else {
            holder.tv_manjj.setText("满" + voucher.getMeet_amount() + "元可用");
        }
        return convertView;
    }

    class Holder {
        private TextView tv_jine, tv_name, tv_manjj;

        void bindViews(View view) {
            tv_jine = (TextView) view.findViewById(R.id.tv_jine);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_manjj = (TextView) view.findViewById(R.id.tv_manjj);
        }
    }
}
