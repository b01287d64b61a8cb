/*
 * Lists OkDownload tasks, filtered by updateData to all, finished or still-downloading ones, and
 * binds each into a row showing icon and name from the task's progress extras, size and status
 * text, and a progress bar. Each bind registers a ListDownloadListener whose tag is also stored in
 * the row's Holder; progress events redraw the row only while those tags are the same object, and
 * a finished download reloads the list and starts installing the file. The row button starts,
 * pauses, opens or installs according to status, the delete icon removes the task after a
 * confirmation dialog, and a per-row selection mark is kept in the task's extra3. unRegister
 * detaches the per-filter listeners.
 */
package com.cyberia.game.ui.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.DownloadInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.util.ApkUtils;
import com.cyberia.game.util.Configuration;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.util.LogDownloadListener;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;

public class DownNewAdapter extends BaseAdapter {

    /**
     * Filters for updateData: every task, finished ones only, or ones still downloading; the value
     * also prefixes each listener tag.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_FINISH = 1;
    public static final int TYPE_ING = 2;

    /**
     * Stays null until updateData runs, so getCount, getItem and the add and remove methods need
     * updateData called first.
     */
    private List<DownloadTask> taskList;

    /**
     * The filter last passed to updateData; the reloads after a delete or a finished download
     * reuse it.
     */
    private int type;
    private NumberFormat numberFormat;

    /**
     * When false the checkbox area is shown and toggles per row; when true it is hidden and
     * cleared.
     */
    boolean editMode;
    /**
     * 0 marks every row selected on bind and 1 unmarks every row; other values leave the checkbox
     * as the recycled view had it.
     */
    int selectState = 1;


    public DownNewAdapter(Context context) {
        super(context);
    }

    public void updateData(int type) {
        this.type = type;
        // OkDownload.restore turns the stored progress records into tasks; a type outside the
        // three constants leaves taskList as it was.
        if (type == TYPE_ALL) taskList = OkDownload.restore(DownloadManager.getInstance().getAll());
        if (type == TYPE_FINISH) taskList = OkDownload.restore(DownloadManager.getInstance().getFinished());
        if (type == TYPE_ING) taskList = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        notifyDataSetChanged();
    }

    private setOnItemClickListener mOnItemClickListener = null;

    //define interface
    public interface setOnItemClickListener {
        void onItemClick();
    }

    public void setOnItemClickLitener(setOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void removeItem(int index) {
        super.removeItem(index);
        // Any exception from the removal, such as an index out of range, is swallowed, and then
        // the list is not redrawn.
        try {
            taskList.remove(index);
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    @Override
    public void clearData() {
        super.clearData();
        taskList.clear();
        notifyDataSetChanged();
    }

    public void addTask(DownloadTask data) {
        taskList.add(data);
        notifyDataSetChanged();
    }

    public void removeTask(DownloadTask data) {
        taskList.remove(data);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and sets the edit mode together, so a single redraw shows both.
     */
    public void addAllData(boolean editMode) {
        clearData();
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void unRegister() {
        // Walks every task known to OkDownload and unregisters the listener under the tag this
        // adapter builds for it with the current filter, so listeners registered under another
        // filter's tag are left in place.
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            task.unRegister(createTag(task));
        }
    }

    public void addflag(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void addbiaoshi(int selectState) {
        this.selectState = selectState;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return taskList.size();
    }

    @Override
    public Object getItem(int i) {
        return taskList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        final Holder cacheView;
        if (view == null) {
            cacheView = new Holder();
            view = layoutInflater.inflate(R.layout.item_down, null);
            cacheView.initView(view);
            view.setTag(cacheView);
        } else {
            cacheView = (Holder) view.getTag();
        }
        final DownloadTask task = taskList.get(i);

        String tag = createTag(task);
        // Registers this row's listener under the tag, plus a LogDownloadListener; the Holder gets
        // the same String instance, which ListDownloadListener compares by identity.
        task.register(new ListDownloadListener(tag, cacheView, task)).register(new LogDownloadListener());
        cacheView.setTag(tag);
        cacheView.setTask(task);
        // Draws the current state at once rather than waiting for the next progress event.
        cacheView.refresh(task.progress, task);

        final Progress progress = task.progress;

        final DownloadInfo model = new DownloadInfo();

        // extra2 and extra1 hold the icon source and the game name as strings; when one is missing
        // the DownloadInfo field stays unset and the name shows empty.
        if (progress.extra2 != null) {
            model.setGame_icon((String) progress.extra2);
        }
        if (progress.extra1 != null) {
            model.setGame_name((String) progress.extra1);
        }

        // Every bind resets the task's selection mark: "2" while select-all is on, else "1". A
        // checkbox tap toggles it between "1" and "2".
        task.extra3(selectState == 0 ? "2" : "1");

        ImageLoaderUtils.displayCorners(mContext, cacheView.game_icon, model.getGame_icon(), R.mipmap.game_icon);

        cacheView.game_name.setText(model.getGame_name() != null ? model.getGame_name() : "");

        //设置选中按钮点击事件

        if (!editMode) {
            // The checkbox area is visible only outside edit mode.
            cacheView.rl_checkbox_img.setVisibility(View.VISIBLE);
            final Holder rowHolder = cacheView;
            cacheView.rl_checkbox_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap writes the mark straight into the task, "2" selected and "1" not, so
                    // the choice lives on the task and not only on the recycled view.
                    if (rowHolder.checkbox_img.isSelected()) {
                        rowHolder.checkbox_img.setSelected(false);
                        task.extra3("1");
                    } else {
                        rowHolder.checkbox_img.setSelected(true);
                        task.extra3("2");
                    }
                }
            });
        } else {
            cacheView.rl_checkbox_img.setVisibility(View.GONE);
            cacheView.checkbox_img.setSelected(false);

        }
        // Applied after the editMode branch, so select-all or select-none overrides the checkbox
        // state even when its area is hidden.
        switch (selectState) {
            case 0://全选
                cacheView.checkbox_img.setSelected(true);
                break;

            case 1://全不选
                cacheView.checkbox_img.setSelected(false);
                break;
        }
        final Holder holderRef = cacheView;
        cacheView.down_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Progress progress = task.progress;
                // NONE, ERROR and PAUSE start the task and LOADING pauses it; WAITING and any
                // other state do nothing.
                switch (progress.status) {
                    case Progress.NONE:
                    case Progress.ERROR:
                        task.start();
                        break;
                    case Progress.FINISH:
                        // A finished task opens the app when ApkUtils.isAvailable accepts the
                        // file, installs when the file is found under the install game path, and
                        // otherwise only shows a toast.
                        if (ApkUtils.isAvailable(mContext, new File(task.progress.filePath))) {
                            String pgs = ApkUtils.getPackageName(mContext, task.progress.filePath);
                            FileUtil.doStartApplicationWithPackageName(mContext, pgs, task.progress.filePath);
                        } else if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + task.progress.fileName)) {
                            File file = new File(task.progress.filePath);
                            ApkUtils.installApk(mContext, file);
                        } else {
                            Toast.makeText(mContext, "文件不存在，请重新下载", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case Progress.PAUSE:
                        task.start();
                        break;
                    case Progress.LOADING:
                        task.pause();
                        break;
                    default:
                        break;

                }
                // Redraws with the same Progress object at once, so the button text follows the
                // click without waiting for a listener callback.
                holderRef.refresh(progress, task);
            }
        });

        cacheView.delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showDialogWithCancelView(mContext, mContext.getString(R.string.yyscrw), mContext.getString(R.string.yycancle), mContext.getString(R.string.yysure), new CommonCallBack() {
                    @Override
                    public void getCallBack() {
                        // remove(true) also deletes the downloaded file; the list is then reloaded
                        // with the current filter, and the listener set through
                        // setOnItemClickLitener is notified.
                        task.remove(true);
                        updateData(type);
                        mOnItemClickListener.onItemClick();
                    }
                });
            }
        });
        return view;
    }

    /**
     * Combines the filter and the task's own tag, e.g. type 2 and tag "abc" give "2_abc", so the
     * same task gets distinct listener tags in different lists.
     */
    private String createTag(DownloadTask task) {
        return type + "_" + task.progress.tag;
    }

    private class ListDownloadListener extends DownloadListener {

        private Holder holder;
        private DownloadTask task;

        ListDownloadListener(Object tag, Holder holder, DownloadTask task) {
            super(tag);
            this.holder = holder;
            this.task = task;
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            // Identity comparison: once the Holder is bound again, to this task or another, it
            // holds a new String and this listener stops drawing into it.
            if (tag == holder.getTag()) {
                holder.refresh(progress, task);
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
            // A finished download reloads the list so the task is sorted again under the current
            // filter, then its file goes to the installer.
            updateData(type);
            ApkUtils.installApk(mContext, file);//安装
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }

    class Holder {
        private TextView game_name;//游戏名字
        private TextView game_status;//游戏状态
        private TextView game_intro;//游戏状态介绍
        private ImageView game_icon;//游戏icon
        private TextView down_bar;//下载、暂停、继续
        private ImageView checkbox_img;//选中
        private RelativeLayout rl_checkbox_img;//选中父布局
        private ProgressBar down_progress;//下载条
        private ProgressBar load_progress;//加载条
        private ImageView delete_img;//删除任务
        /**
         * Task and tag from the latest bind; the tag decides which listener may redraw this row.
         */
        private DownloadTask task;
        private String tag;


        /**
         * 初始化布局
         *
         * @param view
         */
        void initView(View view) {
            game_name = (TextView) view.findViewById(R.id.game_name);
            game_status = (TextView) view.findViewById(R.id.game_status);
            game_intro = (TextView) view.findViewById(R.id.game_intro);
            game_icon = (ImageView) view.findViewById(R.id.game_icon);
            down_bar = (TextView) view.findViewById(R.id.down_bar);
            rl_checkbox_img = (RelativeLayout) view.findViewById(R.id.rl_checkbox_img);
            down_progress = (ProgressBar) view.findViewById(R.id.down_progress);
            load_progress = (ProgressBar) view.findViewById(R.id.load_progress);
            delete_img = (ImageView) view.findViewById(R.id.delete_img);
            checkbox_img = (ImageView) view.findViewById(R.id.checkbox_img);
        }

        public void setTask(DownloadTask task) {
            this.task = task;
        }

        public DownloadTask getTask() {
            return task;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        /**
         * Builds the size text from current and total bytes, then sets the status and button
         * labels for each state; ERROR changes only the button label.
         */
        public void refresh(Progress progress, final DownloadTask task) {
            String currentSize = StringUtil.formatFileSize(progress.currentSize);
            String totalSize = StringUtil.formatFileSize(progress.totalSize);
            game_intro.setText(currentSize + "/" + totalSize);


            switch (progress.status) {
                case Progress.NONE:
                    game_status.setText("停止");
                    down_bar.setText("下载");
                    break;
                case Progress.PAUSE:
                    game_status.setText("已暂停");
                    down_bar.setText("继续");
                    break;
                case Progress.ERROR:
                    down_bar.setText("继续");
                    break;
                case Progress.WAITING:
                    game_status.setText("等待中");
                    down_bar.setText("等待");
                    break;
                case Progress.LOADING:
                    String speed = StringUtil.formatFileSize(progress.speed);
                    game_status.setText(String.format("%s/s", speed));
                    down_bar.setText("暂停");
                    break;
                case Progress.FINISH:
                    if (ApkUtils.isAvailable(mContext, new File(progress.filePath))) {
                        game_intro.setText("下载完成");
                        down_bar.setText("打开");
                        game_status.setText("可打开");
                    } else if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + progress.fileName)) {
                        game_intro.setText("下载完成");
                        down_bar.setText("安装");
                        game_status.setText("可安装");
                    } else {
                        down_bar.setText("下载");
                        game_status.setText("重新下载");
                        // When a finished task's file is missing, the task is dropped and the list
                        // reloaded once this redraw is over.
                        down_bar.post(new Runnable() {
                            @Override
                            public void run() {
                                task.remove(true);
                                updateData(type);
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
            // A maximum of 10000 gives hundredths of a percent: a fraction of 0.4567 sets the
            // progress to 4567.
            down_progress.setMax(10000);
            down_progress.setProgress((int) (progress.fraction * 10000));
        }
    }

}
