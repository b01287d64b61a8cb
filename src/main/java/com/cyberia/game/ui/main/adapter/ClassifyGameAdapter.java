/*
 * Lists top-level categories, each row holding a GridView of its sub-categories drawn by a fresh
 * SupClassifyAdapter. One selected sub-category id is shared by all rows, with "0" meaning none.
 * Tapping a sub-category toggles that id, redraws every row and reports the tapped id to the
 * ClassifyIdCallBack.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.interfaces.ClassifyIdCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类筛选：每行一个一级分类标题，下面是它的二级分类格子
 */
public class ClassifyGameAdapter extends BaseAdapter {
    private List<ClassifyInfo.GameClassifyListBean> modelList = new ArrayList<>();
    private ClassifyIdCallBack callBack;
    /**
     * "0" stands for no selection; tapping the selected item resets the id to it.
     */
    private String currentClassifyId = "0";

    public ClassifyGameAdapter(Context context, ClassifyIdCallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    /**
     * Both setters replace the selection and redraw all rows, so every grid picks up the new
     * highlight.
     */
    public void setCurrentClassifyId(String currentClassifyId) {
        this.currentClassifyId = currentClassifyId;
        notifyDataSetChanged();
    }

    public void setCurrentClassifyId1(String currentClassifyId) {
        this.currentClassifyId = currentClassifyId;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces rather than appends, because clearData empties the list first.
     */
    public void addAllData(List<ClassifyInfo.GameClassifyListBean> list) {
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
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_classify_game, null);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ClassifyInfo.GameClassifyListBean classify = modelList.get(position);
        holder.classify_title.setText(classify.getGame_classify_name());

        final SupClassifyAdapter subAdapter = new SupClassifyAdapter(mContext);
        // Each category must carry at least one entry in sub_classify_list, and only entry 0 is
        // shown in the grid.
        subAdapter.addAllData(classify.getSub_classify_list().get(0));
        subAdapter.setCurrentClassifyId(currentClassifyId);
        holder.classify_grid.setAdapter(subAdapter);
        // The grid is sized from its item count, so the whole grid fits inside the list row.
        StringUtil.setGridViewHeightBasedOnChildren(holder.classify_grid, subAdapter.getCount());
        // A new sub-adapter and listener are attached on every getView, so a recycled row never
        // keeps the previous category's items.
        holder.classify_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClassifyInfo.GameClassifyListBean.SubClassifyListBean sub = (ClassifyInfo.GameClassifyListBean.SubClassifyListBean) subAdapter.getItem(position);
                String classifyId = sub.getGame_classify_id();
                // 再次点选当前分类即取消，与页面的处理一致
                if (classifyId.equals(currentClassifyId)) {
                    currentClassifyId = "0";
                } else {
                    currentClassifyId = classifyId;
                }
                // Redraws the outer list, which rebuilds every row's grid with the new selection.
                notifyDataSetChanged();
                if (callBack != null) {
                    callBack.getCallBack(classifyId);
                }
            }
        });
        return convertView;
    }

    class Holder {
        private TextView classify_title;
        private GridView classify_grid;

        void findViews(View view) {
            classify_title = (TextView) view.findViewById(R.id.classify_title);
            classify_grid = (GridView) view.findViewById(R.id.classify_grid);
        }
    }
}
