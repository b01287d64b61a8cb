/*
 * Downloads one task's file over HTTP on a fresh thread, appending to the bytes already on disk.
 * The worker checks volatile pause and stop flags at fixed points, writes each state change
 * through manager.updateTask, and posts events to the main thread. There, the listeners that the
 * manager returns for the task are called. A static map of per-path locks makes runs on the same
 * file take turns.
 */
package com.cyberia.game.downmanager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs one task on its own thread: start() starts (resuming from the bytes already on disk),
 * pause() pauses, stop() stops. The state is written to the database through the manager, and
 * the task's listeners are called on the main thread.
 */
class DownloadOperator {

    private static final String TAG = DownloadOperator.class.getSimpleName();

    private static final int BUFFER_SIZE = 8192;
    /**
     * Milliseconds between progress database writes and PROGRESS events; the task's fields still
     * update after every buffer.
     */
    private static final long PROGRESS_INTERVAL = 500;

    /**
     * One lock per target file, so a resumed download waits until the paused thread has let go of
     * the file.
     */
    private static final ConcurrentHashMap<String, Object> FILE_LOCKS = new ConcurrentHashMap<>();

    private final DownloadTaskManager manager;
    private final DownloadTask task;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set from the caller's thread and read by the worker, hence volatile; both flags stay set
     * until the next start.
     */
    private volatile boolean paused;
    private volatile boolean stopped;

    DownloadOperator(DownloadTaskManager manager, DownloadTask task) {
        this.manager = manager;
        this.task = task;
    }

    /**
     * 开始下载
     */
    void start() {
        // Each call spawns a new thread. A run started while another holds the same file's lock
        // waits for it, then resumes from the length left on disk.
        paused = false;
        stopped = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "download-" + task.getGameId()).start();
    }

    /**
     * 暂停下载
     */
    void pause() {
        // Takes effect only at the worker's next check, made before the transfer and after each
        // buffer is written, so a blocked connect or read delays it up to the timeouts.
        paused = true;
    }

    /**
     * 停止下载
     */
    void stop() {
        // Leaves the database in the same PAUSE state as pause(); only the event sent to listeners
        // differs.
        stopped = true;
    }

    private void download() {
        File dir = new File(task.getFilePath());
        File file = new File(dir, task.getFileName());
        // Using get and then putIfAbsent leaves racing threads holding the single object the map
        // kept, even if two of them create a lock at once.
        Object lock = FILE_LOCKS.get(file.getAbsolutePath());
        if (lock == null) {
            Object newLock = new Object();
            lock = FILE_LOCKS.putIfAbsent(file.getAbsolutePath(), newLock);
            if (lock == null) {
                lock = newLock;
            }
        }
        synchronized (lock) {
            // A pause or stop requested while this thread waited on the lock ends the run here,
            // before any network call.
            if (interrupted()) {
                return;
            }
            task.setDownloadState(DownloadState.DOWNLOADING);
            manager.updateTask(task);
            post(Event.START);

            HttpURLConnection connection = null;
            InputStream in = null;
            OutputStream out = null;
            try {
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                long start = file.exists() ? file.length() : 0;
                connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                if (start > 0) {
                    connection.setRequestProperty("Range", "bytes=" + start + "-");
                }
                int code = connection.getResponseCode();
                // A 416 counts as done only when the stored total equals the file length. Any
                // other 416 falls through to the HTTP error below and marks the task FAILED.
                if (code == 416 && start > 0 && start == task.getTotalSize()) {
                    // The file on disk is already complete.
                    finish(file);
                    return;
                }
                // A 200 means the server ignored Range and sent the whole file, so the offset
                // resets and the file is overwritten, since append is start > 0.
                if (code == HttpURLConnection.HTTP_OK) {
                    start = 0;
                } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("HTTP " + code);
                }
                long length = parseLength(connection.getHeaderField("Content-Length"));
                // On a 206, Content-Length counts only the remaining bytes: 4,000,000 bytes on
                // disk plus 6,000,000 sent gives a total of 10,000,000 and 40 percent. A missing
                // or bad header makes total -1, stored as 0, with percent 0 throughout.
                long total = length >= 0 ? start + length : -1;
                task.setTotalSize(total >= 0 ? total : 0);
                task.setFinishedSize(start);
                task.setPercent(percent(start, total));

                in = connection.getInputStream();
                out = new FileOutputStream(file, start > 0);
                byte[] buffer = new byte[BUFFER_SIZE];
                long finished = start;
                long lastReport = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    finished += read;
                    task.setFinishedSize(finished);
                    task.setPercent(percent(finished, total));
                    // Flushing before return keeps the written bytes on disk, and that length
                    // becomes the next run's resume offset.
                    if (interrupted()) {
                        out.flush();
                        return;
                    }
                    long now = System.currentTimeMillis();
                    // lastReport starts at 0, so the first buffer always reports.
                    if (now - lastReport >= PROGRESS_INTERVAL) {
                        lastReport = now;
                        task.setPercent(percent(finished, total));
                        manager.updateTask(task);
                        post(Event.PROGRESS);
                    }
                }
                out.flush();
                // When the length was unknown, the byte count becomes the total, which finish then
                // copies into finishedSize.
                if (total < 0) {
                    task.setTotalSize(finished);
                }
                finish(file);
            } catch (IOException e) {
                Log.w(TAG, "download failed: " + task.getUrl(), e);
                // An error arriving after a pause or stop was requested is reported as that pause
                // or stop rather than as a failure.
                if (interrupted()) {
                    return;
                }
                task.setDownloadState(DownloadState.FAILED);
                manager.updateTask(task);
                post(Event.FAIL);
            } finally {
                close(out);
                close(in);
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    /**
     * Checks for a pause or stop request. If there is one, the state is saved as paused and the
     * listeners are told.
     */
    private boolean interrupted() {
        // Both flags lead to PAUSE in the database; stopped wins only in choosing the event.
        if (!paused && !stopped) {
            return false;
        }
        task.setDownloadState(DownloadState.PAUSE);
        manager.updateTask(task);
        post(stopped ? Event.STOP : Event.PAUSE);
        return true;
    }

    private void finish(File file) {
        task.setFinishedSize(task.getTotalSize());
        task.setPercent(100);
        task.setDownloadState(DownloadState.FINISHED);
        manager.updateTask(task);
        post(Event.FINISH, file.getAbsolutePath());
    }

    private enum Event {
        START, PROGRESS, PAUSE, STOP, FINISH, FAIL
    }

    private void post(Event event) {
        post(event, null);
    }

    private void post(final Event event, final String filePath) {
        // These values are read on the worker before posting, so listeners see the numbers as of
        // the post; the int casts wrap for sizes beyond 2,147,483,647 bytes.
        final int soFar = (int) task.getFinishedSize();
        final int total = (int) task.getTotalSize();
        final int percent = task.getPercent();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Listeners are fetched when this runs on the main thread, so any added after the
                // post also get the event.
                for (DownloadListener listener : manager.getListeners(task)) {
                    switch (event) {
                        case START:
                            listener.onDownloadStart();
                            break;
                        case PROGRESS:
                            listener.onDownloadProgress(soFar, total, percent);
                            break;
                        case PAUSE:
                            listener.onDownloadPause();
                            break;
                        case STOP:
                            listener.onDownloadStop();
                            break;
                        case FINISH:
                            listener.onDownloadFinish(filePath);
                            break;
                        case FAIL:
                            listener.onDownloadFail();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    private static int percent(long finished, long total) {
        // Integer division truncates, so 9,999 of 10,000 gives 99. The long product avoids
        // overflow, and a total of 0 or -1 gives 0.
        return total > 0 ? (int) (finished * 100 / total) : 0;
    }

    private static long parseLength(String value) {
        // Returns -1 for a missing or non-numeric header; surrounding spaces are trimmed first, so
        // " 1024 " parses to 1024.
        if (value == null) {
            return -1;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
