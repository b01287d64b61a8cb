/*
 * Binds a list of server-opening entries (KFInfo.KaifuListBean) to item_kf rows. Each row shows
 * the game, its start time, its server name and either an introduction or coloured gift tags. The
 * row's button works in one of three modes: a reminder toggle backed by JpushUtil when the adapter
 * is built with isWillKF, a launcher for species type 3 games, or a download control tied to an
 * OkDownload task whose tag equals the game id. updateData loads the task list that getView
 * searches, Holder.refresh turns a task's Progress into the button label and bar, and
 * ListDownloadListener pushes task events back into the bound row.
 */
package com.cyberia.game.ui.main.adapter;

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
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.ui.manager.activity.H5GameWebActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.ApkUtils;
import com.cyberia.game.util.Configuration;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.JpushUtil;
import com.cyberia.game.util.LogDownloadListener;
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

public class KFAdapter extends BaseAdapter {


    /**
     * Download filter last passed to updateData, kept so refresh and onFinish can reload the same
     * kind of task list.
     */
    private int type;


    /**
     * Filters for updateData, selecting all, finished or in-progress download records from
     * DownloadManager.
     */
    public final static int TYPE_ALL = 0;
    public final static int TYPE_FINISH = 1;
    public final static int TYPE_ING = 2;
    /**
     * When true, rows offer an opening reminder instead of a download or launch button.
     */
    private boolean isWillKF = false;


    private List<KFInfo.KaifuListBean> modelList = new ArrayList<>();
    /**
     * Restored download tasks that getView scans for a tag equal to the row's game id; it stays
     * null until updateData has run.
     */
    private List<DownloadTask> taskList;


    public KFAdapter(Context context) {
        super(context);
    }


    public KFAdapter(Context context, boolean isWillKF) {
        super(context);
        this.isWillKF = isWillKF;
    }


    /**
     * Restores tasks from the stored download records for the chosen filter and redraws the list;
     * a type matching none of the three constants leaves the previous taskList in place.
     */
    public void updateData(int type) {
        this.type = type;
        if (type == TYPE_ALL)
            taskList = OkDownload.restore(DownloadManager.getInstance().getAll());
        if (type == TYPE_FINISH) {
            taskList = OkDownload.restore(DownloadManager.getInstance().getFinished());
        }
        if (type == TYPE_ING) {
            taskList = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        }
        notifyDataSetChanged();
    }


    /**
     * Removes, from every task OkDownload holds, the listener registered under that task's
     * progress tag, which is the tag getView gives each ListDownloadListener.
     */
    public void unRegister() {
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            task.unRegister(createTag(task));
        }
    }

    /**
     * The progress tag equals the game id, because tasks are created with OkDownload.request(game
     * id, request) and matched against getGame_id in getView.
     */
    private String createTag(DownloadTask task) {
        return task.progress.tag;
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
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<KFInfo.KaifuListBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces rather than appends: clearData empties both the base data and modelList before the
     * new entries go in.
     */
    public void addAllData(List<KFInfo.KaifuListBean> list) {
        clearData();
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int i) {
        return modelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final Holder holder;
        // One-slot array so the click listener created below can store a newly created task in a
        // variable the listener captured from this method.
        final DownloadTask[] task = {null};
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_kf, null);
            holder.initViews(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        final KFInfo.KaifuListBean item = modelList.get(position);
        holder.game_name.setText(item.getGame_name());

        // kaifu_start_date holds seconds in a string that Long.decode reads, and multiplying by
        // 1000 gives milliseconds, so "3600" becomes 3600000. A null or unreadable value lands in
        // the catch, which blanks the time but still shows the server name.
        try {
            holder.game_intro.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHM, Long.decode(item.getKaifu_start_date()) * 1000));
            holder.game_qufu.setText(item.getKaifu_name());

        } catch (Exception e) {
            holder.game_intro.setText("");
            holder.game_qufu.setText(item.getKaifu_name());
        }

        // A non-empty introduction takes the place of the gift tags; each row makes exactly one of
        // the two views visible.
        String intro = item.getIntroduction();
        if (!StringUtil.isEmpty(intro)) {
            holder.intro_text.setText(intro);
            holder.intro_text.setVisibility(View.VISIBLE);
            holder.welfare_parent.setVisibility(View.GONE);
        } else {
            holder.welfare_parent.setVisibility(View.VISIBLE);
            holder.intro_text.setVisibility(View.GONE);
            final String gift_desc = item.getGift_desc();
            // Splits on a literal plus sign, so "A+B+C" yields three tags, while text without a
            // plus yields one element and goes to the single-tag branch below.
            String[] gift_list = gift_desc == null ? null : gift_desc.split("\\+");
            // Clearing first matters because a recycled row still holds the previous item's tags.
            holder.welfare_parent.removeAllViews();
            if (gift_list != null && gift_list.length > 1) {
                holder.welfare_parent.removeAllViews();
                int i = 0;
                for (String gift_tag : gift_list) {
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView.setPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(1), DisplayUtil.dip2px(3), DisplayUtil.dip2px(1));
                    params.setMargins(0, 0, DisplayUtil.dip2px(2), 0);
                    textView.setLayoutParams(params);
                    textView.setSingleLine(true);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(10));
                    textView.setText(gift_tag);
                    // Colour follows position: the first three tags each get their own background
                    // and text colour, and every later tag shares the fourth style. setAlpha(40)
                    // leaves the background about 16 percent opaque out of 255.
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
                    i++;
                }
            } else if (!StringUtil.isEmpty(gift_desc)) {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));
                textView.setLayoutParams(params);
                textView.setSingleLine(true);
                textView.setBackgroundResource(R.drawable.text_yuan_lv);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(11));
                textView.setText(gift_desc);

                textView.setBackgroundResource(R.drawable.text_yuan_lv);
                textView.getBackground().setAlpha(40);
                holder.welfare_parent.removeAllViews();
                holder.welfare_parent.addView(textView);
            }
        }

        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, item.getGame_image().getThumb(), R.mipmap.game_icon);

        // Parsed again so that a failed parse yields null, which the reminder branch handles the
        // same way as a start time already passed.
        Long startMillis = null;
        try {
            startMillis = Long.decode(item.getKaifu_start_date()) * 1000;
        } catch (Exception e) {
        }
        // Copied into a final local so the click listener can pass it to addLocalJush.
        final Long millis = startMillis;
        if (isWillKF) {
            // Once the start time has passed or is unknown, any stored reminder is dropped and the
            // button is made non-clickable.
            if (millis == null || millis <= System.currentTimeMillis()) {
                JpushUtil.removeLocalJush(mContext, item.getKaifu_id());
                holder.down_text.setText(mContext.getString(R.string.yyykf));
                holder.down_text.setClickable(false);
            } else {
                holder.down_text.setClickable(true);
                if (JpushUtil.isSetPush(mContext, item.getKaifu_id())) {
                    holder.down_text.setText(mContext.getString(R.string.yycancle));
                } else {
                    holder.down_text.setText(mContext.getString(R.string.yytx));
                }
                // Each click flips the reminder. An existing local push is removed; otherwise one
                // is scheduled at millis, with game name plus server name plus the yyjjkf string
                // as its text. The label then switches to match.
                holder.down_text.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        if (JpushUtil.isSetPush(mContext, item.getKaifu_id())) {
                            JpushUtil.removeLocalJush(mContext, item.getKaifu_id());
                            holder.down_text.setText(mContext.getString(R.string.yytx));
                        } else {
                            JpushUtil.addLocalJush(mContext, item.getKaifu_id(), item.getGame_id(), item.getGame_name(), item.getGame_name() + item.getKaifu_name() + mContext.getString(R.string.yyjjkf), millis, item.getGame_image().getThumb());
                            holder.down_text.setText(mContext.getString(R.string.yycancle));
                        }
                    }
                });
            }
        } else {//正在开服
            // Species type 3 games open their Android URL in H5GameWebActivity after a login check
            // instead of being downloaded. The holder tag is cleared so download callbacks ignore
            // this row.
            if (item.getGame_species_type() == 3) {
                holder.setTag(null);
                holder.down_text.setText(mContext.getString(R.string.yybegin));
                holder.down_text.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        if (DataUtil.isLogin(mContext)) {
                            H5GameWebActivity.startAction(mContext, item.getGama_url().getAndroid_url(), item.getGame_id(), item.getScreen_orientation());
                        } else {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }
                    }
                });
            } else {
                // Requires updateData to have run first: with taskList still null, the exception
                // lands in the empty catch below and no download click listener is attached to
                // this row.
                try {
                    String temp = "";
                    if (taskList.size() > 0) {
                        // Linear search for the task whose tag equals the game id. Each miss
                        // resets task[0], so after the loop it is non-null only on a match. temp
                        // may still hold the last tag checked, hence the second comparison below.
                        for (int index = 0; index < taskList.size(); index++) {
                            task[0] = taskList.get(index);
                            temp = createTag(task[0]);
                            if (temp.equals(item.getGame_id())) {
                                break;
                            } else {
                                task[0] = null;
                            }
                        }
                    }
                    if (temp.equals(item.getGame_id())) {
                        // Registers a listener bound to this holder, then records the tag and task
                        // on the holder so later progress events and clicks reach this row;
                        // refresh shows the current state at once.
                        task[0].register(new ListDownloadListener(temp, holder)).register(new LogDownloadListener());
                        holder.setTag(temp);
                        holder.setTask(task[0]);
                        holder.refresh(task[0].progress);
                    } else {
                        // No task exists for this game, so the row shows the initial download
                        // label and an empty bar.
                        holder.setTag(null);
                        holder.setTask(null);
                        holder.down_text.setText("下载");
                        holder.down_progress.setProgress(0);
                    }
                    holder.down_btn.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            List<Progress> downings = DownloadManager.getInstance().getDownloading();

                            // A game with no stored download record may only start while fewer
                            // than three downloads are in progress. A game that already has a
                            // record, including a paused one, always passes this check.
                            if (DownloadManager.getInstance().get(item.getGame_id()) == null && downings.size() >= 3) {
                                Toast.makeText(mContext, mContext.getString(R.string.gyzuidzc), Toast.LENGTH_SHORT).show();
                            } else {


                                Map<String, Object> map = new HashMap<>();
                                map.put("gameName", item.getGame_name());
                                MobclickAgent.onEventObject(mContext, "GameListDownload", map);

                                // First click on a game with no task: create one keyed by the game
                                // id, save it with the name and thumbnail as extras and a file
                                // name of game name plus .apk, and attach both listeners.
                                if (task[0] == null) {
                                    PostRequest request = OkGo.<File>post(item.getGama_url().getAndroid_url()).headers("1", "1").params("1", "1");
                                    holder.setTag(item.getGame_id());
                                    task[0] = OkDownload.request(item.getGame_id(), request)
                                            .extra1(item.getGame_name())
                                            .extra2(item.getGame_image().getThumb())
                                            .save()
                                            .fileName(item.getGame_name() + ".apk")
                                            .register(new ListDownloadListener(item.getGame_id(), holder))
                                            .register(new LogDownloadListener());
                                    holder.setTask(task[0]);
                                }

                                // The click acts on the current status. Not started, paused or
                                // failed starts the task, loading pauses it, and finished opens,
                                // installs or downloads again as decided below. WAITING matches no
                                // case and only refreshes.
                                switch (task[0].progress.status) {
                                    case Progress.NONE:
                                    case Progress.PAUSE:
                                    case Progress.ERROR:
                                        task[0].start();
                                        break;
                                    case Progress.LOADING:
                                        task[0].pause();
                                        break;
                                    case Progress.FINISH:
                                        // A finished file that ApkUtils.isAvailable accepts is
                                        // launched by its package name. Otherwise a file still
                                        // present under the install game path is installed, and if
                                        // that file is gone the task is started again.
                                        if (ApkUtils.isAvailable(mContext, new File(task[0].progress.filePath))) {
                                            String postName = ApkUtils.getPackageName(mContext, task[0].progress.filePath);
                                            FileUtil.doStartApplicationWithPackageName(mContext, postName, task[0].progress.filePath);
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
                                holder.refresh(task[0].progress);
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        }
        // Discount badge: type 1 never shows it, and types 2 and 3 show discount times ten with
        // the yyzhe suffix whenever the discount is not 1. For example, 0.75 is passed on as
        // "7.5".
        switch (item.getGame_species_type()) {
            case 1:
                holder.dis_tag.setText("");
                holder.dis_tag.setVisibility(View.GONE);
                break;
            case 2:
                if (item.getDiscount() != 1) {
                    holder.dis_tag.setText(StringUtil.getSingleDouble2("" + item.getDiscount() * 10) + mContext.getString(R.string.yyzhe));
                    holder.dis_tag.setVisibility(View.VISIBLE);
                } else {
                    holder.dis_tag.setText("");
                    holder.dis_tag.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (item.getDiscount() != 1) {
                    holder.dis_tag.setText(StringUtil.getSingleDouble2("" + item.getDiscount() * 10) + mContext.getString(R.string.yyzhe));
                    holder.dis_tag.setVisibility(View.VISIBLE);
                } else {

                    holder.dis_tag.setText("");
                    holder.dis_tag.setVisibility(View.GONE);
                }
                break;
        }
        return view;
    }

    /**
     * Per-row view cache stored in the row view's tag, plus the game id and task currently bound
     * to it. ListDownloadListener compares against that game id to skip events once the row has
     * been rebound to another game.
     */
    class Holder {
        private TextView game_name, game_intro, down_text, dis_tag, game_qufu;
        private ImageView game_icon, down_image;
        private LinearLayout welfare_parent;
        private TextView intro_text;
        private RelativeLayout down_btn;
        private ProgressBar down_progress;

        void initViews(View view) {
            game_name = view.findViewById(R.id.game_name);
            game_intro = view.findViewById(R.id.game_intro);
            game_qufu = view.findViewById(R.id.game_qufu);
            down_text = view.findViewById(R.id.down_text);
            game_icon = view.findViewById(R.id.game_icon);
            down_image = view.findViewById(R.id.down_image);
            welfare_parent = view.findViewById(R.id.welfare_parent);
            dis_tag = view.findViewById(R.id.dis_tag);
            intro_text = view.findViewById(R.id.intro_text);
            down_btn = view.findViewById(R.id.down_btn);
            down_progress = view.findViewById(R.id.down_progress);
        }

        private String tag;

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        private DownloadTask task;

        public void setTask(DownloadTask task) {
            this.task = task;
        }

        public DownloadTask getTask() {
            return task;
        }

        /**
         * Sets the button label for a task status (download, wait, continue, pause, open or
         * install) and then fills the progress bar.
         */
        public void refresh(Progress progress) {
            switch (progress.status) {
                case Progress.NONE:
                    down_text.setText("下载");
                    break;
                case Progress.WAITING:
                    down_text.setText("等待");
                    break;
                case Progress.PAUSE:
                    down_text.setText("继续");
                    break;
                case Progress.LOADING:
                    down_text.setText("暂停");
                    break;
                case Progress.ERROR:
                    down_text.setText("继续");
                    break;
                // A finished task whose file is neither accepted by isAvailable nor present under
                // the install path is removed, and the list is reloaded with the stored filter, so
                // the row goes back to a fresh download.
                case Progress.FINISH:
                    if (ApkUtils.isAvailable(mContext, new File(progress.filePath))) {
                        down_text.setText("打开");
                    } else {
                        if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + progress.fileName)) {
                            down_text.setText("安装");
                        } else {
                            down_text.setText("下载");
                            getTask().remove(true);
                            updateData(type);
                        }
                    }
                    break;
            }
            // The bar counts in ten-thousandths so fractional progress keeps its detail: a
            // fraction of 0.4237 becomes 4237.
            down_progress.setMax(10000);
            down_progress.setProgress((int) (progress.fraction * 10000));
        }


    }


    /**
     * Forwards the download events of one task to the holder it was registered with.
     */
    private class ListDownloadListener extends DownloadListener {

        private KFAdapter.Holder holder;

        ListDownloadListener(Object tag, KFAdapter.Holder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {
            // Refreshes only while the holder is still bound to this listener's tag; once getView
            // rebinds the row to another game, the holder's tag changes and the update is skipped.
            if (tag == holder.getTag()) {
                holder.refresh(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null)
                throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Reloads tasks with the current filter so the finished record is picked up, then
            // hands the file to the installer.
            updateData(type);
            ApkUtils.installApk(mContext, file);
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }
}
