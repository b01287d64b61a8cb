/*
 * Runs file downloads as a single shared manager that checks each task, records it through
 * DownloadDBHelper, and starts one DownloadOperator per task. Two in-memory maps are keyed by the
 * DownloadTask itself: one holds the running operators and one holds each task's listener set.
 * Lookups in both maps therefore depend on how DownloadTask defines equality. startDownload and
 * continueDownload follow the same steps in the same order: check the task, make sure a listener
 * set exists, reset the state, save the task if needed, then register and start the operator.
 * Deleting a task undoes those steps in memory first and then in the database.
 */
package com.cyberia.game.downmanager;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.webkit.URLUtil;

import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.app.GameApplication;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public class DownloadTaskManager {

    /**
     * Built from the external storage root plus "/download/", and used whenever a task's path is
     * blank.
     */
    private static final String DEFAULT_FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/download/";

    private static final String TAG = DownloadTaskManager.class
            .getSimpleName();

    /**
     * Created lazily in getInstance, so the database helper keeps the Context from the first call
     * only.
     */
    private static DownloadTaskManager instance;

    // 下载线程map，开始、暂停、移除任务时操作。
    private HashMap<DownloadTask, DownloadOperator> mDownloadMap;

    /**
     * A CopyOnWriteArraySet lets these listeners be iterated while others are added, and it
     * ignores a listener registered twice.
     */
    private HashMap<DownloadTask, CopyOnWriteArraySet<DownloadListener>> mDownloadListenerMap;

    private DownloadDBHelper mDownloadDBHelper;

    /**
     * Limits how many downloads may run at once; a value of 0 or below turns the check in
     * startDownload off.
     */
    private static int mMaxTask = 3;

    private DownloadTaskManager(Context context) {
        mDownloadMap = new HashMap<>();
        mDownloadListenerMap = new HashMap<>();
        mDownloadDBHelper = new DownloadDBHelper(context, "download.db");
    }

    /**
     * Synchronized so that racing first calls still create a single instance; the context argument
     * of any later call is ignored.
     */
    public static synchronized DownloadTaskManager getInstance(Context context) {
        if (null == instance) {
            instance = new DownloadTaskManager(context);
        }
        return instance;
    }

    /**
     * 开始下载，调用前请先配置task的url, filename, filepath(可选)
     *
     * @param task
     */
    public void startDownload(DownloadTask task) {

        // A null, empty or whitespace-only path falls back to the default instead of rejecting the
        // task.
        if (task.getFilePath() == null || task.getFilePath().trim().length() == 0) {
            Log.w(TAG, "file path is invalid. file path : "
                    + task.getFilePath() + ", use default file path : " + DEFAULT_FILE_PATH);
            task.setFilePath(DEFAULT_FILE_PATH);
        }

        // The name is required because the file is later found at path + "/" + name.
        if ((task.getFileName() == null || task.getFileName().trim().length() == 0)) {
            Log.w(TAG, "file name is invalid. file name : "
                    + task.getFileName());
            ToastUitl.showShort("文件名称不能为空");
            return;
        }
        // 检测url正确性
        if (task.getUrl() == null || !(URLUtil.isHttpUrl(task.getUrl()) || URLUtil.isHttpsUrl(task.getUrl()))) {
            // Reached when the URL is null or its scheme is neither http nor https, for example an
            // ftp link, and the task is not started.
            Log.w(TAG, "invalid http url: " + task.getUrl());
            ToastUitl.showShort("文件链接不能为空");
            return;
        }

        // A task that is already in the operator map is never started a second time; the user only
        // sees a toast.
        if (mDownloadMap.containsKey(task)) {
            Log.w(TAG, "task existed");
            ToastUitl.showShort("文件正在下载中，请勿重复下载...");
        } else {
            // The count comes from the database's downloading rows, not from mDownloadMap: with
            // mMaxTask 3 and three such rows, a fourth start is refused.
            List<DownloadTask> taskList = getDownloadingTask();
            int size = 0;
            if (taskList != null) {
                size = taskList.size();
            }
            if (mMaxTask > 0) {
                if (size >= mMaxTask) {
                    Log.w(TAG, "trial version can only add " + mMaxTask + " download task, please buy  a lincense");
                    ToastUitl.showShort("最多同时开启" + mMaxTask + "个下载任务");
                    return;
                }
            }

            // 将监听器与任务绑定
            if (null == mDownloadListenerMap.get(task)) {
                CopyOnWriteArraySet<DownloadListener> listenerList = new CopyOnWriteArraySet<>();
                mDownloadListenerMap.put(task, listenerList);
            }
            // The state is reset before saving, so a newly stored row starts out idle.
            task.setDownloadState(DownloadState.INITIALIZE);

            // 数据库中没有该任务则将任务入库
            if (!task.equals(findTaskByGameId(task.getGameId()))) {
                // The task is saved when the stored task for this game id is missing or not equal
                // to this one.
                saveTask(task);
            }

            // Registered before start() runs, so pause, delete and existRunningTask can reach the
            // operator at once.
            DownloadOperator operator = new DownloadOperator(this, task);
            mDownloadMap.put(task, operator);
            operator.start();
        }
    }

    /**
     * 暂停全部下载
     */
    public void pauseAllDownload() {
        // Every operator is paused, but each entry stays in the map, so existRunningTask still
        // reports true afterwards.
        for (Map.Entry<DownloadTask, DownloadOperator> entry : mDownloadMap
                .entrySet()) {
            entry.getValue().pause();
        }
    }

    /**
     * 暂停某个下载
     */
    public void pauseDownload(DownloadTask task) {
        // A task that is not in the map is ignored.
        if (mDownloadMap.containsKey(task)) {
            mDownloadMap.get(task).pause();
        }
    }

    /**
     * 继续下载
     *
     * @param task
     */
    public void continueDownload(DownloadTask task) {
        // Checks the task the same way startDownload does, but skips the duplicate check and the
        // limit on running downloads.
        if (task.getFilePath() == null || task.getFilePath().trim().length() == 0) {
            Log.w(TAG, "file path is invalid. file path : "
                    + task.getFilePath() + ", use default file path : " + DEFAULT_FILE_PATH);
            task.setFilePath(DEFAULT_FILE_PATH);
        }

        if ((task.getFileName() == null || task.getFileName().trim().length() == 0)) {
            Log.w(TAG, "file name is invalid. file name : "
                    + task.getFileName());
            ToastUitl.showShort("文件名称不能为空");
            return;
        }
        // 检测url正确性
        if (task.getUrl() == null || !(URLUtil.isHttpUrl(task.getUrl()) || URLUtil.isHttpsUrl(task.getUrl()))) {
            Log.w(TAG, "invalid http url: " + task.getUrl());
            ToastUitl.showShort("文件链接不能为空");
            return;
        }
        // 将监听器与任务绑定
        if (null == mDownloadListenerMap.get(task)) {
            CopyOnWriteArraySet<DownloadListener> listenerList = new CopyOnWriteArraySet<>();
            mDownloadListenerMap.put(task, listenerList);
        }
        task.setDownloadState(DownloadState.INITIALIZE);

        // 数据库中没有该任务则将任务入库
        if (!task.equals(findTaskByGameId(task.getGameId()))) {
            saveTask(task);
        }

        // put replaces any operator already mapped to this task. The previous one is paused
        // first.
        DownloadOperator previous = mDownloadMap.get(task);
        if (previous != null) {
            previous.pause();
        }
        DownloadOperator operator = new DownloadOperator(this, task);
        mDownloadMap.put(task, operator);
        operator.start();
    }


    /**
     * 停止某个下载
     */
    @Deprecated
    public void stopDownload(DownloadTask task) {

        // The task must be in the map, otherwise get returns null and the stop call throws.
        mDownloadMap.get(task).stop();
        mDownloadMap.remove(task);

    }

    /**
     * 获得所有下载任务
     *
     * @return
     */
    public List<DownloadTask> getAllDownloadTask() {
        // Reverses whatever order the helper returns; a null or empty list is passed through
        // unchanged.
        List<DownloadTask> arrayList = mDownloadDBHelper.queryAll();
        if (arrayList != null && arrayList.size() > 0) {
            Collections.reverse(arrayList);
        }
        return arrayList;
    }


    /**
     * 获得所有下载中任务
     *
     * @return
     */
    public List<DownloadTask> getDownloadingTask() {
        return mDownloadDBHelper.queryDownloading();
    }

    /**
     * 获得完成下载任务
     *
     * @return
     */
    public List<DownloadTask> getFinishedDownloadTask() {
        return mDownloadDBHelper.queryFinished();
    }

    /**
     * 保存当前任务
     *
     * @param task
     */
    void saveTask(DownloadTask task) {
        mDownloadDBHelper.insert(task);
    }

    void updateTask(DownloadTask task) {
        mDownloadDBHelper.update(task);
    }

    /**
     * 删除任务
     *
     * @param task
     */
    public void deleteDownloadTask(DownloadTask task) {
        // Listeners hear onDownloadStop only for unfinished tasks; a finished task's set is simply
        // dropped at the removal below.
        if (task.getDownloadState() != DownloadState.FINISHED) {
            // 通知监听器停止下载
            CopyOnWriteArraySet<DownloadListener> listenerList = getListeners(task);
            for (DownloadListener listener : listenerList) {
                listener.onDownloadStop();
            }
            // getListeners returns a throwaway empty set when none is stored, so this clear cannot
            // fail.
            getListeners(task).clear();
        }
        // The operator is paused before its map entry is removed, because once the entry is gone
        // nothing can reach it.
        getInstance(GameApplication.getAppContext()).pauseDownload(task);
        mDownloadMap.remove(task);
        mDownloadListenerMap.remove(task);
        mDownloadDBHelper.delete(task);
    }


    /**
     * 删除本地文件
     *
     * @param task
     */
    public void deleteDownloadTaskFile(DownloadTask task) {
        // With the default path this gives ".../download//name"; File collapses the doubled
        // separator.
        deleteFile(task.getFilePath() + "/" + task.getFileName());
    }

    /**
     * 获得已存在任务
     *
     * @param gameId
     * @return
     */
    DownloadTask findTaskByGameId(String gameId) {
        return mDownloadDBHelper.queryByGameId(gameId);
    }

    /**
     * 判断任务是否正在内存中运行
     *
     * @param task
     * @return
     */
    public boolean existRunningTask(DownloadTask task) {
        // Reflects only the in-memory map, so paused tasks still count until they are deleted or
        // stopped.
        return mDownloadMap.containsKey(task);
    }

    /**
     * 获得任务的监听器集合，没有则返回空集合
     *
     * @param task
     * @return
     */
    CopyOnWriteArraySet<DownloadListener> getListeners(DownloadTask task) {
        // The fallback set is not stored in the map, so listeners added to it are lost.
        return null != mDownloadListenerMap.get(task) ? mDownloadListenerMap.get(task) : new CopyOnWriteArraySet<>();
    }

    /**
     * 添加监听器
     */
    public void registerListener(DownloadTask task, DownloadListener listener) {
        // Creates the set on first registration, so listeners can be attached before the download
        // starts.
        if (null != mDownloadListenerMap.get(task)) {
            mDownloadListenerMap.get(task).add(listener);
            Log.d(TAG, task.getFileName() + " addListener ");
        } else {
            CopyOnWriteArraySet<DownloadListener> hashSet = new CopyOnWriteArraySet<>();
            mDownloadListenerMap.put(task, hashSet);
            mDownloadListenerMap.get(task).add(listener);
        }

    }

    /**
     * 删除监听器
     */
    public void removeListener(DownloadTask task) {
        // Drops every listener of the task at once, not just one.
        mDownloadListenerMap.remove(task);

    }

    /**
     * 删除文件，文件不存在时返回false
     */
    public static boolean deleteFile(String path) {
        // Returns false both when the file is absent and when the delete fails.
        File file = new File(path);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * INITIALIZE doubles as "no record" for an unknown game id.
     */
    public DownloadState isGameIdDownloaded(String gameId) {
        DownloadTask task = mDownloadDBHelper.queryByGameId(gameId);
        if (task != null) {
            return task.getDownloadState();
        } else {
            return DownloadState.INITIALIZE;
        }
    }

    /**
     * Returns whatever the helper finds, which may be null when no task matches the game id.
     */
    public DownloadTask getDownloadTask(String gameId){
        return mDownloadDBHelper.queryByGameId(gameId);
    }
}
