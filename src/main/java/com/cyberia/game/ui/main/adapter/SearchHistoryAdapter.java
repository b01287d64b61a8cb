/*
 * Shows search history entries, one plain string per row. The strings live in modelList, are
 * appended by addData or replaced by addAllData, and are bound into a single text view through a
 * Holder cached on each row; every change ends in notifyDataSetChanged.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
    /**
     * Caches the row's only text view.
     */
    class Holder{
        private TextView classify_name;
        void findViews(View view)
        {
            classify_name = (TextView) view.findViewById(R.id.classify_name);
        }
    }

    /**
     * History strings in display order; getView shows each one exactly as stored.
     */
    private List<String> modelList = new ArrayList<>();

    private String currentClassifyId = "";

    public void setCurrentClassifyId(String currentClassifyId) {
        this.currentClassifyId = currentClassifyId;
        notifyDataSetChanged();
    }

    public SearchHistoryAdapter(Context context) {
        super(context);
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
     * 在原数据列表上进行数据追加
     *
     * @param list
     */
    public void addData(List<String> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 清除原视图列表添加当前列表到适配器上
     *
     * @param list
     */
    public void addAllData(List<String> list) {
        // Runs this class's clearData override first, so the old entries are gone before the new
        // list is appended.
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
        // Ids are positions, so removing an entry shifts the ids of all entries after it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder = null;
        // Inflates and tags a new row only when no recycled view is passed in; otherwise the
        // tagged Holder is reused.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_classify, null);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }


        String title = modelList.get(position);
        holder.classify_name.setText(title);


        return convertView;


    }
}
