/*
 * Creates the local SQLite database with three tables the first time it is opened: plan holds food
 * rows per user and day, plan_summary holds a plantype per user and day, and user_behavior logs
 * per-user food operations. Later opens at the same version reuse the existing file and run
 * nothing in onCreate.
 */
package com.baidu.idl.vae.fr.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FrDatabaseHelper extends SQLiteOpenHelper {

    public FrDatabaseHelper(final Context context) {
        // The file is named fr.db and opened at schema version 1. Raising that number makes
        // SQLiteOpenHelper call onUpgrade for existing files instead of onCreate.
        super(context, "fr.db", null, 1);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        String createPlan = "CREATE TABLE IF NOT EXISTS plan(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "uid VARCHAR(20)," + "day DATE," + "id VARCHAR(20)," + "name VARCHAR(20)," + "type SMALLINT,"
            + "category INTEGER," + "url_0 TEXT," + "img_0 TEXT," + "url_1 TEXT," + "img_1 TEXT," + "url_2 TEXT,"
            + "img_2 TEXT," + "url_3 TEXT," + "img_3 TEXT," + "img TEXT," + "difficult VARCHAR(20)," + "ingredients VARCHAR(60)," + "duration VARCHAR(20)," + "cook VARCHAR(20)," + "taste VARCHAR(20)," + "steps TEXT," + "extra VARCHAR(20)," + "preparetime VARCHAR(20)," + "nutrition TEXT)";
        db.execSQL(createPlan);
        String createPlanSummary = "CREATE TABLE IF NOT EXISTS plan_summary(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "uid VARCHAR(20)," + "day DATE," + "plantype INTEGER)";
        db.execSQL(createPlanSummary);
        // When an insert leaves ts out, it fills with the device's local date and time. day is a
        // separate column that callers set themselves.
        String createUserBehavior = "CREATE TABLE IF NOT EXISTS user_behavior(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "uid VARCHAR(20)," + "ts TIMESTAMP default (datetime('now', 'localtime'))," + "day DATE,"
            + "foodid VARCHAR(20)," + "foodname VARCHAR(20)," + "foodtype SMALLINT," + "op SMALLINT)";
        db.execSQL(createUserBehavior);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    }
}
