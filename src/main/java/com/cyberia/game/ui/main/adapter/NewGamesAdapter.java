/*
 * Binds a list of game entries to list rows, each showing name, icon, badges, welfare chips, an
 * optional ad banner, an optional rank label and a download control. Rows with species type 2 use
 * their own layout, and species 3 rows open a web game instead of downloading. Download state
 * comes from OkDownload tasks that updateData restores into taskList. Each row finds the task
 * whose tag equals its game id and registers a ListDownloadListener that repaints the row's
 * Holder. The row's button then creates, starts, pauses, opens or installs the download.
 * updateData must run before rows are bound, and unRegister detaches the listeners when the list
 * is finished.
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
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewGamesAdapter extends BaseAdapter {

    /**
     * These three constants select which set of DownloadManager records updateData restores into
     * taskList.
     */
    public static final int TYPE_ALL = 0;  // 所有下载
    public static final int TYPE_FINISH = 1;  //已经完成下载
    public static final int TYPE_ING = 2;    //正在下载
    /**
     * Only when true can a matching ad entry turn a row's banner_view visible; the public
     * constructors set it.
     */
    boolean bannerEnabled = false;

    /**
     * When true, rows show the label text and the divider.
     */
    boolean newRecommend = false;

    /**
     * When true, the first 50 positions get a rank label in getView.
     */
    boolean rankMode = false;

    /**
     * Overwritten with the species type of whichever row was bound last, so it holds that row's
     * value, not a setting for the whole list.
     */
    int gameSpeciesType = 0;

    /**
     * The filter last passed to updateData; Holder.refresh and onFinish reuse it to reload
     * taskList.
     */
    private int type; //记录当前需要显示的下载状态

    /**
     * Starts null and is filled only by updateData, so getView depends on updateData having run
     * first.
     */
    private List<DownloadTask> taskList;
    /**
     * The rows' data; getCount, getItem and getItemViewType read from it, not from the base
     * class's storage.
     */
    private List<GameInfo.GameListBean> modelList;

    // 设置监听的接口
    public interface setOnItemClickListener {
        void onItemClick(String gameId, String gameName);
    }

    private setOnItemClickListener mOnItemClickListener = null;

    public NewGamesAdapter(Context context) {
        super(context);
        modelList = new ArrayList<>();
    }

    public NewGamesAdapter(Context context, boolean bannerEnabled) {
        super(context);
        this.bannerEnabled = bannerEnabled;
        modelList = new ArrayList<>();
    }


    public void setOnItemClickLitener(setOnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Replaces taskList with tasks restored from the chosen DownloadManager records and redraws
     * every row, so each row can find its game's task again. An unknown type keeps the old list
     * but still redraws.
     */
    public void updateData(int type) {
        this.type = type;
        if (type == TYPE_ALL) {
            taskList = OkDownload.restore(DownloadManager.getInstance().getAll());
        }

        if (type == TYPE_FINISH) {
            taskList = OkDownload.restore(DownloadManager.getInstance().getFinished());
        }

        if (type == TYPE_ING) {
            taskList = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        }
        notifyDataSetChanged();
    }


    /**
     * 注销下载的监听
     */
    public void unRegister() {
        // Walks every task known to OkDownload, not only those of visible rows, and removes the
        // listener registered under that task's tag.
        Collection<DownloadTask> tasks = OkDownload.getInstance().getTaskMap().values();
        for (DownloadTask task : tasks) {
            task.unRegister(createTag(task));
        }
    }

    /**
     * The tag is the task's progress tag, which equals the game id because downloads are created
     * with the game id as their tag.
     */
    private String createTag(DownloadTask task) {
        return task.progress.tag;
    }

    /**
     * Slashes and backslashes become underscores so the name cannot add directory levels. A null
     * name becomes "null.apk" through String.valueOf, and "a/b" becomes "a_b.apk".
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
     * Removes the position from the base class's data and from modelList, so both stay the same
     * length.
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

    /**
     * Appends to the rows already present.
     */
    public void addData(List<GameInfo.GameListBean> modelList) {
        this.modelList.addAll(modelList);
        notifyDataSetChanged();
    }

    /**
     * clearData empties both stores first, so the list ends up holding exactly the given items.
     */
    public void addAllData(List<GameInfo.GameListBean> modelList) {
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

    /**
     * Two view types, so the list recycles item_dis_game rows only into species 2 positions and
     * item_game rows only into the others.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Species 2 maps to type 1, everything else to type 0. This must match the layout choice
        // in getView, or a recycled view would carry the wrong Holder fields.
        return modelList.get(position).getGame_species_type() == 2 ? 1 : 0;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("LongLogTag")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final GameInfo.GameListBean game = modelList.get(position);
        int game_species_type = game.getGame_species_type();
        // One-element array so the click listener created below can store a newly made task into
        // the same slot this bind filled.
        final DownloadTask[] task = {null};

        Holder holder;
        // A new row inflates the layout for its species and caches its views in a Holder. A
        // recycled row reuses its Holder, so every field set below must be set on both branches to
        // clear old state.
        if (convertView == null) {
            holder = new Holder();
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

        gameSpeciesType = game.getGame_species_type();

        holder.game_name.setText(game.getGame_name());

        holder.game_intro.setTextColor(mContext.getResources().getColor(R.color.color_8));

        String game_classify_type = game.getGame_classify_type();

        if (!StringUtil.isEmpty(game.getLabel()) && newRecommend) {
            holder.label_text.setText(game.getLabel());
            holder.label_text.setVisibility(View.VISIBLE);
        } else {
            holder.label_text.setVisibility(View.GONE);
        }

        if (game.isIs_give_first_recharge()) {
            holder.tv_ssc.setVisibility(View.VISIBLE);
        } else {
            holder.tv_ssc.setVisibility(View.GONE);
        }
        if (game.isHas_voucher()) {
            holder.tv_djj.setVisibility(View.VISIBLE);
        } else {
            holder.tv_djj.setVisibility(View.GONE);
        }

        // Species 44 hides all download controls and shows rl_xiazai instead. Other species show
        // them but never hide rl_xiazai here, so the layout's own default governs it.
        if (gameSpeciesType == 44) {
            holder.down_btn.setVisibility(View.GONE);
            holder.rl_down.setVisibility(View.GONE);
            holder.tv_down.setVisibility(View.GONE);
            holder.rl_xiazai.setVisibility(View.VISIBLE);
        } else {
            holder.down_btn.setVisibility(View.VISIBLE);
            holder.rl_down.setVisibility(View.VISIBLE);
            holder.tv_down.setVisibility(View.VISIBLE);
        }


        // When no listener is set, a recycled row keeps the click handler it had before.
        if (mOnItemClickListener != null) {
            holder.game_top_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(game.getGame_id(), game.getGame_name());
                }
            });
        }

        try {
            String game_comment_num = game.getGame_comment_num();

            // An empty or "0" comment count hides the count and shows the download count (with its
            // suffix string) followed by the classify type. Otherwise the count is shown with its
            // suffix and the intro becomes "·" plus the classify type, or empty.
            if (StringUtil.isEmpty(game_comment_num) || "0".equals(game_comment_num)) {
                holder.game_comment_num_parent.setVisibility(View.GONE);
                holder.game_intro.setText(
                        (StringUtil.isEmpty(game.getGame_download_num()) ? "" : game.getGame_download_num() + mContext.getString(R.string.yycxzd)) +
                                game_classify_type);
            } else {
                holder.game_comment_num.setText(game_comment_num + mContext.getString(R.string.yytdp));
                holder.game_comment_num_parent.setVisibility(View.VISIBLE);
                holder.game_intro.setText(StringUtil.isEmpty(game_classify_type) ? "" : "·" + game_classify_type);
            }
        } catch (Exception e) {
        }

        String introduction = game.getIntroduction();
        // A non-empty introduction replaces the welfare chips. Without one, the chips are rebuilt
        // from game_desc.
        if (!StringUtil.isEmpty(introduction)) {
            holder.intro_text.setText(introduction);
            holder.intro_text.setVisibility(View.VISIBLE);
            holder.welfare_parent.setVisibility(View.GONE);
        } else {
            holder.welfare_parent.setVisibility(View.VISIBLE);
            holder.intro_text.setVisibility(View.GONE);
            // Chips are added by code, so a recycled row must be emptied first or the previous
            // game's chips would remain.
            holder.welfare_parent.removeAllViews();
            String game_desc = game.getGame_desc();
            // game_desc is split on '+' characters. "A+B+C" gives three chips, while a text with
            // no '+' gives one part and falls to the single-chip branch.
            String[] game_desc_list = game_desc == null ? null : game_desc.split("\\+");
            if (game_desc_list != null && game_desc_list.length > 1) {

                holder.welfare_parent.removeAllViews();
                for (int i = 0, size = game_desc_list.length; i < size; i++) {
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView.setPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(1), DisplayUtil.dip2px(3), DisplayUtil.dip2px(1));
                    layoutParams.setMargins(0, 0, DisplayUtil.dip2px(2), 0);

                    textView.setLayoutParams(layoutParams);
                    textView.setSingleLine(true);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) DisplayUtil.dip2px(10));
                    textView.setText(game_desc_list[i]);
                    // The chip colour follows the chip's index: the first three each have their
                    // own background and text colour, and every chip from the fourth on shares the
                    // last style. Each background is set to alpha 40 of 255, so it appears faint
                    // behind the text.
                    if ("0".equals(i + "")) {
                        textView.setBackgroundResource(R.drawable.text_yuan_huang);
                        textView.getBackground().setAlpha(40);
                        textView.setTextColor(Color.parseColor("#FAA520"));
                    } else if ("1".equals(i + "")) {
                        textView.setBackgroundResource(R.drawable.text_yuan_lv);
                        textView.getBackground().setAlpha(40);
                        textView.setTextColor(Color.parseColor("#00D280"));
                    } else if ("2".equals(i + "")) {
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

            } else if (!StringUtil.isEmpty(game_desc)) {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));
                textView.setLayoutParams(layoutParams);
                textView.setSingleLine(true);
                textView.setBackgroundResource(R.drawable.text_yuan_lv);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) DisplayUtil.dip2px(11));
                textView.setText(game_desc);
                textView.setBackgroundResource(R.drawable.text_yuan_lv);
                textView.getBackground().setAlpha(40);
                holder.welfare_parent.removeAllViews();
                holder.welfare_parent.addView(textView);
            }
        }


        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, game.getGame_image().getThumb(), R.mipmap.game_icon);

        // Species 3 games have no download: tv_down opens the web game page when the user is
        // logged in and opens login otherwise.
        if (game.getGame_species_type() == 3) {
            holder.down_btn.setVisibility(View.GONE);
            holder.tv_down.setText(mContext.getString(R.string.yybegin));
            holder.tv_down.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {

                    if (DataUtil.isLogin(mContext)) {
                        H5GameWebActivity.startAction(mContext, game.getGama_url().getAndroid_url(), game.getGame_id(), game.getScreen_orientation());
                    } else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }
            });
        } else {
            // Any exception in this block, including taskList still being null before updateData
            // has run, is swallowed. The row then keeps whatever download text and click handler
            // it had before.
            try {
                String tag = "";
                if (taskList.size() > 0) {
                    // Linear search for the task whose tag equals this game's id. task[0] is reset
                    // to null after each miss, so it stays null if no task matches.
                    for (int i = 0; i < taskList.size(); i++) {
                        task[0] = taskList.get(i);
                        tag = createTag(task[0]);
                        if (tag.equals(game.getGame_id())) {
                            break;
                        } else {
                            task[0] = null;
                        }
                    }
                }
                // 未找到对应的下载任务时清空标记
                if (task[0] == null) {
                    tag = "";
                }


                // A matching task gets a row listener plus a logging listener, and the Holder
                // records the tag so progress callbacks repaint only while the row still shows
                // this game. Without a match the Holder is cleared so stale callbacks stop
                // updating it.
                if (tag.equals(game.getGame_id())) {
                    task[0].register(new NewGamesAdapter.ListDownloadListener(tag, holder))
                            .register(new LogDownloadListener());

                    holder.setTag(tag);
                    holder.setTask(task[0]);
                    holder.refresh(task[0].progress);
                } else {
                    holder.setTag(null);
                    holder.setTask(null);
                    holder.down_text.setText("下载");
                    holder.down_progress.setProgress(0);
                }

                final Holder finalHolder = holder;


                holder.down_btn.setOnClickListener(new OnNoDoubleClickListener() {

                    @Override
                    protected void onNoDoubleClick(View v) {

                        List<Progress> downloading = DownloadManager.getInstance().getDownloading();
                        // A game with no download record is refused while three or more downloads
                        // are running. A game already known to DownloadManager may always be
                        // resumed or opened.
                        if (DownloadManager.getInstance().get(game.getGame_id()) == null && downloading.size() >= 3) {
                            Toast.makeText(mContext, mContext.getString(R.string.gyzuidzc), Toast.LENGTH_SHORT).show();
                        } else {

                            Map<String, Object> eventMap = new HashMap<>();
                            eventMap.put("gameName", game.getGame_name());
                            //下载
                            MobclickAgent.onEventObject(mContext, "GameListDownload", eventMap);

                            // The first click on a game with no task creates one keyed by the game
                            // id, stores the name and icon as extras and registers the same
                            // listeners as the bind path. The Holder's tag is set first so
                            // progress callbacks are accepted.
                            if (task[0] == null) {
                                PostRequest postRequest = OkGo.post(game.getGama_url().getAndroid_url());
                                postRequest.headers("1", "1");
                                postRequest.params("1", "1");
                                finalHolder.setTag(game.getGame_id());
                                task[0] = OkDownload.request(game.getGame_id(), postRequest)
                                        .extra1(game.getGame_name())
                                        .extra2(game.getGame_image().getThumb())
                                        .save()
                                        .fileName(apkFileName(game.getGame_name()))
                                        .register(new NewGamesAdapter.ListDownloadListener(game.getGame_id(), finalHolder))
                                        .register(new LogDownloadListener());
                                finalHolder.setTask(task[0]);
                            }

                            // Paused, never-started and failed downloads start, a running one
                            // pauses, and WAITING falls through without action. A finished one is
                            // opened if its APK is available, installed if the file exists in the
                            // install folder, or downloaded again otherwise.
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
                                    if (ApkUtils.isAvailable(mContext, new File(task[0].progress.filePath))) {
                                        String packageName = ApkUtils.getPackageName(mContext, task[0].progress.filePath);
                                        FileUtil.doStartApplicationWithPackageName(mContext, packageName, task[0].progress.filePath);
                                    } else {
                                        if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + task[0].progress.fileName)) {
                                            File file = new File(task[0].progress.filePath);
                                            ApkUtils.installApk(mContext, file);
                                        } else {
                                            task[0].start();
                                        }

                                    }
                                    break;
                            }
                            // Repaints at once from the task's current progress, before the
                            // listener reports the next state.
                            finalHolder.refresh(task[0].progress);
                        }

                    }
                });
            } catch (Exception e) {

            }
        }


        try {
            if (newRecommend) {
                holder.divider_view.setVisibility(View.VISIBLE);
            } else {
                holder.divider_view.setVisibility(View.GONE);
            }

            // Picks an ad from the list matching the row's species: type 1 and type 2 use the two
            // lists held by HomePageBtDisFragment, every other type uses the one in
            // HomePageNewH5Fragment. An ad matches when its project_location parses to this
            // position and its show_type is "2"; the loop does not stop, so the last match wins.
            GameBannerInfo.AdListBean adListBean = null;
            if (game_species_type == 1) {
                for (int i1 = 0; i1 < HomePageBtDisFragment.gameBannerInfoList.size(); i1++) {
                    GameBannerInfo.AdListBean adListBean1 = HomePageBtDisFragment.gameBannerInfoList.get(i1);
                    // A project_location that is not a number throws here, and the catch below
                    // only logs it, so that row's banner is left as it was.
                    if (!StringUtil.isEmpty(adListBean1.getProject_location())
                            && position == Integer.parseInt(adListBean1.getProject_location())
                            && !StringUtil.isEmpty(adListBean1.getShow_type())
                            && "2".equals(adListBean1.getShow_type())) {
                        adListBean = adListBean1;
                    }
                }
            } else if (game_species_type == 2) {
                for (int i1 = 0; i1 < HomePageBtDisFragment.gameDisBannerInfoList.size(); i1++) {
                    GameBannerInfo.AdListBean adListBean1 = HomePageBtDisFragment.gameDisBannerInfoList.get(i1);
                    if (!StringUtil.isEmpty(adListBean1.getProject_location())
                            && position == Integer.parseInt(adListBean1.getProject_location())
                            && !StringUtil.isEmpty(adListBean1.getShow_type())
                            && "2".equals(adListBean1.getShow_type())) {
                        adListBean = adListBean1;
                    }
                }
            } else {

                for (int i1 = 0; i1 < HomePageNewH5Fragment.gameBannerInfoList.size(); i1++) {
                    GameBannerInfo.AdListBean adListBean1 = HomePageNewH5Fragment.gameBannerInfoList.get(i1);
                    if (!StringUtil.isEmpty(adListBean1.getProject_location())
                            && position == Integer.parseInt(adListBean1.getProject_location())
                            && !StringUtil.isEmpty(adListBean1.getShow_type())
                            && "2".equals(adListBean1.getShow_type())) {
                        adListBean = adListBean1;
                    }
                }
            }

            if (bannerEnabled && adListBean != null) {
                holder.banner_view.setVisibility(View.VISIBLE);
                holder.banner_game_content.setText(adListBean.getAd_name());
                ImageLoaderUtils.displayFITXY(mContext, holder.banner_game_icon, adListBean.getAd_image().getThumb()
                        , R.mipmap.banner_photo, DisplayUtil.dip2px(115));
                final GameBannerInfo.AdListBean finalAdListBean = adListBean;
                holder.banner_view.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // The link route picks the target: game detail, an external browser, the
                        // in-app web view or a news page. An unknown route does nothing.
                        switch (finalAdListBean.getLink_info().getLink_route()) {
                            case "game_info":
                                GameDetailActivity.startAction(mContext, finalAdListBean.getLink_info().getLink_value(), finalAdListBean.getAd_name());
                                break;
                            case "outer_web":
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_uri_browsers = Uri.parse(finalAdListBean.getLink_info().getLink_value());
                                intent.setData(content_uri_browsers);
                                // If no app can handle the URL, the click does nothing.
                                try {
                                    mContext.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                }
                                break;
                            case "inner_web":
                                AdWebViewActivity.startAction(mContext, finalAdListBean.getLink_info().getLink_value());
                                break;
                            case "news_info":
                                NewsDetailActivity.startAction(mContext, "" + finalAdListBean.getLink_info().getLink_value(), "", "", true, false);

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


        // Ranks start at 4, so position 0 shows "NO.4" and position 49 shows "NO.53". The grey
        // span runs from index 2 to the end, covering ".4" in "NO.4", and "NO" keeps the view's
        // own colour.
        if (rankMode && position < 50) {
            String rank = "NO." + (position + 4);
            SpannableString spannableString = new SpannableString(rank);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#676767")), 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.rank_tag_text.setVisibility(View.VISIBLE);
            holder.rank_tag_text.setText(spannableString);
        } else {
            holder.rank_tag_text.setVisibility(View.GONE);
        }

        // Species 2 and 3 show a discount badge unless the discount is exactly 1. A discount of
        // 0.5 passes "5.0" to getSingleDouble2 before the suffix string is added. Species 1 always
        // hides it, and any other species keeps the recycled badge.
        switch (game.getGame_species_type()) {
            case 1:
                holder.dis_tag.setText("");
                holder.dis_tag.setVisibility(View.GONE);
                break;
            case 2:
                if (game.getDiscount() != 1f) {
                    holder.dis_tag.setText(StringUtil.getSingleDouble2(game.getDiscount() * 10 + "") + mContext.getString(R.string.yyzhe));
                    holder.dis_tag.setVisibility(View.VISIBLE);
                } else {
                    holder.dis_tag.setText("");
                    holder.dis_tag.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (game.getDiscount() != 1f) {
                    holder.dis_tag.setText(StringUtil.getSingleDouble2(game.getDiscount() * 10 + "") + mContext.getString(R.string.yyzhe));
                    holder.dis_tag.setVisibility(View.VISIBLE);
                } else {
                    holder.dis_tag.setText("");
                    holder.dis_tag.setVisibility(View.GONE);
                }
                break;
        }

        List<GameInfo.KaifuListBean> kaifu_list = game.getKaifu_list();
        // Each bind creates a new GameKfAdapter for the server-opening grid, even for a recycled
        // row.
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
     * Caches one row's views, plus the tag and task that tie the row to a download. Listeners
     * compare the tag to decide whether the row still shows their game.
     */
    class Holder {
        private TextView game_name;
        private TextView intro_text;
        private TextView game_intro, game_comment_num, down_text, banner_game_content, dis_tag, label_text, tv_down, rank_tag_text,tv_ssc,tv_djj;
        private ImageView game_icon, banner_game_icon;
        private RelativeLayout down_btn,rl_xiazai,rl_down;
        private ProgressBar down_progress;
        private LinearLayout welfare_parent, game_comment_num_parent, banner_view, game_top_parent;
        private View divider_view;
        private MyGridView kfGridView;
        private String tag;
        private DownloadTask task;


        /**
         * tv_ssc, tv_djj, rl_xiazai and rl_down are looked up in whichever layout was inflated,
         * and getView uses them on both layouts.
         */
        void bindViews(View v) {

            tv_ssc = v.findViewById(R.id.tv_ssc);
            tv_djj = v.findViewById(R.id.tv_djj);

            game_name = (TextView) v.findViewById(R.id.game_name);
            label_text = (TextView) v.findViewById(R.id.label_text);
            rank_tag_text = (TextView) v.findViewById(R.id.rank_tag_text);
            divider_view = v.findViewById(R.id.divider_view);
            game_intro = (TextView) v.findViewById(R.id.game_intro);
            game_comment_num = (TextView) v.findViewById(R.id.game_comment_num);
            down_text = (TextView) v.findViewById(R.id.down_text);
            game_icon = (ImageView) v.findViewById(R.id.game_icon);
            welfare_parent = (LinearLayout) v.findViewById(R.id.welfare_parent);
            game_comment_num_parent = (LinearLayout) v.findViewById(R.id.game_comment_num_parent);

            banner_view = (LinearLayout) v.findViewById(R.id.banner_view);
            banner_game_content = (TextView) v.findViewById(R.id.banner_game_content);
            banner_game_icon = (ImageView) v.findViewById(R.id.banner_game_icon);

            dis_tag = v.findViewById(R.id.dis_tag);
            tv_down = v.findViewById(R.id.tv_down);
            intro_text = v.findViewById(R.id.intro_text);
            game_top_parent = v.findViewById(R.id.game_top_parent);
            kfGridView = v.findViewById(R.id.kaifu_grid);
            down_btn = v.findViewById(R.id.down_btn);
            rl_xiazai = v.findViewById(R.id.rl_xiazai);
            rl_down = v.findViewById(R.id.rl_down);
            down_progress = (ProgressBar) v.findViewById(R.id.down_progress);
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
         * Maps the download status to the button text and the fraction to a progress bar scaled to
         * 10000. A fraction of 0.4567 becomes 4567.
         */
        public void refresh(Progress progress) {
            switch (progress.status) {
                case Progress.NONE:
                    down_text.setText("下载");
                    break;
                case Progress.WAITING:
                    down_text.setText("等待");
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
                // A finished download whose APK is neither available nor present in the install
                // folder has its task removed and taskList reloaded. This needs a task set on the
                // Holder.
                case Progress.FINISH:
                    if (ApkUtils.isAvailable(mContext, new File(progress.filePath))) {
                        down_text.setText("打开");
                    } else if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + progress.fileName)) {
                        down_text.setText("安装");
                    } else {
                        down_text.setText("下载");
                        getTask().remove(true);
                        updateData(type);
                    }
                    break;
            }
            down_progress.setMax(10000);
            down_progress.setProgress((int)(progress.fraction * 10000));
        }
    }

    /**
     * Forwards OkDownload callbacks for one game to the row Holder it was registered with.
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
            // The listener's tag is compared with the tag the Holder holds now, so a row reused
            // for another game ignores progress from the old one.
            if (tag == holder.getTag()) {
                holder.refresh(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Reloads taskList for the current filter and then starts installing the downloaded
            // file.
            updateData(type);
            ApkUtils.installApk(mContext, file);
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }

}
