/*
 * Binds a ListView of new-game rows, each showing a date header, tags, a discount badge and a
 * download button whose state follows OkDownload tasks. updateData loads the restored download
 * tasks for the chosen filter into taskList. getView then matches each row's game id against those
 * task tags and registers a ListDownloadListener that pushes progress into the row's Holder.
 * Clicking the button creates the task on first use, then starts, pauses, opens or installs it
 * depending on its status. Holder.refresh turns that status into the button label and progress
 * bar, and unRegister detaches the row listeners by tag.
 */
package com.cyberia.game.ui.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.NewGameList;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.H5GameWebActivity;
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

public class NewGameAdapter extends BaseAdapter {

    private List<NewGameList> modelList = new ArrayList<>();
    /**
     * Download tasks restored by updateData for the current filter; getView searches it by tag, so
     * it has to be loaded before rows bind for their download state to appear.
     */
    private List<DownloadTask> taskList;
    /**
     * Species of the row bound most recently, overwritten on every getView call; the value 44
     * swaps the download button for rl_xiazai.
     */
    int gameSpeciesType = 0;

    /**
     * Filter last passed to updateData, kept so the listener and Holder can reload the same set
     * after a download finishes or its file disappears.
     */
    private int type;

    /**
     * Filters for updateData: all records, finished ones, or ones still downloading.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_FINISH = 1;
    public static final int TYPE_ING = 2;

    public NewGameAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Replaces taskList with tasks restored from the download records that match the filter, then
     * redraws; an unknown type leaves taskList as it was but still redraws.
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
     * Detaches listeners from every task OkDownload holds, using each task's progress tag, which
     * is the tag the row listeners were registered with (the game id).
     */
    public void unRegister() {
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            task.unRegister(createTag(task));
        }
    }

    private String createTag(DownloadTask task) {
        return task.progress.tag;
    }

    /**
     * Builds the saved APK name from the game name, turning both slash kinds into underscores so
     * the name stays one path component; "A/B" gives "A_B.apk", and a null name gives "null.apk"
     * through String.valueOf.
     */
    private static String apkFileName(String gameName) {
        String name = String.valueOf(gameName).replace('/', '_').replace('\\', '_');
        return name + ".apk";
    }

    /**
     * Calls the base version and also drops the entry from modelList, which is what getCount and
     * getView read.
     */
    public void removeItem(int position) {
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<NewGameList> modelList) {
        this.modelList.addAll(modelList);
        notifyDataSetChanged();
    }

    /**
     * Replaces rather than appends, because clearData empties modelList first.
     */
    public void addAllData(List<NewGameList> modelList) {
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

    @SuppressLint("LongLogTag")
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // 临时的progressList
        final DownloadTask[] progressList = {null};

        // Rows are recycled and a reused row keeps its Holder in the view tag, so every field
        // below has to be set again on each bind or it shows the previous game's state.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_newgame_time, null);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final NewGameList game = modelList.get(position);

        if (game.getGroup() != null) {
            holder.ll_time.setVisibility(View.VISIBLE);
            // A group equal to today's string or to yesterday's (getNextDays(-1)) shows a
            // localized word, any other group shows as it is, and rows without a group hide the
            // header.
            if (TimeUtil.getToday().equals(game.getGroup())) {
                holder.tv_time.setText(mContext.getString(R.string.yyjrsf));
            } else if (TimeUtil.getNextDays(-1).equals(game.getGroup())) {
                holder.tv_time.setText(mContext.getString(R.string.yyzrsf));
            } else {
                holder.tv_time.setText(game.getGroup());
            }
        } else {
            holder.ll_time.setVisibility(View.GONE);
        }
        gameSpeciesType = game.getGame_species_type();
        holder.game_name.setText(game.getGame_name());

        holder.game_intro.setTextColor(mContext.getResources().getColor(R.color.color_8));
        final String game_classify_type = game.getGame_classify_type();
        if (!StringUtil.isEmpty(game.getLabel())) {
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
        if (gameSpeciesType == 44) {
            holder.down_btn.setVisibility(View.GONE);
            holder.rl_xiazai.setVisibility(View.VISIBLE);
        } else {
            holder.down_btn.setVisibility(View.VISIBLE);
        }
        // Any exception while building the comment count and intro text is swallowed, leaving
        // those views as they were.
        try {
            String game_comment_num = game.getGame_comment_num();
            // With a nonzero comment count the count line shows and the intro holds only "·" plus
            // the classify type; otherwise the intro is the download count with its suffix, then
            // the classify type. Count "12" with type "RPG" gives the intro "·RPG".
            if (!StringUtil.isEmpty(game_comment_num) && !"0".equals(game_comment_num)) {
                holder.game_comment_num.setText(game_comment_num + mContext.getString(R.string.yytdp));
                holder.game_comment_num_parent.setVisibility(View.VISIBLE);
                holder.game_intro.setText(StringUtil.isEmpty(game_classify_type) ? "" : "·" + game_classify_type);
            } else {
                holder.game_comment_num_parent.setVisibility(View.GONE);
                holder.game_intro.setText((StringUtil.isEmpty(game.getGame_download_num()) ? "" : game.getGame_download_num() +
                        mContext.getString(R.string.yycxzd)) + game_classify_type);
            }
        } catch (Exception e) {

        }
        String introduction = game.getIntroduction();
        // A non-empty introduction takes the place of the welfare tags; otherwise the tags are
        // rebuilt from game_desc.
        if (!StringUtil.isEmpty(introduction)) {
            holder.intro_text.setText(introduction);
            holder.intro_text.setVisibility(View.VISIBLE);
            holder.welfare_parent.setVisibility(View.GONE);
        } else {
            holder.welfare_parent.setVisibility(View.VISIBLE);
            holder.intro_text.setVisibility(View.GONE);
            holder.welfare_parent.removeAllViews();
            String game_desc = game.getGame_desc();
            // game_desc is split on '+' into separate tags, so "a+b+c" gives three TextViews; a
            // string with no '+' gives one piece and goes to the single-tag branch below.
            String[] gameDescs = game_desc == null ? null : game_desc.split("\\+");
            if (gameDescs != null && gameDescs.length > 1) {
                holder.welfare_parent.removeAllViews();
                for (int i = 0, a = gameDescs.length; i < a; i++) {
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView.setPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(1), DisplayUtil.dip2px(3), DisplayUtil.dip2px(1));
                    params1.setMargins(0, 0, DisplayUtil.dip2px(2), 0);
                    textView.setLayoutParams(params1);
                    textView.setSingleLine(true);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(10));
                    textView.setText(gameDescs[i]);
                    // The first three pieces each get their own background and text colour, and
                    // the fourth and later share one style; every background is dimmed to alpha 40
                    // of 255.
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
            } else if (!StringUtil.isEmpty(game_desc)) {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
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
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, game.getThumb(), R.mipmap.game_icon);
        // Species 3 is played in a web view instead of being downloaded: the click opens
        // H5GameWebActivity when the user is logged in, otherwise LoginActivity.
        if (game.getGame_species_type() == 3) {
            holder.down_btn.setVisibility(View.GONE);
            holder.down_text.setText(mContext.getString(R.string.yybegin));
            holder.down_btn.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (DataUtil.isLogin(mContext)) {
                        H5GameWebActivity.startAction(mContext, game.getAndroid_url(), game.getGame_id(),game.getScreen_orientation());
                    }else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }
            });
        } else {
            try {
                String tag = "";
                // Finds the task whose tag equals the game id. On a hit, break leaves tag holding
                // the match; on a miss, tag holds the last task's tag, so the equals check below
                // tells the two apart. With tags [a, b], game b breaks at i=1, and game c ends on
                // b and takes the else branch.
                if (taskList.size() > 0) {
                    for (int i = 0; i < taskList.size(); i++) {
                        DownloadTask task = taskList.get(i);
                        tag = createTag(task);
                        if (tag.equals(game.getGame_id())) {
                            progressList[0] = task;
                            break;
                        } else {
                            progressList[0] = null;
                        }
                    }
                }
                if (tag.equals(game.getGame_id())) {
                    // Registers a row listener and a logging listener, then points the Holder at
                    // this tag and task so later progress callbacks for this game update this row.
                    progressList[0].register(new ListDownloadListener(tag, holder)).register(new LogDownloadListener());
                    holder.setTag(tag);
                    holder.setTask(progressList[0]);
                    holder.refresh(progressList[0].progress);
                } else {
                    // No task for this game: a null Holder tag stops listeners left from a
                    // recycled row from updating it, and the button returns to its first label
                    // with an empty bar.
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
                        // New downloads are refused while three or more are downloading; a game
                        // that already has a record can still be toggled past that limit.
                        if (DownloadManager.getInstance().get(game.getGame_id()) == null && downloading.size() >= 3) {
                            Toast.makeText(mContext, mContext.getString(R.string.gyzuidzc), Toast.LENGTH_SHORT).show();
                        } else {
                            Map<String, Object> map = new HashMap<>();
                            map.put("gameName", game.getGame_name());
                            // Sends an analytics event carrying the game name on each accepted
                            // click.
                            MobclickAgent.onEventObject(mContext, "GameListDownload", map);
                            // First click for this game: creates, saves and registers a task keyed
                            // by the game id, with the name and thumbnail as extras and a file
                            // name from apkFileName, and binds it to the Holder before the status
                            // switch below acts on it.
                            if (progressList[0] == null) {
                                PostRequest<File> request = OkGo.<File>post(game.getAndroid_url())
                                        .headers("1", "1")
                                        .params("1", "1");
                                finalHolder.setTag(game.getGame_id());
                                progressList[0] = OkDownload.request(game.getGame_id(), request)
                                        .extra1(game.getGame_name())
                                        .extra2(game.getThumb())
                                        .save()
                                        .fileName(apkFileName(game.getGame_name()))
                                        .register(new ListDownloadListener(game.getGame_id(), finalHolder))
                                        .register(new LogDownloadListener());
                                finalHolder.setTask(progressList[0]);
                            }
                            // NONE, ERROR and PAUSE start the task and LOADING pauses it. FINISH
                            // opens the installed app, installs the saved APK if it is still in
                            // the install folder, or downloads again when neither holds. WAITING
                            // does nothing.
                            switch (progressList[0].progress.status) {
                                case Progress.NONE:
                                case Progress.ERROR:
                                case Progress.PAUSE:
                                    progressList[0].start();
                                    break;
                                case Progress.LOADING:
                                    progressList[0].pause();
                                    break;
                                case Progress.FINISH:
                                    if (ApkUtils.isAvailable(mContext, new File(progressList[0].progress.filePath))) {
                                        FileUtil.doStartApplicationWithPackageName(mContext, ApkUtils.getPackageName(mContext, progressList[0].progress.filePath), progressList[0].progress.filePath);
                                    } else if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + progressList[0].progress.fileName)) {
                                        File file = new File(progressList[0].progress.filePath);
                                        ApkUtils.installApk(mContext, file);
                                    } else {
                                        progressList[0].start();
                                    }
                                    break;
                            }

                            // Redraws the label at once instead of waiting for the next progress
                            // callback.
                            finalHolder.refresh(progressList[0].progress);
                        }
                    }
                });
            } catch (Exception e) {

            }

        }
        // Species 2 and 3 show the discount times ten with the discount suffix unless the discount
        // is exactly 1; a discount of 0.5 passes "5.0" to getSingleDouble2. Species 1 hides the
        // badge.
        switch (game.getGame_species_type()) {
            case 1:
                holder.dis_tag.setText("");
                holder.dis_tag.setVisibility(View.GONE);
                break;
            case 2:
                if (game.getDiscount() != 1) {
                    holder.dis_tag.setText(StringUtil.getSingleDouble2(game.getDiscount() * 10 + "") + mContext.getString(R.string.yyzhe));
                    holder.dis_tag.setVisibility(View.VISIBLE);
                } else {
                    holder.dis_tag.setText("");
                    holder.dis_tag.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (game.getDiscount() != 1) {
                    holder.dis_tag.setText(StringUtil.getSingleDouble2(game.getDiscount() * 10 + "") + mContext.getString(R.string.yyzhe));
                    holder.dis_tag.setVisibility(View.VISIBLE);
                } else {
                    holder.dis_tag.setText("");
                    holder.dis_tag.setVisibility(View.GONE);
                }
                break;
        }


        // Tapping the game area opens its detail page, whatever the species.
        holder.rl_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailActivity.startAction(mContext, game.getGame_id(), game.getGame_name());
            }
        });

        return convertView;
    }

    /**
     * Per-row download listener that keeps the tag it was registered with and the Holder that
     * showed that game at registration.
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

            // Rows are recycled, so the Holder may now show another game; the row updates only
            // while its tag is the same String object as this listener's tag, which keeps progress
            // off the wrong row.
            if (tag == holder.getTag()) {
                holder.refresh(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            // Only prints the cause; the row's label is not touched here.
            Throwable throwable = progress.exception;
            if (throwable != null) {
                throwable.printStackTrace();
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Reloads taskList with the current filter so rows see the finished record, then hands
            // the file to the installer.
            updateData(type);
            ApkUtils.installApk(mContext, file);
        }

        @Override
        public void onRemove(Progress progress) {

        }

    }

    class Holder {
        private TextView game_name;
        private TextView label_text;
        private TextView game_intro;
        private TextView game_comment_num;
        private TextView down_text;
        private ImageView game_icon;
        private LinearLayout welfare_parent;
        private LinearLayout game_comment_num_parent;
        private TextView dis_tag;
        private TextView intro_text;
        private MyGridView kfGridView;
        private LinearLayout ll_time;
        private TextView tv_time;
        private TextView tv_ssc; //首冲
        private TextView tv_djj; //代金卷
        private RelativeLayout down_btn;
        private RelativeLayout rl_xiazai;
        private RelativeLayout rl_game;
        private ProgressBar down_progress;

        /**
         * Tag of the download this row shows now, or null; onProgress compares it with listener
         * tags.
         */
        private String tag;
        private DownloadTask task;

        void findViews(View v) {
            ll_time = (LinearLayout) v.findViewById(R.id.ll_time);
            tv_time = (TextView) v.findViewById(R.id.tv_time);
            tv_ssc = (TextView) v.findViewById(R.id.tv_ssc);
            tv_djj = (TextView) v.findViewById(R.id.tv_djj);
            game_name = (TextView) v.findViewById(R.id.game_name);
            label_text = (TextView) v.findViewById(R.id.label_text);
            game_intro = (TextView) v.findViewById(R.id.game_intro);
            game_comment_num = (TextView) v.findViewById(R.id.game_comment_num);
            down_text = (TextView) v.findViewById(R.id.down_text);
            game_icon = (ImageView) v.findViewById(R.id.game_icon);
            welfare_parent = (LinearLayout) v.findViewById(R.id.welfare_parent);
            game_comment_num_parent = (LinearLayout) v.findViewById(R.id.game_comment_num_parent);
            dis_tag = (TextView) v.findViewById(R.id.dis_tag);
            intro_text = (TextView) v.findViewById(R.id.intro_text);
            down_btn = (RelativeLayout) v.findViewById(R.id.down_btn);
            rl_xiazai = (RelativeLayout) v.findViewById(R.id.rl_xiazai);
            rl_game = (RelativeLayout) v.findViewById(R.id.rl_game);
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
         * Maps the download status to the label for what a click will do next, then sets the bar
         * on a 0–10000 scale; a fraction of 0.4567 gives 4567.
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
                // Finished: shows open if ApkUtils.isAvailable accepts the file, install if the
                // file is still in the install folder, and otherwise removes the task and reloads
                // taskList so the row shows as a fresh download.
                case Progress.FINISH:
                    if (ApkUtils.isAvailable(mContext, new File(progress.filePath))) {
                        down_text.setText("打开");
                    } else if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + progress.fileName)) {
                        down_text.setText("安装");
                    } else {
                        down_text.setText("下载");
                        //安装包被删重新下载
                        getTask().remove(true);
                        updateData(type);
                    }
                    break;
            }
            down_progress.setMax(10000);
            down_progress.setProgress((int) (progress.fraction * 10000));
        }
    }
}
