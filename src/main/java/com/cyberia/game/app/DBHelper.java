/*
 * Opens or creates a SQLite database holding one table of saved accounts, each row with a
 * username, a password and an integer ordering field.
 */
package com.cyberia.game.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地保存的账号（表 t_person：username、password、number 排序号，1 为最近使用）
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "account.db";
    private static final int DB_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet. A schema change needs DB_VERSION
        // raised, and onUpgrade makes no changes to existing tables.
        db.execSQL("CREATE TABLE t_person (_id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, password TEXT, number INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
