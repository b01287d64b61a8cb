/*
 * Supplies ViewPager pages for banner ads, each showing the ad's name and image. A tap routes by
 * the ad's link route to an external app, an in-app web view, a game detail screen or a news
 * detail screen. setList replaces the adapter's copy of the ads and notifies. Because
 * getItemPosition reports POSITION_NONE, the pager then rebuilds every page through destroyItem
 * and instantiateItem, which adds the inflated view to the container and returns that view as the
 * page's key.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameBannerInfo;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class BannerPageAdapter extends PagerAdapter {
    Context context;
    private List<GameBannerInfo.AdListBean> list;

    public BannerPageAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * clear() empties the adapter's own list; the new list's items are copied into it, so the
     * caller's list is not kept or changed. Passing null throws.
     */
    public void setList(List<GameBannerInfo.AdListBean> list) {
        this.list.clear();
        this.list.addAll(list);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() { //获得size
        return list.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged rebuild all pages, so
        // new ads show even on the visible page, at the cost of re-inflating each kept page.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // These match because instantiateItem returns the page view itself as its key object.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final GameBannerInfo.AdListBean ad = list.get(position);
        // A new Holder per page is enough, since pages are inflated fresh and never recycled.
        Holder holder = new Holder();
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_wall_view, null);
        holder.initViews(rootView);
        holder.game_intro.setText(ad.getAd_name());
        ImageLoaderUtils.displayCorners(context, holder.ad_icon, ad.getAd_image().getSource(), R.mipmap.banner_photo);
        holder.wall_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching on a null route throws NullPointerException; a route matching none of
                // the four cases makes the tap do nothing.
                switch (ad.getLink_info().getLink_route()) {
                    case "outer_web":
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(ad.getLink_info().getLink_value());
                        intent.setData(content_url);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                        }
                        break;
                    case "inner_web":
                        AdWebViewActivity.startAction(context, ad.getLink_info().getLink_value());
                        break;
                    case "game_info":
                        GameDetailActivity.startAction(context, ad.getLink_info().getLink_value(), ad.getAd_name());
                        break;
                    case "news_info":
                        // Concatenating with "" turns the link value into a String, giving "null"
                        // when it is null.
                        NewsDetailActivity.startAction(context, "" + ad.getLink_info().getLink_value(), "", "", true, false);
                        break;
                }

            }
        });
        container.addView(rootView);
        return rootView;
    }

    class Holder {
        private ImageView ad_icon;
        private TextView game_intro;
        private RelativeLayout wall_parent;


        void initViews(View convertView) {
            wall_parent = (RelativeLayout) convertView.findViewById(R.id.wall_parent);
            game_intro = (TextView) convertView.findViewById(R.id.game_intro);
            ad_icon = (ImageView) convertView.findViewById(R.id.ad_icon);
        }
    }
}
