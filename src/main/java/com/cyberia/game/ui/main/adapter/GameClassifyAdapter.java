/*
 * Shows classify names in a grid; each cell displays only the name of its sub-classify entry, and
 * inflated cells are reused through the Holder stored in their tag.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页的分类格子
 */
public class GameClassifyAdapter extends BaseAdapter {
    private List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> modelList = new ArrayList<>();

    public GameClassifyAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the whole list instead of appending, so repeated calls never stack duplicates.
     * Passing an empty list leaves the grid blank after the redraw.
     */
    public void addAllData(List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> list) {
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
            convertView = layoutInflater.inflate(R.layout.item_game_classify, null);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Only the name is bound, and it is set on every bind so a reused cell never shows a stale
        // label.
        holder.classify_name.setText(modelList.get(position).getGame_classify_name());
        return convertView;
    }

    /**
     * Holds the single name view found once per inflated cell.
     */
    class Holder {
        private TextView classify_name;

        void findViews(View view) {
            classify_name = (TextView) view.findViewById(R.id.classify_name);
        }
    }
}
