// Stand-in for the HTTP library's Progress: the state of one download (tag, file, sizes, speed,
// status, the app's extras), as listeners and the download table see it.
package com.lzy.okgo.model;

import com.lzy.okgo.request.PostRequest;

import java.io.Serializable;

public class Progress implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public PostRequest<?> request;
    public String folder;
    public String fileName;
    public String filePath;
    // Share of the file downloaded, 0 to 1.
    public float fraction;
    // 0 while the size is not known.
    public long totalSize;
    public long currentSize;
    // Bytes per second.
    public transient long speed;
    public int status = NONE;
    // Creation time in milliseconds; lists are ordered by it.
    public long date;
    public Serializable extra1;
    public Serializable extra2;
    public Serializable extra3;
    public transient Throwable exception;
}
