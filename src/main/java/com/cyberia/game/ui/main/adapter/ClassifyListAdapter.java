/*
 * Shows a vertical list of sub-category names and highlights the row whose id equals
 * currentClassifyId. A row tap makes that id current, redraws so only that row stays highlighted,
 * and passes the id to the registered listener. Unlike ClassifyGameAdapter, a second tap on the
 * same row keeps it selected.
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
 * 左侧竖排分类列表，点中的一项高亮
 */
public class ClassifyListAdapter extends BaseAdapter {
    private List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> modelList = new ArrayList<>();
    /**
     * The id starts as "0", so no row is highlighted until a tap, unless an item's id is "0".
     */
    private String currentClassifyId = "0";
    private setOnItemClickListener mOnItemClickListener = null;

    /**
     * Set through setOnItemClickLitener. With no listener set, taps still move the highlight.
     */
    public interface setOnItemClickListener {
        void onItemClick(String classifyId);
    }

    public void setOnItemClickLitener(setOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public ClassifyListAdapter(Context context) {
        super(context);
    }

    /**
     * Appends and keeps earlier items, so loading the same list twice shows each entry twice.
     */
    public void addData(List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> list) {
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
            convertView = layoutInflater.inflate(R.layout.item_classify_list, null);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final ClassifyInfo.GameClassifyListBean.SubClassifyListBean classify = modelList.get(position);
        holder.classify_name.setText(classify.getGame_classify_name());
        // Both branches set every style, because a recycled row may still carry the other state's
        // colours and line.
        if (classify.getGame_classify_id().equals(currentClassifyId)) {
            holder.classify_name.setTextColor(Color.parseColor("#FF802F"));
            holder.classify_name.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.select_line.setVisibility(View.VISIBLE);
        } else {
            holder.classify_name.setTextColor(Color.parseColor("#5D6C66"));
            holder.classify_name.setBackgroundColor(Color.parseColor("#F5F5F5"));
            holder.select_line.setVisibility(View.INVISIBLE);
        }
        // The listener captures this position's item and is rebound on each getView, so it always
        // matches the row as recycled.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentClassifyId = classify.getGame_classify_id();
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(classify.getGame_classify_id());
                }
            }
        });
        return convertView;
    }

    class Holder {
        private TextView classify_name;
        private View select_line;

        void findViews(View view) {
            classify_name = (TextView) view.findViewById(R.id.classify_name);
            select_line = view.findViewById(R.id.select_line);
        }
    }
}
