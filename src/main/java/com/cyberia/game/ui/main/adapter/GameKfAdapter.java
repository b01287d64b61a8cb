/*
 * Displays a list of GameInfo.KaifuListBean rows, each showing its formatted start time followed
 * by its name in a single TextView. Rows are managed the same way as in the other adapters, and
 * each change refreshes the list. getView colors the text by whether the start time has already
 * passed.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

public class GameKfAdapter extends BaseAdapter {
    private List<GameInfo.KaifuListBean> modelList;

    public GameKfAdapter(Context context) {
        super(context);
        modelList = new ArrayList<>();
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<GameInfo.KaifuListBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAllData(List<GameInfo.KaifuListBean> list) {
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

    /**
     * 绑定并显示数据
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder;
        // There is only one layout, so any recycled view can be reused as it is.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_game_kf, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        GameInfo.KaifuListBean bean = modelList.get(position);
        long currentTimeMillis = System.currentTimeMillis();
        // The start date is a string of seconds, scaled to milliseconds; for example, "1500"
        // becomes 1500000. A non-numeric string throws NumberFormatException.
        Long kf_time = Long.decode(bean.getKaifu_start_date()) * 1000;

        // A start time equal to the current time counts as started and gets color_4.
        if (kf_time <= currentTimeMillis) {
            holder.kf_name.setTextColor(mContext.getResources().getColor(R.color.color_4));
        } else {
            holder.kf_name.setTextColor(mContext.getResources().getColor(R.color.color_5));
        }

        // Formats the millisecond time with the dateFormatMDHM pattern before the name is appended
        // after a space.
        String str_time = TimeUtil.formatData(TimeUtil.dateFormatMDHM, kf_time);
        holder.kf_name.setText(str_time + " " + bean.getKaifu_name());

        return convertView;
    }

    class Holder {
        private TextView kf_name;

        void bindViews(View view) {
            kf_name = (TextView) view.findViewById(R.id.kf_name);
        }
    }
}
