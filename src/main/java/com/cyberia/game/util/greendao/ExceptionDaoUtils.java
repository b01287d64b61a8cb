/*
 * Stores and reads message records in one SQLite table through a plain SQLiteOpenHelper, with one
 * lazily created instance per process. insertExceptionModel writes a row keyed by the model's id,
 * deleteExceptionModel removes rows by that id, and queryAllExceptionModel reads every row back
 * into new ExceptionModel objects in the order they were saved. The helper opens the database on
 * first use, and onCreate builds the table when the file is first created.
 */
package com.cyberia.game.util.greendao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyberia.game.bean.ExceptionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的推送消息（表 EXCEPTION_MODEL，按保存顺序编号，通知id唯一）
 */
public class ExceptionDaoUtils {

    private static final String DB_NAME = "push_message.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "EXCEPTION_MODEL";

    private static ExceptionDaoUtils instance;

    private final SQLiteOpenHelper helper;

    private ExceptionDaoUtils(Context context) {
        // The application context keeps the helper from holding on to an Activity.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // SQLite assigns SEQ on each insert, and it gives the save order; _id holds the
                // model's own id, and its UNIQUE constraint is what lets a later insert with the
                // same id replace the old row.
                db.execSQL("CREATE TABLE " + TABLE + " ("
                        + "SEQ INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "_id INTEGER UNIQUE, "
                        + "TYPE TEXT, "
                        + "GAME_URL TEXT, "
                        + "MODEL_ID TEXT, "
                        + "TITLE TEXT, "
                        + "NAME TEXT, "
                        + "TIME TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized ExceptionDaoUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ExceptionDaoUtils(context);
        }
        return instance;
    }

    /**
     * 保存一条消息，同一通知id的旧记录被替换
     */
    public void insertExceptionModel(ExceptionModel model) {
        ContentValues values = new ContentValues();
        // When the id is null the _id column stays NULL; SQLite's UNIQUE allows several NULLs, so
        // such rows never replace one another.
        if (model.getId() != null) {
            values.put("_id", model.getId());
        }
        values.put("TYPE", model.getType());
        values.put("GAME_URL", model.getGameUrl());
        values.put("MODEL_ID", model.getModel_id());
        values.put("TITLE", model.getTitle());
        values.put("NAME", model.getName());
        values.put("TIME", model.getTime());
        // CONFLICT_REPLACE deletes the conflicting row and inserts a new one, which gets a new
        // SEQ. Saving id 7 again after ids 8 and 9 therefore moves it after them in query order.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteExceptionModel(ExceptionModel model) {
        // Removes the row whose _id equals the model's id; nothing happens when no row matches.
        helper.getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(model.getId())});
    }

    /**
     * 全部消息，按保存顺序
     */
    public List<ExceptionModel> queryAllExceptionModel() {
        List<ExceptionModel> list = new ArrayList<>();
        // Every column, no filter, with the oldest save first.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, "SEQ ASC");
        try {
            while (cursor.moveToNext()) {
                ExceptionModel model = new ExceptionModel();
                model.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                model.setType(cursor.getString(cursor.getColumnIndexOrThrow("TYPE")));
                model.setGameUrl(cursor.getString(cursor.getColumnIndexOrThrow("GAME_URL")));
                model.setModel_id(cursor.getString(cursor.getColumnIndexOrThrow("MODEL_ID")));
                model.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("TITLE")));
                model.setName(cursor.getString(cursor.getColumnIndexOrThrow("NAME")));
                model.setTime(cursor.getString(cursor.getColumnIndexOrThrow("TIME")));
                list.add(model);
            }
        } finally {
            // Closing in finally releases the cursor even when a column lookup throws.
            cursor.close();
        }
        return list;
    }
}
