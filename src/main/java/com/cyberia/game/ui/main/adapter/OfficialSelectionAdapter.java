/*
 * Feeds a RecyclerView with featured trade entries, each row showing the game name, the title, the
 * trade price and a rounded game icon. All rows come from one list. addData and addAllData append
 * to it, clearData empties it, and each of them then triggers a full data-set refresh. Tapping a
 * row's ll_quan container starts TradeDetailActivity with that entry's trade id and game name.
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
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class OfficialSelectionAdapter extends RecyclerView.Adapter<OfficialSelectionAdapter.TypeHolder> {
    private Context context;
    /**
     * Created here and never reassigned, so getItemCount and onBindViewHolder always read this one
     * list; incoming lists only have their elements added to it.
     */
    private List<TradeInfo.FeaturedListBean> modelList = new ArrayList<>();

    public OfficialSelectionAdapter(Context context) {
        this.context = context;
    }

    public void addData(List<TradeInfo.FeaturedListBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Behaves exactly like addData and appends without clearing, so replacing the rows needs a
     * call to clearData first.
     */
    public void addAllData(List<TradeInfo.FeaturedListBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        modelList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so an entry's id changes whenever rows are inserted or removed
        // before it.
        return position;
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // while leaving the attaching to the RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.offselection_item, parent, false);
        return new TypeHolder(view);

    }

    @Override
    public void onBindViewHolder(TypeHolder holders, final int positions) {

        // Final so the listener below captures this bean; the listener is set again on every bind,
        // so a recycled holder opens the entry it shows now, not the one it first showed.
        final TradeInfo.FeaturedListBean codeBean = modelList.get(positions);
        holders.news_title.setText(codeBean.getGame_name());
        holders.news_time.setText(codeBean.getTitle());
        holders.tv_qian.setText(codeBean.getTrade_price());
        ImageLoaderUtils.displayCorners(context, holders.news_icon, codeBean.getGame_icon(), R.mipmap.game_icon);
        holders.ll_quan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TradeDetailActivity.startAction(context,codeBean.getTrade_id(),codeBean.getGame_name());
            }
        });

    }

    /**
     * Finds the five row views once, when the holder is created, so binding only sets their
     * contents.
     */
    public class TypeHolder extends RecyclerView.ViewHolder {
        private ImageView news_icon;
        private TextView news_title, tv_qian,news_time;
        private LinearLayout ll_quan;

        public TypeHolder(View view) {
            super(view);
            news_icon=(ImageView) view.findViewById(R.id.news_icon);
            news_title = (TextView) view.findViewById(R.id.news_title);
            tv_qian = (TextView) view.findViewById(R.id.tv_qian);
            news_time = (TextView) view.findViewById(R.id.news_time);
            ll_quan = (LinearLayout) view.findViewById(R.id.ll_quan);
        }
    }
}
