/*
 * Shows news items in a list, each row with title, formatted date and thumbnail, and opens the
 * news detail screen when the row's look area is tapped. modelList is the only data that getCount,
 * getItem and getView read. addData appends, addAllData clears and then appends, and removeItem
 * and clearData trim it together with the base class. Each change is followed by
 * notifyDataSetChanged so the list redraws.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.NewsInfo;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ActNewsAdapter extends BaseAdapter {
    //数据集合
    private List<NewsInfo.TopNewsListBean> modelList = new ArrayList<NewsInfo.TopNewsListBean>();

    public ActNewsAdapter(Context context) {
        super(context);
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        // Removing an index outside 0..size-1 throws IndexOutOfBoundsException.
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
    public void addData(List<NewsInfo.TopNewsListBean> model) {
        modelList.addAll(model);
        notifyDataSetChanged();
    }

    /**
     * Model全部重载
     *
     * @param list model集合
     */
    public void addAllData(List<NewsInfo.TopNewsListBean> list) {
        // clearData already notifies, so a reload sends two change notifications, the first with
        // an empty list.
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
        // The id is the row index, so after removeItem every later row takes a new id.
        return position;
    }

    @Override
    public View getView(int position, View mView, ViewGroup arg2) {
        Holder holder;
        // Only a freshly inflated view gets a new Holder; recycled views hand back the one stored
        // in their tag.
        if (mView == null) {
            holder = new Holder();
            mView = layoutInflater.inflate(R.layout.item_act_news, null);
            holder.initViews(mView);
            mView.setTag(holder);
        } else {
            holder = (Holder) mView.getTag();
        }
        final NewsInfo.TopNewsListBean news = modelList.get(position);

        holder.news_title.setText(news.getNews_title());
        // news_date holds seconds and is multiplied by 1000 into milliseconds, e.g. "1500000000"
        // becomes 1500000000000. Long.decode also reads "0x" hex and leading-zero octal, and a
        // null or non-numeric value throws out of getView.
        holder.news_time.setText(TimeUtil.formatData(TimeUtil.dateFormat,
                Long.decode(news.getNews_date()) * 1000));
        ImageLoaderUtils.displayCorners(mContext,holder.news_icon,news.getNew_image().getThumb(), R.mipmap.game_icon);

        // The listener is replaced on each bind so a recycled row opens its current news item, not
        // the one it showed before.
        holder.news_look.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                NewsDetailActivity.startAction(mContext,news.getNews_id(), news.getNews_title(),"",false,false);
            }
        });
        return mView;
    }

    class Holder {
        private TextView news_title;
        private TextView news_time;
        private LinearLayout news_look;
        private ImageView news_icon;

        void initViews(View convertView) {
            news_icon= (ImageView) convertView.findViewById(R.id.news_icon);
            news_title = (TextView) convertView.findViewById(R.id.news_title);
            news_time = (TextView) convertView.findViewById(R.id.news_time);
            news_look = (LinearLayout) convertView.findViewById(R.id.news_look);

        }
    }



}
