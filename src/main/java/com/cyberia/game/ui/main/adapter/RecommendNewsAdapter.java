/*
 * Shows recommended news items in a list, each row with a rounded thumbnail, a formatted date and
 * a tappable area that opens the news detail screen. Callers fill the adapter through addData,
 * which appends, or addAllData, which replaces; both end in notifyDataSetChanged so the list
 * redraws. getView then binds each row from modelList, using a Holder cached on the row so
 * recycled rows skip the findViewById lookups.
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

/**
 * 适配器
 */
public class RecommendNewsAdapter extends BaseAdapter {
    /**
     * Caches the three child views of one row; it is created once per inflated row and stored as
     * that row's tag.
     */
    class Holder{

        private ImageView news_icon;
        private TextView news_time;
        private LinearLayout news_look;

        void findViews(View view)
        {
            news_icon = (ImageView) view.findViewById(R.id.news_icon);
            news_time = (TextView) view.findViewById(R.id.news_time);
            news_look = (LinearLayout) view.findViewById(R.id.news_look);
        }
    }

    /**
     * Backing data for every row; getCount, getItem and getView all index into it, so its order is
     * the display order.
     */
    private List<NewsInfo.TopNewsListBean> modelList = new ArrayList<>();

    public RecommendNewsAdapter(Context context) {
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
    public void addData(List<NewsInfo.TopNewsListBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 清除原视图列表添加当前列表到适配器上
     *
     * @param list
     */
    public void addAllData(List<NewsInfo.TopNewsListBean> list) {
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
        // Ids are plain positions, so after removeItem the id of every later row drops by one.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder = null;
        // A null convertView means no row is free to recycle, so a new one is inflated and its
        // Holder attached as the tag; otherwise the Holder saved on the recycled row is reused.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_recommend_news, null);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final NewsInfo.TopNewsListBean news = modelList.get(position);
        // news_date holds seconds as a string, so it is decoded and multiplied by 1000 to get
        // milliseconds, e.g. "90" becomes 90000; Long.decode throws on a null or non-numeric
        // value.
        holder.news_time.setText(TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(news.getNews_date())*1000));
        ImageLoaderUtils.displayCorners(mContext, holder.news_icon, news.getNew_image().getThumb(), R.mipmap.banner_photo);
        // The listener is replaced on every bind and captures this position's final news item, so
        // a recycled row always opens the item it currently shows.
        holder.news_look.setOnClickListener(new OnNoDoubleClickListener() { //防止连续点击
            @Override
            protected void onNoDoubleClick(View v) {

                NewsDetailActivity.startAction(mContext,news.getNews_id(),news.getNews_title(),"",false,false);

            }
        });


        return convertView;
    }
}
