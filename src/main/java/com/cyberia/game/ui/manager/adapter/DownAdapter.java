/*
 * Binds a list of download tasks to list rows in one of two modes fixed at construction. In the
 * in-progress mode a row shows finished/total size, a progress bar and a pause/continue button. In
 * the completed mode it shows the total size and an open/install button. The adapter keeps its own
 * task list beside the base class's data, and each mutator calls notifyDataSetChanged so the list
 * redraws. Rows are recycled through a Holder tag, and the action button asks DownloadTaskManager
 * for the game's live state when clicked. Deletion is handed to the FileDeleteCallBack with the
 * row position.
 */
package com.cyberia.game.ui.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.downmanager.DownloadState;
import com.cyberia.game.downmanager.DownloadTask;
import com.cyberia.game.downmanager.DownloadTaskManager;
import com.cyberia.game.interfaces.FileDeleteCallBack;

import java.util.ArrayList;
import java.util.List;

public class DownAdapter extends BaseAdapter {
    /**
     * Set once in the constructor; it decides which branches getView takes for every row and what
     * the action button does.
     */
    private boolean isDowning=false;
    FileDeleteCallBack deleteCallBack;
    /**
     * Backing list for getCount, getItem and getView; the constructor creates it empty, so it is
     * never null.
     */
    List<DownloadTask> tasks;
    /**
     * Removes by position from both the base data and tasks; an exception from the tasks removal,
     * such as a position outside the list, is swallowed and the redraw is skipped.
     */
    public void removeItem(int data){
        super.removeItem(data);
        try {
            tasks.remove(data);
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }
    public void clearData(){
        super.clearData();
        tasks.clear();
        notifyDataSetChanged();
    }
    public void addTask(DownloadTask data){
        tasks.add(data);
        notifyDataSetChanged();
    }
    public void removeTask(DownloadTask data){
        tasks.remove(data);
        notifyDataSetChanged();
    }
    /**
     * clearData runs first, so this replaces the rows instead of appending; loading the same
     * contents twice does not duplicate them.
     */
    public void addAllData(List<DownloadTask> data){
        clearData();
        tasks.addAll(data);
        notifyDataSetChanged();
    }
    public DownAdapter(Context context,boolean isDowning,FileDeleteCallBack deleteCallBack) {
        super(context);
        this.isDowning=isDowning;
        this.deleteCallBack=deleteCallBack;
        tasks=new ArrayList<>();
    }
    @Override
    public int getCount() {
        // The row count comes from tasks only, not from the base class's data.
        return tasks.size();
    }

    @Override
    public Object getItem(int arg0) {
        return tasks.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The position doubles as the id, so an item's id shifts when an earlier row is removed.
        return arg0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder holer = null;
        // Only a fresh row is inflated and searched for its child views; a recycled row gets its
        // Holder back from the tag.
        if (view == null) {
            holer = new Holder();
            view = layoutInflater.inflate(R.layout.item_down, null);
            holer.initViews(view);
            view.setTag(holer);
        } else {
            holer = (Holder) view.getTag();
        }
        final DownloadTask task = tasks.get(i);
        // Drops the extension for display, e.g. "Race.apk" shows as "Race"; other names are shown
        // unchanged.
        holer.game_name.setText(task.getFileName().endsWith(".apk") ? task.getFileName().replace(".apk", "") : task.getFileName());
        if (isDowning){
            holer.game_status.setText(mContext.getString(R.string.yyxzz));
            holer.game_intro.setText(StringUtil.formatFileSize(task.getFinishedSize()) + "/" + StringUtil.formatFileSize(task.getTotalSize()));
            holer.down_progress.setVisibility(View.VISIBLE);
        }else{
            try{
                holer.game_intro.setText(StringUtil.formatFileSize(task.getTotalSize()));
                holer.game_status.setText(mContext.getString(R.string.yyywc));
                holer.down_progress.setVisibility(View.GONE);
            }catch (Exception e){

            }

        }
        ImageLoaderUtils.displayCorners(mContext, holer.game_icon, task.getThumbnail(), R.mipmap.game_icon);

        if (isDowning) {
            // Uses the stored percent when it is positive, otherwise derives it from sizes, with a
            // zero total giving 0 instead of dividing by zero. E.g. percent 0, finished 1 MB of 3
            // MB: 1*100f/3 = 33.3, cast down to 33.
            int progress = task.getPercent() > 0 ? task.getPercent() : (task.getTotalSize() == 0 ? 0 : ((int) (task.getFinishedSize() * 100f / task.getTotalSize())));
            // The label follows the state saved in the task when the row is drawn; FAILED keeps
            // the status text set earlier.
            switch (task.getDownloadState()) {
                case PAUSE://暂停
                    holer.down_bar.setText(mContext.getString(R.string.yyconsume));
                    holer.game_status.setText(mContext.getString(R.string.yyyzt));
                    break;
                case DOWNLOADING://下载中
                    holer.down_bar.setText(mContext.getString(R.string.yypuse));
                    holer.game_status.setText(mContext.getString(R.string.yyxzz));

                    break;
                case FAILED://下载失败
                    holer.down_bar.setText(mContext.getString(R.string.yyconsume));
                    break;
                case FINISHED://下载完成
                    // A finished task shows one label if its package is already installed and the
                    // other if not.
                    holer.down_bar.setText(mContext.getString(FileUtil.isInstallAPK(mContext, task.getPackage_name()) ? R.string.yyopen : R.string.yyinstall));
                    break;
                default:
                    holer.down_bar.setText(mContext.getString(R.string.yypuse));
                    break;
            }

            try {
                holer.down_progress.setProgress(progress);
                holer.game_intro.setTextColor(mContext.getResources().getColor(R.color.color_5));
                holer.game_intro.setText(StringUtil.formatFileSize(task.getFinishedSize()) + "/" + StringUtil.formatFileSize(task.getTotalSize()));
            } catch (Exception e) {
            }
        } else {//下载完成：已安装则打开，否则安装
            if (FileUtil.isInstallAPK(mContext, task.getPackage_name())) {
                holer.down_bar.setText(mContext.getString(R.string.yyopen));

            } else {
                holer.down_bar.setText(mContext.getString(R.string.yyinstall));
            }
        }
        // The anonymous listener needs a final reference to update this row's label at click time.
        final Holder finalHolder = holer;
        holer.down_bar.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (isDowning) {
                    // Asks the manager for the current state by game id, so a click acts correctly
                    // even if the row was drawn from an older state.
                    DownloadState state = DownloadTaskManager.getInstance(mContext).isGameIdDownloaded(task.getGameId());
                    switch (state) {
                        case PAUSE: //暂停状态，继续下载
                            // The label is switched before the manager call, so the button shows
                            // its next action at once.
                            finalHolder.down_bar.setText(mContext.getString(R.string.yypuse));
                            DownloadTaskManager.getInstance(mContext).continueDownload(task);
                            break;
                        case DOWNLOADING: //正在下载状态
                            finalHolder.down_bar.setText(mContext.getString(R.string.yyconsume));
                            DownloadTaskManager.getInstance(mContext).pauseDownload(task);
                            break;
                        case FAILED: //下载失败
                            finalHolder.down_bar.setText(mContext.getString(R.string.yypuse));
                            DownloadTaskManager.getInstance(mContext).continueDownload(task);
                            break;
                        case FINISHED: //下载完成
                            // The path is plain concatenation, so it is only valid when
                            // getFilePath already ends with a separator.
                            FileUtil.doStartApplicationWithPackageName(mContext, task.getPackage_name(), task.getFilePath() + task.getFileName());
                            break;
                        default:
                            break;
                    }
                } else {//下载完成：打开或安装
                    FileUtil.doStartApplicationWithPackageName(mContext, task.getPackage_name(), task.getFilePath() + task.getFileName());
                }
            }
        });
        holer.delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position i captured when this row was last bound; removing the row is
                // left to the callback.
                deleteCallBack.getCallBack(i);
            }
        });
        return view;
    }

    /**
     * Caches one row's child views so a recycled row can be rebound without searching the layout
     * again.
     */
    class Holder {
        private TextView game_name;
        private TextView game_status;
        private TextView game_intro;
        private ImageView game_icon;
        private LinearLayout welfare_parent;
        private TextView down_bar;
        private ProgressBar down_progress;
        private ImageView delete_img;
        void initViews(View v) {
            game_name = (TextView) v.findViewById(R.id.game_name);
            game_status = (TextView) v.findViewById(R.id.game_status);
            game_intro = (TextView) v.findViewById(R.id.game_intro);
            game_icon = (ImageView) v.findViewById(R.id.game_icon);
            down_bar = (TextView) v.findViewById(R.id.down_bar);
            welfare_parent = (LinearLayout) v.findViewById(R.id.welfare_parent);
            down_progress = (ProgressBar) v.findViewById(R.id.down_progress);
            delete_img = (ImageView) v.findViewById(R.id.delete_img);
        }
    }
}
