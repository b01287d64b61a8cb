/*
 * Lists activity or strategy entries with their title and year-month-day date, and styles a tag
 * view's background by the type passed to addData. modelList feeds getCount and getView. addData
 * appends and overwrites types for the whole list, addAllData clears and appends without changing
 * types, and each change notifies the list.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动
 */
public class ArticlesAdapter extends BaseAdapter {
    //数据集合
    private List<ActivityInfo.TopNewsListBeans> modelList = new ArrayList<ActivityInfo.TopNewsListBeans>();
    /**
     * Holds one value for all rows. Only addData sets it, so it stays 0 until then, which matches
     * neither branch in getView.
     */
    private int types; //1.活动 2.攻略

    public ArticlesAdapter(Context context) {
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
     * 添加对象集合
     *
     * @param model 对象集合
     */
    public void addData(List<ActivityInfo.TopNewsListBeans> model, int types) {
        modelList.addAll(model);
        // A later addData with a different type restyles rows already in the list, since getView
        // reads this field on each bind.
        this.types = types;
        notifyDataSetChanged();
    }

    /**
     * Model全部重载
     *
     * @param list model集合
     */
    public void addAllData(List<ActivityInfo.TopNewsListBeans> list) {
        clearData();
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return modelList.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View mView, ViewGroup arg2) {
        Holder holder;
        if (mView == null) {
            holder = new Holder();
            mView = layoutInflater.inflate(R.layout.item_activity, null);
            holder.initViews(mView);
            mView.setTag(holder);
        } else {
            holder = (Holder) mView.getTag();
        }
        final ActivityInfo.TopNewsListBeans activity = modelList.get(position);

        // With type 1 only position 0 gets act_icon; other rows get the background from the
        // layout. Any other type leaves the background alone.
        if (types == 1) {
            if (position == 0) {
                // Row 0 is set on every bind and other rows are restored, because a recycled view
                // may have last shown row 0.
                holder.tv_gonglue.setBackground(mContext.getResources().getDrawable(R.mipmap.act_icon));
            } else {
                holder.tv_gonglue.setBackground(holder.defaultBg);
            }
        } else if (types == 2) {
            holder.tv_gonglue.setBackground(mContext.getResources().getDrawable(R.mipmap.actg_icon));
        }
        holder.activity_hint.setText(activity.getNews_title());
        // news_date is in seconds, and multiplying by 1000 gives milliseconds for
        // TimeUtil.formatData. Null or non-numeric text throws from Long.decode.
        holder.activity_date.setText(TimeUtil.formatData(TimeUtil.dateFormatYMD,
                Long.decode(activity.getNews_date()) * 1000));

        return mView;
    }

    class Holder {
        private TextView activity_hint;
        private TextView activity_date;
        private TextView tv_gonglue;
        private RelativeLayout rl_item;
        private Drawable defaultBg;

        void initViews(View convertView) {
            activity_hint = (TextView) convertView.findViewById(R.id.activity_hint);
            activity_date = (TextView) convertView.findViewById(R.id.activity_date);
            tv_gonglue = (TextView) convertView.findViewById(R.id.tv_gonglue);
            // Captured once at inflate, before any setBackground, so it is the layout's own
            // background; reading it later from a recycled view could return act_icon instead.
            defaultBg = tv_gonglue.getBackground();
            rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);

        }
    }


}
