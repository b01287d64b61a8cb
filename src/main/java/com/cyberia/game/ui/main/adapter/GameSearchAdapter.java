/*
 * Binds game search results to list rows and ties each downloadable game's row to an OkDownload
 * task. updateData restores the task records for one filter into taskList. getView then searches
 * that list for a task whose progress tag equals the game id and registers a ListDownloadListener
 * that pushes progress into the row's Holder. A click on the row button starts, pauses, opens or
 * installs the game depending on the task status, while species type 3 games open a web activity
 * after a login check. Listeners registered here stay attached to their tasks until unRegister
 * runs.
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
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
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

public class GameSearchAdapter extends BaseAdapter {

    /**
     * Backing data for the list; getCount, getItem and getView all index into it by position.
     */
    private List<GameInfo.GameListBean> modelList = new ArrayList<>();

    public GameSearchAdapter(Context context) {
        super(context);
    }

    /**
     * Filter values for updateData, selecting all download records, only finished ones, or only
     * those still downloading.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_FINISH = 1;
    public static final int TYPE_ING = 2;

    /**
     * Last filter passed to updateData; ListDownloadListener.onFinish and Holder.refresh reuse it
     * to reload the same set of tasks.
     */
    private int type;
    /**
     * Null until updateData first runs; getView reads it for every row whose species type is not
     * 3.
     */
    private List<DownloadTask> taskList;


    /**
     * Each call replaces taskList with tasks restored from the download database records for the
     * chosen filter, then redraws. Any other type value stores the type but leaves taskList as it
     * was.
     */
    public void updateData(int type) {
        this.type = type;
        if (type == TYPE_ALL)
            taskList= OkDownload.restore(DownloadManager.getInstance().getAll());
        if (type == TYPE_FINISH)
            taskList=OkDownload.restore(DownloadManager.getInstance().getFinished());
        if (type == TYPE_ING)
            taskList=OkDownload.restore(DownloadManager.getInstance().getDownloading());

        notifyDataSetChanged();
    }

    /** 整个界面结束后，不再监听 */
    public void unRegister() {
        // Walks every task in OkDownload's task map, not only those in taskList, removing the
        // listener registered under each task's progress tag.
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            task.unRegister(createTag(task));
        }
    }

    /**
     * For tasks created by this adapter, the progress tag is the game id, which is how getView
     * matches tasks to games.
     */
    private String createTag(DownloadTask task) {
        return task.progress.tag;
    }

    /**
     * The position must be valid for modelList, or List.remove throws IndexOutOfBoundsException
     * after the base class has already removed its own item.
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

    public void addData(List<GameInfo.GameListBean> data) {
        modelList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents rather than appending; clearData already notifies, so the list is
     * redrawn twice.
     */
    public void addAllData(List<GameInfo.GameListBean> data) {
        clearData();
        modelList.addAll(data);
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GameInfo.GameListBean gameBean = modelList.get(position);
        gameBean.getGame_species_type();
        final Holder holder;
        // A one-element array lets the anonymous click listener below both read the task found for
        // this row and replace it with one it creates.
        final DownloadTask[] currentTask = {null};
        // Reuses a recycled row view and its Holder when one is given; otherwise it inflates a new
        // view and keeps the Holder in the view's tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_game_search, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.game_name.setText(gameBean.getGame_name());
        holder.game_intro.setTextColor(mContext.getResources().getColor(R.color.color_8));
        String game_classify_type = gameBean.getGame_classify_type();

        if (!StringUtil.isEmpty(gameBean.getLabel())) {
            holder.label_text.setText(gameBean.getLabel());
            holder.label_text.setVisibility(View.VISIBLE);
        } else
            holder.label_text.setVisibility(View.GONE);

        try {
            String game_comment_num = gameBean.getGame_comment_num();
            // An empty or "0" comment count hides the comment block and shows the download count
            // plus its suffix, followed by the classify type. For example, a download count of
            // "1200" gives "1200", then the suffix string, then the classify text, and an empty
            // count gives the classify text alone. Otherwise the count is shown, and the intro
            // becomes "·" plus the classify type, or empty.
            if (StringUtil.isEmpty(game_comment_num) || "0".equals(game_comment_num)) {
                holder.game_comment_num_parent.setVisibility(View.GONE);
                String game_download_num = StringUtil.isEmpty(gameBean.getGame_download_num()) ? "" : gameBean.getGame_download_num() + mContext.getString(R.string.yycxzd);
                holder.game_intro.setText(game_download_num + game_classify_type);
            } else {
                holder.game_comment_num.setText(game_comment_num + mContext.getString(R.string.yytdp));
                holder.game_comment_num_parent.setVisibility(View.VISIBLE);
                holder.game_intro.setText(StringUtil.isEmpty(game_classify_type) ? "" : "·" + game_classify_type);
            }
        } catch (Exception e) {
        }
        String introduction = gameBean.getIntroduction();
        //介绍不为空
        if (!StringUtil.isEmpty(introduction)) {
            holder.intro_text.setText(introduction);
            holder.intro_text.setVisibility(View.VISIBLE);
            holder.welfare_parent.setVisibility(View.GONE);
        } else {
            holder.welfare_parent.setVisibility(View.VISIBLE);
            holder.intro_text.setVisibility(View.GONE);
            holder.welfare_parent.removeAllViews();
            String game_desc = gameBean.getGame_desc();
            // Splits game_desc on a literal plus sign. "a+b+c" yields three chips, while text
            // without a plus gives a single element and falls to the single-chip branch below.
            String[] ts = game_desc == null ? null : game_desc.split("\\+");


            if (ts != null && ts.length > 1) {
                holder.welfare_parent.removeAllViews();

                for (int j = 0, length = ts.length; j < length; j++) {
                    TextView tv = new TextView(mContext);
                    LinearLayout.LayoutParams lp = null;
                    lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    tv.setPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(1), DisplayUtil.dip2px(3), DisplayUtil.dip2px(1));
                    lp.setMargins(0, 0, DisplayUtil.dip2px(2), 0);
                    tv.setLayoutParams(lp);
                    tv.setSingleLine(true);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(10));


                    tv.setText(ts[j]);
                    // The first three chips each get their own background and text color, and the
                    // fourth and later chips share one last style. Every chip background is drawn
                    // at alpha 40 out of 255.
                    if (j == 0) {
                        tv.setBackgroundResource(R.drawable.text_yuan_huang);
                        tv.getBackground().setAlpha(40);
                        tv.setTextColor(Color.parseColor("#FAA520"));
                    } else if (j == 1) {
                        tv.setBackgroundResource(R.drawable.text_yuan_lv);
                        tv.getBackground().setAlpha(40);
                        tv.setTextColor(Color.parseColor("#00D280"));
                    } else if (j == 2) {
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
            } else {
                // A single description without a plus becomes one chip with larger padding and
                // text than the split chips, and nothing is added when it is empty.
                if (!StringUtil.isEmpty(game_desc)) {
                    TextView tv = new TextView(mContext);

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    tv.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));
                    tv.setLayoutParams(lp);
                    tv.setSingleLine(true);
                    tv.setBackgroundResource(R.drawable.text_yuan_lv);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(11));
                    tv.setText(game_desc);
                    tv.setBackgroundResource(R.drawable.text_yuan_lv);
                    tv.getBackground().setAlpha(40);
                    holder.welfare_parent.removeAllViews();
                    holder.welfare_parent.addView(tv);
                }
            }
        }

        // Loads the thumbnail with rounded corners, falling back to the default game icon.
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, gameBean.getGame_image().getThumb(), R.mipmap.game_icon);

        int game_species_type = gameBean.getGame_species_type();
        // For species type 3, the holder tag is cleared so that no ListDownloadListener whose tag
        // was left on this recycled holder refreshes it any more. The click goes on down_text and
        // opens the game URL in H5GameWebActivity when logged in, or the login screen when not.
        if (game_species_type == 3) {
            holder.setTag(null);
            holder.down_text.setText(mContext.getString(R.string.yybegin));
            holder.down_text.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (DataUtil.isLogin(mContext))
                        H5GameWebActivity.startAction(mContext, gameBean.getGama_url().getAndroid_url(), gameBean.getGame_id(), gameBean.getScreen_orientation());
                    else
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            });
        } else {

            try {
                // Runs a linear search over taskList. currentTask ends as the task whose tag
                // equals the game id, or null, and tag ends as the last tag compared. For example,
                // with task tags "7" and "9" and game id "9", the loop breaks at j = 1.
                String tag = "";
                if (taskList.size() > 0)
                    for (int j = 0; j < taskList.size(); j++) {
                        currentTask[0] = taskList.get(j);
                        tag = createTag(currentTask[0]);
                        if (tag.equals(gameBean.getGame_id()))
                            break;
                        else
                            currentTask[0] = null;
                    }
                // On a match, a fresh listener is registered and the holder gets the tag and task,
                // so onProgress calls reach this row; refresh then shows the current status at
                // once.
                if (tag.equals(gameBean.getGame_id())) {
                    currentTask[0].register(new ListDownloadListener(tag, holder)).register(new LogDownloadListener());
                    holder.setTag(tag);
                    holder.setTask(currentTask[0]);
                    holder.refresh(currentTask[0].progress);

                } else {
                    // With no matching task, the row is reset to its initial button text and an
                    // empty bar, and the cleared tag stops older listeners from updating it.
                    holder.setTag(null);
                    holder.setTask(null);
                    holder.down_text.setText("下载");
                    holder.down_progress.setProgress(0);
                }

                final Holder finalHolder = holder;
                holder.down_btn.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Caps concurrent downloads. A game with no download record is refused
                        // with a toast when three or more records are still downloading, while a
                        // game that already has a record can always be toggled.
                        List<Progress> downTasks = DownloadManager.getInstance().getDownloading();
                        //检测到未下载，并且>=3
                        if ((DownloadManager.getInstance().get(gameBean.getGame_id()) == null) && downTasks.size() >= 3) {
                            Toast.makeText(mContext, mContext.getString(R.string.gyzuidzc), Toast.LENGTH_SHORT).show();
                        } else {
                            Map<String, Object> params = new HashMap<>();
                            params.put("gameName", gameBean.getGame_name());
                            MobclickAgent.onEventObject(mContext, "GameListDownload", params);

                            // The first click on a game with no task creates one keyed by the game
                            // id. It stores the name and thumbnail as extras, saves the record,
                            // and names the file after the game with ".apk". The holder tag is set
                            // first, so the new listener's updates apply to this row.
                            if (currentTask[0] == null) {
                                PostRequest request = OkGo.post(gameBean.getGama_url().getAndroid_url()).headers("1", "1").params("1", "1");
                                finalHolder.setTag(gameBean.getGame_id());
                                currentTask[0] = OkDownload.request(gameBean.getGame_id(), request).extra1(gameBean.getGame_name()).extra2(gameBean.getGame_image().getThumb()).save()
                                        .fileName(gameBean.getGame_name() + ".apk")
                                        .register(new ListDownloadListener(gameBean.getGame_id(), finalHolder))
                                        .register(new LogDownloadListener());
                                finalHolder.setTask(currentTask[0]);
                            }

                            // PAUSE, NONE and ERROR start the task, and LOADING pauses it. FINISH
                            // opens the app if the APK is available, installs it if the file still
                            // exists under the install path, and otherwise downloads again.
                            // WAITING and other statuses do nothing here.
                            switch (currentTask[0].progress.status) {
                                case Progress.PAUSE:
                                case Progress.NONE:
                                case Progress.ERROR:
                                    currentTask[0].start();
                                    break;
                                case Progress.LOADING:
                                    currentTask[0].pause();
                                    break;
                                case Progress.FINISH:
                                    /** 如果apk已安装则打开 **/
                                    if (ApkUtils.isAvailable(mContext, new File(currentTask[0].progress.filePath)))
                                        FileUtil.doStartApplicationWithPackageName(mContext, ApkUtils.getPackageName(mContext, currentTask[0].progress.filePath), currentTask[0].progress.filePath);
                                    else {
                                        /**安装包文件仍存在，弹出安装框**/
                                        if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + currentTask[0].progress.fileName)) {
                                            File file = new File(currentTask[0].progress.filePath);
                                            ApkUtils.installApk(mContext, file);
                                        } else {
                                            currentTask[0].start();
                                        }
                                    }
                                    break;
                            }
                            // Redraws the button at once from the status after the action, without
                            // waiting for a listener callback.
                            finalHolder.refresh(currentTask[0].progress);
                        }
                    }
                });
            } catch (Exception e) {

            }

        }


        // Sets the badges by species type. Type 1 shows a fixed text badge. Types 2 and 3 show the
        // discount badge when the discount is not 1: a discount of 0.8 gives 8.0, formatted by
        // StringUtil.getSingleDouble2 plus the suffix string. Type 3 with a discount of 1 shows a
        // text badge instead.
        switch (game_species_type) {
            case 1:
                holder.dis_tag.setText("BT");
                holder.dis_tag.setVisibility(View.VISIBLE);
                holder.dis_dis_tag.setVisibility(View.GONE);
                holder.rl_manze.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.dis_tag.setVisibility(View.GONE);
                if (gameBean.getDiscount() != 1) {
                    holder.dis_dis_tag.setText(StringUtil.getSingleDouble2("" + gameBean.getDiscount() * 10) + mContext.getString(R.string.yyzhe));
                    holder.dis_dis_tag.setVisibility(View.VISIBLE);
                    holder.rl_manze.setVisibility(View.VISIBLE);
                } else {
                    holder.dis_dis_tag.setText("");
                    holder.dis_dis_tag.setVisibility(View.GONE);
                    holder.rl_manze.setVisibility(View.GONE);
                }

                holder.dis_tag.setVisibility(View.GONE);
                break;
            case 3:
                if (gameBean.getDiscount() != 1) {
                    holder.dis_dis_tag.setText(StringUtil.getSingleDouble2("" + gameBean.getDiscount() * 10) + mContext.getString(R.string.yyzhe));
                    holder.dis_dis_tag.setVisibility(View.VISIBLE);
                    holder.dis_tag.setVisibility(View.GONE);
                    holder.rl_manze.setVisibility(View.VISIBLE);
                } else {
                    holder.dis_tag.setText("H5");
                    holder.dis_tag.setVisibility(View.VISIBLE);
                    holder.dis_dis_tag.setVisibility(View.GONE);
                    holder.rl_manze.setVisibility(View.GONE);
                }

                break;
        }


        //设置开服
        List<GameInfo.KaifuListBean> kaifu_list = gameBean.getKaifu_list();
        // Each bind builds a new GameKfAdapter for the grid, filled from this game's list.
        if (kaifu_list != null && kaifu_list.size() > 0) {
            holder.kfGridView.setVisibility(View.VISIBLE);
            GameKfAdapter gameKfAdapter = new GameKfAdapter(mContext);
            gameKfAdapter.addAllData(kaifu_list);
            holder.kfGridView.setAdapter(gameKfAdapter);
        } else {
            holder.kfGridView.setVisibility(View.GONE);
        }


        return convertView;
    }


    /***************************************************************************************
     * listview 中的每一个条目如果需要对OkDownload监听，那么每一个条目都需要持有一个自己的 DownloadListener
     * 如果你的列表中所有的条目都只有一个下载任务监听，那么你可以直接使用 DownloadListener，否则请参照下面写法
     ***************************************************************************************/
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
            // Progress is drawn only while the holder still carries this listener's tag reference,
            // so a row rebound to another game or cleared is left alone.
            if (tag == holder.getTag()) {
                holder.refresh(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) {
                throwable.printStackTrace();
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Reloads the tasks with the current filter and then asks to install the downloaded
            // file.
            updateData(type);
            ApkUtils.installApk(mContext, file);
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

    /**
     * Besides the row views, this holds the tag and task of the game currently bound to the row,
     * which listeners and refresh read.
     */
    class Holder {
        private TextView game_name, game_intro, game_comment_num, down_text, label_text;
        private ImageView game_icon;
        private TextView dis_tag;
        private TextView dis_dis_tag;
        private TextView intro_text;
        private LinearLayout game_top_parent;
        private MyGridView kfGridView;
        private RelativeLayout rl_manze, down_btn;
        private LinearLayout welfare_parent, game_comment_num_parent;

        private ProgressBar down_progress, load_progress;
        private String tag;
        private DownloadTask dTask;


        void bindViews(View v) {
            this.game_name = (TextView) v.findViewById(R.id.game_name);
            this.game_intro = (TextView) v.findViewById(R.id.game_intro);
            this.game_comment_num = (TextView) v.findViewById(R.id.game_comment_num);
            this.down_text = (TextView) v.findViewById(R.id.down_text);
            this.label_text = (TextView) v.findViewById(R.id.label_text);
            this.game_icon = (ImageView) v.findViewById(R.id.game_icon);
            this.welfare_parent = (LinearLayout) v.findViewById(R.id.welfare_parent);
            this.game_comment_num_parent = (LinearLayout) v.findViewById(R.id.game_comment_num_parent);
            this.dis_tag = (TextView) v.findViewById(R.id.dis_tag);
            this.dis_dis_tag = (TextView) v.findViewById(R.id.dis_dis_tag);
            this.intro_text = (TextView) v.findViewById(R.id.intro_text);
            this.game_top_parent = (LinearLayout) v.findViewById(R.id.game_top_parent);
            this.kfGridView = (MyGridView) v.findViewById(R.id.kaifu_grid);
            this.down_btn = (RelativeLayout) v.findViewById(R.id.down_btn);
            this.rl_manze = (RelativeLayout) v.findViewById(R.id.rl_manze);

            this.down_progress = (ProgressBar) v.findViewById(R.id.down_progress);
            this.load_progress = (ProgressBar) v.findViewById(R.id.load_progress);


        }


        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        public void setTask(DownloadTask task) {
            this.dTask = task;
        }

        public DownloadTask getTask() {
            return this.dTask;
        }

        /**
         * Maps the task status to the button text. For FINISH, it checks whether the APK is
         * available and then whether the file still exists under the install path. When neither
         * holds, it removes the task set by setTask and reloads the list, so a task must have been
         * set before this case is reached.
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
                case Progress.ERROR:
                    down_text.setText("继续");
                    break;
                case Progress.LOADING:
                    down_text.setText("暂停");
                    break;
                case Progress.FINISH:
                    if (ApkUtils.isAvailable(mContext, new File(progress.filePath)))
                        down_text.setText("打开");
                    else {
                        /**安装包文件仍存在，显示安装**/
                        if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + progress.fileName))
                            down_text.setText("安装");
                        else {
                            down_text.setText("下载");
                            this.getTask().remove(true);
                            updateData(type);
                        }
                    }
                    break;
                default:
                    break;
            }

            // Scales the 0 to 1 fraction onto a 10000-step bar, so a fraction of 0.4567 shows as
            // 4567.
            this.down_progress.setMax(10000);
            this.down_progress.setProgress((int) (progress.fraction * 10000));
        }
    }
}
