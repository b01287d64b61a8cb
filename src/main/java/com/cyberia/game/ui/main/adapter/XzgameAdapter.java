/*
 * Lists the names of the games attached to one voucher as its excepted games, one item_xzgame row
 * each. The constructor seeds the list; addData appends and addAllData replaces, each triggering a
 * redraw. getView binds only the name into the row's single text view.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.VouchersInfo;

import java.util.ArrayList;
import java.util.List;

public class XzgameAdapter extends BaseAdapter {
    /**
     * Holds the entries that getCount, getItem and getView read; positions given to removeItem
     * index into it.
     */
    private List<VouchersInfo.VouchersList.ExceptGames> modelList = new ArrayList<>();

    public XzgameAdapter(Context context, List<VouchersInfo.VouchersList.ExceptGames> list) {
        super(context);
        // The given entries are added to this adapter's own list rather than kept as the list
        // itself, so later changes to the caller's list do not change the rows.
        modelList.addAll(list);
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

    /**
     * 加载更多
     */
    public void addData(List<VouchersInfo.VouchersList.ExceptGames> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 刷新
     */
    public void addAllData(List<VouchersInfo.VouchersList.ExceptGames> list) {
        // clearData redraws once with no rows, then the new entries are added and a second redraw
        // shows them.
        clearData();
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int i) {
        return modelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_xzgame, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The recycled holder's text is overwritten on every bind, so no earlier name is left in
        // place.
        VouchersInfo.VouchersList.ExceptGames exceptGames = modelList.get(i);
        holder.classify_name.setText(exceptGames.getName());
        return convertView;
    }

    class Holder {
        TextView classify_name;

        void bindViews(View view) {
            classify_name = (TextView) view.findViewById(R.id.classify_name);
        }
    }
}
