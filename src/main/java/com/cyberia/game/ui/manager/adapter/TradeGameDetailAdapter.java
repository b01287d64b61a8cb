/*
 * Shows the related trades of a trade detail, binding each TradeDetailInfo.related_tradesBean into
 * the same item_trade row TradeAdapter uses. It fills the icon, an optional species tag, the game
 * or server name, title, one price, a time line, an optional status block and a device label. It
 * leaves alone the view that TradeAdapter fills with the total amount. showTradeStatus is fixed by
 * the constructor, while showGameTypeTag can be flipped later through setShowGameTypeTag, which
 * rebinds all rows. modelList changes go through addData, addAllData, removeItem, removeItemById
 * and clearData, each followed by notifyDataSetChanged.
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
import com.cyberia.game.bean.TradeDetailInfo;

import java.util.ArrayList;
import java.util.List;

//交易详情相关帐号adapter
public class TradeGameDetailAdapter extends BaseAdapter {
    /**
     * Only the two-argument constructor sets this; getView reads it on each bind to show or hide
     * the status block.
     */
    boolean showTradeStatus = false;

    private List<TradeDetailInfo.related_tradesBean> modelList;

    public TradeGameDetailAdapter(Context mContext) {
        super(mContext);
        modelList = new ArrayList<>();
    }

    public TradeGameDetailAdapter(Context mContext, boolean showTradeStatus) {
        super(mContext);
        this.showTradeStatus = showTradeStatus;
        modelList = new ArrayList<>();
    }

    /**
     * Starts true, so the species tag and the game name appear until setShowGameTypeTag(false).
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
     * Stops at the first record with a matching trade id, so duplicates beyond it stay. The view
     * is notified even when nothing was removed. A null trade_id throws NullPointerException since
     * equals is called on it.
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

    public void addData(List<TradeDetailInfo.related_tradesBean> data) {
        modelList.addAll(data);
        notifyDataSetChanged();
    }

    public void addAllData(List<TradeDetailInfo.related_tradesBean> data) {
        // The notify inside clearData runs before the new data is added, so a second notify
        // follows the addAll.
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
        TradeGameDetailAdapter.Holder holder;
        if (convertView == null) {
            holder = new TradeGameDetailAdapter.Holder();
            convertView = layoutInflater.inflate(R.layout.item_trade, null);
            holder.bindTradeDetailViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TradeGameDetailAdapter.Holder) convertView.getTag();
        }

        // Each bind sets every visible field again, since convertView may still hold another
        // record's values.
        TradeDetailInfo.related_tradesBean item = modelList.get(position);
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, item.getAccount_icon(), R.mipmap.game_icon);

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
        holder.trade_price.setText("¥" + item.getTrade_price());

        // Type 1 selects trade_time and a matching label, while any other type selects sell_time;
        // the same value also drives the status switch below.
        int trade_type = item.getTrade_type();
        if (trade_type == 1) {
            // Seconds are multiplied by 1000 to get milliseconds, e.g. "60" gives 60000.
            // Long.decode also reads 0x or # hex and leading-zero octal, and throws
            // NumberFormatException on empty or non-numeric text.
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
            // The label is cleared and the icon is hidden here.
            holder.trade_device_type_text.setText("");
            holder.game_device.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the child views found once at inflation, so rebinding a recycled row skips
     * findViewById.
     */
    class Holder {
        private TextView game_name;
        private TextView trade_title;
        private TextView game_type;
        private TextView trade_time;
        private TextView trade_status;
        private TextView trade_price;
        private TextView trade_device_type_text;
        private ImageView game_icon;
        private RelativeLayout trade_status_parent;
        private ImageView game_device;

        void bindTradeDetailViews(View convertView) {
            game_name = convertView.findViewById(R.id.game_name);
            trade_title = convertView.findViewById(R.id.trade_title);
            trade_time = convertView.findViewById(R.id.trade_time);
            game_type = convertView.findViewById(R.id.game_type);
            trade_status = convertView.findViewById(R.id.trade_status);
            trade_price = convertView.findViewById(R.id.trade_price);
            trade_device_type_text = convertView.findViewById(R.id.trade_device_type_text);
            game_icon = convertView.findViewById(R.id.game_icon);
            trade_status_parent = convertView.findViewById(R.id.trade_status_parent);
            game_device = convertView.findViewById(R.id.game_device);
        }
    }
}
