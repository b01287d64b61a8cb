/*
 * Shows sub-classify names as tabs with one selected. isClicks keeps one selection flag per item,
 * in the same order as modelList. addData picks the selected item by classify id, or the first
 * item when no id is given. A click clears every flag, sets the clicked one, redraws and hands the
 * whole flag list to the registered listener.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;

import java.util.ArrayList;
import java.util.List;

public class GameTopAdapter extends BaseAdapter {

    private List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> modelList = new ArrayList<>();
    /**
     * Parallel to modelList; getView reads it by position, so it must be non-null and at least as
     * long as modelList before the list is drawn.
     */
    private List<Boolean> isClicks;

    public GameTopAdapter(Context context) {
        super(context);
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        modelList.remove(position);
        // Removes the matching flag only when one exists at that position, keeping the two lists
        // aligned.
        if (isClicks != null && position < isClicks.size())
            isClicks.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the flags from scratch. With ids "3", "5" and "8" and classifyId "5" the flags are
     * false, true and false. An empty classifyId selects the first item, and an id that matches
     * nothing leaves all flags false.
     */
    public void addData(List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> data, String classifyId) {
        clearData();
        modelList.addAll(data);

        isClicks = new ArrayList<>();

        for (int i = 0; i < modelList.size(); i++) {
            if (!TextUtils.isEmpty(classifyId))
                if (modelList.get(i).getGame_classify_id().equals(classifyId))
                    isClicks.add(true);
                else
                    isClicks.add(false);
            else {
                if (i == 0)
                    isClicks.add(true);
                else
                    isClicks.add(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps any existing flags and pads with false up to the new size, so an earlier selection
     * stays at its old position.
     */
    public void addAllData(List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> data) {
        clearData();
        modelList.addAll(data);
        if (isClicks == null)
            isClicks = new ArrayList<>();
        while (isClicks.size() < modelList.size())
            isClicks.add(false);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_gametop, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        if (isClicks.get(position))
            holder.tv_game_name.setSelected(true);
        else
            holder.tv_game_name.setSelected(false);

        ClassifyInfo.GameClassifyListBean.SubClassifyListBean bean = modelList.get(position);

        holder.tv_game_name.setText(bean.getGame_classify_name());

        // The click handler is attached only if a listener was set before this row was bound.
        if (mOnItemClickListener != null) {
            final Holder finalHolder = holder;
            holder.tv_game_name.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Clears every flag before marking the clicked position, so exactly one item
                    // is selected afterwards; notifyDataSetChanged then redraws every row from the
                    // flags.
                    for (int i = 0; i < isClicks.size(); i++) {
                        isClicks.set(i, false);
                        finalHolder.tv_game_name.setSelected(false);
                    }
                    isClicks.set(position, true);
                    notifyDataSetChanged();
                    mOnItemClickListener.onItemClick(isClicks);
                }
            });
        }
        return convertView;
    }

    class Holder {
        private TextView tv_game_name;

        void bindViews(View v) {
            this.tv_game_name = (TextView) v.findViewById(R.id.tv_game_name);
        }
    }

    /**
     * Receives the full flag list rather than an index; the caller finds the selected item by its
     * true entry.
     */
    public interface setOnItemClickListener {
        void onItemClick(List<Boolean> isClick);
    }

    private setOnItemClickListener mOnItemClickListener = null;
    public void setOnItemClickLitener(setOnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
