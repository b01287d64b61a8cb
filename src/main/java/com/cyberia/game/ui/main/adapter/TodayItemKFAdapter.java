/*
 * Binds a list of KFInfo.KaifuListBean server-opening entries to today_kf rows, using its own list
 * that addData appends to and addAllData replaces. Each getView call fills in the game name, the
 * start time, the server name, the classify text, the icon and a discount tag. It then sets up the
 * reminder button from the start date, which is given in seconds. For a start still in the future,
 * the button reads JpushUtil.isSetPush for the entry's kaifu_id and toggles a local reminder
 * through addLocalJush and removeLocalJush. For a start that has passed, any reminder is removed
 * when the row is bound.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.util.JpushUtil;

import java.util.ArrayList;
import java.util.List;

public class TodayItemKFAdapter extends BaseAdapter {

    /**
     * Backing list for getCount, getItem and getView; every mutator below ends with
     * notifyDataSetChanged so the list view rereads it.
     */
    private List<KFInfo.KaifuListBean> modelList = new ArrayList<>();

    public TodayItemKFAdapter(Context context) {
        super(context);
    }

    /**
     * Drops the same index from the base class and from modelList, so position must be in range
     * for modelList or ArrayList.remove throws IndexOutOfBoundsException.
     */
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

    public void addData(List<KFInfo.KaifuListBean> newData) {
        modelList.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * Replaces rather than appends: clearData empties the list and notifies, then the new items
     * are added and a second notification is sent.
     */
    public void addAllData(List<KFInfo.KaifuListBean> newData) {
        this.clearData();
        modelList.addAll(newData);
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

    /**
     * Ids are just row positions, so they do not stay with an item once items are removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the Holder stored as the tag of a recycled row, so findViewById runs only once
        // per inflated view.
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.today_kf, null);
            holder.initViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final KFInfo.KaifuListBean bean = modelList.get(position);
        holder.game_name.setText(bean.getGame_name());


        String kfqiHour = null;
        try {
            // kaifu_start_date holds seconds in text that Long.decode accepts; multiplying by 1000
            // gives milliseconds, e.g. "1500000000" becomes 1500000000000 before formatting with
            // dateFormatMDHM.
            kfqiHour = TimeUtil.formatData(TimeUtil.dateFormatMDHM, Long.decode(bean.getKaifu_start_date()) * 1000);
            holder.game_intro.setText(kfqiHour);

            holder.game_qufu.setText(bean.getKaifu_name());

        } catch (Exception e) {

        }

        String kind = bean.getGame_classify_type();
        try {
            holder.game_intro.setText(kind);
        } catch (Exception e) {

        }
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, bean.getGame_image().getThumb(), R.mipmap.game_icon);

        // Copied into a final local because holder is assigned in two branches, and the anonymous
        // click listener needs a final reference.
        final Holder holderRef = holder;
        // This is parsed again here. A null or unparsable start date leaves kfqil null and the
        // button hidden.
        Long startMillis = null;
        try {
            startMillis = Long.decode(bean.getKaifu_start_date()) * 1000;
        } catch (Exception e) {

        }
        // Final copy of startMillis for the same reason; the listener passes it to addLocalJush as
        // the reminder time.
        final Long kfqil = startMillis;
        if (kfqil == null) {
            holder.hint_text.setVisibility(View.GONE);
        } else if (kfqil <= System.currentTimeMillis()) {// 已开
            // The start time has passed, so any reminder stored for this kaifu_id is removed each
            // time the row is bound.
            JpushUtil.removeLocalJush(mContext, bean.getKaifu_id());
            holder.hint_text.setVisibility(View.GONE);
        } else {
            holder.hint_text.setVisibility(View.GONE);
            // Label, text colour and background show whether a reminder already exists for this
            // kaifu_id: yycancle styling when set, yytx styling when not.
            if (JpushUtil.isSetPush(mContext, bean.getKaifu_id())) {
                holder.hint_text.setText(mContext.getString(R.string.yycancle));
                holder.hint_text.setTextColor(mContext.getResources().getColor(R.color.color_4));
                holder.hint_text.setBackgroundResource(R.drawable.kf_circle_normal_bg);
            } else {
                holder.hint_text.setText(mContext.getString(R.string.yytx));
                holder.hint_text.setTextColor(mContext.getResources().getColor(R.color.color_5));
                holder.hint_text.setBackgroundResource(R.drawable.kf_circle_press_bg);
            }

            holder.hint_text.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Checks the registration at click time rather than using the bind-time state,
                    // so the button toggles. When unset, it adds a reminder at kfqil whose text is
                    // game name plus server name plus yyjjkf. When set, it removes the reminder.
                    // Either way the styling is switched to match.
                    if (!JpushUtil.isSetPush(mContext, bean.getKaifu_id())) {
                        JpushUtil.addLocalJush(mContext, bean.getKaifu_id(), bean.getGame_id(),
                                bean.getGame_name(), bean.getGame_name() + bean.getKaifu_name() + mContext.getString(R.string.yyjjkf),
                                kfqil, bean.getGame_image().getThumb());
                        holderRef.hint_text.setText(mContext.getString(R.string.yycancle));
                        holderRef.hint_text.setTextColor(mContext.getResources().getColor(R.color.color_4));
                        holderRef.hint_text.setBackgroundResource(R.drawable.kf_circle_normal_bg);
                    } else {
                        JpushUtil.removeLocalJush(mContext, bean.getKaifu_id());
                        holderRef.hint_text.setText(mContext.getString(R.string.yytx));
                        holderRef.hint_text.setTextColor(mContext.getResources().getColor(R.color.color_5));
                        holderRef.hint_text.setBackgroundResource(R.drawable.kf_circle_press_bg);
                    }
                }
            });

        }
        // Type 1 hides the tag. Types 2 and 3 show the discount times ten with the yyzhe suffix
        // unless the discount equals 1.0; e.g. 0.5 gives "5.0" before StringUtil.getSingleDouble2
        // formats it. Any other type value leaves dis_tag unchanged.
        switch (bean.getGame_species_type()) {
            case 1:
                holder.dis_tag.setText("");
                holder.dis_tag.setVisibility(View.GONE);
                break;
            case 2:

                if (bean.getDiscount() != 1.0f) {
                    holder.dis_tag.setText(StringUtil.getSingleDouble2((bean.getDiscount() * 10) + "") + mContext.getString(R.string.yyzhe));
                    holder.dis_tag.setVisibility(View.VISIBLE);
                } else {
                    holder.dis_tag.setText("");
                    holder.dis_tag.setVisibility(View.GONE);
                }


                break;
            case 3:
                if (bean.getDiscount() != 1.0f) {
                    holder.dis_tag.setText(StringUtil.getSingleDouble2((bean.getDiscount() * 10) + "") + mContext.getString(R.string.yyzhe));
                    holder.dis_tag.setVisibility(View.VISIBLE);
                } else {
                    holder.dis_tag.setText("");
                    holder.dis_tag.setVisibility(View.GONE);
                }
                break;
        }


        return convertView;
    }

    /**
     * Views of one today_kf row, looked up once in initViews and kept as the row's tag.
     */
    class Holder {
        private TextView game_name, game_intro, game_qufu, hint_text, dis_tag;
        private ImageView game_icon;

        void initViews(View v) {
            game_name = v.findViewById(R.id.game_name);
            game_intro = v.findViewById(R.id.game_intro);
            game_qufu = v.findViewById(R.id.game_qufu);
            hint_text = v.findViewById(R.id.hint_text);
            dis_tag = v.findViewById(R.id.dis_tag);
            game_icon = v.findViewById(R.id.game_icon);

        }
    }
}
