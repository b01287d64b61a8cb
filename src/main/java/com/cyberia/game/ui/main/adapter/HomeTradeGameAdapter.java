/*
 * Shows accounts for sale as an icon, a game name and a price in yuan, and opens
 * TradeDetailActivity for the tapped one. addAllData replaces the list through clearData. getView
 * binds a reused row and attaches a new click listener on every call.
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
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页交易横条：在售账号的游戏图标、游戏名和价格，点开交易详情
 */
public class HomeTradeGameAdapter extends BaseAdapter {
    private List<TradeInfo.AccountListBean> modelList = new ArrayList<>();

    public HomeTradeGameAdapter(Context context) {
        super(context);
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces rather than appends: clearData empties the list first, then the new accounts are
     * added and the view is notified.
     */
    public void addAllData(List<TradeInfo.AccountListBean> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_home_trade_game, null);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Declared final so the click listener below captures the item for this position.
        final TradeInfo.AccountListBean trade = modelList.get(position);
        holder.game_name.setText(trade.getGame_name());
        // The price string is shown as-is after a ¥ sign, e.g. "99.00" becomes ¥99.00.
        holder.trade_price.setText("¥" + trade.getTrade_price());
        // Here the icon URL comes from account_icon on the trade itself, not from a nested image
        // object.
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, trade.getAccount_icon(), R.mipmap.game_icon);
        // The listener is replaced on every bind, so a recycled row always opens the trade it
        // currently shows rather than the one it was first inflated for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the trade id and game name to TradeDetailActivity.startAction, using the
                // adapter's context.
                TradeDetailActivity.startAction(mContext, trade.getTrade_id(), trade.getGame_name());
            }
        });
        return convertView;
    }

    class Holder {
        private ImageView game_icon;
        private TextView game_name;
        private TextView trade_price;

        void findViews(View view) {
            game_icon = (ImageView) view.findViewById(R.id.game_icon);
            game_name = (TextView) view.findViewById(R.id.game_name);
            trade_price = (TextView) view.findViewById(R.id.trade_price);
        }
    }
}
