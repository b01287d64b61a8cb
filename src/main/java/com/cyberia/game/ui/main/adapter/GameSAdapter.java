/*
 * Fills list rows with games from modelList and drives a download button in each row through OkGo
 * and OkDownload. getView binds one game per call: labels, tag chips built from a "+"-separated
 * description, a comment or download count, an optional promotional banner looked up in static
 * lists on two home-page fragments, a rank badge, a discount tag and a server grid. For games
 * other than H5 it matches the game id against taskList, which updateData loads from the download
 * database, and registers a ListDownloadListener that updates the row's Holder as progress
 * arrives. A button click starts, pauses, resumes, opens or installs according to the task's
 * status, and Holder.refresh turns that status into the button text and a progress value from 0 to
 * 10000.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

/**
 * Row data lives in modelList; the download fields below are separate from it and are used by
 * getView only to find a task whose tag equals a game id.
 */
public class GameSAdapter extends BaseAdapter {
    /**
     * Backs getCount, getItem and getView; positions are indexes into this list.
     */
    private List<GameInfo.GameListBean> modelList;
    /**
     * When false, getView hides every banner even if a matching ad exists.
     */
    boolean showBanner = false;
    /**
     * Only toggles divider_view in each row.
     */
    boolean newRecommend = false;
    /**
     * When true, the badge shows position + 4 with the digits after the first greyed; when false,
     * the first three rows get drawables and later rows show position + 1.
     */
    boolean rankMode = false;
    /**
     * Set only by the two-argument addData; a value of 44 makes getView show rl_xiazai.
     */
    int pageCode = 0;

    public GameSAdapter(Context context) {
        super(context);
        modelList = new ArrayList<>();
    }

    /**
     * Only this constructor can turn banners on; the other leaves showBanner false.
     */
    public GameSAdapter(Context context, boolean showBanner) {
        super(context);
        this.showBanner = showBanner;
        modelList = new ArrayList<>();
    }

    /**
     * Snapshot of download tasks restored from the download database by updateData; it holds null
     * until the first updateData call.
     */
    private List<DownloadTask> taskList;
    /**
     * Last status passed to updateData; ListDownloadListener and Holder.refresh pass it back to
     * reload with the same filter.
     */
    private int type;
    /**
     * Filter values for updateData: every record, finished records, and records still downloading.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_FINISH = 1;
    public static final int TYPE_ING = 2;


    /**
     * Only the three TYPE_ values replace taskList; any other value keeps the previous list but
     * still stores the type and notifies. OkDownload.restore wraps the stored Progress records as
     * tasks.
     */
    public void updateData(int status) {
        type = status;
        if (status == TYPE_ALL) {
            taskList = OkDownload.restore(DownloadManager.getInstance().getAll());
        }
        if (status == TYPE_FINISH) {
            taskList = OkDownload.restore(DownloadManager.getInstance().getFinished());
        }
        if (status == TYPE_ING) {
            taskList = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        }
        // Rebinds visible rows so each one repeats the id match against the new list.
        notifyDataSetChanged();
    }

    /**
     * For each task in OkDownload's map, removes the listeners registered under that task's
     * progress tag, which is the same game id used as the ListDownloadListener tag.
     */
    public void unRegister() {
        Map<String, DownloadTask> taskMap = OkDownload.getInstance().getTaskMap();
        for (DownloadTask task : taskMap.values()) {
            task.unRegister(createTag(task));
        }
    }

    /**
     * Tasks created in getView are keyed by the game id, so their progress tag is that id.
     */
    private String createTag(DownloadTask task) {
        return task.progress.tag;
    }

    /**
     * Replaces both slash kinds so the name cannot add path segments; "A/B" gives "A_B.apk", and a
     * null name gives "null.apk" through String.valueOf.
     */
    private static String apkFileName(String gameName) {
        return String.valueOf(gameName).replace('/', '_').replace('\\', '_') + ".apk";
    }

    public void setRank(boolean rankMode) {
        this.rankMode = rankMode;
    }

    public void setNewRecommend(boolean newRecommend) {
        this.newRecommend = newRecommend;
    }

    /**
     * Calls the base first, then removes the same index from modelList, which getCount reads.
     */
    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * addAllData relies on this to empty modelList before refilling it.
     */
    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing, so repeated calls grow the list page by page.
     */
    public void addData(List<GameInfo.GameListBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Same as addData, but also records the pageCode that getView checks for 44.
     */
    public void addData(List<GameInfo.GameListBean> list, int pageCode) {
        modelList.addAll(list);
        this.pageCode = pageCode;
        notifyDataSetChanged();
    }

    /**
     * clearData notifies once, and the refill below notifies again.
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
        // Out-of-range positions throw from List.get.
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when items are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A one-element array lets the click listener below assign the task it creates, because
        // captured locals must be effectively final.
        final DownloadTask[] task = {null};
        final Holder holder;
        final GameInfo.GameListBean game = modelList.get(position);

        int game_species_type = game.getGame_species_type();
        // game_species_type  1 = 公测  2 = 折扣 3 = h5
        if (convertView == null) {
            // The layout is chosen by species type only when inflating; a recycled view keeps the
            // layout it was first inflated with. Holder looks up the same ids in either layout.
            holder = new Holder();
            if (game_species_type == 2) {
                convertView = layoutInflater.inflate(R.layout.item_dis_games, null);
            } else {
                convertView = layoutInflater.inflate(R.layout.item_games, null);
            }

            holder.initViews(convertView);
            convertView.setTag(holder);
        } else {
            // Recycled row: reuse the views cached at inflation.
            holder = (Holder) convertView.getTag();
        }
        holder.game_name.setText(game.getGame_name());
        // Set on every bind because the view may come from another game's row.
        holder.game_intro.setTextColor(mContext.getResources().getColor(R.color.color_8));

        String game_classify_type = game.getGame_classify_type();//类型

        //自定义标签
        if (!StringUtil.isEmpty(game.getLabel())) {
            // The custom label is shown only when it is non-empty and hidden otherwise.
            holder.label_text.setText(game.getLabel());
            holder.label_text.setVisibility(View.VISIBLE);
        } else {
            holder.label_text.setVisibility(View.GONE);
        }
        if (game.isIs_give_first_recharge()) { //首次优惠标签
            // Names over 10 characters use the tv_ssc1 variant of the first-recharge tag and
            // shorter names use tv_ssc; the other variant is hidden in each case.
            if (game.getGame_name().length() > 10) {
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
        if (game.isHas_voucher()) //代金券标签
        {
            holder.tv_djj.setVisibility(View.VISIBLE);
        } else {
            holder.tv_djj.setVisibility(View.GONE);
        }
        // Shown only when the pageCode passed to addData is 44.
        if (pageCode == 44) {      //下载按钮
            holder.rl_xiazai.setVisibility(View.VISIBLE);
        }
        // Clicking the top area opens the detail page for this game's id and name.
        holder.game_top_parent.setOnClickListener(new View.OnClickListener() { //跳转详情页
            @Override
            public void onClick(View view) {
                GameDetailActivity.startAction(mContext, game.getGame_id(), game.getGame_name());
            }
        });
        // An exception thrown here is caught and ignored, so the row keeps whatever intro text it
        // already had.
        try {
            String game_comment_num = game.getGame_comment_num();
            // A count of "0" is treated like an empty count. With a count, the intro shows "·"
            // plus the classify type, or nothing if there is no type.
            if (!StringUtil.isEmpty(game_comment_num) && !"0".equals(game_comment_num)) {
                holder.game_comment_num.setText(game_comment_num + mContext.getString(R.string.yytdp));
                holder.game_comment_num_parent.setVisibility(View.VISIBLE);
                holder.game_intro.setText(StringUtil.isEmpty(game_classify_type) ? "" : "·" + game_classify_type);
            } else {
                holder.game_comment_num_parent.setVisibility(View.GONE);
                // Without comments, the intro shows the download count plus its suffix, followed
                // by the classify type.
                String game_download_num = game.getGame_download_num();
                holder.game_intro.setText((StringUtil.isEmpty(game_download_num) ? "" : game_download_num + mContext.getString(R.string.yycxzd)) + game_classify_type);
            }
        } catch (Exception e) {
        }
        // A non-empty introduction replaces the tag chips; otherwise welfare_parent is rebuilt
        // from game_desc.
        String introduction = game.getIntroduction();
        if (!StringUtil.isEmpty(introduction)) {
            holder.intro_text.setText(introduction);
            holder.intro_text.setVisibility(View.VISIBLE);
            holder.welfare_parent.setVisibility(View.GONE);
        } else {
            holder.welfare_parent.setVisibility(View.VISIBLE);
            holder.intro_text.setVisibility(View.GONE);
            // Clears chips left over from a previous game when the view is recycled.
            holder.welfare_parent.removeAllViews();

            String game_desc = game.getGame_desc();
            // "+" is escaped because split takes a regex; "A+B+C" yields three chips, while "A"
            // yields one element and takes the single-chip branch.
            String[] game_tags = game_desc == null ? new String[0] : game_desc.split("\\+");
            // With no "+", the whole description becomes one chip, and a null or empty description
            // adds no chip.
            if (game_tags == null || game_tags.length <= 1) {
                if (!StringUtil.isEmpty(game_desc)) {
                    LinearLayout.LayoutParams params;
                    TextView tv;
                    tv = new TextView(mContext);
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    tv.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5),
                            DisplayUtil.dip2px(3));
                    tv.setLayoutParams(params);
                    tv.setSingleLine(true);
                    tv.setBackgroundResource(R.drawable.text_yuan_lv);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(11));
                    tv.setText(game_desc);
                    tv.setBackgroundResource(R.drawable.text_yuan_lv);
                    // Alpha 40 out of 255 applies to the background drawable only, so the chip is
                    // faint behind its text.
                    tv.getBackground().setAlpha(40);
                    holder.welfare_parent.removeAllViews();
                    holder.welfare_parent.addView(tv);
                }
            } else {
                holder.welfare_parent.removeAllViews();
                // Chips are styled by index: indexes 0, 1 and 2 each get their own drawable and
                // text color, and index 3 and beyond all share text_yuan_fhong with #fa7a76.
                for (int i = 0, len = game_tags.length; i < len; i++) {
                    LinearLayout.LayoutParams params;
                    TextView tv;
                    tv = new TextView(mContext);
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    tv.setPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(1), DisplayUtil.dip2px(3),
                            DisplayUtil.dip2px(1));
                    // A 2dp right margin separates adjacent chips.
                    params.setMargins(0, 0, DisplayUtil.dip2px(2), 0);
                    tv.setLayoutParams(params);
                    tv.setSingleLine(true);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(10));
                    tv.setText(game_tags[i]);
                    if (i == 0) {
                        tv.setBackgroundResource(R.drawable.text_yuan_huang);
                        tv.getBackground().setAlpha(40);
                        tv.setTextColor(Color.parseColor("#FAA520"));
                    } else if (i == 1) {
                        tv.setBackgroundResource(R.drawable.text_yuan_lv);
                        tv.getBackground().setAlpha(40);
                        tv.setTextColor(Color.parseColor("#00D280"));
                    } else if (i == 2) {
                        tv.setBackgroundResource(R.drawable.text_yuan_lan);
                        tv.getBackground().setAlpha(40);
                        tv.setTextColor(Color.parseColor("#5E87FC"));
                    } else {
                        tv.setBackgroundResource(R.drawable.text_yuan_fhong);
                        tv.getBackground().setAlpha(40);
                        tv.setTextColor(Color.parseColor("#fa7a76"));
                    }
                    holder.welfare_parent.addView(tv);
                }
            }

        }
        //加载游戏图标
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, game.getGame_image().getThumb(),
                R.mipmap.game_icon);
        // H5 games have no download; the button opens the web game instead.
        if (game.getGame_species_type() == 3) {
            // A null tag stops any listener still bound to this recycled holder from refreshing
            // it.
            holder.setTag(null);
            holder.down_text.setText(mContext.getString(R.string.yybegin));
            holder.down_progress.setProgress(0);
            holder.down_btn.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // A user who is not logged in is sent to LoginActivity instead of the game.
                    if (DataUtil.isLogin(mContext)) {
                        H5GameWebActivity.startAction(mContext, game.getGama_url().getAndroid_url(),
                                game.getGame_id(), game.getScreen_orientation());
                    } else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }
            });
        } else {
            try {
                // tmp ends as the tag of the matched task, or as the tag of the last task checked
                // when none matches, so the test below then fails and no task is bound.
                String tmp = "";
                if (taskList.size() > 0) {
                    for (int i = 0; i < taskList.size(); i++) {
                        DownloadTask downloadTask = taskList.get(i);
                        tmp = createTag(downloadTask);
                        // Tags are compared by value here, unlike the reference check in
                        // ListDownloadListener.onProgress.
                        if (tmp.equals(game.getGame_id())) {
                            task[0] = downloadTask;
                            break;
                        } else {
                            task[0] = null;
                        }
                    }
                }
                // On a match: register a row listener and a log listener, bind the tag and task to
                // the holder, and show the stored progress at once.
                if (tmp.equals(game.getGame_id())) {
                    task[0].register(new ListDownloadListener(tmp, holder))
                            .register(new LogDownloadListener());
                    holder.setTag(tmp);
                    holder.setTask(task[0]);
                    holder.refresh(task[0].progress);
                } else {
                    // No task for this game: reset the holder so the button reads "下载" at zero
                    // progress.
                    holder.setTag(null);
                    holder.setTask(null);
                    holder.down_text.setText("下载");
                    holder.down_progress.setProgress(0);
                }
                final Holder finalHolder = holder;
                holder.down_btn.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        // Caps concurrent downloads: a game with no stored record is refused with
                        // a toast once 3 or more are downloading, while a game already recorded
                        // may proceed.
                        List<Progress> downloadingList =
                                DownloadManager.getInstance().getDownloading();
                        if (DownloadManager.getInstance().get(game.getGame_id()) == null &&
                                downloadingList.size() >= 3) {
                            Toast.makeText(mContext, mContext.getString(R.string.gyzuidzc), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Reports a GameListDownload analytics event carrying the game name before
                        // acting on the task.
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("gameName", game.getGame_name());
                        MobclickAgent.onEventObject(mContext, "GameListDownload", map);
                        // First click for this game: build a POST download task keyed by the game
                        // id, store its name and icon as extra1 and extra2, save it, and name the
                        // file with apkFileName.
                        if (task[0] == null) {
                            final String url = game.getGama_url().getAndroid_url();
                            PostRequest postRequest = (PostRequest) OkGo.post(url).headers("1", "1").
                                    params("1", "1");
                            // The tag is set before the listener is registered, so progress for
                            // this id refreshes this row.
                            finalHolder.setTag(game.getGame_id());
                            task[0] =
                                    OkDownload.request(
                                            game.getGame_id(),
                                            postRequest
                                    )
                                            .extra1(game.getGame_name())
                                            .extra2(game.getGame_image().getThumb())
                                            .save()
                                            .fileName(apkFileName(game.getGame_name()))
                                            .register(new ListDownloadListener(game.getGame_id(), finalHolder))
                                            .register(new LogDownloadListener());
                            finalHolder.setTask(task[0]);
                        }

                        // The status decides the action: paused, new or failed tasks start, a
                        // loading task pauses, and a finished one opens or installs. WAITING
                        // matches no case, so nothing happens.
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
                                // An available apk is launched by the package name read from its
                                // file; otherwise a file still present under the install path is
                                // installed, and a missing one is downloaded again.
                                if (ApkUtils.isAvailable(mContext, new File(task[0].progress.filePath))) {
                                    FileUtil.doStartApplicationWithPackageName(mContext,
                                            ApkUtils.getPackageName(mContext, task[0].progress.filePath),
                                            task[0].progress.filePath);
                                } else {
                                    if (FileUtil.fileIsExists(Configuration.getInstallGamePath()
                                            + task[0].progress.fileName)) {
                                        File file = new File(task[0].progress.filePath);
                                        ApkUtils.installApk(mContext, file);
                                    } else {
                                        task[0].start();
                                    }
                                }
                                break;
                        }

                        // Updates the text and bar now instead of waiting for the next listener
                        // callback.
                        finalHolder.refresh(task[0].progress);
                    }
                });
            } catch (Exception e) {
            }
        }
        // Any exception during divider or banner binding is caught and skips the rest of this
        // block.
        try {
            if (newRecommend) {
                holder.divider_view.setVisibility(View.VISIBLE);
            } else {
                holder.divider_view.setVisibility(View.GONE);
            }
            // The ad list is picked by species type: types 1 and 2 use HomePageBtDisFragment's two
            // lists, and any other type uses HomePageNewH5Fragment's list.
            GameBannerInfo.AdListBean gameBannerInfoList = null;
            if(game_species_type==1){  //公测
                for (int i = 0; i < HomePageBtDisFragment.gameBannerInfoList.size(); i++) {
                    GameBannerInfo.AdListBean adListBean = HomePageBtDisFragment.gameBannerInfoList.get(i);
                    // An ad matches when project_location parses to this row's position and
                    // show_type is "2". A later match overwrites an earlier one, so the last match
                    // wins; a non-numeric location throws NumberFormatException, which is caught
                    // below.
                    if (!StringUtil.isEmpty(adListBean.getProject_location())
                            && position == Integer.parseInt(adListBean.getProject_location())
                            && !StringUtil.isEmpty(adListBean.getShow_type()) && "2".equals(adListBean.getShow_type())) {
                        gameBannerInfoList = adListBean;
                    }
                }
            }else  if(game_species_type==2){  //折扣

                        for (int i = 0; i < HomePageBtDisFragment.gameDisBannerInfoList.size(); i++) {
                            GameBannerInfo.AdListBean adListBean = HomePageBtDisFragment.gameDisBannerInfoList.get(i);
                            if (!StringUtil.isEmpty(adListBean.getProject_location())
                                    && position == Integer.parseInt(adListBean.getProject_location())
                                    && !StringUtil.isEmpty(adListBean.getShow_type()) && "2".equals(adListBean.getShow_type())) {
                                gameBannerInfoList = adListBean;
                            }
                        }
            }else { //H5

                        for (int i = 0; i < HomePageNewH5Fragment.gameBannerInfoList.size(); i++) {
                            GameBannerInfo.AdListBean adListBean = HomePageNewH5Fragment.gameBannerInfoList.get(i);
                            if (!StringUtil.isEmpty(adListBean.getProject_location())
                                    && position == Integer.parseInt(adListBean.getProject_location())
                                    && !StringUtil.isEmpty(adListBean.getShow_type()) && "2".equals(adListBean.getShow_type())) {
                                gameBannerInfoList = adListBean;
                            }
                        }
            }

            // The banner needs both showBanner and a matching ad; otherwise it is hidden.
            if (showBanner && gameBannerInfoList != null) {
                holder.banner_view.setVisibility(View.VISIBLE);
                holder.banner_game_content.setText(gameBannerInfoList.getAd_name());
                // A final copy so the click listener can capture it.
                final GameBannerInfo.AdListBean finalGameBannerInfoList = gameBannerInfoList;
                ImageLoaderUtils.displayFITXY(mContext, holder.banner_game_icon,
                        gameBannerInfoList.getAd_image().getThumb(), R.mipmap.banner_photo,
                        DisplayUtil.dip2px(115));
                holder.banner_view.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        // Routes the click by link_route: game_info opens the game detail,
                        // news_info opens the news page with the link value as a string, and
                        // inner_web opens it in AdWebViewActivity. Routes not listed do nothing.
                        switch (finalGameBannerInfoList.getLink_info().getLink_route()) {
                            case "game_info":
                                GameDetailActivity.startAction(mContext,
                                        finalGameBannerInfoList.getLink_info().getLink_value(), finalGameBannerInfoList.getAd_name());
                                break;
                            case "news_info":
                                NewsDetailActivity.startAction(mContext, "" + finalGameBannerInfoList.getLink_info().getLink_value(), "", "", true, false);
                                break;
                            // outer_web hands the link value to any app that can view it.
                            case "outer_web":
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(finalGameBannerInfoList.getLink_info().getLink_value());
                                intent.setData(content_url);
                                // If no app can handle the URL, the exception is swallowed and the
                                // click has no effect.
                                try {
                                    mContext.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                }
                                break;
                            case "inner_web":
                                AdWebViewActivity.startAction(mContext, finalGameBannerInfoList.getLink_info().getLink_value());
                                break;
                        }
                    }
                });
            } else {
                holder.banner_view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        // Top three rows show badge drawables with no text; later rows show position + 1 on white,
        // so position 3 shows "4".
        if (!rankMode) {
            if (position == 0) {
                holder.rank_tag_text.setBackground(mContext.getResources().getDrawable(R.drawable.drawable_ybg));
                holder.rank_tag_text.setText("");
            } else if (position == 1) {
                holder.rank_tag_text.setBackground(mContext.getResources().getDrawable(R.drawable.drawable_rbg));
                holder.rank_tag_text.setText("");
            } else if (position == 2) {
                holder.rank_tag_text.setBackground(mContext.getResources().getDrawable(R.drawable.drawable_sbg));
                holder.rank_tag_text.setText("");
            } else {
                holder.rank_tag_text.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                String tag = String.valueOf(position + 1);
                if (!TextUtils.isEmpty(tag)) {
                    // Above 99 the text shrinks to 10, in sp, the default unit of
                    // setTextSize(float); for example, position 99 shows "100". Otherwise the
                    // badge returns to the size captured from the layout.
                    if (Integer.parseInt(tag) > 99) {
                        holder.rank_tag_text.setTextSize(10);
                    } else {
                        holder.rank_tag_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.rank_text_size);
                    }
                }
                holder.rank_tag_text.setText(tag);

            }
        } else {
            // Rank mode starts numbering at 4, so position 0 shows "4" and position 96 shows "100"
            // in the smaller size.
            String tag = String.valueOf(position + 4);
            if (!TextUtils.isEmpty(tag)) {
                if (Integer.parseInt(tag) > 99) {
                    holder.rank_tag_text.setTextSize(10);
                } else {
                    holder.rank_tag_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.rank_text_size);
                }
            }
            SpannableString spanString = new SpannableString(tag);
            ForegroundColorSpan span=new ForegroundColorSpan(Color.parseColor("#FF999999"));
            // Greys every character after the first: "4" gets an empty span, and "12" greys only
            // the "2".
            spanString.setSpan(span,1,spanString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.rank_tag_text.setText(spanString);
        }
        //公测（1）、折扣（2）、H5（3）
        switch (game.getGame_species_type()){
            case 1:
                holder.dis_tag.setText("");
                holder.dis_tag.setVisibility(View.GONE);
                break;
            case 2:
                // A discount of exactly 1 shows no tag. Any other value is multiplied by 10, so
                // 0.5 becomes "5.0" before StringUtil.getSingleDouble2 formats it and the yyzhe
                // suffix is added.
                if(game.getDiscount()!=1){
                    holder.dis_tag.setText(StringUtil.getSingleDouble2(""+game.getDiscount()*10)+ mContext.getString(R.string.yyzhe));
                    holder.dis_tag.setVisibility(View.VISIBLE);
                }else {
                    holder.dis_tag.setText("");
                    holder.dis_tag.setVisibility(View.GONE);
                }
                break;
            case 3:
                // H5 games use the same discount rule as type 2.
                if(game.getDiscount()!=1){
                    holder.dis_tag.setText(StringUtil.getSingleDouble2(""+game.getDiscount()*10)+ mContext.getString(R.string.yyzhe));
                    holder.dis_tag.setVisibility(View.VISIBLE);
                }else {
                    holder.dis_tag.setText("");
                    holder.dis_tag.setVisibility(View.GONE);
                }
                break;

        }
        // The server grid is shown only when the game has at least one entry.
        List<GameInfo.KaifuListBean> kaifuListBeans = game.getKaifu_list();
        if (kaifuListBeans!=null&&kaifuListBeans.size()>0){
            holder.kfGridView.setVisibility(View.VISIBLE);
            // A new GameKfAdapter is built on every bind with this game's server list.
            GameKfAdapter gameKfAdapter = new GameKfAdapter(mContext);
            gameKfAdapter.addAllData(kaifuListBeans);
            holder.kfGridView.setAdapter(gameKfAdapter);
        }else {
            holder.kfGridView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Listener tied to one Holder; its tag is the game id the task was registered under.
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
            // The == check compares references, so the row refreshes only while the holder still
            // carries this listener's tag object; a holder rebound to another game, or set to
            // null, is skipped.
            if (tag == holder.getTag()) {
                holder.refresh(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            // Errors are only printed; the row is not refreshed here.
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Reloads taskList with the current filter and rebinds the rows, then opens the
            // installer for the downloaded file.
            updateData(type);
            ApkUtils.installApk(mContext, file);
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }

    /**
     * Caches a row's views plus the download tag and task currently bound to that row.
     */
    class Holder {
        private TextView game_name;// 游戏名字
        private TextView label_text;// 标签
        private LinearLayout game_top_parent;// 游戏顶部布局
        private MyGridView kfGridView;// 开服列表
        private TextView tv_ssc;
        private TextView tv_ssc1;
        private TextView tv_djj;
        private View divider_view;
        private TextView rank_tag_text;// 排行等级文字
        private TextView game_intro;// 游戏介绍
        private TextView dis_tag;// 游戏折扣
        private TextView intro_text;// 游戏简介
        private TextView game_comment_num;// 游戏评论
        private TextView down_text;// 下载文字
        private ImageView game_icon;// 游戏icon
        private ImageView banner_game_icon;// banner图片
        private RelativeLayout down_btn;// 下载按钮
        private RelativeLayout rl_xiazai;// 下载按钮
        private TextView banner_game_content;//游戏内容
        private LinearLayout welfare_parent;// 游戏简介父布局
        private LinearLayout game_comment_num_parent;// 游戏评论父布局
        private LinearLayout banner_view;// banner布局
        private ProgressBar load_progress;// 下载进度
        private ProgressBar down_progress;// 下载进度
        /**
         * Game id of the bound download, or null; ListDownloadListener checks it before
         * refreshing.
         */
        private String tag;
        /**
         * Used by refresh, which removes this task when a finished file has disappeared.
         */
        private DownloadTask task;
        private float rank_text_size;// 排行等级文字默认大小

        void initViews(View view) {
            tv_ssc = view.findViewById(R.id.tv_ssc);
            tv_ssc1 = view.findViewById(R.id.tv_ssc1);
            tv_djj = view.findViewById(R.id.tv_djj);
            game_name = (TextView) view.findViewById(R.id.game_name);
            label_text = (TextView) view.findViewById(R.id.label_text);
            rank_tag_text = (TextView) view.findViewById(R.id.rank_tag_text);
            // Captured at inflation so rows switched to size 10 can return to the layout's size.
            rank_text_size = rank_tag_text.getTextSize();
            divider_view = view.findViewById(R.id.divider_view);
            game_intro = (TextView) view.findViewById(R.id.game_intro);
            game_comment_num = (TextView) view.findViewById(R.id.game_comment_num);
            down_text = (TextView) view.findViewById(R.id.down_text);
            game_icon = (ImageView) view.findViewById(R.id.game_icon);
            down_btn = (RelativeLayout) view.findViewById(R.id.down_btn);
            welfare_parent = (LinearLayout) view.findViewById(R.id.welfare_parent);
            game_comment_num_parent =
                    (LinearLayout) view.findViewById(R.id.game_comment_num_parent);
            banner_view = (LinearLayout) view.findViewById(R.id.banner_view);
            banner_game_content = (TextView) view.findViewById(R.id.banner_game_content);
            banner_game_icon = (ImageView) view.findViewById(R.id.banner_game_icon);
            dis_tag = view.findViewById(R.id.dis_tag);
            intro_text = view.findViewById(R.id.intro_text);
            game_top_parent = view.findViewById(R.id.game_top_parent);
            kfGridView = view.findViewById(R.id.kaifu_grid);
            rl_xiazai = view.findViewById(R.id.rl_xiazai);
            
            down_progress = view.findViewById(R.id.down_progress);
            load_progress = view.findViewById(R.id.load_progress);
        }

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

        /**
         * Maps the status to the button text: paused and failed read "继续", waiting reads "等待",
         * loading reads "暂停", and new reads "下载".
         */
        public void refresh(Progress progress) {
            switch (progress.status) {
                case Progress.PAUSE:
                    down_text.setText("继续");
                    break;
                case Progress.NONE:
                    down_text.setText("下载");
                    break;
                case Progress.ERROR:
                    down_text.setText("继续");
                    break;
                case Progress.WAITING:
                    down_text.setText("等待");
                    break;
                case Progress.LOADING:
                    down_text.setText("暂停");
                    break;
                case Progress.FINISH:
                    // A finished download reads "打开" when the apk is available and "安装" when the
                    // file is still in the install path.
                    if (ApkUtils.isAvailable(mContext, new File(progress.filePath))) {
                        down_text.setText("打开");
                    } else {
                        if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + progress.fileName)) {
                            down_text.setText("安装");
                        } else {
                            down_text.setText("下载");
                            // If the finished file is gone, the task is removed along with its
                            // file and the list is reloaded.
                            getTask().remove(true);
                            updateData(type);
                        }
                    }
                    break;
            }

            // Progress is scaled to 0–10000 for finer steps, so a fraction of 0.4567 sets 4567.
            down_progress.setMax(10000);
            down_progress.setProgress((int) (progress.fraction * 10000));

        }
    }
}
