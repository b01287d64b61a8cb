/*
 * Backs a list view of RecyclableAltGamesInfo entries, each row showing an alias, two amounts
 * followed by a string resource, and a checkbox image. A parallel isClicks list holds one flag per
 * row: addData and addAllData rebuild it as all false, and removeItem drops the matching flag. A
 * tap on a row's checkbox area flips its flag, rebinds every row and passes the flags to the
 * setOnItemClickListener registered through setOnItemClickLitener. onClick calls that listener
 * directly, so it has to be set before any tap.
 */
package com.cyberia.game.ui.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.RecyclableAltGamesInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectXhAdapter extends BaseAdapter {
    private setOnItemClickListener mOnItemClickListener = null;
    /**
     * Indexed like modelList, one flag per row; it stays null until addData or addAllData first
     * runs.
     */
    private List<Boolean> isClicks;

    public SelectXhAdapter(Context mContext) {
        super(mContext);
    }

    public void setOnItemClickLitener(setOnItemClickListener mOnItemClickLitener) {
        mOnItemClickListener = mOnItemClickLitener;
    }

    private List<RecyclableAltGamesInfo.ListBean> modelList = new ArrayList<>();

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        modelList.remove(position);
        // The flag is removed at the same index so every later flag still lines up with its row.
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
     * Each call replaces isClicks with one false flag per row in modelList, so any earlier
     * selection is dropped.
     */
    public void addData(List<RecyclableAltGamesInfo.ListBean> data) {
        modelList.addAll(data);
        isClicks = new ArrayList<>();
        // The loop runs over the whole modelList, not just the new data, e.g. 3 existing rows plus
        // 2 added give 5 false flags.
        for (int i = 0; i < modelList.size(); i++) {
            isClicks.add(false);
        }
        notifyDataSetChanged();
    }

    /**
     * modelList is replaced here, and isClicks is rebuilt with one false flag per row.
     */
    public void addAllData(List<RecyclableAltGamesInfo.ListBean> data) {
        clearData();
        modelList.addAll(data);
        isClicks = new ArrayList<>();
        for (int i = 0; i < modelList.size(); i++) {
            isClicks.add(false);
        }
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
            convertView = layoutInflater.inflate(R.layout.item_select_xh, null);
            holder.bindXhViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final RecyclableAltGamesInfo.ListBean model = modelList.get(position);
        holder.tv_xhname.setText(model.getAlias());
        holder.tv_xhczje.setText(model.getRechargedAmount() + mContext.getString(R.string.yyyuan));
        holder.tv_xhhsje.setText(model.getRecycledAmount() + mContext.getString(R.string.yyyuan));
        // An empty flag list leaves the checkbox image as the recycled view last had it.
        if (isClicks.size() > 0) {
            if (isClicks.get(position)) {
                holder.checkbox_img.setBackground(mContext.getResources().getDrawable(R.mipmap.agree_icon));
            } else {
                holder.checkbox_img.setBackground(mContext.getResources().getDrawable(R.mipmap.no_agree_icon));
            }
        }

        // A new listener is set on each bind so the captured position and model match the row this
        // recycled view currently shows.
        holder.rl_checkbox_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClicks.get(position)) {
                    isClicks.set(position, false);
                } else {
                    isClicks.set(position, true);
                }
                // Rebinding first makes the checkbox image match the new flag before the listener
                // runs.
                notifyDataSetChanged();
                // The listener gets the adapter's own flag list, not a copy, so it sees later
                // toggles, and any change it makes shows up in the rows.
                mOnItemClickListener.onItemClick(model.getId(), position, isClicks);
            }
        });
        return convertView;
    }

    class Holder {
        private TextView tv_xhname;
        private TextView tv_xhczje;
        private TextView tv_xhhsje;
        private RelativeLayout rl_checkbox_img;
        private ImageView checkbox_img;

        void bindXhViews(View convertView) {
            tv_xhname = convertView.findViewById(R.id.tv_xhname);
            tv_xhczje = convertView.findViewById(R.id.tv_xhczje);
            tv_xhhsje = convertView.findViewById(R.id.tv_xhhsje);
            rl_checkbox_img = convertView.findViewById(R.id.rl_checkbox_img);
            checkbox_img = convertView.findViewById(R.id.checkbox_img);

        }
    }

    public interface setOnItemClickListener {
        /**
         * Called after each toggle with the row's model id, its index and the full flag list.
         */
        void onItemClick(String id, int position, List<Boolean> isClicks);
    }

}
