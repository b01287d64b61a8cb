/*
 * Backs a list of games that shows each game's reservation state: rows of GameListBean are kept in
 * modelList and each row is built in getView from a Holder cached on the recycled view. Data comes
 * in through addData, addDatas and addAllData, which can also set the display mode and a
 * highlighted row's reservation state, and every change ends in notifyDataSetChanged. For each
 * row, getView fills the name, class text, reservation button text, a horizontal picture strip
 * that opens a photo or video viewer, either an introduction or colored tag chips, the icon and a
 * label chosen by species type. Taps on the reservation area go to the listener given to
 * setOnItemClickLitener, which receives the game and the row position.
 */
package com.cyberia.game.ui.manager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleItemClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.ui.main.activity.PhotosShowActivity;
import com.cyberia.game.ui.main.activity.VideoActivity;
import com.cyberia.game.ui.main.adapter.PicAdapter;
import com.cyberia.game.widget.HorizontalView;

import java.util.ArrayList;
import java.util.List;

public class ForeshowAdapter extends BaseAdapter {
    private static Handler handler = new Handler();
    boolean previewMode = false;
    boolean newRecommend = false;
    boolean rank = false;
    /**
     * Only the value 44 is checked in getView, where it hides rl_down and tv_down and shows
     * rl_xiazai.
     */
    int mode = 0;
    /**
     * With highlightState, overrides the button text of one row: "1" shows the reserved text, "2"
     * the unreserved text, and any other value, such as the default "0", keeps the text taken from
     * is_reserved.
     */
    int highlightPosition = 0;
    String highlightState = "0";
    /**
     * getCount, getItem and getView all index this list, so every adapter position is an index
     * into it.
     */
    private List<GameInfo.GameListBean> modelList;
    /**
     * Stays null until setOnItemClickLitener is called; getView only attaches a click handler to
     * rl_down when it is set.
     */
    private setOnItemClickListener mOnItemClickListener = null;

    public ForeshowAdapter(Context context) {
        super(context);
        modelList = new ArrayList<>();
    }

    public ForeshowAdapter(Context context, boolean previewMode) {
        super(context);
        this.previewMode = previewMode;
        modelList = new ArrayList<>();
    }

    //条目点击接口
    public void setOnItemClickLitener(setOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setRank(boolean rank) {
        this.rank = rank;
    }

    public void setNewRecommend(boolean newRecommend) {
        this.newRecommend = newRecommend;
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
        this.modelList.clear();

        notifyDataSetChanged();
    }

    /**
     * Appends to the current rows; addAll throws NullPointerException on a null list.
     */
    public void addData(List<GameInfo.GameListBean> modelList) {
        this.modelList.addAll(modelList);
        notifyDataSetChanged();
    }

    public void addData(List<GameInfo.GameListBean> modelList, int mode) {
        this.modelList.addAll(modelList);
        this.mode = mode;
        notifyDataSetChanged();
    }

    /**
     * Besides appending, stores the mode and the highlighted row's position and state that getView
     * reads on the next refresh.
     */
    public void addDatas(List<GameInfo.GameListBean> modelList, int mode, String highlightState, int highlightPosition) {
        this.modelList.addAll(modelList);
        this.mode = mode;
        this.highlightState = highlightState;
        this.highlightPosition = highlightPosition;
        notifyDataSetChanged();
    }

    /**
     * clearData already refreshes, so the list is emptied and then filled again in two
     * notifications.
     */
    public void addAllData(List<GameInfo.GameListBean> modelList) {
        this.clearData();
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

    /**
     * The id is only the position, so ids move when earlier rows are removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        final GameInfo.GameListBean game = modelList.get(position);
        game.getGame_species_type();
        // Views are looked up once per inflated row and kept in the tag, so recycled rows skip
        // findViewById.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_foreshow, null);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.game_name.setText(game.getGame_name());
        holder.game_intro.setTextColor(mContext.getResources().getColor(R.color.color_8));
        String game_classify_type = game.getGame_classify_type();
        if (mode == 44) {
            holder.rl_down.setVisibility(View.GONE);
            holder.tv_down.setVisibility(View.GONE);
            holder.rl_xiazai.setVisibility(View.VISIBLE);
        }
        // equals is called on the literal, so a null is_reserved is safe and shows the unreserved
        // text like any value other than "1".
        if ("1".equals(game.getIs_reserved())) {
            //预约过
            holder.tv_down.setText(mContext.getString(R.string.yypreviewed));
        } else {
            holder.tv_down.setText(mContext.getString(R.string.yypreview));
        }
        // Applied after the is_reserved text, so for the highlighted row the stored state wins
        // when it is "1" or "2".
        if (position == highlightPosition) {
            if ("1".equals(highlightState)) {
                //预约过
                holder.tv_down.setText(mContext.getString(R.string.yypreviewed));
            } else if ("2".equals(highlightState)) {
                holder.tv_down.setText(mContext.getString(R.string.yypreview));
            }
        }

        holder.game_intro.setText(game_classify_type);

        // The handler captures this row's game and position; rebinding the view replaces it with
        // the new row's values.
        if (mOnItemClickListener != null) {
            holder.rl_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(game, position);
                }
            });
        }
        final List<String> game_ur_list = game.getGame_ur_list();
        // The strip is shown only for a non-empty picture list; PicAdapter also gets the video URL
        // for the first item.
        if (game_ur_list != null && game_ur_list.size() > 0) {
            holder.ll_tupian.setVisibility(View.VISIBLE);
            PicAdapter picAdapter = new PicAdapter(mContext, game_ur_list, game.getVideo_url());
            holder.picsListView.setAdapter(133, picAdapter);

            holder.picsListView.setOnItemClickListener(new OnNoDoubleItemClickListener() {
                @Override
                protected void onNoDoubleClick(AdapterView<?> adapterView, View view,
                                               int position, long id) {
                    // Here position is the index tapped in the strip, not the row. Index 0 opens
                    // VideoActivity when the game has a video URL; every other case opens
                    // PhotosShowActivity at that index, so tapping index 2 opens photo 2 and
                    // tapping 0 with an empty URL opens photo 0. The cast needs the list to be an
                    // ArrayList at runtime, or it throws ClassCastException.
                    if (position != 0) {
                        PhotosShowActivity.startAction(mContext, (ArrayList) game_ur_list, position, game.getGame_name());

                    } else {
                        if (TextUtils.isEmpty(game.getVideo_url())) {
                            PhotosShowActivity.startAction(mContext, (ArrayList) game_ur_list, position, game.getGame_name());
                        } else {
                            VideoActivity.startAction(mContext, game.getVideo_url(), position, game.getGame_name());
                        }
                    }
                }
            });
        } else {
            holder.ll_tupian.setVisibility(View.GONE);
        }

        holder.dis_tag1.setText(game.getReserved_total());
        holder.dis_tag2.setText(mContext.getString(R.string.yyryy));

        String introduction = game.getIntroduction();
        // A non-empty introduction hides the chips; otherwise the chips are built from game_desc.
        if (!StringUtil.isEmpty(introduction)) {
            holder.intro_text.setText(introduction);
            holder.intro_text.setVisibility(View.VISIBLE);
            holder.welfare_parent.setVisibility(View.GONE);
        } else {
            holder.welfare_parent.setVisibility(View.VISIBLE);
            holder.intro_text.setVisibility(View.GONE);
            // Clearing first keeps a recycled row from piling up chips from the game it showed
            // before.
            holder.welfare_parent.removeAllViews();

            String game_desc = game.getGame_desc();
            // The plus is escaped because split takes a regex. "A+B+C" gives three chips; "A+"
            // gives ["A"] since trailing empty parts are dropped, so it falls to the single-chip
            // branch.
            String[] split = game_desc == null ? null : game_desc.split("\\+");
            if (split != null && split.length > 1) {
                TextView textView;
                holder.welfare_parent.removeAllViews();
                for (int i = 0; i < split.length; i++) {
                    textView = new TextView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textView.setPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(1), DisplayUtil.dip2px(3), DisplayUtil.dip2px(1));

                    params.setMargins(0, 0, DisplayUtil.dip2px(2), 0);
                    textView.setLayoutParams(params);
                    textView.setSingleLine(true);
                    // dip2px already returns pixels, so the size is given in COMPLEX_UNIT_PX and
                    // not scaled again.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(10));
                    textView.setText(split[i]);
                    // The chip's style comes from its index: indices 0 to 3 each get their own
                    // background and text color with background alpha 40 of 255; a fifth or later
                    // chip keeps the plain TextView look.
                    if (i == 0) {
                        textView.setBackgroundResource(R.drawable.text_yuan_huang);
                        textView.getBackground().setAlpha(40);
                        textView.setTextColor(Color.parseColor("#FFFFC000"));
                    } else if (i == 1) {
                        textView.setBackgroundResource(R.drawable.text_yuan_lv);
                        textView.getBackground().setAlpha(40);
                        textView.setTextColor(Color.parseColor("#78C905"));
                    }
                    if (i == 2) {
                        textView.setBackgroundResource(R.drawable.text_yuan_lan);
                        textView.getBackground().setAlpha(40);
                        textView.setTextColor(Color.parseColor("#3EAFFF"));
                    } else if (i == 3) {
                        textView.setBackgroundResource(R.drawable.text_yuan_fhong);
                        textView.getBackground().setAlpha(40);
                        textView.setTextColor(Color.parseColor("#fa7a76"));
                    }

                    holder.welfare_parent.addView(textView);
                }
            } else if (!StringUtil.isEmpty(game_desc)) {

                // One tag without a plus gets larger padding and text, the green background and no
                // text color of its own.
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));
                textView.setLayoutParams(params);
                textView.setSingleLine(true);
                textView.setBackgroundResource(R.drawable.text_yuan_lv);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(11));
                textView.setText(game_desc);
                textView.setBackgroundResource(R.drawable.text_yuan_lv);
                textView.getBackground().setAlpha(40);
                holder.welfare_parent.removeAllViews();
                holder.welfare_parent.addView(textView);
            }


        }

        // getGame_image must not be null, since getThumb is called on it directly.
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, game.getGame_image().getThumb(), R.mipmap.game_icon);

        // Types 1 and 2 show the label only when it is non-empty and newRecommend is set. Type 3
        // shows it whenever discount is not 1, and otherwise follows the same rule. Other types
        // leave label_text untouched.
        switch (game.getGame_species_type()) {
            case 1:
                if (!StringUtil.isEmpty(game.getLabel()) && newRecommend) {
                    //添加标签
                    holder.label_text.setText(game.getLabel());
                    holder.label_text.setVisibility(View.VISIBLE);
                } else {
                    holder.label_text.setText("");
                    holder.label_text.setVisibility(View.GONE);
                }

                break;
            case 2:
                if (!StringUtil.isEmpty(game.getLabel()) && newRecommend) {
                    //添加标签
                    holder.label_text.setText(game.getLabel());
                    holder.label_text.setVisibility(View.VISIBLE);
                } else {
                    holder.label_text.setText("");
                    holder.label_text.setVisibility(View.GONE);
                }
                break;
            case 3:
                //折扣
                if (game.getDiscount() != 1) {
                    holder.label_text.setText(game.getLabel());
                    holder.label_text.setVisibility(View.VISIBLE);
                } else {
                    if (!StringUtil.isEmpty(game.getLabel()) && newRecommend) {
                        //添加标签
                        holder.label_text.setText(game.getLabel());
                        holder.label_text.setVisibility(View.VISIBLE);
                    } else {
                        holder.label_text.setText("");
                        holder.label_text.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }

        return convertView;
    }


    /**
     * Receives the game bound to the tapped row and that row's position.
     */
    public interface setOnItemClickListener {

        void onItemClick(GameInfo.GameListBean game, int position);
    }


    class Holder {
        private TextView game_name;
        private TextView label_text;
        private TextView game_intro;
        private ImageView game_icon;
        private TextView dis_tag1;
        private TextView dis_tag2;
        private TextView tv_down;
        private TextView intro_text;
        private RelativeLayout rl_xiazai;
        private RelativeLayout rl_down;
        private LinearLayout welfare_parent;
        private LinearLayout ll_tupian;
        private HorizontalView picsListView;

        void findViews(View view) {
            game_name = (TextView) view.findViewById(R.id.game_name);
            label_text = (TextView) view.findViewById(R.id.label_text);
            game_intro = (TextView) view.findViewById(R.id.game_intro);
            game_icon = (ImageView) view.findViewById(R.id.game_icon);
            welfare_parent = (LinearLayout) view.findViewById(R.id.welfare_parent);
            ll_tupian = (LinearLayout) view.findViewById(R.id.ll_tupian);
            dis_tag1 = (TextView) view.findViewById(R.id.dis_tag1);
            dis_tag2 = (TextView) view.findViewById(R.id.dis_tag2);
            tv_down = (TextView) view.findViewById(R.id.tv_down);
            intro_text = (TextView) view.findViewById(R.id.intro_text);
            rl_xiazai = (RelativeLayout) view.findViewById(R.id.rl_xiazai);
            rl_down = (RelativeLayout) view.findViewById(R.id.rl_down);
            picsListView = (HorizontalView) view.findViewById(R.id.picsListView);
        }
    }
}
