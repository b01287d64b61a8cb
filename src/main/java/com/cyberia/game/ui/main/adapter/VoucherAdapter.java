/*
 * Renders a list of voucher rows, one recycled item_voucher view per entry, taking its data from
 * modelList. The list is filled by addData, which appends and also sets the single style code in
 * types, or by addAllData, which replaces the contents. getView reads both on every bind, so one
 * types value styles every row at once. Each row shows the rounded amount, name, validity period,
 * spending condition and game restriction, and tapping the tv_text view opens a dialog for that
 * voucher.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.VouchersInfo;
import com.cyberia.game.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class VoucherAdapter extends BaseAdapter {

    /**
     * Backs getCount, getItem and getView, so positions passed to removeItem must index into this
     * list.
     */
    private List<VouchersInfo.VouchersList> modelList = new ArrayList<>();
    /**
     * Style code shared by all rows: 1 gives the active look, 2 and 3 give the greyed look with
     * different overlay badges. It changes only through addData, so addAllData keeps whatever code
     * was set last.
     */
    private int types;

    public VoucherAdapter(Context context) {
        super(context);
    }


    @Override
    public void removeItem(int position) {
        // The base class state and the local list are both updated so the two stay in step for the
        // same position.
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        // Clears base state first, then the local list, so getCount returns 0 before the redraw.
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     */
    public void addData(List<VouchersInfo.VouchersList> list, int types) {
        // Appends after the existing rows and replaces the style code for every row, including
        // rows added earlier.
        modelList.addAll(list);
        this.types = types;
        notifyDataSetChanged();
    }

    /**
     * 刷新
     */
    public void addAllData(List<VouchersInfo.VouchersList> list) {
        // clearData already redraws once with an empty list, then the new entries are added and
        // the view redraws again.
        clearData();
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int i) {
        return modelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // Inflated without a parent, so the root layout parameters in item_voucher are not
            // applied against the list; the Holder is tagged onto the view so a recycled view
            // skips the findViewById calls.
            convertView = layoutInflater.inflate(R.layout.item_voucher, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final VouchersInfo.VouchersList voucher = modelList.get(i);
        // Every branch sets all the styled views, because a recycled row still carries the
        // previous look; a code other than 1, 2 or 3 matches no branch and leaves that earlier
        // look in place.
        switch (types) {
            case 1:
                holder.tv_game_name.setTextColor(mContext.getResources().getColor(R.color.color_18));
                holder.tv_time.setTextColor(mContext.getResources().getColor(R.color.gray5));
                holder.tv_gametype.setTextColor(mContext.getResources().getColor(R.color.gray5));
                holder.tv_text.setTextColor(mContext.getResources().getColor(R.color.blue_djj));
                holder.tv_anniu.setBackground(mContext.getResources().getDrawable(R.mipmap.djj_ksy_icon));
                holder.content_parent.setBackground(mContext.getResources().getDrawable(R.mipmap.djj_shiyongs));
                // The overlay badge only appears for codes 2 and 3, so it is hidden here to clear
                // it from a recycled greyed row.
                holder.tv_yuanbg.setVisibility(View.GONE);
                break;
            case 2:
                holder.tv_game_name.setTextColor(mContext.getResources().getColor(R.color.gray6));
                holder.tv_time.setTextColor(mContext.getResources().getColor(R.color.gray6));
                holder.tv_text.setTextColor(mContext.getResources().getColor(R.color.gray6));
                holder.tv_gametype.setTextColor(mContext.getResources().getColor(R.color.gray6));
                holder.tv_anniu.setBackground(mContext.getResources().getDrawable(R.mipmap.djj_bksy_icon));
                holder.content_parent.setBackground(mContext.getResources().getDrawable(R.mipmap.djjbg_icon));
                holder.tv_yuanbg.setVisibility(View.VISIBLE);
                holder.tv_yuanbg.setBackground(mContext.getResources().getDrawable(R.mipmap.djj_ysy_icon));
                break;
            case 3:
                holder.tv_game_name.setTextColor(mContext.getResources().getColor(R.color.gray6));
                holder.tv_time.setTextColor(mContext.getResources().getColor(R.color.gray6));
                holder.tv_text.setTextColor(mContext.getResources().getColor(R.color.gray6));
                holder.tv_gametype.setTextColor(mContext.getResources().getColor(R.color.gray6));
                holder.tv_anniu.setBackground(mContext.getResources().getDrawable(R.mipmap.djj_bksy_icon));
                holder.content_parent.setBackground(mContext.getResources().getDrawable(R.mipmap.djjbg_icon));
                holder.tv_yuanbg.setVisibility(View.VISIBLE);
                holder.tv_yuanbg.setBackground(mContext.getResources().getDrawable(R.mipmap.djj_ygq_icon));
                break;
        }
        // The amount string is parsed as a float and rounded half up, so "9.5" shows as 10 and
        // "20.00" shows as 20; a non-numeric amount throws NumberFormatException.
        holder.tv_jine.setText(Math.round(Float.parseFloat(voucher.getAmount())) + "");
        holder.tv_game_name.setText(voucher.getName());
        String startTime = voucher.getStart_time();
        String endTime = voucher.getEnd_time();
        // "0" marks an unset time, so the four checks cover start only, end only, both and
        // neither, and exactly one of them sets the text. Stored values are in seconds and are
        // multiplied by 1000 into milliseconds, so "1500" becomes 1500000 before formatting.
        if (!"0".equals(startTime) && "0".equals(endTime)) {
            holder.tv_time.setText(
                    mContext.getString(R.string.yysyqssj) + TimeUtil.formatData(TimeUtil.dateFormatYMD, (Long.decode(startTime) * 1000)));
        }
        if ("0".equals(startTime) && !"0".equals(endTime)) {
            holder.tv_time.setText(mContext.getString(R.string.yysyjzsj) + TimeUtil.formatData(TimeUtil.dateFormatYMD, (Long.decode(endTime) * 1000)));
        }
        if (!"0".equals(startTime) && !"0".equals(endTime)) {
            holder.tv_time.setText(TimeUtil.formatData(TimeUtil.dateFormatYMD, (Long.decode(startTime) * 1000))
                    + mContext.getString(R.string.yyzhi)
                    + TimeUtil.formatData(TimeUtil.dateFormatYMD, (Long.decode(endTime) * 1000)));
        }
        if ("0".equals(startTime) && "0".equals(endTime)) {
            holder.tv_time.setText(mContext.getString(R.string.yybxzsysj));
        }
        // A "direct" voucher shows the text that it is usable only at its own rounded amount tier.
        // Any other type shows the minimum spend, and a minimum of 0 shows "any amount" instead of
        // "spend 0".
        if ("direct".equals(voucher.getUse_type())) {
            holder.tv_manjj.setText("仅限" + Math.round(Float.parseFloat(voucher.getAmount())) + "元档可用");
        } else {
            if (voucher.getMeet_amount() == 0) {
                holder.tv_manjj.setText("任意金额");
            } else {
                holder.tv_manjj.setText("满" + voucher.getMeet_amount() + "元可用");
            }
        }
        // A non-empty game_id wraps the game name in the two string resources as a restriction
        // line; otherwise the game name is shown as it is.
        if (!TextUtils.isEmpty(voucher.getGame_id())) {
            holder.tv_gametype.setText(mContext.getString(R.string.yyjinxian) + voucher.getGame_name() + mContext.getString(R.string.yyczsy));
        } else {
            holder.tv_gametype.setText(voucher.getGame_name());
        }
        // voucher is final so this listener captures the entry for this position; the listener is
        // set again on each bind, replacing the one from the row's previous position.
        holder.tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showUpdateAppView(mContext, voucher);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views once per inflated view so later binds reuse them.
     */
    class Holder {
        TextView tv_jine, tv_game_name, tv_manjj, tv_time, tv_anniu, tv_text, tv_gametype, tv_yuanbg;
        LinearLayout content_parent;

        void bindViews(View view) {
            tv_jine = (TextView) view.findViewById(R.id.tv_jine);
            tv_game_name = (TextView) view.findViewById(R.id.tv_game_name);
            tv_manjj = (TextView) view.findViewById(R.id.tv_manjj);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_anniu = (TextView) view.findViewById(R.id.tv_anniu);
            tv_text = (TextView) view.findViewById(R.id.tv_text);
            tv_gametype = (TextView) view.findViewById(R.id.tv_gametype);
            tv_yuanbg = (TextView) view.findViewById(R.id.tv_yuanbg);
            content_parent = (LinearLayout) view.findViewById(R.id.content_parent);
        }
    }
}
