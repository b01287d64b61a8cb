/*
 * Lists guide entries, each shown as a title with content below it. addAllData replaces everything
 * by calling clearData before adding, so each call shows exactly the given list. Rows are reused
 * through the Holder in their tag.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.GuideInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 返利指南：标题和说明
 */
public class GuideAdapter extends BaseAdapter {
    private List<GuideInfo.GuideListBean> modelList = new ArrayList<>();

    public GuideAdapter(Context context) {
        super(context);
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addAllData(List<GuideInfo.GuideListBean> list) {
        // Clearing first makes a second load replace the list rather than append to it. The
        // adapter notifies twice: once after clearing and once after filling.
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
            convertView = layoutInflater.inflate(R.layout.item_guide, null);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Title and content are both set on every bind, so a reused row never keeps old text.
        GuideInfo.GuideListBean guide = modelList.get(position);
        holder.guide_title.setText(guide.getTitle());
        holder.guide_content.setText(guide.getContent());
        return convertView;
    }

    /**
     * Caches title and content views once per inflated row.
     */
    class Holder {
        private TextView guide_title;
        private TextView guide_content;

        void findViews(View view) {
            guide_title = (TextView) view.findViewById(R.id.guide_title);
            guide_content = (TextView) view.findViewById(R.id.guide_content);
        }
    }
}
