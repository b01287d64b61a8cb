/*
 * Backs a list view with rows of game entries, each showing a name and a type text taken from
 * SelectGameInfo.ListBean. The entries live in modelList: addData appends, addAllData replaces
 * through clearData, and removeItem and clearData run the base class step before changing
 * modelList. Each change is followed by notifyDataSetChanged so the view rebinds. getView reuses
 * recycled rows through a Holder kept in the view's tag.
 */
package com.cyberia.game.ui.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.SelectGameInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectGameAdapter extends BaseAdapter {
    /**
     * Sole source of rows, since getCount, getItem and getView all read it, so every index passed
     * in must be below its size.
     */
    private List<SelectGameInfo.ListBean> modelList = new ArrayList<>();

    public SelectGameAdapter(Context mContext) {
        super(mContext);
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

    public void addData(List<SelectGameInfo.ListBean> data) {
        modelList.addAll(data);
        notifyDataSetChanged();
    }

    public void addAllData(List<SelectGameInfo.ListBean> data) {
        // clearData already notifies once; the second notify after addAll shows the new rows.
        clearData();
        modelList.addAll(data);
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
        // The id is just the index, e.g. the third row has id 2, so ids shift after removeItem.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_select_game, null);
            holder.bindGameViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        SelectGameInfo.ListBean model = modelList.get(position);
        holder.game_name.setText(model.getGamename());
        holder.game_type.setText(model.getGametype());

        return convertView;
    }

    class Holder {
        private TextView game_name;
        private TextView game_type;

        void bindGameViews(View convertView) {
            game_name = convertView.findViewById(R.id.game_name);
            game_type = convertView.findViewById(R.id.game_type);

        }
    }
}
