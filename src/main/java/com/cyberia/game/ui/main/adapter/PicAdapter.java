/*
 * Supplies cover pictures from a list of image URLs, with one item_cover view per URL. The adapter
 * keeps the caller's list object itself, so removeItem, clearData and the add methods change that
 * list too. The first picture carries a play icon only when Vidourl is non-empty.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;

import java.util.List;

public class PicAdapter extends BaseAdapter {

    private List<String> modelList;
    /**
     * Only read for position 0 in getView; null and the empty string both hide the play icon.
     */
    private String Vidourl;

    public PicAdapter(Context context, List<String> list,String url) {
        super(context);
        this.modelList = list;
        this.Vidourl = url;
        notifyDataSetChanged();
    }


    @Override
    public void removeItem(int index) {
        super.removeItem(index);
        modelList.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<String> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAllData(List<String> list) {
        // Replaces the contents because clearData empties the list first; passing the very list
        // this adapter holds leaves it empty, since it is cleared before it is added back.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates and binds a fresh view, and the Holder
        // lives only for this call.
        Holder holder = new Holder();
        View bg = layoutInflater.inflate(R.layout.item_cover, null);
        holder.bindViews(bg);

        String url = modelList.get(position);
        ImageLoaderUtils.displayFITXY(mContext, holder.imageView, url, R.mipmap.game_photo);
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Example: with Vidourl "" position 0 hides the icon, with a URL it shows it, and
        // positions 1 and up always hide it.
        if (position == 0) {
            if (TextUtils.isEmpty(Vidourl)) {
                holder.iv_bofang.setVisibility(View.GONE);
            } else {
                holder.iv_bofang.setVisibility(View.VISIBLE);
            }
        }else {
            holder.iv_bofang.setVisibility(View.GONE);
        }
        return bg;
    }


    class Holder {
        private ImageView imageView;
        private ImageView iv_bofang;

        void bindViews(View view) {
            imageView = view.findViewById(R.id.image_cover);
            iv_bofang = view.findViewById(R.id.iv_bofang);
        }

    }
}
