/*
 * Serves one page of a paged grid out of a single shared list. Position p on page curIndex maps to
 * list index p + curIndex * pageSize, and getItem, getItemId and getView all apply that same
 * offset.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.Model;

import java.util.List;

/**
 * 分页宫格的一页：整个列表里第 curIndex 页的 pageSize 项（图标 + 名称）
 */
public class GridLAdapter extends BaseAdapter {
    private List<Model> mDatas;
    private int curIndex;
    private int pageSize;

    public GridLAdapter(Context context, List<Model> mDatas, int curIndex, int pageSize) {
        super(context);
        this.mDatas = mDatas;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // Every page is full except the last, which gets the remainder. For example, 10 items with
        // pageSize 8 give 8 on page 0 and 10 - 8 = 2 on page 1.
        return mDatas.size() > (curIndex + 1) * pageSize ? pageSize : (mDatas.size() - curIndex * pageSize);
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the absolute index in the whole list, so ids stay unique across pages.
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // Inflating with the parent but attachToRoot false keeps the layout params from
            // item_gridl without adding the view twice.
            convertView = layoutInflater.inflate(R.layout.item_gridl, parent, false);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Model model = mDatas.get(position + curIndex * pageSize);
        holder.tv_name.setText(model.getName());
        // The icon is a drawable resource id taken from the model, not a URL, so no image loader
        // is involved.
        holder.iv_icon.setImageResource(model.getIconRes());
        return convertView;
    }

    class Holder {
        private ImageView iv_icon;
        private TextView tv_name;

        void findViews(View view) {
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
