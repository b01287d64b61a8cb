/*
 * RecyclerView adapter for a list of games, each row showing its label, name and thumbnail, where
 * tapping the row's look area opens that game's detail page. Data only grows through addData or
 * addAllData until clearData empties it.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class NewGameBookingAdapter extends RecyclerView.Adapter<NewGameBookingAdapter.TypeHolder> {


    /**
     * Backing list for every row; getItemCount and onBindViewHolder read it by position.
     */
    private List<GameInfo.GameListBean> modelList = new ArrayList<>();

    private Context context;

    public NewGameBookingAdapter(Context context) {
        this.context=context;
    }

    public void addData(List<GameInfo.GameListBean> modelList) {
        this.modelList.addAll(modelList);
        notifyDataSetChanged();
    }
    /**
     * Appends just as addData does and doesn't clear first, so replacing the list takes a
     * clearData call before it.
     */
    public void addAllData(List<GameInfo.GameListBean> modelList) {
        this.modelList.addAll(modelList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public void clearData() {
        modelList.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, so an item's id changes when entries before it are added or
        // removed.
        return position;
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, leaving the RecyclerView to add the row and
        // apply its layout params.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_newgame, parent, false);;

        return new TypeHolder(convertView);
    }


    public void onBindViewHolder( TypeHolder holder, int position) {
        final GameInfo.GameListBean item = modelList.get(position);

        // The label goes into news_title and the game name into news_time; the thumbnail is read
        // from the nested game image, which has to be non-null.
        holder.news_title.setText(item.getLabel());
        holder.news_time.setText(item.getGame_name());

        ImageLoaderUtils.displayCorners(context, holder.news_icon, item.getGame_image().getThumb(), R.mipmap.game_icon);

        holder.news_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameDetailActivity.startAction(context,item.getGame_id(),item.getGame_name());
            }
        });

    }

    public class TypeHolder extends RecyclerView.ViewHolder {
        private ImageView news_icon;
        private TextView news_title;
        private TextView news_time;
        private LinearLayout news_look;

        public TypeHolder(View itemView) {
            super(itemView);
            news_icon = (ImageView) itemView.findViewById(R.id.news_icon);
            news_title = (TextView) itemView.findViewById(R.id.news_title);
            news_time = (TextView) itemView.findViewById(R.id.news_time);
            news_look = (LinearLayout) itemView.findViewById(R.id.news_look);
        }
    }


}
