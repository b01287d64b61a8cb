/*
 * Lists games with a rebate that can be applied for, showing name, icon, the rebate amount
 * followed by the yyyuan string, and last recharge time. Tapping a row's button opens
 * FLSQSubmitActivity with that row's data. modelList feeds getCount and getView: addData appends,
 * addAllData clears and appends, and removeItem and clearData trim it together with the base
 * class. Every change calls notifyDataSetChanged.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.CanRebateInfo;
import com.cyberia.game.ui.manager.activity.FLSQSubmitActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 可申请返利
 */
public class CanRebateAdapter extends BaseAdapter {
    //数据集合
    private List<CanRebateInfo.CanRebateListBean> modelList = new ArrayList<CanRebateInfo.CanRebateListBean>();

    public CanRebateAdapter(Context context) {
        super(context);
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        // Removing an index outside 0..size-1 throws IndexOutOfBoundsException.
        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * 添加对象集合
     *
     * @param model 对象集合
     */
    public void addData(List<CanRebateInfo.CanRebateListBean> model) {
        modelList.addAll(model);
        notifyDataSetChanged();
    }


    /**
     * Model全部重载
     *
     * @param list model集合
     */
    public void addAllData(List<CanRebateInfo.CanRebateListBean> list) {
        // clearData notifies once on its own, so a full reload sends two notifications.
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
        // The id is the row index, so it shifts for later rows after removeItem.
        return position;
    }

    @Override
    public View getView(int position, View mView, ViewGroup arg2) {
        Holder holder;
        if (mView == null) {
            holder = new Holder();
            mView = layoutInflater.inflate(R.layout.item_flsq, null);
            holder.initViews(mView);
            mView.setTag(holder);
        } else {
            holder = (Holder) mView.getTag();
        }
        final CanRebateInfo.CanRebateListBean rebate = modelList.get(position);
        holder.game_name.setText(rebate.getGame_name());
        // The amount is joined as text with the unit string, so a null from the getter displays as
        // "null" before it.
        holder.money_text.setText(rebate.getCan_rebate_amount() +
                mContext.getString(R.string.yyyuan));
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, rebate.getGame_icon(), R.mipmap.game_icon);
        // A missing or unparsable recharge time leaves the text empty.
        try {
            // Catches any Exception, so a null time (NullPointerException) and non-numeric text
            // (NumberFormatException) both land here. Valid seconds are scaled by 1000, e.g.
            // "1500000000" to 1500000000000 ms.
            holder.time_content.setText(TimeUtil.formatData(TimeUtil.dateFormat,
                    Long.decode(rebate.getLast_recharge_time()) * 1000));
        } catch (Exception e) {
            holder.time_content.setText("");
        }

        // The listener is replaced on each bind so a recycled button submits the rebate of the row
        // it now shows.
        holder.receive_bar.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {//可返利先去领取
                FLSQSubmitActivity.startAction(mContext, rebate, false, 1000);
            }
        });
        return mView;
    }


    class Holder {
        private TextView game_name;
        private TextView time_content;
        private TextView money_text;
        private ImageView game_icon;
        private Button receive_bar;


        void initViews(View convertView) {
            game_name = (TextView) convertView.findViewById(R.id.game_name);
            time_content = (TextView) convertView.findViewById(R.id.time_content);
            money_text = (TextView) convertView.findViewById(R.id.money_text);
            game_icon = (ImageView) convertView.findViewById(R.id.game_icon);
            receive_bar = (Button) convertView.findViewById(R.id.receive_bar);

        }
    }


}
