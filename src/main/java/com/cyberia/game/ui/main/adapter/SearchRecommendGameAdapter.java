/*
 * Shows a ranked list of recommended games: each row has a 1-based rank number, the game name and
 * a rounded icon, and the top three rows get red numbers and a rank badge. The rank comes only
 * from the row position, so the order of modelList is the ranking. addData appends and addAllData
 * replaces that list, each ending in notifyDataSetChanged, and getView reuses recycled rows
 * through a Holder tag.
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
import com.cyberia.game.bean.SearchGameInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchRecommendGameAdapter extends BaseAdapter {
    /**
     * Caches a row's name, rank number, icon and badge views.
     */
    class Holder{
        private TextView game_name;
        private TextView tv_num;
        private ImageView game_icon;
        private ImageView iv_biaoqian;

        void findViews(View view)
        {
            game_name = (TextView) view.findViewById(R.id.game_name);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            game_icon = view.findViewById(R.id.game_icon);
            iv_biaoqian = view.findViewById(R.id.iv_biaoqian);
        }
    }

    /**
     * Games in ranking order; index 0 is shown as rank 1.
     */
    private List<SearchGameInfo.GameListBean> modelList = new ArrayList<>();

    public SearchRecommendGameAdapter(Context context) {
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
    public void addData(List<SearchGameInfo.GameListBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 清除原视图列表添加当前列表到适配器上
     *
     * @param list
     */
    public void addAllData(List<SearchGameInfo.GameListBean> list) {
        // This class's clearData override empties the list first, so the new ranking starts again
        // at rank 1.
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
        // Inflates and tags a new row only when no recycled one is given; otherwise the stored
        // Holder is reused.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_search_recommend_game, null);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Positions 0, 1 and 2 each get a red number, a visible badge and their own badge image;
        // e.g. position 2 shows "3" with the third image.
        if (position==0){
            holder.tv_num.setText(String.valueOf(position+1));
            holder.tv_num.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.iv_biaoqian.setVisibility(View.VISIBLE);
            holder.iv_biaoqian.setBackground(mContext.getResources().getDrawable(R.mipmap.simo_one));
        }else{
            if (position==1){
                holder.tv_num.setText(String.valueOf(position+1));
                holder.tv_num.setTextColor(mContext.getResources().getColor(R.color.red));
                holder.iv_biaoqian.setVisibility(View.VISIBLE);
                holder.iv_biaoqian.setBackground(mContext.getResources().getDrawable(R.mipmap.simo_two));
            }else{
                if (position==2){
                    holder.tv_num.setText(String.valueOf(position+1));
                    holder.tv_num.setTextColor(mContext.getResources().getColor(R.color.red));
                    holder.iv_biaoqian.setVisibility(View.VISIBLE);
                    holder.iv_biaoqian.setBackground(mContext.getResources().getDrawable(R.mipmap.simo_tre));
                }else{
                    // Later rows use gray numbers and hide the badge with GONE; this reset is
                    // needed because a recycled row may come from a top-three position and would
                    // otherwise keep its badge and red color.
                    holder.tv_num.setText(String.valueOf(position+1));
                    holder.tv_num.setTextColor(mContext.getResources().getColor(R.color.gray2));
                    holder.iv_biaoqian.setVisibility(View.GONE);
                }
            }
        }

        // Item binding comes after the rank styling, which depends only on the position and not on
        // the item.
        final SearchGameInfo.GameListBean title = modelList.get(position);
        holder.game_name.setText(title.getGame_name());

        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, title.getGame_icon(), R.mipmap.game_icon);

        return convertView;
    }
}
