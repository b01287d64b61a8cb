/*
 * Shows a list of RecyclableAltGamesInfo.ListBean entries, one row per entry, with name, rounded
 * icon, two text fields and an amount, and opens SelectRecycleActivity for the tapped entry. The
 * rows come from modelList: addData appends to it, addAllData replaces it, and removeItem and
 * clearData shrink it, and each of these ends by calling notifyDataSetChanged so the list redraws.
 * getView reuses recycled rows through the Holder kept in each row view's tag, so child views are
 * looked up only once per inflated row.
 */
package com.cyberia.game.ui.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.bean.RecyclableAltGamesInfo;
import com.cyberia.game.ui.main.activity.SelectRecycleActivity;

import java.util.ArrayList;
import java.util.List;

public class TrumpetXhAdapter extends BaseAdapter {
    /**
     * Backing list for getCount, getItem and getView; a list position indexes straight into it, so
     * it must hold exactly the rows the list shows.
     */
    private List<RecyclableAltGamesInfo.ListBean> modelList = new ArrayList<>();

    public TrumpetXhAdapter(Context context) {
        super(context);
    }

    @Override
    public void removeItem(int pos) {
        // The base adapter's own data is trimmed first, then modelList; pos must be valid for
        // modelList or ArrayList.remove throws IndexOutOfBoundsException.
        super.removeItem(pos);
        modelList.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    @Override
    public void clearData() {
        super.clearData();

        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<RecyclableAltGamesInfo.ListBean> models) {

        modelList.addAll(models);
        notifyDataSetChanged();
    }

    /**
     * 初始化数据添加
     *
     * @param models
     */
    public void addAllData(List<RecyclableAltGamesInfo.ListBean> models) {
        // clearData already notifies once with an empty list; the notify after addAll then shows
        // the new entries, so calling this with an empty list leaves the list blank.
        clearData();

        modelList.addAll(models);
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
        // The id is just the position, so it changes for later rows whenever an earlier one is
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder mHolder;
        // A row is inflated and bound only when no recycled view is given; otherwise the Holder
        // stored as its tag is reused.
        if (convertView == null) {
            mHolder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_trumpet_xh, null);
            mHolder.bindViews(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (Holder) convertView.getTag();
        }

        RecyclableAltGamesInfo.ListBean model = modelList.get(position);
        mHolder.game_name.setText(model.getName());
        // The icon URL comes from model.getImg().getSource(), so getImg() must not return null;
        // R.mipmap.game_icon is passed as the fallback image.
        ImageLoaderUtils.displayCorners(mContext, mHolder.game_icon,model.getImg().getSource(), R.mipmap.game_icon);
        mHolder.game_intro.setText(model.getRecyclable());
        mHolder.intro_text.setText(model.getRechargedAmount());
        // The amount is followed by the text of the string resource yyyuan, e.g. an amount of "30"
        // shows as "30" with that text appended.
        mHolder.tv_hskd.setText(model.getRecyclableAmount()+mContext.getString(R.string.yyyuan));
        // The listener is set on every bind, not only at inflation, so a recycled row opens the
        // entry now at this position rather than the one it showed before.
        mHolder.game_top_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectRecycleActivity.startAction(mContext,model);
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views, found once in bindViews, so getView can fill a recycled row
     * without searching it again.
     */
    class Holder {

        private TextView game_name, game_intro, intro_text,tv_hskd;
        private LinearLayout game_top_parent;
        private ImageView game_icon;


        void bindViews(View view) {
            game_name = (TextView) view.findViewById(R.id.game_name);
            game_intro = (TextView) view.findViewById(R.id.game_intro);
            intro_text = (TextView) view.findViewById(R.id.intro_text);
            tv_hskd = (TextView) view.findViewById(R.id.tv_hskd);
            game_top_parent =  view.findViewById(R.id.game_top_parent);
            game_icon = view.findViewById(R.id.game_icon);
        }
    }
}
