/*
 * Shows a list of games, each with its name, classify type and first picture. Tapping the
 * rl_itemgame container opens GameDetailActivity with the game id and name. The adapter holds the
 * caller's list object, so removeItem, clearData and the add methods change that list as well.
 * Every getView call builds a new item_pic view instead of reusing convertView.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;

import java.util.List;

public class PicAdapters extends BaseAdapter {

    /**
     * The same object the constructor received; the adapter never copies it.
     */
    private List<GameInfo.GameListBean> modelList;

    public PicAdapters(Context context, List<GameInfo.GameListBean> list) {
        super(context);
        this.modelList = list;
        notifyDataSetChanged();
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
        // clearData runs first, so this replaces the rows; passing the list this adapter already
        // holds leaves it empty.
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
        Holder holder = new Holder();
        View bg = layoutInflater.inflate(R.layout.item_pic, null);
        holder.bindViews(bg);

        // The name shown and the name passed on click come from this bean, while the game id is
        // read from modelList again at click time, so the two agree only while the list is
        // unchanged.
        final GameInfo.GameListBean game = modelList.get(position);
        holder.tv_game_name.setText(game.getGame_name());
        holder.tv_game_typ.setText(game.getGame_classify_type());
        // An empty list shows the placeholder image. A non-String first element throws
        // ClassCastException.
        if (game.getGame_ur_list().isEmpty()) {
            holder.imageView.setImageResource(R.mipmap.game_photo);
        } else {
            String url = game.getGame_ur_list().get(0);
            // Apart from this loader call and the empty-list case, this adapter matches PicGameInonAdapter line for line.
            ImageLoaderUtils.displayCornera(mContext, holder.imageView, url, R.mipmap.game_photo);
        }
        // Set on both branches, after either the placeholder or the load request.
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.rl_itemgame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameDetailActivity.startAction(mContext,modelList.get(position).getGame_id(),game.getGame_name());
            }
        });
        return bg;
    }


    /**
     * Holds the four views bound from one item_pic inflation; it is not stored as a tag, so it is
     * rebuilt on every getView.
     */
    class Holder {
        private TextView tv_game_name,tv_game_typ;
        private ImageView imageView;
        private RelativeLayout rl_itemgame;

        void bindViews(View view) {
            imageView = view.findViewById(R.id.image_cover);
            rl_itemgame = view.findViewById(R.id.rl_itemgame);
            tv_game_name = view.findViewById(R.id.tv_game_name);
            tv_game_typ = view.findViewById(R.id.tv_game_typ);
        }


    }
}
