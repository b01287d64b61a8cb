// Stand-in for the download library's DownloadTask: one file download through OkHttp, with
// start / pause / resume (an HTTP Range request from the bytes already on disk) / remove, its
// state in a Progress, that state kept in DownloadManager's table once saved, and listener
// callbacks on the main thread.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {

    // Shortest time between two onProgress calls while bytes arrive.
    private static final long PROGRESS_INTERVAL = 300L;

    public final Progress progress;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Touched on the main thread only.
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    // Each start gets a new run number; pause and remove bump it, which tells a running download
    // to stop quietly.
    private volatile int runId;
    private Runnable queued;
    private volatile Call call;

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask extra2(Serializable extra2) {
        progress.extra2 = extra2;
        return this;
    }

    public DownloadTask extra3(Serializable extra3) {
        progress.extra3 = extra3;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        progress.filePath = new File(progress.folder, fileName).getAbsolutePath();
        return this;
    }

    // Adds the download to DownloadManager's table; from then on its state is kept there.
    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    // A listener replaces an earlier one with an equal tag.
    public DownloadTask register(DownloadListener listener) {
        listeners.put(listener.tag, listener);
        return this;
    }

    public void unRegister(String tag) {
        listeners.remove(tag);
    }

    /**
     * Starts a task whether or not it was saved, unlike the library, which throws
     * IllegalStateException unless save() came first. For a finished task the library does not
     * download again: it reports onFinish if the file still has its total size, or onError
     * otherwise.
     */
    public void start() {
        final int id;
        synchronized (this) {
            if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
                return;
            }
            // Only a partial file of exactly the recorded size can be resumed; otherwise, and
            // after a finished download, it starts over.
            File file = progress.filePath != null ? new File(progress.filePath) : null;
            if (progress.status == Progress.FINISH || file == null || !file.isFile() || file.length() != progress.currentSize) {
                progress.currentSize = 0;
                progress.fraction = 0;
            }
            progress.status = Progress.WAITING;
            progress.speed = 0;
            progress.exception = null;
            id = ++runId;
            queued = new Runnable() {
                @Override
                public void run() {
                    download(id);
                }
            };
        }
        DownloadManager.getInstance().update(progress);
        postProgress();
        OkDownload.getInstance().getThreadPool().execute(queued);
    }

    public void pause() {
        synchronized (this) {
            if (progress.status != Progress.WAITING && progress.status != Progress.LOADING) {
                return;
            }
            runId++;
            progress.status = Progress.PAUSE;
            progress.speed = 0;
        }
        OkDownload.getInstance().getThreadPool().remove(queued);
        Call running = call;
        if (running != null) {
            running.cancel();
        }
        DownloadManager.getInstance().update(progress);
        postProgress();
    }

    public void remove(boolean isDeleteFile) {
        synchronized (this) {
            runId++;
            progress.status = Progress.NONE;
            progress.speed = 0;
        }
        OkDownload.getInstance().getThreadPool().remove(queued);
        Call running = call;
        if (running != null) {
            running.cancel();
        }
        OkDownload.getInstance().getTaskMap().remove(progress.tag);
        DownloadManager.getInstance().delete(progress.tag);
        if (isDeleteFile && progress.filePath != null) {
            new File(progress.filePath).delete();
        }
        progress.currentSize = 0;
        progress.fraction = 0;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listenerList()) {
                    listener.onRemove(progress);
                }
                listeners.clear();
            }
        });
    }

    private List<DownloadListener> listenerList() {
        return new ArrayList<>(listeners.values());
    }

    private void postProgress() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listenerList()) {
                    listener.onProgress(progress);
                }
            }
        });
    }

    // Runs on the download thread pool.
    private void download(int id) {
        synchronized (this) {
            if (id != runId) {
                return;
            }
            progress.status = Progress.LOADING;
        }
        DownloadManager.getInstance().update(progress);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listenerList()) {
                    listener.onStart(progress);
                }
            }
        });
        postProgress();

        Response response = null;
        try {
            long start = progress.currentSize;
            Request.Builder builder = progress.request.generateRequest();
            if (start > 0) {
                builder.header("Range", "bytes=" + start + "-");
            }
            call = OkDownload.getInstance().getOkHttpClient().newCall(builder.build());
            if (id != runId) {
                return;
            }
            response = call.execute();
            boolean append = start > 0 && response.code() == 206;
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + progress.request.getUrl());
            }
            if (!append) {
                start = 0;
            }
            ResponseBody body = response.body();
            long length = body.contentLength();
            if (progress.fileName == null) {
                fileName(nameFromUrl(response.request().url()));
            }
            File file = new File(progress.filePath);
            File dir = file.getParentFile();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create folder: " + dir);
            }
            synchronized (this) {
                if (id != runId) {
                    return;
                }
                progress.currentSize = start;
                progress.totalSize = length >= 0 ? start + length : 0;
            }
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buffer = new byte[8192];
                long lastTime = SystemClock.elapsedRealtime();
                long lastSize = progress.currentSize;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (id != runId) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    progress.currentSize += read;
                    if (progress.totalSize > 0) {
                        progress.fraction = (float) progress.currentSize / progress.totalSize;
                    }
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastTime >= PROGRESS_INTERVAL) {
                        progress.speed = (progress.currentSize - lastSize) * 1000 / (now - lastTime);
                        lastTime = now;
                        lastSize = progress.currentSize;
                        DownloadManager.getInstance().update(progress);
                        postProgress();
                    }
                }
            } finally {
                out.close();
            }
            synchronized (this) {
                if (id != runId) {
                    return;
                }
                progress.status = Progress.FINISH;
                progress.totalSize = progress.currentSize;
                progress.fraction = 1f;
                progress.speed = 0;
            }
            DownloadManager.getInstance().update(progress);
            postProgress();
            final File finished = file;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (DownloadListener listener : listenerList()) {
                        listener.onFinish(finished, progress);
                    }
                }
            });
        } catch (IOException e) {
            synchronized (this) {
                // A pause or remove cancels the call, which also ends up here.
                if (id != runId) {
                    return;
                }
                progress.status = Progress.ERROR;
                progress.speed = 0;
                progress.exception = e;
            }
            DownloadManager.getInstance().update(progress);
            postProgress();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (DownloadListener listener : listenerList()) {
                        listener.onError(progress);
                    }
                }
            });
        } finally {
            call = null;
            if (response != null) {
                response.close();
            }
        }
    }

    private String nameFromUrl(HttpUrl url) {
        List<String> segments = url.pathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        return last.isEmpty() ? progress.tag : last;
    }
}
