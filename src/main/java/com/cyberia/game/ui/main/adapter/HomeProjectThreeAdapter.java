/*
 * Fills a game grid in which each cell shows an icon, a name and a classify type. The list is
 * replaced wholesale by addAllData, which routes through clearData, and cells are reused through
 * the Holder stored in their tag.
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

/**
 * 首页专题（类型 3）横幅下的游戏宫格：图标、名称、类型
 */
public class HomeProjectThreeAdapter extends BaseAdapter {
    private List<GameInfo.GameListBean> modelList = new ArrayList<>();

    public HomeProjectThreeAdapter(Context context) {
        super(context);
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * Clears before adding, so each call replaces the grid instead of appending; an empty list
     * leaves it blank. The adapter notifies after the clear and again after the fill.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_home_project_three, null);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        GameInfo.GameListBean game = modelList.get(position);
        holder.game_name.setText(game.getGame_name());
        // game_classify_type is shown as received, with no mapping or fallback text.
        holder.game_type.setText(game.getGame_classify_type());
        // Passes the thumb URL of the game image to ImageLoaderUtils.displayCorners, with
        // R.mipmap.game_icon as the default resource.
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, game.getGame_image().getThumb(), R.mipmap.game_icon);
        return convertView;
    }

    /**
     * Caches icon, name and type views once per inflated cell.
     */
    class Holder {
        private ImageView game_icon;
        private TextView game_name;
        private TextView game_type;

        void findViews(View view) {
            game_icon = (ImageView) view.findViewById(R.id.game_icon);
            game_name = (TextView) view.findViewById(R.id.game_name);
            game_type = (TextView) view.findViewById(R.id.game_type);
        }
    }
}
