// Stand-in for the HTTP library's DownloadManager: the table of saved downloads, kept in a small
// SQLite database of the app (each row: tag, status, date and the serialized Progress).
package com.lzy.okgo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lzy.okgo.model.Progress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager {

    private static final String TABLE = "download";

    private static DownloadManager instance;

    private final SQLiteOpenHelper helper;

    private DownloadManager(Context context) {
        // Keeps its own database file, unlike the library, whose DownloadManager uses the download
        // table in its shared okgo.db database.
        helper = new SQLiteOpenHelper(context, "download_progress.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (tag TEXT PRIMARY KEY, status INTEGER, date INTEGER, data BLOB)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            // Takes the application from ActivityThread, unlike the library, which takes it from
            // OkGo and fails unless OkGo was initialized first.
            instance = new DownloadManager(application());
        }
        return instance;
    }

    // The process's Application, as the framework's ActivityThread knows it.
    private static Context application() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Context) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application context", e);
        }
    }

    public Progress get(String tag) {
        List<Progress> found = query("tag = ?", new String[]{tag});
        return found.isEmpty() ? null : found.get(0);
    }

    public List<Progress> getAll() {
        return query(null, null);
    }

    public List<Progress> getFinished() {
        return query("status = ?", new String[]{String.valueOf(Progress.FINISH)});
    }

    // Every saved download that has not finished, whatever its state.
    public List<Progress> getDownloading() {
        return query("status <> ?", new String[]{String.valueOf(Progress.FINISH)});
    }

    // Saves the download, adding it or replacing its earlier row.
    public synchronized void replace(Progress progress) {
        helper.getWritableDatabase().replace(TABLE, null, values(progress));
    }

    // Updates the row of a saved download; an unsaved one stays unsaved.
    public synchronized void update(Progress progress) {
        helper.getWritableDatabase().update(TABLE, values(progress), "tag = ?", new String[]{progress.tag});
    }

    public synchronized void delete(String tag) {
        helper.getWritableDatabase().delete(TABLE, "tag = ?", new String[]{tag});
    }

    /**
     * The whole Progress goes into one serialized blob, so the transient speed and exception read
     * back as 0 and null; the library instead writes each field to its own column, with only the
     * request and extras as blobs.
     */
    private ContentValues values(Progress progress) {
        ContentValues values = new ContentValues();
        values.put("tag", progress.tag);
        values.put("status", progress.status);
        values.put("date", progress.date);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(progress);
            out.close();
            values.put("data", bytes.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException("cannot store download " + progress.tag, e);
        }
        return values;
    }

    private synchronized List<Progress> query(String selection, String[] selectionArgs) {
        List<Progress> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"data"}, selection, selectionArgs, null, null, "date ASC");
        try {
            while (cursor.moveToNext()) {
                try {
                    ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(0)));
                    list.add((Progress) in.readObject());
                    in.close();
                } catch (IOException | ClassNotFoundException e) {
                    throw new IllegalStateException("cannot read a stored download", e);
                }
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
