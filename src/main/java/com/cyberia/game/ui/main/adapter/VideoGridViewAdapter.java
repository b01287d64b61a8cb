/*
 * Fills item_zj grid cells from GameInfo.GameListBean entries, held in a list that addData appends
 * to and clearData empties. For each cell, getView sets the name, classify text, download count,
 * start time and video image. It then shows either the introduction text or, when that is empty, a
 * row of tag labels built from game_desc. The tag row is emptied on every bind, so recycled cells
 * never keep labels from an earlier item.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the framework BaseAdapter directly, so it keeps its own Context and list.
 */
public class VideoGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<GameInfo.GameListBean> mDatas;

    public VideoGridViewAdapter(Context context) {
        this.context = context;
        mDatas = new ArrayList<>();
    }

    public void addData(List<GameInfo.GameListBean> mGameList) {
        mDatas.addAll(mGameList);
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        // The ViewHolder stored as the tag of a recycled cell saves repeating the findViewById
        // calls.
        ViewHolder viewHolder = null;
        if (contentView == null) {
            contentView = View.inflate(context, R.layout.item_zj, null);
            viewHolder = new ViewHolder(contentView);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }

        GameInfo.GameListBean gameListBean = mDatas.get(position);
        viewHolder.name.setText(gameListBean.getGame_name());
        String game_discre = gameListBean.getGame_classify_type();
        // Cleared when empty, so a recycled view does not keep its previous intro text.
        if (!StringUtil.isEmpty(game_discre))
            viewHolder.intro.setText(game_discre);
        else
            viewHolder.intro.setText("");
        // The download count is followed by the gyrwg string; an empty count clears the text
        // instead of showing the suffix alone.
        viewHolder.discountTag.setText(StringUtil.isEmpty(gameListBean.getGame_download_num()) ? "" : gameListBean.getGame_download_num() + context.getString(R.string.gyrwg));
        String intro = gameListBean.getIntroduction();
        // introText and welfareParent are exclusive: a non-empty introduction hides the tags,
        // otherwise the tags take its place.
        if (!StringUtil.isEmpty(intro)) {
            viewHolder.introText.setText(intro);
            viewHolder.introText.setVisibility(View.VISIBLE);
            viewHolder.welfareParent.setVisibility(View.GONE);
        } else {
            viewHolder.welfareParent.setVisibility(View.VISIBLE);
            viewHolder.introText.setVisibility(View.GONE);
            String game_desc = gameListBean.getGame_desc();
            // Splits on a literal '+'; trailing empty parts are dropped, so "A+B+" gives two tags.
            // A null game_desc gives a null array.
            viewHolder.welfareParent.removeAllViews();
            String[] welfareArr = game_desc == null ? null : game_desc.split("\\+");
            // Taken for a null or empty game_desc and for text with no '+'. The whole string
            // becomes one tag with 5/3 dp padding and 11 dp text. An empty game_desc splits into
            // one empty element, but the isEmpty check stops any tag from being added.
            if (welfareArr == null || welfareArr.length <= 1) {// 单个标签
                if (!StringUtil.isEmpty(game_desc)) {
                    TextView tagLabel = new TextView(context);
                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tagLabel.setPadding(
                            DisplayUtil.dip2px(5),
                            DisplayUtil.dip2px(3),
                            DisplayUtil.dip2px(5),
                            DisplayUtil.dip2px(3));
                    tagLabel.setLayoutParams(layoutParams);
                    tagLabel.setSingleLine(true);
                    tagLabel.setBackgroundResource(R.drawable.text_yuan_lv);
                    // COMPLEX_UNIT_PX with a dip2px value sizes the text in density pixels, so the
                    // user's font scale is not applied.
                    tagLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (DisplayUtil.dip2px(11)));
                    tagLabel.setText(game_desc);
                    tagLabel.setBackgroundResource(R.drawable.text_yuan_lv);
                    // Alpha 40 out of 255 makes the single tag's background mostly transparent.
                    tagLabel.getBackground().setAlpha(40);
                    viewHolder.welfareParent.removeAllViews();
                    viewHolder.welfareParent.addView(tagLabel);
                }
            } else { // 多个标签
                viewHolder.welfareParent.removeAllViews();
                // For "A+B+C+D+E" five smaller tags are added, with 7 dp text and a 2 dp right
                // margin. The first three tags each get their own background and colour, and every
                // tag from the fourth on uses the fourth style. A leading '+' keeps an empty first
                // element, so "+A" gives an empty tag followed by "A".
                for (int i = 0, len = welfareArr.length; i < len; i++) {
                    TextView tagLabel = new TextView(context);
                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tagLabel.setPadding(
                            DisplayUtil.dip2px(2),
                            DisplayUtil.dip2px(1),
                            DisplayUtil.dip2px(2),
                            DisplayUtil.dip2px(1));
                    layoutParams.setMargins(0, 0,
                            DisplayUtil.dip2px(2), 0);


                    tagLabel.setLayoutParams(layoutParams);
                    tagLabel.setSingleLine(true);

                    tagLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (DisplayUtil.dip2px(7)));
                    tagLabel.setText(welfareArr[i]);
                    if (i == 0) {
                        tagLabel.setBackgroundResource(R.drawable.text_yuan_huangs);
                        tagLabel.setTextColor(Color.parseColor("#FFFFC000"));
                    } else if (i == 1) {
                        tagLabel.setBackgroundResource(R.drawable.text_yuan_lvs);
                        tagLabel.setTextColor(Color.parseColor("#78C905"));
                    } else if (i == 2) {
                        tagLabel.setBackgroundResource(R.drawable.text_yuan_lans);
                        tagLabel.setTextColor(Color.parseColor("#3EAFFF"));
                    } else {
                        tagLabel.setBackgroundResource(R.drawable.text_yuan_fhongs);
                        tagLabel.setTextColor(Color.parseColor("#fa7a76"));
                    }
                    viewHolder.welfareParent.addView(tagLabel);
                }
            }
        }
        // starting_time holds seconds, which are scaled to milliseconds before formatting with
        // dateFormatMDHM; Long.decode throws NumberFormatException on text it cannot parse.
        viewHolder.timeText.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHM, Long.decode(gameListBean.getStarting_time()) * 1000));

        ImageLoaderUtils.displayFITXY(context, viewHolder.icon, gameListBean.getVideo_img_url(), R.drawable.game_icon_default);

        return contentView;

    }

    /**
     * Views of one item_zj cell, found once when the cell is inflated.
     */
    class ViewHolder {
        protected ImageView icon;
        protected TextView name, intro, introText, discountTag;
        protected LinearLayout welfareParent;
        protected TextView timeText;

        public ViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.game_icon);
            name = (TextView) view.findViewById(R.id.game_name);
            intro = (TextView) view.findViewById(R.id.game_intro);
            introText = (TextView) view.findViewById(R.id.intro_text);
            discountTag = (TextView) view.findViewById(R.id.dis_tag);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            welfareParent = (LinearLayout) view.findViewById(R.id.welfare_parent);
        }
    }
}
