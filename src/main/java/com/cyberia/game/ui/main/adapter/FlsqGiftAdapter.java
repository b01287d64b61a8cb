/*
 * Lists the gift codes of a rebate, each row showing a name, the code after a label string, and a
 * copy action. addAllData replaces the whole list. The copy handler captures its own row's code,
 * so recycled rows copy what they display.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.RebateDetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 返利发放的礼包码，可复制
 */
public class FlsqGiftAdapter extends BaseAdapter {
    private List<RebateDetailInfo.CodesBean> modelList = new ArrayList<>();

    public FlsqGiftAdapter(Context context) {
        super(context);
    }

    public void addAllData(List<RebateDetailInfo.CodesBean> list) {
        // Clearing first means each call shows exactly the given codes.
        modelList.clear();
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
            convertView = layoutInflater.inflate(R.layout.item_flsq_gift, null);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Declared final so the copy listener below can capture this row's entry.
        final RebateDetailInfo.CodesBean code = modelList.get(position);
        holder.gift_name.setText(code.getName());
        // The label prefix is for display only; copying uses the bare code.
        holder.gift_code.setText(mContext.getString(R.string.yylbm) + code.getCode());
        // A new listener is set on each bind, so the handler never copies a previous row's code.
        // OnNoDoubleClickListener filters rapid repeat taps, and StringUtil.copyContent receives
        // only code.getCode().
        holder.copy_text.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                StringUtil.copyContent(mContext, code.getCode());
            }
        });
        return convertView;
    }

    class Holder {
        private TextView gift_name;
        private TextView gift_code;
        private TextView copy_text;

        void findViews(View view) {
            gift_name = (TextView) view.findViewById(R.id.gift_name);
            gift_code = (TextView) view.findViewById(R.id.gift_code);
            copy_text = (TextView) view.findViewById(R.id.copy_text);
        }
    }
}
