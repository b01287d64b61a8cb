/*
 * Shows screenshot thumbnails in a grid from a list given at construction. getCount treats a null
 * list as empty, so the grid simply draws nothing.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.bean.TradeDetailInfo;

import java.util.List;

/**
 * 交易详情的截图宫格
 */
public class GridViewAdapter extends BaseAdapter {
    private List<TradeDetailInfo.GameScreenshotsBean> modelList;

    public GridViewAdapter(Context context, List<TradeDetailInfo.GameScreenshotsBean> list) {
        super(context);
        this.modelList = list;
    }

    @Override
    public int getCount() {
        // 没有截图时页面传进来的是 null
        return modelList == null ? 0 : modelList.size();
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
            convertView = layoutInflater.inflate(R.layout.item_grid_view, null);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Each cell passes the screenshot's thumb URL to ImageLoaderUtils.displayCorners, with
        // R.mipmap.game_photo as the default resource.
        ImageLoaderUtils.displayCorners(mContext, holder.screenshot_img, modelList.get(position).getThumb(), R.mipmap.game_photo);
        return convertView;
    }

    /**
     * Holds the single image view found once per inflated cell.
     */
    class Holder {
        private ImageView screenshot_img;

        void findViews(View view) {
            screenshot_img = (ImageView) view.findViewById(R.id.screenshot_img);
        }
    }
}
