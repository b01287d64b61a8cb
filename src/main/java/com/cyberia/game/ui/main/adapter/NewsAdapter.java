/*
 * ListView adapter for top-news items: getView fills a recycled row with title, content and
 * publish time and wires its look area to open NewsDetailActivity for that item. modelList backs
 * the count and every row; addAllData replaces its contents while addData appends.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.NewsInfo;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends BaseAdapter {

    private List<NewsInfo.TopNewsListBean> modelList = new ArrayList<>();

    public NewsAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Removes from the base adapter and from modelList so getCount stays in step with the rows
     * shown.
     */
    public void removeItem(int position) {
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<NewsInfo.TopNewsListBean> modelList) {
        this.modelList.addAll(modelList);
        notifyDataSetChanged();
    }

    public void addAllData(List<NewsInfo.TopNewsListBean> modelList) {
        clearData();
        this.modelList.addAll(modelList);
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

    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;

        // Reuses the row's Holder when convertView is recycled; otherwise inflates a row and keeps
        // a new Holder in its view tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_news, null);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final NewsInfo.TopNewsListBean item = modelList.get(position);
        holder.news_title.setText(item.getNews_title());
        holder.news_content.setText(item.getNew_content());
        // The news date is a numeric string of seconds: Long.decode parses it (decimal or 0x hex)
        // and the factor 1000 turns it into milliseconds, so "120" becomes 120000; a non-numeric
        // string throws NumberFormatException.
        holder.news_time.setText(TimeUtil.formatData(TimeUtil.dateFormat,1000L*(Long.decode(item.getNews_date()))));
        holder.news_look.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the detail page with the news id and title; the remaining three arguments
                // are the same for every item.
                NewsDetailActivity.startAction(mContext,item.getNews_id(),item.getNews_title(),"",false,false);
            }
        });

        return convertView;
    }

    class Holder {
        private TextView news_title;
        private TextView news_content;
        private TextView news_time;
        private LinearLayout news_look;

        void findViews(View v) {
            news_title = (TextView) v.findViewById(R.id.news_title);
            news_content = (TextView) v.findViewById(R.id.news_content);
            news_time = (TextView) v.findViewById(R.id.news_time);
            news_look = (LinearLayout) v.findViewById(R.id.news_look);
        }

    }


}
