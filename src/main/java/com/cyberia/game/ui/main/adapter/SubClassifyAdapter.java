/*
 * Shows a row of second-level category names and highlights the one whose id equals
 * currentClassifyId with darker, larger text and an orange underline. Callers load the categories
 * through addData or addAllData and move the highlight through setCurrentClassifyId. Each of these
 * ends in notifyDataSetChanged, so getView restyles every visible row against the current id.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级标题
 */
public class SubClassifyAdapter extends BaseAdapter {
    /**
     * Caches the name text and underline view of one row.
     */
    class Holder{
        private TextView classify_name;
        private View underline_view;
        void findViews(View view)
        {
            classify_name = (TextView) view.findViewById(R.id.classify_name);
            underline_view = view.findViewById(R.id.underline_view);
        }
    }

    private List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> modelList = new ArrayList<>();

    /**
     * Id of the highlighted category; it starts as "0", so no row is highlighted until a matching
     * id is set unless an item itself has id "0".
     */
    private String currentClassifyId = "0";

    /**
     * Replaces the selection without toggling and redraws; e.g. setting "5" highlights the item
     * whose id is "5" and unstyles the previous one.
     */
    public void setCurrentClassifyId(String currentClassifyId) {
        this.currentClassifyId = currentClassifyId;
        notifyDataSetChanged();
    }

    public SubClassifyAdapter(Context context) {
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
        // This class's clearData override empties the list first; the selected id is kept, so a
        // reloaded list highlights the same id again.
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
            convertView = layoutInflater.inflate(R.layout.item_sub_classify, null);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }


        ClassifyInfo.GameClassifyListBean.SubClassifyListBean title = modelList.get(position);
        holder.classify_name.setText(title.getGame_classify_name());

        // Both branches set color, size and underline, so a recycled row that was selected is
        // fully reset; the item id is the receiver of equals, so an item with a null id throws.
        if (title.getGame_classify_id().equals(currentClassifyId)) {
            holder.classify_name.setTextColor(Color.parseColor("#0B1611"));
            // Selected text is 14sp against 12sp for the other rows.
            holder.classify_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            holder.underline_view.setBackgroundColor(Color.parseColor("#FF802F"));
        } else {
            holder.classify_name.setTextColor(Color.parseColor("#5D6C66"));
            holder.classify_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            holder.underline_view.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        }


        return convertView;
    }
}
