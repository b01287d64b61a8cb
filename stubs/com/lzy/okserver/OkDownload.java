// Stand-in for the download library's OkDownload: makes and restores DownloadTasks (one per tag),
// keeps the live ones in a map, and owns the OkHttp client and the three-thread pool they run on.
// Files go to the folder set with setFolder, by default <external storage>/download/.
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final XExecutor threadPool = new XExecutor(3);
    private final Map<String, DownloadTask> taskMap = new ConcurrentHashMap<>();
    private String folder = Environment.getExternalStorageDirectory().getPath() + "/download/";

    private OkDownload() {
    }

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    // The live task of this tag, or a new one that will POST the request.
    public static DownloadTask request(String tag, PostRequest<?> request) {
        DownloadTask task = INSTANCE.taskMap.get(tag);
        if (task == null) {
            Progress progress = new Progress();
            progress.tag = tag;
            progress.request = request;
            progress.folder = INSTANCE.folder;
            progress.date = System.currentTimeMillis();
            task = new DownloadTask(progress);
            INSTANCE.taskMap.put(tag, task);
        }
        return task;
    }

    // The live task of this download, or a new one from the saved state. A saved download that
    // was waiting or running when its process ended comes back paused.
    public static DownloadTask restore(Progress progress) {
        DownloadTask task = INSTANCE.taskMap.get(progress.tag);
        if (task == null) {
            if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
                progress.status = Progress.PAUSE;
            }
            task = new DownloadTask(progress);
            INSTANCE.taskMap.put(progress.tag, task);
        }
        return task;
    }

    public static List<DownloadTask> restore(List<Progress> progressList) {
        List<DownloadTask> tasks = new ArrayList<>();
        for (Progress progress : progressList) {
            tasks.add(restore(progress));
        }
        return tasks;
    }

    public Map<String, DownloadTask> getTaskMap() {
        return taskMap;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public XExecutor getThreadPool() {
        return threadPool;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public void addOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        threadPool.addOnAllTaskEndListener(listener);
    }

    public void removeOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        threadPool.removeOnAllTaskEndListener(listener);
    }

    public void pauseAll() {
        for (DownloadTask task : taskMap.values()) {
            task.pause();
        }
    }
}
