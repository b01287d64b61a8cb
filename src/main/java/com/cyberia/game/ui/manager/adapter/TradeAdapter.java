/*
 * Shows trade records, binding each TradeInfo.AccountListBean into an item_trade row: icon,
 * optional species tag, game or server name, title, two prices, a time line, an optional status
 * and a device label. Two flags shape the row. showTradeStatus, fixed at construction, shows or
 * hides the status block. showGameTypeTag, changed through setShowGameTypeTag, toggles the tag and
 * switches the name between game name and server name. The records live in modelList, changed by
 * addData, addAllData, removeItem, removeItemById and clearData, each ending with
 * notifyDataSetChanged.
 */
package com.cyberia.game.ui.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.TradeInfo;

import java.util.ArrayList;
import java.util.List;

//交易记录显示 adapter
public class TradeAdapter extends BaseAdapter {
    /**
     * Read only in getView; the two-argument constructor is the only place that sets it.
     */
    boolean showTradeStatus = false;

    private List<TradeInfo.AccountListBean> modelList;

    public TradeAdapter(Context mContext) {
        super(mContext);
        modelList = new ArrayList<>();
    }

    public TradeAdapter(Context mContext, boolean showTradeStatus) {
        super(mContext);
        this.showTradeStatus = showTradeStatus;
        modelList = new ArrayList<>();
    }

    /**
     * Default true, so rows show the species tag and the game name until setShowGameTypeTag(false)
     * is called.
     */
    boolean showGameTypeTag = true;

    //是否展示货币标签
    public void setShowGameTypeTag(boolean showGameTypeTag) {
        this.showGameTypeTag = showGameTypeTag;
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first record whose trade id equals trade_id, and notifies even when none
     * matched; trade_id must not be null because equals is called on it.
     */
    public void removeItemById(String trade_id) {
        for (int i = 0; i < modelList.size(); i++) {
            if (trade_id.equals(modelList.get(i).getTrade_id())) {
                modelList.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<TradeInfo.AccountListBean> data) {
        modelList.addAll(data);
        notifyDataSetChanged();
    }

    public void addAllData(List<TradeInfo.AccountListBean> data) {
        // clearData notifies once, then the second notify shows the replacement rows.
        clearData();
        modelList.addAll(data);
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
        TradeAdapter.Holder holder;
        if (convertView == null) {
            holder = new TradeAdapter.Holder();
            convertView = layoutInflater.inflate(R.layout.item_trade, null);
            holder.bindTradeViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TradeAdapter.Holder) convertView.getTag();
        }

        TradeInfo.AccountListBean item = modelList.get(position);
        ImageLoaderUtils.displayCornerc(mContext, holder.game_icon, item.getAccount_icon(), R.mipmap.game_icon);

        //游戏虚拟货币标签
        if (showGameTypeTag && !StringUtil.isEmpty(item.getGame_species_type())) {
            holder.game_type.setVisibility(View.VISIBLE);
            switch (Integer.parseInt(item.getGame_species_type())) {
                case 1:
                    holder.game_type.setText(mContext.getString(R.string.yybtb));
                    break;
                case 2:
                    holder.game_type.setText(mContext.getString(R.string.yydiscount));
                    break;
                case 3:
                    holder.game_type.setText("H5");
                    break;
            }
        } else {
            holder.game_type.setVisibility(View.GONE);
        }
        //是否展示区服名称
        holder.game_name.setText(showGameTypeTag ? item.getGame_name() : mContext.getString(R.string.yyqfmh) + item.getServer_name());

        holder.trade_title.setText(item.getTitle());
        // Both prices are shown as given after a ¥ sign with no number formatting, e.g. "12.5"
        // shows as ¥12.5.
        holder.trade_price.setText("¥" + item.getTrade_price());
        holder.tv_leichong.setText("¥" + item.getTotal_amount());

        // trade_type picks both the time source here and the status text below: type 1 uses
        // trade_time, every other type uses sell_time.
        int trade_type = item.getTrade_type();
        if (trade_type == 1) {
            // The time field holds seconds as a string, scaled to milliseconds for formatting,
            // e.g. "1500" becomes 1500000. Long.decode also accepts 0x or # hex and leading-zero
            // octal, and throws NumberFormatException on an empty or non-numeric string.
            String timeStr = TimeUtil.formatData(TimeUtil.dateFormatYMDHM, Long.decode(item.getTrade_time()) * 1000);
            holder.trade_time.setText(mContext.getString(R.string.yycjsj) + timeStr);
        } else {
            String timeStr = TimeUtil.formatData(TimeUtil.dateFormatYMDHM, Long.decode(item.getSell_time()) * 1000);
            holder.trade_time.setText(mContext.getString(R.string.yysjsj) + timeStr);
        }

        //是否展示交易单状态
        if (showTradeStatus) {
            holder.trade_status_parent.setVisibility(View.VISIBLE);
            switch (trade_type) {
                case -1:
                    holder.trade_status.setText(mContext.getString(R.string.yyysx));
                    break;
                case 0:
                    holder.trade_status.setText(mContext.getString(R.string.yydsh));
                    break;
                case 1:
                    holder.trade_status.setText(mContext.getString(R.string.yyywc));
                    break;
                case 2:
                    holder.trade_status.setText(mContext.getString(R.string.yybbh));
                    break;
                case 3:
                    holder.trade_status.setText(mContext.getString(R.string.yycsz));
                    break;
            }
        } else {
            holder.trade_status_parent.setVisibility(View.GONE);
        }

        //交易设备
        if (!StringUtil.isEmpty(item.getGame_device_type())) {
            switch (Integer.parseInt(item.getGame_device_type())) {
                case 0:
                    holder.trade_device_type_text.setText(mContext.getString(R.string.yysd));
                    holder.game_device.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.trade_device_type_text.setText(mContext.getString(R.string.yyandroid));
                    holder.game_device.setVisibility(View.VISIBLE);
                    holder.game_device.setImageResource(R.mipmap.android);
                    break;
                case 2:
                    holder.trade_device_type_text.setText(mContext.getString(R.string.yyapple));
                    holder.game_device.setVisibility(View.VISIBLE);
                    holder.game_device.setImageResource(R.mipmap.ios);
                    break;
            }
        } else {
            // An empty type clears the label and hides the device icon.
            holder.trade_device_type_text.setText("");
            holder.game_device.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a new row is inflated.
     */
    class Holder {
        private TextView game_name;
        private TextView trade_title;
        private TextView game_type;
        private TextView trade_time;
        private TextView trade_status;
        private TextView trade_price;
        private TextView trade_device_type_text;
        private TextView tv_leichong;
        private ImageView game_icon;
        private RelativeLayout trade_status_parent;
        private ImageView game_device;

        void bindTradeViews(View convertView) {
            game_name = convertView.findViewById(R.id.game_name);
            trade_title = convertView.findViewById(R.id.trade_title);
            trade_time = convertView.findViewById(R.id.trade_time);
            game_type = convertView.findViewById(R.id.game_type);
            trade_status = convertView.findViewById(R.id.trade_status);
            trade_price = convertView.findViewById(R.id.trade_price);
            trade_device_type_text = convertView.findViewById(R.id.trade_device_type_text);
            tv_leichong = convertView.findViewById(R.id.tv_leichong);
            game_icon = convertView.findViewById(R.id.game_icon);
            trade_status_parent = convertView.findViewById(R.id.trade_status_parent);
            game_device = convertView.findViewById(R.id.game_device);
        }
    }


}
