/*
 * Lazily created singleton sharing one OkHttpClient. downFile calls start on the caller's thread,
 * enqueues the request, and streams the body to savePath on OkHttp's worker thread. Every other
 * callback is posted through one main-looper Handler, so callbacks arrive in the order posted:
 * progress updates, then the final done update, then onSuccess. On failure, onFailure comes after
 * any progress already posted.
 */
package com.cyberia.common.commonutils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 单个文件下载：在后台线程下载到指定路径，各回调都在主线程执行
 */
public class DownFileUtil {

    public interface FileDownInterface {
        void start();

        /**
         * @param bytesRead     已下载字节数
         * @param contentLength 总字节数（未知时为 -1）
         * @param done          是否已下载完
         */
        void onLoading(long bytesRead, long contentLength, boolean done);

        void onSuccess(File file);

        void onFailure(String msg);
    }

    private static DownFileUtil instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized DownFileUtil getInstance() {
        if (instance == null) {
            instance = new DownFileUtil();
        }
        return instance;
    }

    public void downFile(String url, final String savePath, final FileDownInterface callback) {
        // Runs synchronously, before the request is queued, on whatever thread called downFile.
        callback.start();
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // On a non-2xx status the body is discarded and no file is created.
                if (!response.isSuccessful()) {
                    response.close();
                    fail(callback, "HTTP " + response.code());
                    return;
                }
                final File file = new File(savePath);
                ResponseBody body = response.body();
                // Is -1 when the server sends no length. Every computed percent then equals the
                // initial lastPercent, so no progress is posted until the final done update.
                final long total = body.contentLength();
                long read = 0;
                int lastPercent = -1;
                try {
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        // The result of mkdirs is not checked. If the directory cannot be created,
                        // the FileOutputStream below throws and the catch reports the failure.
                        parent.mkdirs();
                    }
                    InputStream in = body.byteStream();
                    // Opening the stream truncates any existing file at savePath.
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            read += len;
                            // Posts only when the whole percent changes. With 1,000,000 bytes and
                            // full 8192-byte reads, the first read gives 0 and the second gives 1,
                            // so about a hundred posts are sent for roughly 122 reads.
                            int percent = total > 0 ? (int) (read * 100 / total) : -1;
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                postLoading(callback, read, total, false);
                            }
                        }
                    } finally {
                        out.close();
                        response.close();
                    }
                } catch (IOException e) {
                    response.close();
                    // Removes the partial file, so a failed download leaves nothing at savePath.
                    file.delete();
                    fail(callback, e.getMessage());
                    return;
                }
                // Posted to the same handler before onSuccess, so listeners see done set to true
                // first.
                postLoading(callback, read, total, true);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(file);
                    }
                });
            }
        });
    }

    /**
     * Values are captured as finals because the runnable runs later, on the main thread.
     */
    private void postLoading(final FileDownInterface callback, final long read, final long total, final boolean done) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onLoading(read, total, done);
            }
        });
    }

    private void fail(final FileDownInterface callback, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(msg);
            }
        });
    }
}
