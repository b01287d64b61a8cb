/*
 * Lists recyclable game accounts, each row showing the game's name and rounded icon, an alias, two
 * amounts with a currency suffix, and a status badge with a time line. The status comes from the
 * adapter-wide types value set by addData, not from each item, so one call decides how every row
 * is drawn: 1 and 3 show the end time from getRedeemEndTime with different badges, while 2 shows
 * getRedeemedTime. Items live in modelList, each change ends in notifyDataSetChanged, and getView
 * reuses rows through the Holder stored as each view's tag.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.RecyclableAltGamesInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器
 */
public class RecycleAdapter extends BaseAdapter {
    /**
     * Holds the eight child views of one inflated row so rebinding needs no lookups.
     */
    class Holder{

        private TextView game_name;
        private TextView game_intro;
        private TextView intro_text;
        private TextView tv_hskd;
        private TextView tv_time;
        private LinearLayout game_top_parent;
        private ImageView game_icon;
        private ImageView im_type;

        void findViews(View view)
        {
            game_name = view.findViewById(R.id.game_name);
            game_intro = view.findViewById(R.id.game_intro);
            intro_text = view.findViewById(R.id.intro_text);
            tv_hskd = view.findViewById(R.id.tv_hskd);
            tv_time = view.findViewById(R.id.tv_time);
            game_top_parent = view.findViewById(R.id.game_top_parent);
            game_icon = view.findViewById(R.id.game_icon);
            im_type = view.findViewById(R.id.im_type);

        }
    }

    /**
     * Items in display order; every adapter method reads or changes this list.
     */
    private List<RecyclableAltGamesInfo.ListBean> modelList = new ArrayList<>();

    public RecycleAdapter(Context context) {
        super(context);
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * Status code applied to every row at bind time; only addData sets it, so addAllData keeps
     * whatever the previous addData chose.
     */
    private int types = 0;
    /**
     * 在原数据列表上进行数据追加
     *
     * @param list
     */
    public void addData(List<RecyclableAltGamesInfo.ListBean> list, int type) {
        modelList.addAll(list);
        // Set after appending but before the notify, so the redraw already uses the new status.
        types = type;
        notifyDataSetChanged();
    }

    /**
     * 清除原视图列表添加当前列表到适配器上
     *
     * @param list
     */
    public void addAllData(List<RecyclableAltGamesInfo.ListBean> list) {
        // This class's clearData override runs first, emptying modelList and notifying, before the
        // new items go in.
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

        Holder holder = null;
        // Reuses the Holder tagged on a recycled row, or inflates a new row and tags it when none
        // is given.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_recycle, null);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final RecyclableAltGamesInfo.ListBean title = modelList.get(position);

        if (types==1){
            holder.im_type.setBackground(mContext.getResources().getDrawable(R.mipmap.xh_dshs));
            // Timestamps are seconds in a string; decoding and multiplying by 1000 gives
            // milliseconds for the month-day-hour-minute format, e.g. "60" becomes 60000.
            holder.tv_time.setText(mContext.getString(R.string.gygqsj) +  TimeUtil.formatData(TimeUtil.dateFormatMDHM, Long.decode(title.getRedeemEndTime())*1000));
        }else{
            if (types==2){
                holder.im_type.setBackground(mContext.getResources().getDrawable(R.mipmap.xh_yishs));
                holder.tv_time.setText(mContext.getString(R.string.gyshsj) + TimeUtil.formatData(TimeUtil.dateFormatMDHM, Long.decode(title.getRedeemedTime())*1000));
            }else if (types==3){
                holder.im_type.setBackground(mContext.getResources().getDrawable(R.mipmap.xh_ygqs));
                holder.tv_time.setText(mContext.getString(R.string.gygqsj) + TimeUtil.formatData(TimeUtil.dateFormatMDHM, Long.decode(title.getRedeemEndTime())*1000));
            }
        }
        // getGame() and getImg() are dereferenced without checks, so each item needs a game with
        // an image.
        holder.game_name.setText(title.getGame().getName());
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, title.getGame().getImg().getSource(), R.mipmap.game_icon);

        holder.game_intro.setText(title.getAlt().getAlias());
        // Both amounts are joined to the currency suffix as they come, with no number formatting.
        holder.intro_text.setText(title.getRecycledAmount()+mContext.getString( R.string.yyyuan));
        holder.tv_hskd.setText(title.getRedeemdAmount()+mContext.getString( R.string.yyyuan));
        return convertView;
    }
}
