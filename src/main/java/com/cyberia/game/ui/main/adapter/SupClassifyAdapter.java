/*
 * Shows first-level category filters as labels and marks the one whose id equals the selected id
 * with orange text and a pressed background. Selection works as a toggle: setCurrentClassifyId
 * picks a new id, or sets "0" when the same id is passed again, then redraws. isContainsClassifyId
 * reports whether an id is among the loaded categories, which addData and addAllData supply.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级标题筛选
 */
public class SupClassifyAdapter extends BaseAdapter {
    /**
     * Caches the single label of a row.
     */
    class Holder {
        private TextView classify_name;

        void findViews(View view) {
            classify_name = (TextView) view.findViewById(R.id.classify_name);
        }
    }

    private List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> modelList = new ArrayList<>();

    /**
     * Selected id; empty at first and "0" after a toggle-off, so neither matches an item unless
     * one carries that id.
     */
    private String currentClassifyId = "";

    /**
     * Linear scan that stops at the first match; an empty list gives false, and a null argument
     * throws because equals is called on it.
     */
    public boolean isContainsClassifyId(String classifyId) {
        boolean isContains = false;
        for (int i = 0; i < modelList.size(); i++) {
            if (classifyId.equals(modelList.get(i).getGame_classify_id())) {
                isContains = true;
                break;
            }
        }
        return isContains;
    }

    public void setCurrentClassifyId(String currentClassifyId) {
        // Passing the current id again clears the selection to "0"; e.g. "3" then "3" leaves "0",
        // while "3" then "4" leaves "4"; a null argument throws.
        if (currentClassifyId.equals(this.currentClassifyId)) {
            this.currentClassifyId = "0";
        } else {
            this.currentClassifyId = currentClassifyId;
        }
        notifyDataSetChanged();
    }

    public SupClassifyAdapter(Context context) {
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
    public void addData(List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 清除原视图列表添加当前列表到适配器上
     *
     * @param list
     */
    public void addAllData(List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> list) {
        // This class's clearData override empties the list first; the selected id survives the
        // reload.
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

        Holder holder = null;
        // Inflates and tags a new row only when no recycled view is given; otherwise the tagged
        // Holder is reused.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_classify, null);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }


        ClassifyInfo.GameClassifyListBean.SubClassifyListBean title = modelList.get(position);
        holder.classify_name.setText(title.getGame_classify_name());

        // Both branches set text color and background, so a recycled row never keeps a stale
        // selection style.
        if (title.getGame_classify_id().equals(currentClassifyId)) {
            holder.classify_name.setTextColor(Color.parseColor("#FF802F"));
            holder.classify_name.setBackgroundResource(R.drawable.clsssify_type_press_bg);
        } else {
            holder.classify_name.setTextColor(Color.parseColor("#5D6C66"));
            holder.classify_name.setBackgroundResource(R.drawable.clsssify_type_normal_bg);
        }


        return convertView;
    }
}
