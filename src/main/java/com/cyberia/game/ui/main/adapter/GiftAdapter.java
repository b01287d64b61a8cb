/*
 * Lists gifts with an icon, a name and a description. Rows are appended with addData and wiped
 * with clearData, and getView fills each reused row from the gift at that position.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.bean.GiftInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼包列表：图标、礼包名、礼包内容
 */
public class GiftAdapter extends BaseAdapter {
    private List<GiftInfo.GiftListBean> modelList = new ArrayList<>();

    public GiftAdapter(Context context) {
        super(context);
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to what is already shown, so a caller that wants a fresh list calls clearData first.
     * An empty list changes nothing except triggering a redraw.
     */
    public void addData(List<GiftInfo.GiftListBean> list) {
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
            convertView = layoutInflater.inflate(R.layout.item_gift, null);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        GiftInfo.GiftListBean gift = modelList.get(position);
        holder.gift_name.setText(gift.getGift_name());
        // The description is prefixed with the R.string.yylbnr label, which is read from resources
        // on every bind.
        holder.gift_content.setText(mContext.getString(R.string.yylbnr) + gift.getGift_desc());
        // Passes the thumb URL of the gift image to ImageLoaderUtils.displayCorners, with
        // R.mipmap.game_icon as the default resource.
        ImageLoaderUtils.displayCorners(mContext, holder.gift_icon, gift.getGift_image().getThumb(), R.mipmap.game_icon);
        return convertView;
    }

    /**
     * Caches icon, name and description views once per inflated row.
     */
    class Holder {
        private ImageView gift_icon;
        private TextView gift_name;
        private TextView gift_content;

        void findViews(View view) {
            gift_icon = (ImageView) view.findViewById(R.id.gift_icon);
            gift_name = (TextView) view.findViewById(R.id.gift_name);
            gift_content = (TextView) view.findViewById(R.id.gift_content);
        }
    }
}
