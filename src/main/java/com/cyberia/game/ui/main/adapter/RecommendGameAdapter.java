/*
 * Shows recommended games, each row with the game name and a rounded thumbnail taken from the game
 * image's thumb. Rows are recycled through convertView, with the Holder riding on the view's tag.
 * The adapter owns its list: addData appends, and addAllData clears before appending.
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
import com.cyberia.game.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

public class RecommendGameAdapter extends BaseAdapter {

    /**
     * Never reassigned, so getCount and getView always read this one list.
     */
    private List<GameInfo.GameListBean> modelList = new ArrayList<>();

    public RecommendGameAdapter(Context context) {
        super(context);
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

    public void addData(List<GameInfo.GameListBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAllData(List<GameInfo.GameListBean> list) {
        // Clearing first makes this a full replace of the rows.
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
        // A new row is inflated only when no view is offered for reuse; otherwise the Holder comes
        // back from the tag and both views are simply rebound.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_recommend_game, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final GameInfo.GameListBean gameListBean = modelList.get(position);
        holder.game_name.setText(gameListBean.getGame_name());
        // getGame_image() must not return null, because calling getThumb() on null throws
        // NullPointerException; the thumb URL is loaded with the game_icon mipmap as placeholder.
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, gameListBean.getGame_image().getThumb(), R.mipmap.game_icon);

        return convertView;
    }

    /**
     * Holds the name and icon views of one item_recommend_game row.
     */
    class Holder {
        private TextView game_name;
        private ImageView game_icon;

        void bindViews(View view) {
            game_name = view.findViewById(R.id.game_name);
            game_icon = view.findViewById(R.id.game_icon);
        }

    }
}
