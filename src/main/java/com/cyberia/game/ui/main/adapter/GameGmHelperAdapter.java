/*
 * Displays a list of GameInfo.GameListBean rows for a ListView-style widget, and tracks OkDownload
 * tasks separately. Rows are added with addData or addAllData and removed with removeItem or
 * clearData, and each of these refreshes the list. getView picks one of two layouts from the
 * bean's game_species_type, caches the row's views in a Holder stored as the view tag, then fills
 * in the name, label, tags, comment count, intro and icon. updateData fills taskList from
 * DownloadManager by category, and unRegister detaches listeners from the tasks in OkDownload's
 * task map. A click on a row's rl_xiazai area passes the bean's four ids to the listener set
 * through setOnItemClickLitener.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.widget.MyGridView;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

public class GameGmHelperAdapter extends BaseAdapter {
    /**
     * getCount, getItem and getView read this list by position, so a position must lie in
     * 0..size-1.
     */
    private List<GameInfo.GameListBean> modelList;
    boolean flagInit = false;
    /**
     * When false, label_text stays hidden even for beans that have a label.
     */
    boolean newRecommend = false;
    boolean rank = false;
    /**
     * Set only by the two-argument addData and kept until the next such call, so it applies to
     * every row, including rows added earlier; the value 44 makes rl_xiazai visible.
     */
    int displayMode = 0;

    public GameGmHelperAdapter(Context context) {
        super(context);
        modelList = new ArrayList<>();
    }

    public GameGmHelperAdapter(Context context, boolean flagInit) {
        super(context);
        this.flagInit = flagInit;
        modelList = new ArrayList<>();
    }

    //全部、已完成、下载中
    public static final int TYPE_ALL = 0;
    public static final int TYPE_FINISH = 1;
    public static final int TYPE_ING = 2;
    /**
     * Holds the last category passed to updateData.
     */
    private  int type ;

    /**
     * Each of the three TYPE_ constants restores tasks from the matching DownloadManager set; any
     * other value leaves taskList as it was but still refreshes the list.
     */
    public void updateData(int type) {
        this.type = type;
        if (type == TYPE_ALL) taskList = OkDownload.restore(DownloadManager.getInstance().getAll());
        if (type == TYPE_FINISH) taskList = OkDownload.restore(DownloadManager.getInstance().getFinished());
        if (type == TYPE_ING) taskList = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        notifyDataSetChanged();
    }

    /**
     * Walks every task in OkDownload's global map, not only taskList, and removes the listener
     * registered under each task's tag.
     */
    public void unRegister() {
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            task.unRegister(createTag(task));
        }
    }

    /**
     * The key is the task's progress tag, so registering and unregistering a listener must both
     * use this same value.
     */
    private String createTag(DownloadTask task) {
        return task.progress.tag;
    }

    private List<DownloadTask> taskList;

    public void setRank(boolean rank){
        this.rank = rank;
    }

    public void setNewRecommend(boolean newRecommend) {
        this.newRecommend = newRecommend;
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        // Throws IndexOutOfBoundsException if position is outside modelList.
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
     * Appends without checking for duplicates, so a bean passed twice shows up as two rows.
     */
    public void addData(List<GameInfo.GameListBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<GameInfo.GameListBean> list,int displayMode) {
        modelList.addAll(list);
        // Replaces the display mode for the whole adapter, not just for the appended rows.
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }

    public void addAllData(List<GameInfo.GameListBean> list) {
        // clearData empties modelList and refreshes once, then the new list is appended and the
        // view refreshes again.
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
        // The id is the position, so the ids of later rows shift down by one after removeItem.
        return position;
    }

    /**
     * 绑定并显示数据
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder;
        final GameInfo.GameListBean bean = modelList.get(position);

        int game_species_type = bean.getGame_species_type();
        // A recycled view is reused only when its holder's dis flag matches this bean; for
        // example, a view inflated from item_game has dis false, so binding a type-2 bean to it
        // inflates a fresh item_dis_game row.
        if (convertView == null || ((Holder) convertView.getTag()).dis != (game_species_type == 2)) {
            holder = new Holder();
            holder.dis = game_species_type == 2;
            if (game_species_type == 2) {
                convertView = layoutInflater.inflate(R.layout.item_dis_game, null);
            } else {
                convertView = layoutInflater.inflate(R.layout.item_game, null);
            }
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.game_name.setText(bean.getGame_name());
        // Views are recycled, so the intro color is set again on every bind.
        holder.game_intro.setTextColor(mContext.getResources().getColor(R.color.color_8));

        String game_classify_type = bean.getGame_classify_type();
        // The label shows only when newRecommend is true and the bean's label is non-empty.
        if (StringUtil.isEmpty(bean.getLabel()) || !newRecommend) {
            holder.label_text.setVisibility(View.GONE);
        } else {
            holder.label_text.setText(bean.getLabel());
            holder.label_text.setVisibility(View.VISIBLE);
        }

        // Both tags are set in both branches, so a recycled row never keeps the visibility from
        // the bean it showed before.
        if (bean.isIs_give_first_recharge()) {
            holder.tv_ssc.setVisibility(View.VISIBLE);
        } else {
            holder.tv_ssc.setVisibility(View.GONE);
        }
        if (bean.isHas_voucher()) {
            holder.tv_djj.setVisibility(View.VISIBLE);
        } else {
            holder.tv_djj.setVisibility(View.GONE);
        }


        // down_btn is hidden in both branches; only rl_xiazai depends on the display mode.
        if (displayMode == 44) {
            holder.rl_xiazai.setVisibility(View.VISIBLE);
            holder.down_btn.setVisibility(View.GONE);
        } else {
            holder.rl_xiazai.setVisibility(View.GONE);
            holder.down_btn.setVisibility(View.GONE);

        }

        // The listener is attached only if it was set before this row was bound; bean is captured
        // final, so a click reports the ids of the bean last bound to this view.
        if (mOnItemClickListener != null) {
            holder.rl_xiazai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(bean.getGame_id(),
                            bean.getMaiyou_gameid(),
                            bean.getCp_game_id(),
                            bean.getCp_channel_id());
                }
            });
        }

        // Any exception inside this block is caught and ignored, so the rest of the row is still
        // bound.
        try {
            String game_comment_num = bean.getGame_comment_num();
            // With no comment count or a count of "0", the count box is hidden and the intro reads
            // download count, then the yycxzd string, then the classify type; for example, "120"
            // and "RPG" give "120" + yycxzd + "RPG", and an empty download count gives just "RPG".
            if (StringUtil.isEmpty(game_comment_num) || "0".equals(game_comment_num)) {
                holder.game_comment_num_parent.setVisibility(View.GONE);

                holder.game_intro.setText((StringUtil.isEmpty(bean.getGame_download_num()) ? "" : bean.getGame_download_num() + mContext.getString(R.string.yycxzd)) + game_classify_type);
            } else {
                holder.game_comment_num.setText(game_comment_num + mContext.getString(R.string.yytdp));
                holder.game_comment_num_parent.setVisibility(View.VISIBLE);

                // When comments exist, the intro shows only "·" and the classify type, or nothing
                // if the type is empty.
                holder.game_intro.setText((StringUtil.isEmpty(game_classify_type) ? "" : "·" + game_classify_type));
            }
        } catch (Exception e) {

        }

        String introduction = bean.getIntroduction();
        // The introduction text and welfare_parent are shown one at a time: a non-empty
        // introduction hides the welfare block.
        if (!StringUtil.isEmpty(introduction)) {
            holder.intro_text.setText(introduction);
            holder.intro_text.setVisibility(View.VISIBLE);
            holder.welfare_parent.setVisibility(View.GONE);
        } else {
            holder.welfare_parent.setVisibility(View.VISIBLE);
            holder.intro_text.setVisibility(View.GONE);
        }

        // Loads the thumbnail with rounded corners and uses game_icon as the placeholder;
        // getGame_image must not return null.
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, bean.getGame_image().getThumb(), R.mipmap.game_icon);

        return convertView;
    }

    class Holder {
        private boolean dis;
        private TextView game_name;
        private TextView game_intro;
        private TextView label_text;
        private RelativeLayout down_btn;
        private ProgressBar load_progress;
        private ProgressBar down_progress;
        private ImageView game_icon;
        private LinearLayout welfare_parent;
        private LinearLayout banner_view;
        private LinearLayout game_comment_num_parent;
        private TextView rank_tag_text;
        private View divider_view;
        private TextView tv_ssc;
        private TextView tv_djj;
        private TextView down_text;
        private TextView game_comment_num;
        private TextView banner_game_content;
        private ImageView banner_game_icon;
        private TextView dis_tag;
        private TextView intro_text;
        private LinearLayout game_top_parent;
        private MyGridView kfGridView;
        private RelativeLayout rl_xiazai;

        void bindViews(View view) {
            tv_ssc = (TextView) view.findViewById(R.id.tv_ssc);
            tv_djj = (TextView) view.findViewById(R.id.tv_djj);
            game_name = (TextView) view.findViewById(R.id.game_name);
            label_text = (TextView) view.findViewById(R.id.label_text);
            rank_tag_text = (TextView) view.findViewById(R.id.rank_tag_text);
            divider_view = view.findViewById(R.id.divider_view);
            game_intro = (TextView) view.findViewById(R.id.game_intro);
            game_comment_num = (TextView) view.findViewById(R.id.game_comment_num);
            down_text = (TextView) view.findViewById(R.id.down_text);
            game_icon = (ImageView) view.findViewById(R.id.game_icon);
            welfare_parent = (LinearLayout) view.findViewById(R.id.welfare_parent);
            game_comment_num_parent = (LinearLayout) view.findViewById(R.id.game_comment_num_parent);
            banner_view = (LinearLayout) view.findViewById(R.id.banner_view);
            banner_game_content = (TextView) view.findViewById(R.id.banner_game_content);
            banner_game_icon = (ImageView) view.findViewById(R.id.banner_game_icon);
            dis_tag = (TextView) view.findViewById(R.id.dis_tag);
            intro_text = (TextView) view.findViewById(R.id.intro_text);
            game_top_parent = (LinearLayout) view.findViewById(R.id.game_top_parent);
            kfGridView = (MyGridView) view.findViewById(R.id.kaifu_grid);
            down_btn = (RelativeLayout) view.findViewById(R.id.down_btn);
            rl_xiazai = (RelativeLayout) view.findViewById(R.id.rl_xiazai);
            down_progress = (ProgressBar) view.findViewById(R.id.down_progress);
            load_progress = (ProgressBar) view.findViewById(R.id.load_progress);
        }
    }

    /**
     * 列表项下载按钮的点击事件
     *
     */
    public interface setOnItemClickListener {
        /**
         * Receives the game id, maiyou game id, cp game id and cp channel id of the clicked row.
         */
        void onItemClick(String gameid,String maiyou_gameid,String cp_gameid,String cp_id);
    }

    private setOnItemClickListener mOnItemClickListener = null;

    /**
     * Must be called before rows are bound; rows bound earlier get no click handler until they are
     * bound again.
     */
    public void setOnItemClickLitener(setOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
