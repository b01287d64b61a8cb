/*
 * Binds a list of game rows into reused item views for an AdapterView, keeping the rows in
 * modelList. The add, clear and remove methods change that list and call notifyDataSetChanged.
 * getView then rebuilds each row from its GameListBean, and the Holder caches the child views of
 * each inflated row. Adapter-wide flags set before or while loading (bannerEnabled, rank,
 * newRecommend, sourceType) change every row. Ad banners come from static lists held by
 * HomePageBtDisFragment and HomePageNewH5Fragment, matched by the row's position.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameBannerInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.ui.fragment.HomePageBtDisFragment;
import com.cyberia.game.ui.fragment.HomePageNewH5Fragment;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏列表适配器
 */
public class GameFlAdapter extends BaseAdapter {

    /**
     * When false, getView hides the banner strip on every row even if a matching ad exists; only
     * the two-argument constructor can turn it on.
     */
    boolean bannerEnabled = false;

    /**
     * Both constructors create modelList, so every data method can use it without a null check.
     */
    public GameFlAdapter(Context context) {
        super(context);
        modelList = new ArrayList<GameInfo.GameListBean>();

    }

    public GameFlAdapter(Context context, boolean bannerEnabled) {
        super(context);
        this.bannerEnabled = bannerEnabled;
        modelList = new ArrayList<GameInfo.GameListBean>();

    }

    /**
     * Stays null unless setOnItemClickLitener is called, and getView attaches row clicks only when
     * it is set.
     */
    private setOnItemClickListener mOnItemClickListener = null;

    /**
     * When true, the first 50 positions get a "NO." tag, numbered from 4 upward.
     */
    public void setRank(boolean rank) {
        this.rank = rank;
    }

    boolean rank = false;

    /**
     * When true, getView shows the row label (if the bean has one) and the divider on each row;
     * when false, both are hidden.
     */
    public void setNewRecommend(boolean newRecommend) {
        this.newRecommend = newRecommend;
    }

    boolean newRecommend = false;

    //来源类型
    int sourceType = 0;

    public void setOnItemClickLitener(setOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Receives the game id and name of the tapped row; only game_top_parent triggers it, not the
     * banner strip.
     */
    public interface setOnItemClickListener {
        void onItemClick(String id, String gameName);
    }

    /**
     * The base class handles its own state first, and then the local list entry at the same index
     * is dropped, so a bad index fails in whichever list is checked first.
     */
    @Override
    public void removeItem(int positon) {
        super.removeItem(positon);
        modelList.remove(positon);
        notifyDataSetChanged();
    }

    /**
     * Empties both the base class state and modelList; addAllData relies on this to replace
     * content.
     */
    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<GameInfo.GameListBean> src) {
        modelList.addAll(src);
        notifyDataSetChanged();
    }

    /**
     * The sourceType given here applies to the whole adapter, including rows added by earlier
     * calls.
     */
    public void addData(List<GameInfo.GameListBean> src, int sourceType) {
        modelList.addAll(src);
        this.sourceType = sourceType;
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents: clearData triggers one refresh on the empty list, and the refill
     * triggers another.
     */
    public void addAllData(List<GameInfo.GameListBean> src) {
        clearData();
        modelList.addAll(src);
        notifyDataSetChanged();
    }

    private List<GameInfo.GameListBean> modelList;


    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int i) {
        return modelList.get(i);
    }

    /**
     * The id is the position, so it changes when rows are removed or inserted before it.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Each view state is set again on every call because a recycled convertView still carries the
     * previous row's texts, visibilities and child views.
     */
    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        final Holder holder;
        final GameInfo.GameListBean gameItemData = modelList.get(i);
        int game_species_type = gameItemData.getGame_species_type();
        // The layout is chosen only when a new view is inflated: species type 2 gets
        // item_dis_flgame, and every other type gets item_flgames. A recycled view keeps the
        // layout it was first inflated with.
        if (convertView == null) {
            holder = new Holder();
            if (game_species_type == 2) {
                convertView = layoutInflater.inflate(R.layout.item_dis_flgame, null);
            } else {
                convertView = layoutInflater.inflate(R.layout.item_flgames, null);
            }
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.game_name.setText(gameItemData.getGame_name());
        // The intro color is reset each time so that a recycled view always starts from the same
        // color.
        holder.game_intro.setTextColor(mContext.getResources().getColor(R.color.color_8));
        //获取分类
        String game_classify_type = gameItemData.getGame_classify_type();
        if (!StringUtil.isEmpty(gameItemData.getLabel()) && newRecommend) {
            holder.label_text.setText(gameItemData.getLabel());
            holder.label_text.setVisibility(View.VISIBLE);
        } else {
            holder.label_text.setVisibility(View.GONE);
        }
        // The first-recharge badge has two variants: names longer than 9 characters use tv_ssc1,
        // shorter ones use tv_ssc. Exactly one is shown when the flag is set, and neither
        // otherwise.
        if (gameItemData.isIs_give_first_recharge()) {
            if (gameItemData.getGame_name().length() > 9) {
                holder.tv_ssc1.setVisibility(View.VISIBLE);
                holder.tv_ssc.setVisibility(View.GONE);
            } else {
                holder.tv_ssc.setVisibility(View.VISIBLE);
                holder.tv_ssc1.setVisibility(View.GONE);
            }
        } else {
            holder.tv_ssc.setVisibility(View.GONE);
            holder.tv_ssc1.setVisibility(View.GONE);
        }
        if (gameItemData.isHas_voucher()) {
            holder.tv_djj.setVisibility(View.VISIBLE);
        } else {
            holder.tv_djj.setVisibility(View.GONE);
        }
        // Only value 44 touches rl_xiazai; for other source types its visibility is left as the
        // inflated or recycled view had it.
        if (sourceType == 44)
            holder.rl_xiazai.setVisibility(View.VISIBLE);

        // The listener captures this row's bean, so a recycled view gets a fresh listener with the
        // new row's id and name.
        if (mOnItemClickListener != null) {
            holder.game_top_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(gameItemData.getGame_id(), gameItemData.getGame_name());
                }
            });
        }
        // Any exception while building the comment or download text is swallowed, which leaves
        // those views as they were.
        try {
            String game_comment_num = gameItemData.getGame_comment_num();
            // Example: a comment count of "12" shows "12" plus the yytdp string and sets the intro
            // to "·" plus the classification. A count of "0" or an empty count hides the comment
            // block and shows the download count plus yycxzd and then the classification.
            if (!StringUtil.isEmpty(game_comment_num) && !"0".equals(game_comment_num)) {
                holder.game_comment_num.setText(game_comment_num + mContext.getString(R.string.yytdp));
                holder.game_comment_num_parent.setVisibility(View.VISIBLE);
                holder.game_intro.setText((StringUtil.isEmpty(game_classify_type) ? "" : "·" + game_classify_type));
            } else {
                holder.game_comment_num_parent.setVisibility(View.GONE);
                String game_download_num = gameItemData.getGame_download_num();
                holder.game_intro.setText((StringUtil.isEmpty(game_download_num) ? "" : game_download_num + mContext.getString(R.string.yycxzd)) + game_classify_type);
            }
        } catch (Exception e) {
        }
        //判断是否需要展示备注
        String introduction = gameItemData.getIntroduction();
        // A non-empty introduction replaces the welfare tags entirely; only one of intro_text and
        // welfare_parent is visible.
        if (!StringUtil.isEmpty(introduction)) {
            holder.intro_text.setText(introduction);
            holder.intro_text.setVisibility(View.VISIBLE);
            holder.welfare_parent.setVisibility(View.GONE);
        } else {
            holder.welfare_parent.setVisibility(View.VISIBLE);
            holder.intro_text.setVisibility(View.GONE);
            String game_desc = gameItemData.getGame_desc();
            // The split is on a literal plus sign. Java drops trailing empty pieces, so "A+"
            // yields one piece and goes to the single-tag branch showing "A+" unchanged. "+A"
            // yields two pieces, the first one empty.
            String[] split = game_desc == null ? null : game_desc.split("\\+");
            if (split != null && split.length > 1) {
                // Old tags from a recycled view are removed before new ones are added, so tags
                // never pile up across binds.
                holder.welfare_parent.removeAllViews();
                for (int j = 0, length = split.length; j < length; j++) {
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView.setPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(1), DisplayUtil.dip2px(3), DisplayUtil.dip2px(1));
                    layoutParams.setMargins(0, 0, DisplayUtil.dip2px(2), 0);
                    textView.setLayoutParams(layoutParams);
                    textView.setSingleLine(true);
                    // The size is given in pixels that were converted from 10dp, so the tag text
                    // does not scale with the user's font setting.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(10));
                    textView.setText(split[j]);
                    // Pieces at index 0, 1 and 2 each get their own drawable and text color. Index
                    // 3 and beyond all share the fourth style, so "A+B+C+D+E" colours D and E the
                    // same way.
                    if (j == 0) {
                        textView.setBackgroundResource(R.drawable.text_yuan_huang);
                        // An alpha of 40 out of 255 makes the tag background a faint tint behind
                        // the coloured text.
                        textView.getBackground().setAlpha(40);
                        textView.setTextColor(Color.parseColor("#FAA520"));
                    } else if (j == 1) {
                        textView.setBackgroundResource(R.drawable.text_yuan_lv);
                        textView.getBackground().setAlpha(40);
                        textView.setTextColor(Color.parseColor("#00D280"));
                    } else if (j == 2) {
                        textView.setBackgroundResource(R.drawable.text_yuan_lan);
                        textView.getBackground().setAlpha(40);
                        textView.setTextColor(Color.parseColor("#5E87FC"));
                    } else {
                        textView.setBackgroundResource(R.drawable.text_yuan_fhong);
                        textView.getBackground().setAlpha(40);
                        textView.setTextColor(Color.parseColor("#fa7a76"));
                    }
                    holder.welfare_parent.addView(textView);
                }
            } else {
                // A single tag is drawn with larger padding and an 11dp text size instead of 10dp.
                // An empty desc clears the previous children from welfare_parent.
                if (!StringUtil.isEmpty(game_desc)) {
                    //判断介绍是否为空
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));
                    textView.setLayoutParams(layoutParams1);
                    textView.setSingleLine(true);
                    textView.setBackgroundResource(R.drawable.text_yuan_lv);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(11));
                    textView.setText(game_desc);
                    textView.setBackgroundResource(R.drawable.text_yuan_lv);
                    textView.getBackground().setAlpha(40);
                    // Old children are removed just before the single tag is added, which keeps
                    // exactly one child.
                    holder.welfare_parent.removeAllViews();
                    holder.welfare_parent.addView(textView);

                } else {
                    holder.welfare_parent.removeAllViews();
                }
            }
        }

        // This runs outside any try block, so a row without an image object fails the whole bind.
        String gameImg = gameItemData.getGame_image().getThumb();
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, gameImg, R.mipmap.game_icon);
        try {
            if (newRecommend) {
                holder.divider_view.setVisibility(View.VISIBLE);
            } else {
                holder.divider_view.setVisibility(View.GONE);
            }
            // The lookup list depends on species type: type 1 uses
            // HomePageBtDisFragment.gameBannerInfoList, type 2 uses gameDisBannerInfoList, and any
            // other type uses HomePageNewH5Fragment.gameBannerInfoList. The loops do not break, so
            // when several ads match, the last one wins.
            GameBannerInfo.AdListBean gameBannerInfo = null;
            if (game_species_type == 1) {
                for (int k = 0; k < HomePageBtDisFragment.gameBannerInfoList.size(); k++) {
                    GameBannerInfo.AdListBean gameBannerInfo1 = HomePageBtDisFragment.gameBannerInfoList.get(k);
                    // An ad matches when its project_location, read as an integer, equals this
                    // row's list position and its show_type is "2". A location that is not a
                    // number throws, and the catch below then hides the banner.
                    if (!StringUtil.isEmpty(gameBannerInfo1.getProject_location()) &&
                            i == Integer.parseInt(gameBannerInfo1.getProject_location())) {
                        if (!StringUtil.isEmpty(gameBannerInfo1.getShow_type())
                                && "2".equals(gameBannerInfo1.getShow_type())) {
                            gameBannerInfo = gameBannerInfo1;
                        }
                    }
                }
            } else if (game_species_type == 2) {
                for (int k = 0; k < HomePageBtDisFragment.gameDisBannerInfoList.size(); k++) {
                    GameBannerInfo.AdListBean gameBannerInfo1 = HomePageBtDisFragment.gameDisBannerInfoList.get(k);
                    if (!StringUtil.isEmpty(gameBannerInfo1.getProject_location()) &&
                            i == Integer.parseInt(gameBannerInfo1.getProject_location())) {
                        if (!StringUtil.isEmpty(gameBannerInfo1.getShow_type())
                                && "2".equals(gameBannerInfo1.getShow_type())) {
                            gameBannerInfo = gameBannerInfo1;
                        }
                    }
                }
            } else {
                for (int k = 0; k < HomePageNewH5Fragment.gameBannerInfoList.size(); k++) {
                    GameBannerInfo.AdListBean gameBannerInfo1 = HomePageNewH5Fragment.gameBannerInfoList.get(k);
                    if (!StringUtil.isEmpty(gameBannerInfo1.getProject_location()) &&
                            i == Integer.parseInt(gameBannerInfo1.getProject_location())) {
                        if (!StringUtil.isEmpty(gameBannerInfo1.getShow_type())
                                && "2".equals(gameBannerInfo1.getShow_type())) {
                            gameBannerInfo = gameBannerInfo1;
                        }
                    }
                }
            }
            if (bannerEnabled && gameBannerInfo != null) {
                holder.banner_view.setVisibility(View.VISIBLE);
                holder.banner_game_content.setText(gameBannerInfo.getAd_name());
                ImageLoaderUtils.displayFITXY(mContext, holder.banner_game_icon, gameBannerInfo.getAd_image().getThumb(), R.mipmap.banner_photo, DisplayUtil.dip2px(115));
                GameBannerInfo.AdListBean finalGameBannerInfo = gameBannerInfo;
                // The ad is copied into an effectively final local so that the anonymous listener
                // can capture it.
                holder.banner_view.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {

                        // Routes by link type: outer_web opens the link value through ACTION_VIEW,
                        // inner_web opens it in AdWebViewActivity, game_info opens a game detail
                        // page by id and ad name, and news_info opens a news detail page. Any
                        // other route does nothing.
                        switch (finalGameBannerInfo.getLink_info().getLink_route()) {
                            case "outer_web":
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(finalGameBannerInfo.getLink_info().getLink_value());
                                intent.setData(content_url);
                                // If no app can handle the URI, the tap is ignored without notice.
                                try {
                                    mContext.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                }
                                break;
                            case "inner_web":
                                AdWebViewActivity.startAction(mContext, finalGameBannerInfo.getLink_info().getLink_value());
                                break;
                            case "game_info":
                                GameDetailActivity.startAction(mContext, finalGameBannerInfo.getLink_info().getLink_value(), finalGameBannerInfo.getAd_name());
                                break;
                            case "news_info":
                                NewsDetailActivity.startAction(mContext, finalGameBannerInfo.getLink_info().getLink_value() + "", "", "", true, false);
                                break;
                            default:
                                break;
                        }
                    }
                });
            } else {
                holder.banner_view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            holder.banner_view.setVisibility(View.GONE);
        }

        if (rank) {
            // Positions 0 to 49 get a rank tag numbered from 4, so position 0 shows "NO.4" and
            // position 49 shows "NO.53". Later positions hide the tag.
            if (i < 50) {
                String textRank = "NO." + (i + 4);
                SpannableString spannableString = new SpannableString(textRank);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#676767"));
                // The span starts at index 2, the dot, so in "NO.4" the text ".4" is drawn in grey
                // while "NO" keeps the view's own color.
                spannableString.setSpan(span, 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.rank_tag_text.setVisibility(View.VISIBLE);
                holder.rank_tag_text.setText(spannableString);
            } else {
                holder.rank_tag_text.setVisibility(View.GONE);
            }
        } else {
            holder.rank_tag_text.setVisibility(View.GONE);
        }
        // Species types 2 and 3 show a discount unless it equals 1. A discount of 0.5 passes "5.0"
        // to getSingleDouble2, and the yyzhe string is appended. Type 1 clears the tag, and any
        // other type leaves dis_tag untouched.
        switch (gameItemData.getGame_species_type()) {
            case 1:
                holder.dis_tag.setText("");
                holder.dis_tag.setVisibility(View.GONE);
                break;
            case 2:
                if (gameItemData.getDiscount() != 1) {
                    holder.dis_tag.setText(StringUtil.getSingleDouble2((gameItemData.getDiscount() * 10) + "") + mContext.getString(R.string.yyzhe));
                    holder.dis_tag.setVisibility(View.VISIBLE);
                } else {
                    holder.dis_tag.setText("");
                    holder.dis_tag.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (gameItemData.getDiscount() != 1) {
                    holder.dis_tag.setText(StringUtil.getSingleDouble2((gameItemData.getDiscount() * 10) + "") + mContext.getString(R.string.yyzhe));
                    holder.dis_tag.setVisibility(View.VISIBLE);
                } else {
                    holder.dis_tag.setText("");
                    holder.dis_tag.setVisibility(View.GONE);
                }
                break;
        }
        //开服信息
        List<GameInfo.KaifuListBean> kaifu_list = gameItemData.getKaifu_list();
        // A new GameKfAdapter is built on every bind, so the nested grid always shows only this
        // row's server list; an empty or null list hides the grid.
        if (kaifu_list != null && kaifu_list.size() > 0) {
            holder.kfGridView.setVisibility(View.VISIBLE);
            GameKfAdapter adapter = new GameKfAdapter(mContext);
            adapter.addAllData(kaifu_list);
            holder.kfGridView.setAdapter(adapter);
        } else {
            holder.kfGridView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * One instance is created per inflated view and stored as its tag, so the findViewById lookups
     * run once per view rather than once per bind.
     */
    class Holder {
        private TextView game_name, label_text, rank_tag_text, dis_tag, intro_text,
                game_intro, game_comment_num, banner_game_content,tv_ssc,tv_ssc1,tv_djj;
        private ImageView game_icon, banner_game_icon;
        private LinearLayout game_comment_num_parent, game_top_parent, banner_view, welfare_parent;
        private View divider_view;
        private MyGridView kfGridView;
        private RelativeLayout rl_xiazai;

        /**
         * The same ids are looked up for both row layouts, so the two layouts share one holder
         * shape.
         */
        void bindViews(View view) {
            tv_ssc = view.findViewById(R.id.tv_ssc);
            tv_ssc1 = view.findViewById(R.id.tv_ssc1);
            tv_djj = view.findViewById(R.id.tv_djj);
            game_name = view.findViewById(R.id.game_name);
            label_text = view.findViewById(R.id.label_text);
            rank_tag_text = view.findViewById(R.id.rank_tag_text);
            divider_view = view.findViewById(R.id.divider_view);
            game_intro = view.findViewById(R.id.game_intro);
            game_comment_num = view.findViewById(R.id.game_comment_num);
            game_icon = view.findViewById(R.id.game_icon);
            welfare_parent = view.findViewById(R.id.welfare_parent);
            game_comment_num_parent = view.findViewById(R.id.game_comment_num_parent);
            banner_view = view.findViewById(R.id.banner_view);
            banner_game_content = view.findViewById(R.id.banner_game_content);
            banner_game_icon = view.findViewById(R.id.banner_game_icon);
            dis_tag = view.findViewById(R.id.dis_tag);
            intro_text = view.findViewById(R.id.intro_text);
            game_top_parent = view.findViewById(R.id.game_top_parent);
            kfGridView = view.findViewById(R.id.kaifu_grid);
            rl_xiazai = view.findViewById(R.id.rl_xiazai);
        }
    }
}
