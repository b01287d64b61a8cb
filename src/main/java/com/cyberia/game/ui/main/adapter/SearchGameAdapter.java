/*
 * Lists game search results as text rows: the game name, a label for its species type and, for
 * discounted games, a discount figure. addData appends and addAllData replaces the backing list,
 * each followed by notifyDataSetChanged. getView reuses recycled rows through a Holder tag and
 * binds the row for the given position from modelList.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器
 */
public class SearchGameAdapter extends BaseAdapter {
    /**
     * Caches the three text views of a row.
     */
    class Holder{
        private TextView game_name;
        private TextView game_type;
        private TextView game_dis;

        void findViews(View view)
        {
            game_name = view.findViewById(R.id.game_name);
            game_type = view.findViewById(R.id.game_type);
            game_dis = view.findViewById(R.id.game_dis);
        }
    }

    /**
     * Search results in display order; all reads go through this list.
     */
    private List<GameInfo.GameListBean> modelList = new ArrayList<>();

    public SearchGameAdapter(Context context) {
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
     * 在原数据列表上进行数据追加
     *
     * @param list
     */
    public void addData(List<GameInfo.GameListBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 清除原视图列表添加当前列表到适配器上
     *
     * @param list
     */
    public void addAllData(List<GameInfo.GameListBean> list) {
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
        // A new row is inflated and tagged with its Holder only when there is no recycled view to
        // reuse.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_search_game, null);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final GameInfo.GameListBean title = modelList.get(position);
        holder.game_name.setText(title.getGame_name());

        // The species type picks the label; only type 2 fills the discount text, and types 1 and 3
        // set it to empty so a recycled row does not keep an old discount.
        switch (title.getGame_species_type()) {
            case 1: {
                holder.game_type.setText(mContext.getString( R.string.yybsy));
                holder.game_dis.setText("");
                break;
            }
            case 2: {
                holder.game_type.setText(mContext.getString( R.string.yyzksy));
                // The stored discount is scaled by ten before the suffix string is appended; a
                // fractional value of 0.8 would read 8.0.
                holder.game_dis.setText(title.getDiscount()*10 + mContext.getString( R.string.yyzhe));
                break;
            }
            case 3: {
                holder.game_type.setText(mContext.getString( R.string.yyh5sy));
                holder.game_dis.setText("");
                break;
            }
        }


        return convertView;
    }
}
