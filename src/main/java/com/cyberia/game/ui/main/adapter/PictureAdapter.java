/*
 * Shows picked image paths in a grid-style adapter view, optionally followed by one add cell, and
 * can show a delete badge on every picture. Callers set the paths with setSelectPaths, the limit
 * with setMaxPics and the badge mode with setDeleteView. getCount combines isShowAdd, the path
 * count and maxPics to decide whether the add cell appears. Each getView inflates a new cell.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.interfaces.CommonCallBack;

import java.util.ArrayList;

public class PictureAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private int selectedPosition = -1;
    private ArrayList<String> selectPaths = new ArrayList<>();
    private boolean isShowAdd = true;
    CommonCallBack callback;
    private boolean isDelete = false;
    /**
     * Stays 0 until setMaxPics runs, and setMaxPics does not refresh the view; with isShowAdd set
     * and no paths, 0 == 0 gives a count of 0, so not even the add cell shows.
     */
    int maxPics;

    public PictureAdapter(Context mContext, boolean isShowAdd) {
        this.mContext = mContext;
        this.isShowAdd = isShowAdd;
        inflater = LayoutInflater.from(mContext);
    }

    public void setComm(CommonCallBack callback) {
        this.callback = callback;
    }

    public void setDeleteView(boolean deleteView) {
        isDelete = deleteView;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object, so later changes to that list appear on the next refresh.
     */
    public void setSelectPaths(ArrayList<String> selectPaths) {
        this.selectPaths = selectPaths;
        notifyDataSetChanged();
    }

    public void setMaxPics(int maxPics) {
        this.maxPics = maxPics;
    }

    @Override
    public int getCount() {
        // Example with maxPics 9: 3 paths give 4 cells, the fourth being the add cell; 9 paths
        // give 9 cells and no add cell. With isShowAdd false the count is just the path count.
        return isShowAdd ? (selectPaths.size() == maxPics ? maxPics : selectPaths.size() + 1) : selectPaths.size();
    }

    public void setShowAdd(boolean showAdd) {
        this.isShowAdd = showAdd;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        // No item objects or ids are exposed; the position is the only key into selectPaths.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
        holder.delete_image = (ImageView) convertView.findViewById(R.id.delete_image);

        // The add cell is the position just past the last path, and it never shows a delete badge.
        if (position == selectPaths.size() && isShowAdd == true) {
            holder.delete_image.setVisibility(View.GONE);
            holder.image.setImageResource(R.mipmap.photo_add_icon);
            if (position == maxPics) {
                holder.image.setVisibility(View.GONE);
            }
        } else {
            holder.delete_image.setVisibility(isDelete ? View.VISIBLE : View.GONE);
            ImageLoaderUtils.display(mContext, holder.image, selectPaths.get(position), R.drawable.game_icon_default);
        }
        return convertView;
    }

    public class ViewHolder {
        public ImageView image;
        public ImageView delete_image;
    }
}
