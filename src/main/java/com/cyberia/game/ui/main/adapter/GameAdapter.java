/*
 * Binds a list of game entries to rows and ties each row's button to a download task or an H5 game
 * launch. getView picks one of two layouts by species type, fills text and tags, and builds
 * welfare chips from the description. For downloadable games it matches the row to a task from
 * taskList by game id, registers a ListDownloadListener that redraws the Holder, and switches on
 * task status when the button is tapped. Banner rows come from static lists held by two fragments.
 * updateData should run before rows are bound, since the download branch reads taskList, and
 * unRegister detaches the list listeners from every known task.
 */
package com.cyberia.game.ui.main.adapter;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.FileUtil;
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
import com.cyberia.game.ui.manager.activity.H5GameWebActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.ApkUtils;
import com.cyberia.game.util.Configuration;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.LogDownloadListener;
import com.cyberia.game.widget.MyGridView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameAdapter extends BaseAdapter {
    /**
     * These values pick which stored download records updateData restores: all of them, finished
     * ones, or ones still downloading.
     */
    public static final int TYPE_ALL = 0;//全部
    public static final int TYPE_FINISH = 1;//已完成
    public static final int TYPE_ING = 2;//下载中
    /**
     * showBanner enables the ad banner inside rows, newRecommend shows the label text and divider,
     * and rank shows the rank tag for the first 50 positions.
     */
    boolean showBanner = false;
    boolean newRecommend = false;
    boolean rank = false;
    /**
     * Called with the game id and name when the top part of a row is tapped, but only attached if
     * it was already set when that row was bound.
     */
    private setOnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickLitener(setOnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    private List<DownloadTask> taskList;
    private int type;
    /**
     * Rebuilds taskList from the download database for the requested subset and keeps the type so
     * onFinish and refresh can reload the same subset later. Any value other than the three
     * constants leaves taskList as it was, yet still notifies the list.
     */
    public void updateData(int type) {
        this.type = type;
        if (type == TYPE_ALL) {
            taskList = OkDownload.restore(DownloadManager.getInstance().getAll());
        }
        if (type == TYPE_FINISH) {
            taskList = OkDownload.restore(DownloadManager.getInstance().getFinished());
        }
        if (type ==TYPE_ING){
            taskList = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        }

        notifyDataSetChanged();
    }



    /**
     * Goes over every task OkDownload currently holds and unregisters the listener whose tag
     * equals that task's progress tag. ListDownloadListener instances are built with that same
     * tag, so this detaches them from tasks that outlive the list.
     */
    public void unRegister() {
        Map<String, DownloadTask> taskMap = OkDownload.getInstance().getTaskMap();
        for (DownloadTask task : taskMap.values()) {
            String tag = createTag(task);
            task.unRegister(tag);
        }
    }

    //------------------------------------功能---------------------------------------------------//
    private String createTag(DownloadTask task) {
        return task.progress.tag;
    }

    /***
     * 显示排名标记
     */
    public void setRank(boolean rank) {
        this.rank = rank;
    }

    public void setNewRecommend(boolean newRecommend) {
        this.newRecommend = newRecommend;
    }

    @Override
    public void removeItem(int position) {
        // The base class is updated first, then the local list; position must lie inside modelList
        // or remove throws.
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        // Both the base data and modelList are emptied, so getCount becomes 0 until new data is
        // added.
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * Backing rows for getCount, getItem and getView; a view is bound from modelList.get(position)
     * on each call.
     */
    private List<GameInfo.GameListBean> modelList;
    /**
     * Set only by the two-argument addData and kept until the next such call; when it is 44, bound
     * rows hide down_btn and show rl_xiazai.
     */
    int listFlag=0;

    public GameAdapter(Context context, boolean showBanner) {
        super(context);
        this.showBanner = showBanner;
        modelList = new ArrayList<>();
    }
    public GameAdapter(Context context) {
        super(context);
        modelList = new ArrayList<>();
    }

    public void addData(List<GameInfo.GameListBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Appends like addData(list) and also records listFlag, which then applies to every row bound
     * afterwards, including earlier ones.
     */
    public void addData(List<GameInfo.GameListBean> list,int listFlag) {
        modelList.addAll(list);
        this.listFlag=listFlag;
        notifyDataSetChanged();
    }

    /**
     * clearData runs first, so the list is replaced rather than extended; it triggers a second
     * notifyDataSetChanged before the new items arrive.
     */
    public void addAllData(List<GameInfo.GameListBean> list) {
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
        return position;
    }

    /**
     * Two view types match the two layouts that getView inflates, so recycled views are only
     * handed back to rows of the same kind.
     */
    public int getViewTypeCount() {
        return 2;
    }

    public int getItemViewType(int position) {
        // Species type 2 maps to view type 1, which uses item_dis_game; every other species maps
        // to 0 and item_game, the same rule getView uses when inflating.
        return modelList.get(position).getGame_species_type() == 2 ? 1 : 0;
    }

    @SuppressLint("LongLogTag")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A one-element array lets the button's anonymous listener assign the task it creates
        // later, which a plain effectively final local could not.
        final DownloadTask[] task = {null};
        final GameInfo.GameListBean model = modelList.get(position);
        int game_species_type= model.getGame_species_type();
        final Holder holder;
        // A new view is inflated only when there is nothing to recycle; otherwise the Holder
        // stored as the view's tag is reused, so every field must be reset below.
        if (convertView == null) {
            holder = new Holder();
            int type = model.getGame_species_type();
            if (type == 2) {
                convertView = layoutInflater.inflate(R.layout.item_dis_game, null);
            } else {
                convertView = layoutInflater.inflate(R.layout.item_game, null);
            }
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }


        holder.game_name.setText(model.getGame_name());

        // The intro color is set on each bind because a recycled view keeps whatever state the
        // previous row left.
        holder.game_intro.setTextColor(mContext.getResources().getColor(R.color.color_8));
        final String compary = model.getGame_classify_type();
        // The label shows only when newRecommend is on and the model has a non-empty label;
        // otherwise it is hidden so a recycled row does not keep an old label.
        if (!StringUtil.isEmpty(model.getLabel()) && newRecommend) {
            holder.label_text.setText(model.getLabel());
            holder.label_text.setVisibility(View.VISIBLE);
        } else {

            holder.label_text.setVisibility(View.GONE);
        }

        if (model.isIs_give_first_recharge()) {
            holder.tv_ssc.setVisibility(View.VISIBLE);
        } else {
            holder.tv_ssc.setVisibility(View.GONE);
        }

        if (model.isHas_voucher()) {
            holder.tv_djj.setVisibility(View.VISIBLE);
        } else {
            holder.tv_djj.setVisibility(View.GONE);
        }

        // Only the value 44 changes these two views; for other values both keep the visibility
        // from the layout or from an earlier bind of the same view.
        if (listFlag==44){
            holder.down_btn.setVisibility(View.GONE);
            holder.rl_xiazai.setVisibility(View.VISIBLE);
        }
        if (mOnItemClickListener!=null){
            holder.game_top_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(model.getGame_id(),model.getGame_name());
                }
            });
        }

        //评论数
        try {
            // Comment count decides the intro text. With "0" or empty, the comment block hides and
            // intro becomes download count plus a resource string plus compary; with "12" and
            // compary "RPG", the comment text is "12" plus a resource string and the intro is
            // "·RPG".
            String downTotal = model.getGame_comment_num();
            if (StringUtil.isEmpty(downTotal) || "0".equals(downTotal)) {
                holder.game_comment_num_parent.setVisibility(View.GONE);
                // An empty download count yields an empty prefix, so the intro is then compary
                // alone.
                String download = StringUtil.isEmpty(model.getGame_download_num()) ? "" : model.getGame_download_num() + mContext.getString(R.string.yycxzd);
                holder.game_intro.setText(download + compary);
            } else {
                holder.game_comment_num_parent.setVisibility(View.VISIBLE);
                holder.game_comment_num.setText(downTotal + mContext.getString(R.string.yytdp));
                holder.game_intro.setText(StringUtil.isEmpty(compary) ? "" : "·" + compary);
            }
        } catch (Exception e) {
        }
        //推荐简介
        String introduction = model.getIntroduction();
        // A non-empty introduction replaces the welfare chips; only one of the two blocks is
        // visible at a time.
        if (!StringUtil.isEmpty(introduction)) {
            holder.intro_text.setText(introduction);
            holder.intro_text.setVisibility(View.VISIBLE);
            holder.welfare_parent.setVisibility(View.GONE);
        } else {
            holder.welfare_parent.setVisibility(View.VISIBLE);
            holder.intro_text.setVisibility(View.GONE);
            // Chips are rebuilt on each bind, so the old ones from a recycled row are removed
            // first.
            holder.welfare_parent.removeAllViews();
            String welfare = model.getGame_desc();
            // The description is split on a literal plus sign. "A+B+C" gives three chips; "A+"
            // splits into just ["A"] because trailing empty parts are dropped, so it falls to the
            // single-chip branch and shows "A+" whole.
            String[] content = welfare == null ? null : welfare.split("\\+");
            if (content != null && content.length > 1) {
                holder.welfare_parent.removeAllViews();
                // Each chip gets small dip-based padding, a right margin and a 10dp text size
                // converted to pixels, since setTextSize is given COMPLEX_UNIT_PX.
                for (int i = 0; i < content.length; i++) {
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView.setPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(1), DisplayUtil.dip2px(3), DisplayUtil.dip2px(1));
                    params.setMargins(0, 0, DisplayUtil.dip2px(2), 0);
                    textView.setLayoutParams(params);
                    textView.setSingleLine(true);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(10));
                    textView.setText(content[i]);
                    // The first three chips each get their own background drawable and text color;
                    // the fourth and any later ones share one more style. Alpha 40 out of 255
                    // keeps each background faint.
                    if (i == 0) {
                        textView.setBackgroundResource(R.drawable.text_yuan_huang);
                        textView.getBackground().setAlpha(40);
                        textView.setTextColor(Color.parseColor("#FAA520"));
                    } else if (i == 1) {
                        textView.setBackgroundResource(R.drawable.text_yuan_lv);
                        textView.getBackground().setAlpha(40);
                        textView.setTextColor(Color.parseColor("#00D280"));

                    } else if (i == 2) {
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
            } else if (!StringUtil.isEmpty(welfare)) {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));
                textView.setLayoutParams(params);
                textView.setSingleLine(true);
                textView.setBackgroundResource(R.drawable.text_yuan_lv);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(11));
                textView.setText(welfare);
                textView.setBackgroundResource(R.drawable.text_yuan_lv);
                textView.getBackground().setAlpha(40);
                holder.welfare_parent.removeAllViews();
                holder.welfare_parent.addView(textView);
            }
        }

        final Holder holderRef = holder;
        // The game thumbnail is loaded with rounded corners, with the game_icon mipmap as
        // placeholder.
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, model.getGame_image().getThumb(), R.mipmap.game_icon);
        //点我开玩
        if (model.getGame_species_type()==3) {
            // A null tag means no ListDownloadListener will redraw this holder, since onProgress
            // only refreshes on a matching tag.
            holder.setTag(null);
            holder.down_text.setText(mContext.getString(R.string.yybegin));
            holder.down_btn.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (DataUtil.isLogin(mContext)){
                        H5GameWebActivity.startAction(mContext,model.getGama_url().getAndroid_url(),model.getGame_id(),model.getScreen_orientation());

                    }else {
                        mContext.startActivity(new Intent(mContext,LoginActivity.class));
                    }

                }
            });
        }else {
            try {
                String tagName = "";
                // Scans taskList for a task whose progress tag equals this game's id; task[0] ends
                // holding the match, or null when none matches.
                if (taskList.size()>0){
                    for (int i = 0; i < taskList.size(); i++) {
                        task[0] = taskList.get(i);
                        String tag = createTag(task[0]);
                        tagName =tag;
                        if (tagName .equals(model.getGame_id())) {
                            break;
                        }else {
                            task[0]=null;
                        }
                    }
                }

                // tagName holds the last tag examined, so it equals the game id only when the loop
                // broke on a match.
                if (tagName .equals(model.getGame_id())) {
                    // The matched task gets a ListDownloadListener bound to this holder plus a
                    // logging listener, and the holder shows its current status and progress at
                    // once.
                    task[0].register(new ListDownloadListener(tagName, holderRef)).
                            register(new LogDownloadListener());
                    holder.setTag(tagName);
                    holder.setTask(task[0]);
                    holder.refresh(task[0].progress);
                } else {
                    // Without a task, the button is reset to the download label and zero progress
                    // so a recycled row does not show another game's state.
                    holder.setTag(null);
                    holder.setTask(null);
                    holder.down_text.setText("下载");
                    holder.down_progress.setProgress(0);
                }
                holder.down_btn.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // A game with no stored download record is refused once three or more
                        // downloads are in progress; games already recorded can always be paused
                        // or resumed.
                        List<Progress> downloadingList = DownloadManager.getInstance().getDownloading();
                        if (DownloadManager.getInstance().get(model.getGame_id()) == null && downloadingList.size() >= 3) {
                            Toast.makeText(mContext, mContext.getString(R.string.gyzuidzc), Toast.LENGTH_SHORT).show();
                        } else {
                            Map<String, Object> map = new HashMap<>();
                            map.put("gameName", model.getGame_name());
                            // Records an analytics event carrying the game name before acting on
                            // the download.
                            MobclickAgent.onEventObject(mContext, "GameListDownload", map);
                            if (task[0] == null) {
                                //正常的使用,不管是下载还是暂停操作,数据都要存在,所以必须使用带tag的方法
                                PostRequest<File> request = OkGo.<File>post(model.getGama_url().getAndroid_url())
                                        .headers("1", "1")
                                        .params("1", "1", new boolean[0]);
                                // The holder's tag is set before the task is built so the new
                                // listener's progress callbacks match this row.
                                holderRef.setTag(model.getGame_id());
                                // The task is keyed by game id, stores the name and thumbnail as
                                // extras, is saved to the database and writes to "<game
                                // name>.apk".
                                task[0] = OkDownload.request(model.getGame_id(), request)
                                        .extra1(model.getGame_name())
                                        .extra2(model.getGame_image().getThumb())
                                        .save()
                                        .fileName(model.getGame_name() + ".apk")
                                        .register(new ListDownloadListener(model.getGame_id(), holderRef))
                                        .register(new LogDownloadListener());
                            }
                            // PAUSE, NONE and ERROR start the task, LOADING pauses it, and WAITING
                            // does nothing. FINISH opens the installed app, or installs the file
                            // found under the install path, or restarts the download when the file
                            // is gone. The holder is then refreshed to show the new status.
                            switch (task[0].progress.status) {
                                case Progress.PAUSE:
                                case Progress.NONE:
                                case Progress.ERROR:
                                    task[0].start();
                                    break;
                                case Progress.LOADING:
                                    task[0].pause();
                                    break;
                                case Progress.FINISH:
                                    // isAvailable is given the downloaded file; when it passes,
                                    // the package name read from that APK is used to launch the
                                    // app.
                                    if (ApkUtils.isAvailable(mContext, new File(task[0].progress.filePath))) {
                                        FileUtil.doStartApplicationWithPackageName(mContext, ApkUtils.getPackageName(mContext, task[0].progress.filePath), task[0].progress.filePath);
                                    } else {
                                        // Existence is checked by file name under Configuration's
                                        // install path, while installing uses the task's full
                                        // filePath.
                                        if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + task[0].progress.fileName)) {
                                            File file = new File(task[0].progress.filePath);
                                            ApkUtils.installApk(mContext, file);
                                        } else {
                                            task[0].start();
                                        }
                                    }
                                    break;
                                case Progress.WAITING:
                                    break;
                            }
                            holderRef.refresh(task[0].progress);
                        }
                    }
                });
            } catch (Exception e) {
            }

        }
        //banner 判断
        try {
            // The divider follows newRecommend, like the label above.
            if (newRecommend)
                holder.divider_view.setVisibility(View.VISIBLE);
            else
                holder.divider_view.setVisibility(View.GONE);
            // Species 1 reads one fragment's banner list, species 2 the discount list, and any
            // other species the H5 fragment's list. An entry matches when project_location parses
            // to this position and show_type is "2"; with several matches the last one wins. For
            // example, location "3" and show_type "2" put that ad on row 3.
            GameBannerInfo.AdListBean  adListBeanSigle=null;
            if (game_species_type==1){
                for (int i = 0; i < HomePageBtDisFragment.gameBannerInfoList.size(); i++) {
                    GameBannerInfo.AdListBean info = HomePageBtDisFragment.gameBannerInfoList.get(i);
                    // parseInt throws on a non-numeric location, which jumps to the catch below,
                    // logs it, and leaves the banner visibility as it was.
                    if (!StringUtil.isEmpty(info.getProject_location())&&position ==Integer.parseInt(info.getProject_location())) {
                        if (!StringUtil.isEmpty(info.getShow_type()) && "2".equals(info.getShow_type())) {
                            adListBeanSigle=info;
                        }
                    }
                }
            }else if (game_species_type==2){
                for (int i = 0; i < HomePageBtDisFragment.gameDisBannerInfoList.size(); i++) {
                    GameBannerInfo.AdListBean info = HomePageBtDisFragment.gameDisBannerInfoList.get(i);
                    if (!StringUtil.isEmpty(info.getProject_location())&&position ==Integer.parseInt(info.getProject_location())) {
                        if (!StringUtil.isEmpty(info.getShow_type()) && "2".equals(info.getShow_type())) {
                            adListBeanSigle=info;
                        }
                    }
                }
            }else {
                for (int i = 0; i < HomePageNewH5Fragment.gameBannerInfoList.size(); i++) {
                    GameBannerInfo.AdListBean info = HomePageNewH5Fragment.gameBannerInfoList.get(i);
                    if (!StringUtil.isEmpty(info.getProject_location())&&position ==Integer.parseInt(info.getProject_location())) {
                        if (!StringUtil.isEmpty(info.getShow_type()) && "2".equals(info.getShow_type())) {
                            adListBeanSigle=info;
                        }
                    }
                }
            }

            // The banner appears only when the adapter was built with showBanner true and a
            // matching ad exists; otherwise it is hidden.
            if (showBanner && adListBeanSigle!=null) {
                final GameBannerInfo.AdListBean  adListBean=adListBeanSigle;
                holder.banner_view.setVisibility(View.VISIBLE);
                holder.banner_game_content.setText(adListBean.getAd_name());
                ImageLoaderUtils.displayFITXY(mContext, holder.banner_game_icon, adListBean.getAd_image().getThumb(), R.mipmap.banner_photo, DisplayUtil.dip2px(115));
                holder.banner_view.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // The ad's link route selects the target: game detail, news detail, an
                        // external browser, or an in-app web view. Any other route does nothing on
                        // tap.
                        switch (adListBean.getLink_info().getLink_route()) {
                            case "game_info":
                                GameDetailActivity.startAction(mContext, adListBean.getLink_info().getLink_value(), adListBean.getAd_name());
                                break;
                            case "news_info":
                                NewsDetailActivity.startAction(mContext, adListBean.getLink_info().getLink_value() + "", "", "", true, false);
                                break;
                            case "outer_web":
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(adListBean.getLink_info().getLink_value());
                                intent.setData(content_url);
                                // With no activity able to handle the link, the tap is silently
                                // ignored.
                                try {
                                    mContext.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                }
                                break;
                            case "inner_web":
                                AdWebViewActivity.startAction(mContext, adListBean.getLink_info().getLink_value());
                                break;
                        }
                    }
                });
            } else {
                holder.banner_view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("SelectGameAdapter Exception ", e.toString());
        }

        //显示排名--------------------
        if (rank && position < 50) {
            String num = "NO." + (position + 4);
            SpannableString msp = new SpannableString(num);
            msp.setSpan(new ForegroundColorSpan(Color.parseColor("#676767")), 2, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.rank_tag_text.setVisibility(View.VISIBLE);
            holder.rank_tag_text.setText(msp);
        } else {
            holder.rank_tag_text.setVisibility(View.GONE);
        }

        // Species 1 always hides the discount tag. Species 2 and 3 show it unless the discount is
        // 1, turning the fraction into a tenths figure: 0.5 becomes the string "5.0" before
        // formatting and gets a suffix. Other species leave the tag as a previous bind set it.
        switch (model.getGame_species_type()) {
            case 1:
                holder.dis_tag.setText("");
                holder.dis_tag.setVisibility(View.GONE);
                break;
            case 2:
                //折扣
                if (model.getDiscount() != 1) {
                    holder.dis_tag.setText(StringUtil.getSingleDouble2(model.getDiscount() * 10 + "") + "折");
                    holder.dis_tag.setVisibility(View.VISIBLE);
                } else {
                    holder.dis_tag.setText("");
                    holder.dis_tag.setVisibility(View.GONE);
                }
                break;
            case 3:
                //折扣
                if (model.getDiscount() != 1) {
                    holder.dis_tag.setText(StringUtil.getSingleDouble2(model.getDiscount() * 10 + "") + mContext.getString(R.string.yyzhe));
                    holder.dis_tag.setVisibility(View.VISIBLE);
                } else {
                    holder.dis_tag.setText("");
                    holder.dis_tag.setVisibility(View.GONE);
                }
                break;

        }
        // Rows with a kaifu list get a fresh GameKfAdapter on each bind; rows without one hide the
        // grid.
        List<GameInfo.KaifuListBean> list = model.getKaifu_list();
        if (list != null && list.size() > 0) {
            holder.kfGridView.setVisibility(View.VISIBLE);
            GameKfAdapter adapter = new GameKfAdapter(mContext);
            adapter.addAllData(list);
            holder.kfGridView.setAdapter(adapter);
        } else {
            holder.kfGridView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Ties download callbacks to one Holder; the tag given to the super constructor is also the
     * tag used to unregister it.
     */
    private class ListDownloadListener extends DownloadListener {
        private Holder holder;

        ListDownloadListener(Object tag, Holder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {
            // This is a reference comparison, so it refreshes only while the holder's tag is the
            // same object the listener was built with; a holder rebound to another game or to null
            // stops receiving updates.
            if (tag == holder.getTag()) {
                holder.refresh(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            // Errors are only printed; the button text changes on the next refresh, where ERROR
            // maps to the continue label.
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // The task list is reloaded with the saved type so finished tasks move between
            // subsets, then installation of the downloaded file starts.
            updateData(type);
            ApkUtils.installApk(mContext, file);
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }


    /**
     * Caches the row's views and the download tag and task that link it to a listener; it is
     * stored as the view tag so recycled views skip findViewById.
     */
    class Holder {
        private TextView banner_game_content;
        private ImageView banner_game_icon;
        private LinearLayout banner_view;
        private TextView dis_tag;
        private TextView game_name;
        private TextView game_intro, game_comment_num;
        private TextView label_text;
        private TextView intro_text;
        private TextView tv_ssc;
        private TextView tv_djj;
        private TextView rank_tag_text, down_text;
        private View divider_view;
        private ImageView game_icon;
        private LinearLayout welfare_parent;
        private LinearLayout game_comment_num_parent;
        private ProgressBar down_progress;
        private ProgressBar load_progress;
        private MyGridView kfGridView;
        private LinearLayout game_top_parent;
        private RelativeLayout down_btn,rl_xiazai;

        /**
         * Looks up every child view once per inflated view; a view that the inflated layout lacks
         * is left null.
         */
        void findViews(View convertView) {
            tv_ssc = (TextView) convertView.findViewById(R.id.tv_ssc);
            tv_djj = (TextView) convertView.findViewById(R.id.tv_djj);
            game_name = (TextView) convertView.findViewById(R.id.game_name);
            label_text = (TextView) convertView.findViewById(R.id.label_text);
            rank_tag_text = (TextView) convertView.findViewById(R.id.rank_tag_text);
            divider_view = convertView.findViewById(R.id.divider_view);
            game_intro = (TextView) convertView.findViewById(R.id.game_intro);
            game_comment_num = (TextView) convertView.findViewById(R.id.game_comment_num);
            down_text = (TextView) convertView.findViewById(R.id.down_text);
            game_icon = (ImageView) convertView.findViewById(R.id.game_icon);
            welfare_parent = (LinearLayout) convertView.findViewById(R.id.welfare_parent);
            game_comment_num_parent = (LinearLayout) convertView.findViewById(R.id.game_comment_num_parent);
            banner_view = (LinearLayout) convertView.findViewById(R.id.banner_view);
            banner_game_content = (TextView) convertView.findViewById(R.id.banner_game_content);
            banner_game_icon = (ImageView) convertView.findViewById(R.id.banner_game_icon);
            dis_tag = (TextView) convertView.findViewById(R.id.dis_tag);
            intro_text = (TextView) convertView.findViewById(R.id.intro_text);
            game_top_parent = (LinearLayout) convertView.findViewById(R.id.game_top_parent);
            kfGridView = (MyGridView) convertView.findViewById(R.id.kaifu_grid);
            down_btn = (RelativeLayout) convertView.findViewById(R.id.down_btn);
            rl_xiazai = (RelativeLayout) convertView.findViewById(R.id.rl_xiazai);
            down_progress = (ProgressBar) convertView.findViewById(R.id.down_progress);
            load_progress = (ProgressBar) convertView.findViewById(R.id.load_progress);
        }

        private String tag;//tag用来判断当前条目是否是下载中的游戏
        private DownloadTask task;//task用来处理进度相关操作，可选的，根据tag判断正确性

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        public void setTask(DownloadTask task) {
            this.task = task;
        }

        public DownloadTask getTask() {
            return task;
        }

        //刷新界面的下载状态文字和进度
        public void refresh(Progress progress) {
            switch (progress.status) {
                case Progress.NONE:
                    down_text.setText("下载");
                    break;

                case Progress.LOADING:
                    down_text.setText("暂停");
                    break;

                case Progress.PAUSE:
                    down_text.setText("继续");
                    break;

                case Progress.ERROR:
                    down_text.setText("继续");
                    break;

                case Progress.WAITING:
                    down_text.setText("等待");
                    break;

                case Progress.FINISH:
                    if (ApkUtils.isAvailable(mContext, new File(progress.filePath))) {
                        down_text.setText("打开");
                    } else {
                        if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + progress.fileName)) {
                            down_text.setText("安装");
                        } else {
                            // When neither the installed app nor the file is found, the finished
                            // task is removed together with its file and the list reloads, so the
                            // row falls back to the download state.
                            down_text.setText("下载");
                            DownloadTask finishedTask = OkDownload.getInstance().getTaskMap().get(progress.tag);
                            if (finishedTask != null) {
                                finishedTask.remove(true);
                            }
                            updateData(type);
                        }
                    }

                    break;
            }
            down_progress.setMax(10000);//防止进度条精度过小，现放大10000倍
            // The fraction runs from 0 to 1, so 0.4567 becomes 4567 out of 10000, keeping two more
            // decimal places than a max of 100 would.
            down_progress.setProgress((int) (progress.fraction * 10000));
        }


    }


    /**
     * Implemented by the host screen and installed with setOnItemClickLitener; it receives the
     * game id and name of the tapped row.
     */
    public interface setOnItemClickListener {
        void onItemClick(String gameId,String gameName);
    }
}
