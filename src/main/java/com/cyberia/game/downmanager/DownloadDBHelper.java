/*
 * Persists download tasks in SQLite and rebuilds DownloadTask objects from the rows. Writes go
 * through insert, update and delete, each keyed on game_id. Every read goes through the private
 * query method, which orders by _id. The download state is stored as the enum constant's name and
 * read back with valueOf, so renaming a DownloadState constant leaves older rows unreadable.
 */
package com.cyberia.game.downmanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores download tasks, one row per game id, in table download_task.
 */
class DownloadDBHelper extends SQLiteOpenHelper {

    private static final int DB_VERSION = 1;
    private static final String TABLE = "download_task";

    DownloadDBHelper(Context context, String name) {
        super(context, name, null, DB_VERSION);
        // Nothing runs after a process restart: rows left downloading are paused, so they can be
        // resumed and do not count against the running-task limit.
        ContentValues values = new ContentValues();
        values.put("state", DownloadState.PAUSE.name());
        // This runs on every construction, so building a second helper while tasks are running
        // would also flip their live rows to PAUSE. Calling getWritableDatabase here also creates
        // the table on first use through onCreate.
        getWritableDatabase().update(TABLE, values, "state = ? OR state = ?",
                new String[]{DownloadState.DOWNLOADING.name(), DownloadState.INITIALIZE.name()});
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE game_id is what lets insert replace an existing row of the same game; state
        // holds a DownloadState name.
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "game_id TEXT UNIQUE, "
                + "url TEXT, "
                + "file_name TEXT, "
                + "file_path TEXT, "
                + "thumbnail TEXT, "
                + "package_name TEXT, "
                + "finished_size INTEGER, "
                + "total_size INTEGER, "
                + "percent INTEGER, "
                + "state TEXT)");
    }

    /**
     * Only DB_VERSION 1 exists, so nothing migrates. onCreate does not run again on an existing
     * database, so a schema change needs DB_VERSION raised and steps added here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * All tasks, oldest first.
     */
    List<DownloadTask> queryAll() {
        return query(null, null);
    }

    /**
     * Finished tasks, oldest first.
     */
    List<DownloadTask> queryFinished() {
        return query("state = ?", new String[]{DownloadState.FINISHED.name()});
    }

    /**
     * Tasks downloading now, oldest first.
     */
    List<DownloadTask> queryDownloading() {
        return query("state = ?", new String[]{DownloadState.DOWNLOADING.name()});
    }

    /**
     * The task of a game, or null.
     */
    synchronized DownloadTask queryByGameId(String gameId) {
        // String.valueOf turns a null gameId into the text "null", which does not match a row
        // stored with a NULL game_id; UNIQUE means at most one row can match.
        List<DownloadTask> list = query("game_id = ?", new String[]{String.valueOf(gameId)});
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Saves a new task (replacing any row of the same game).
     */
    synchronized void insert(DownloadTask task) {
        // CONFLICT_REPLACE deletes the old row and inserts a new one with a fresh AUTOINCREMENT
        // _id, so a re-inserted game moves to the end of the oldest-first order.
        getWritableDatabase().insertWithOnConflict(TABLE, null, toValues(task), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Updates the row of the task's game. A deleted task stays deleted.
     */
    synchronized void update(DownloadTask task) {
        // Writes every column from toValues, so all stored fields are overwritten, not just the
        // changed ones.
        getWritableDatabase().update(TABLE, toValues(task), "game_id = ?", new String[]{String.valueOf(task.getGameId())});
    }

    /**
     * Deletes the row of the task's game.
     */
    synchronized void delete(DownloadTask task) {
        getWritableDatabase().delete(TABLE, "game_id = ?", new String[]{String.valueOf(task.getGameId())});
    }

    private ContentValues toValues(DownloadTask task) {
        ContentValues values = new ContentValues();
        values.put("game_id", task.getGameId());
        values.put("url", task.getUrl());
        values.put("file_name", task.getFileName());
        values.put("file_path", task.getFilePath());
        values.put("thumbnail", task.getThumbnail());
        values.put("package_name", task.getPackage_name());
        values.put("finished_size", task.getFinishedSize());
        values.put("total_size", task.getTotalSize());
        values.put("percent", task.getPercent());
        values.put("state", task.getDownloadState().name());
        return values;
    }

    /**
     * Locks on this helper like the public writers, so reads and writes through one instance do
     * not interleave. The cursor closes in finally even when valueOf throws on an unknown or null
     * state.
     */
    private synchronized List<DownloadTask> query(String selection, String[] selectionArgs) {
        List<DownloadTask> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, null, selection, selectionArgs, null, null, "_id ASC");
        try {
            while (cursor.moveToNext()) {
                DownloadTask task = new DownloadTask();
                task.setGameId(cursor.getString(cursor.getColumnIndexOrThrow("game_id")));
                task.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                task.setFileName(cursor.getString(cursor.getColumnIndexOrThrow("file_name")));
                task.setFilePath(cursor.getString(cursor.getColumnIndexOrThrow("file_path")));
                task.setThumbnail(cursor.getString(cursor.getColumnIndexOrThrow("thumbnail")));
                task.setPackage_name(cursor.getString(cursor.getColumnIndexOrThrow("package_name")));
                task.setFinishedSize(cursor.getLong(cursor.getColumnIndexOrThrow("finished_size")));
                task.setTotalSize(cursor.getLong(cursor.getColumnIndexOrThrow("total_size")));
                task.setPercent(cursor.getInt(cursor.getColumnIndexOrThrow("percent")));
                task.setDownloadState(DownloadState.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("state"))));
                list.add(task);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
