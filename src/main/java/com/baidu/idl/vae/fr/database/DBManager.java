/*
 * Stores and reads a meal planner's local data in three SQLite tables: user behavior records,
 * planned dishes, and one summary per user and day. A single shared instance is created by init
 * and fetched with getInstance. Every public method opens its helper's database, runs its
 * statements, closes the database in a finally block, and returns false, -1, null or a partial
 * list instead of throwing. syncUserData combines the others. It reads the user's earliest
 * behavior day to pick a cut-off, then writes synced dishes into the plan table and one meal-type
 * bitmask per day into the summary table, recording progress in preferences as it goes.
 */
package com.baidu.idl.vae.fr.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.domain.FoodSource;
import com.baidu.idl.vae.fr.domain.UserBehavior;
import com.baidu.idl.vae.fr.net.data.SyncUserData.SyncUserDataItem;
import com.baidu.idl.vae.fr.util.DateUtil;
import com.baidu.idl.vae.fr.util.PrefsUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * 数据库管理类，把所有操作数据库的方法都封装到这里，该类中的方法都必须提供给其它类调用，其它类不能访问数据库。
 */
public class DBManager {
    /**
     * Application context; it is used only by syncUserData to store the last-synced timestamp
     * through PrefsUtil.
     */
    private Context context;
    /**
     * Set only by init. The first call wins, and later calls keep the first context.
     */
    private static DBManager instance;

    private FrDatabaseHelper planDb;    // 数据库帮助类的对象（plan）
    private FrDatabaseHelper summaryDb;    // 数据库帮助类的对象（plan_summary）
    private FrDatabaseHelper behaviorDb;    // 数据库帮助类的对象（user_behavior）

    private DBManager(Context context) {
        this.context = context;
        // Each table is reached through its own helper. Every method opens its database and closes
        // it before returning; the methods are synchronized, so that a background task and the UI
        // never share a helper's open database while one of them closes it.
        planDb = new FrDatabaseHelper(context);
        summaryDb = new FrDatabaseHelper(context);
        behaviorDb = new FrDatabaseHelper(context);
    }

    /**
     * 获取DBManger对象实例(单例模式)
     */
    public static DBManager getInstance() {
        // init must have run before this is called; otherwise every caller gets a RuntimeException
        // instead of a null instance.
        if (instance == null) {
            throw new RuntimeException("DBManager没有初始化");
        }
        return instance;
    }

    /**
     * Synchronized on the class, not the instance, so two threads racing on the first call still
     * build only one DBManager.
     */
    public synchronized static void init(Context context) {
        if (instance == null) {
            instance = new DBManager(context);
        }
    }

    /**
     * 插入一条记录到体验表（user_behavior）
     */
    public synchronized boolean insertUserBehavior(String uid, Calendar day, FoodItem foodItem, int op) {
        SQLiteDatabase db = null;
        boolean inserted = false;

        // A null or empty uid returns false before any database is opened, so nothing is written
        // for an anonymous user.
        if (uid == null || uid.equals("")) {
            return inserted;
        }

        try {
            // 得到SQLiteDatabase实例，写数据时用
            db = behaviorDb.getWritableDatabase();
            // 把要插入的数据存入ContentValues中。一个ContentValues实例来存放一组数据
            ContentValues values = new ContentValues();
            values.put("uid", uid);
            // The day is stored in DateUtil.formatDate's text form. The delete and query methods
            // below compare it with date(?) built from the same formatter.
            values.put("day", DateUtil.formatDate(day));
            values.put("foodid", foodItem.id);
            values.put("foodname", foodItem.name);
            values.put("foodtype", foodItem.type);
            values.put("op", op);

            // 调用insert()方法执行添加操作，如果失败则返回-1。第一个参数的作用是指定插入数据的表名是什么
            long row = db.insert("user_behavior", null, values);
            if (row != -1) {
                inserted = true;
            }

        } catch (Exception ex) {
            // Any exception, such as a full disk or a missing table, is logged and reported as
            // false rather than thrown to the caller.
            Log.e(DBManager.class.getSimpleName(), ex.getMessage(), ex);
        } finally {
            // Closing here after each call means the next method call must open the database again
            // through its helper.
            if (db != null) {
                db.close();
            }
        }
        return inserted;
    }

    /**
     * 插入一系列记录到体验表（user_behavior）
     */
    public synchronized boolean insertUserBehaviors(String uid, Calendar day, List<FoodItem> list, int op) {

        SQLiteDatabase db = null;
        boolean allInserted = false;

        if (uid == null || uid.equals("")) {
            return allInserted;
        }

        try {
            // 得到SQLiteDatabase实例，写数据时用
            allInserted = true;
            db = behaviorDb.getWritableDatabase();
            ContentValues values = new ContentValues();
            // There is no transaction, so rows inserted before a failed one or an exception stay
            // in the table.
            for (FoodItem foodItem : list) {
                // Clearing the reused ContentValues stops one item's columns from leaking into the
                // next row.
                values.clear();
                values.put("uid", uid);
                values.put("day", DateUtil.formatDate(day));
                values.put("foodid", foodItem.id);
                values.put("foodname", foodItem.name);
                values.put("foodtype", foodItem.type);
                values.put("op", op);

                long row = db.insert("user_behavior", null, values);
                if (row == -1) {
                    allInserted = false;
                }
            }

        } catch (Exception ex) {
            Log.e(DBManager.class.getSimpleName(), ex.getMessage(), ex);
            allInserted = false;
        } finally {
            if (db != null) {
                db.close();
            }
        }

        return allInserted;
    }

    /**
     * 插入一系列记录到计划表（plan）
     */
    public synchronized boolean insertPlanItems(String uid, Calendar day, List<FoodItem> planList) {
        SQLiteDatabase db = null;
        boolean allInserted = false;

        // Unlike the behavior inserts, there is no uid check here, so a null or empty uid is
        // written as it is.
        try {
            // 得到SQLiteDatabase对象实例，获取可读可写的数据库，如果磁盘空间满了会报错的
            db = planDb.getWritableDatabase();
            ContentValues values = new ContentValues();
            allInserted = true;
            for (FoodItem foodItem : planList) {
                values.clear();
                values.put("uid", uid);
                values.put("day", DateUtil.formatDate(day));
                values.put("id", foodItem.id);
                values.put("name", foodItem.name);
                values.put("type", foodItem.type);
                values.put("category", foodItem.category);
                values.put("img", foodItem.img);
                values.put("difficult", foodItem.difficult);
                values.put("ingredients", foodItem.ingredients);
                values.put("duration", foodItem.duration);
                values.put("cook", foodItem.cook);
                values.put("taste", foodItem.taste);
                values.put("steps", foodItem.steps);
                values.put("extra", foodItem.extra);
                values.put("preparetime", foodItem.preparetime);
                values.put("nutrition", foodItem.nutrition);
                // Each known source maps to a fixed url_N/img_N column pair, and unknown sources
                // are dropped. If one item lists the same source twice, the later entry overwrites
                // the earlier in the row.
                for (FoodSource foodSource : foodItem.url) {
                    switch (foodSource.source) {
                        case FoodSource.FOOD_SOURCE_MSJ:
                            values.put("url_0", foodSource.url);
                            values.put("img_0", foodSource.img);
                            break;
                        case FoodSource.FOOD_SOURCE_XCF:
                            values.put("url_1", foodSource.url);
                            values.put("img_1", foodSource.img);
                            break;
                        case FoodSource.FOOD_SOURCE_DGMS:
                            values.put("url_2", foodSource.url);
                            values.put("img_2", foodSource.img);
                            break;
                        case FoodSource.FOOD_SOURCE_HDCP:
                            values.put("url_3", foodSource.url);
                            values.put("img_3", foodSource.img);
                            break;
                        default:
                            break;
                    }
                }
                long row = db.insert("plan", null, values);
                if (row == -1) {
                    allInserted = false;
                }
            }

        } catch (Exception ex) {
            Log.e(DBManager.class.getSimpleName(), ex.getMessage(), ex);
            allInserted = false;
        } finally {
            if (db != null) {
                db.close();
            }
        }

        return allInserted;
    }

    /**
     * 插入一条记录到计划摘要表（plan_summary）
     */
    public synchronized boolean insertPlanSummary(String uid, Calendar day, int planType) {
        // The day has no uniqueness check here; syncUserData deletes an existing summary row
        // before it inserts a new one.
        SQLiteDatabase db = null;
        boolean inserted = false;

        try {
            // 得到SQLiteDatabase实例，写数据时用
            db = summaryDb.getWritableDatabase();
            // 把要插入的数据存入ContentValues中。一个ContentValues实例来存放一组数据
            ContentValues values = new ContentValues();
            values.put("uid", uid);
            values.put("day", DateUtil.formatDate(day));
            values.put("plantype", planType);

            // 调用insert()方法执行添加操作，如果失败则返回-1。第一个参数的作用是指定插入数据的表名是什么
            long row = db.insert("plan_summary", null, values);
            if (row != -1) {
                inserted = true;
            }

        } catch (Exception ex) {
            Log.e(DBManager.class.getSimpleName(), ex.getMessage(), ex);
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return inserted;
    }

    /**
     * 删除小于等于指定日期的用户行为数据
     */
    public synchronized int deleteUserBehaviorsBefore(String uid, Calendar day) {
        // An empty uid returns 0 deleted rows, the same value as a real delete that matched
        // nothing.
        int rowCount = 0;

        if (uid == null || uid.equals("")) {
            return rowCount;
        }

        SQLiteDatabase db = null;

        try {
            // 得到SQLiteDatabase实例，写数据时用
            db = behaviorDb.getWritableDatabase();
            // Filters on the ts timestamp column, not on day, and is inclusive. Rows whose ts
            // equals the formatted date-time are removed too. The result is the number of deleted
            // rows, or -1 on an exception.
            rowCount = db.delete("user_behavior", "ts<=datetime(?) and uid=?", new String[]{DateUtil.formatDateTime(day), uid});
        } catch (Exception ex) {
            Log.e(DBManager.class.getSimpleName(), ex.getMessage(), ex);
            rowCount = -1;
        } finally {
            if (db != null) {
                db.close();
            }
        }

        return rowCount;
    }

    /**
     * 删除小于指定日期的计划数据
     */
    public synchronized int deletePlansBefore(Calendar day) {
        SQLiteDatabase db = null;

        int rowCount = 0;

        try {
            // 得到SQLiteDatabase实例，写数据时用
            db = planDb.getWritableDatabase();
            // The comparison is strict, and no uid is given, so plan rows of every user dated
            // before the day are removed and rows on the day itself stay.
            rowCount = db.delete("plan", "day<date(?)", new String[]{DateUtil.formatDate(day)});
        } catch (Exception ex) {
            Log.e(DBManager.class.getSimpleName(), ex.getMessage(), ex);
            rowCount = -1;
        } finally {
            if (db != null) {
                db.close();
            }
        }

        return rowCount;
    }

    /**
     * 删除小于指定日期的计划摘要数据
     */
    public synchronized int deletePlanSummariesBefore(Calendar day) {
        SQLiteDatabase db = null;
        int rowCount = 0;

        try {
            // 得到SQLiteDatabase实例，写数据时用
            db = summaryDb.getWritableDatabase();
            // Same rule as deletePlansBefore: strictly before the day, across all users.
            rowCount = db.delete("plan_summary", "day<date(?)", new String[]{DateUtil.formatDate(day)});
        } catch (Exception ex) {
            Log.e(DBManager.class.getSimpleName(), ex.getMessage(), ex);
            rowCount = -1;
        } finally {
            if (db != null) {
                db.close();
            }
        }

        return rowCount;
    }

    /**
     * 删除指定日期指定类型的计划项数据
     */
    public synchronized int deletePlanItemsByType(String uid, Calendar day, int type) {
        SQLiteDatabase db = null;
        int rowCount = 0;

        try {
            // 得到SQLiteDatabase实例，写数据时用
            db = planDb.getWritableDatabase();
            // The meal type is passed as a string bind argument because SQLiteDatabase.delete only
            // takes string arguments.
            rowCount = db.delete("plan", "day=date(?) and type=? and uid=?", new String[]{DateUtil.formatDate(day), Integer.toString(type), uid});
        } catch (Exception ex) {
            Log.e(DBManager.class.getSimpleName(), ex.getMessage(), ex);
            rowCount = -1;
        } finally {
            if (db != null) {
                db.close();
            }
        }

        return rowCount;
    }

    /**
     * 删除指定日期的计划摘要数据
     */
    public synchronized int deletePlanSummary(String uid, Calendar day) {
        SQLiteDatabase db = null;
        int rowCount = 0;

        try {
            // 得到SQLiteDatabase实例，写数据时用
            db = summaryDb.getWritableDatabase();
            // Removes at most the summary of one uid and day. It returns -1 on an exception and 0
            // when no summary existed.
            rowCount = db.delete("plan_summary", "day=date(?) and uid=?", new String[]{DateUtil.formatDate(day), uid});
        } catch (Exception ex) {
            Log.e(DBManager.class.getSimpleName(), ex.getMessage(), ex);
            rowCount = -1;
        } finally {
            if (db != null) {
                db.close();
            }
        }

        return rowCount;
    }

    /**
     * 删除指定日期的计划数据
     */
    public synchronized int deletePlan(String uid, Calendar day, String foodid, int type) {
        SQLiteDatabase db = null;
        int rowCount = 0;

        try {
            // 得到SQLiteDatabase实例，写数据时用
            db = planDb.getWritableDatabase();
            // Limited to one dish id in one meal type for one uid and day. Returns -1 on an exception.
            rowCount = db.delete("plan", "day=date(?) and id=? and type=? and uid=?", new String[]{DateUtil.formatDate(day), foodid, Integer.toString(type), uid});
        } catch (Exception ex) {
            Log.e(DBManager.class.getSimpleName(), ex.getMessage(), ex);
            rowCount = -1;
        } finally {
            if (db != null) {
                db.close();
            }
        }

        return rowCount;
    }

    /**
     * 取到体验表（user_behavior）中该用户的最小天
     */
    public synchronized String getEarliestBehaviorDay(String uid) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String earliestDay = null;

        if (uid == null || uid.equals("")) {
            return earliestDay;
        }

        try {
            // 获取可读可写的数据库对象
            db = behaviorDb.getReadableDatabase();
            // 调用query()方法执行查询工作
            cursor = db.query("user_behavior", new String[]{"min(day) day"}, "uid=?", new String[]{uid}, null, null, null, null);
            // An aggregate query without GROUP BY always yields exactly one row, so moveToFirst
            // succeeds. For a uid with no rows, min is SQL NULL and the method returns null.
            cursor.moveToFirst();
            // The alias "day" in the projection is what lets getColumnIndex find the min() column.
            earliestDay = cursor.getString(cursor.getColumnIndex("day"));
        } catch (Exception ex) {
            Log.e(DBManager.class.getSimpleName(), ex.getMessage(), ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return earliestDay;
    }

    /**
     * 取到体验表（user_behavior）中小于等于给定日期的所有体验
     */
    public synchronized List<UserBehavior> getUserBehaviors(String uid, Calendar day) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<UserBehavior> behaviorList = null;

        if (uid == null || uid.equals("")) {
            return behaviorList;
        }

        behaviorList = new ArrayList<>();
        try {
            // 获取可读可写的数据库对象
            db = behaviorDb.getReadableDatabase();
            // 调用query()方法执行查询工作
            cursor = db.query("user_behavior", new String[]{"ts", "day", "foodid", "foodname", "foodtype", "op"}, "ts<=datetime(?) and uid=?", new String[]{DateUtil.formatDateTime(day), uid}, null, null, null, null);
            // For an empty result, moveToFirst leaves the cursor after the last row, so the loop
            // body never runs and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                UserBehavior behavior = new UserBehavior();
                behavior.timestamp = cursor.getString(cursor.getColumnIndex("ts"));
                behavior.day = cursor.getString(cursor.getColumnIndex("day"));
                behavior.foodid = cursor.getString(cursor.getColumnIndex("foodid"));
                behavior.foodname = cursor.getString(cursor.getColumnIndex("foodname"));
                behavior.foodtype = cursor.getString(cursor.getColumnIndex("foodtype"));
                // op is read back as a string, although insertUserBehavior stores it from an int.
                behavior.op = cursor.getString(cursor.getColumnIndex("op"));
                behaviorList.add(behavior);
                cursor.moveToNext();
            }
        } catch (Exception ex) {
            // An exception part-way through keeps the rows already added, so the caller may get a
            // partial list rather than null.
            Log.e(DBManager.class.getSimpleName(), ex.getMessage(), ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return behaviorList;
    }

    /**
     * 取得指定日期范围内每天的计划摘要（plantype），没有摘要记录的天为1
     */
    public synchronized List<Integer> getPlanSummaries(String uid, Calendar startDay, Calendar endDay, int days) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        // The start and end calendars are copies, because start is advanced day by day below and
        // the caller's calendar must not move.
        Calendar start = Calendar.getInstance(Locale.getDefault());
        Calendar end = Calendar.getInstance(Locale.getDefault());
        start.setTimeInMillis(startDay.getTimeInMillis());
        end.setTimeInMillis(endDay.getTimeInMillis());
        List<Integer> planList = new ArrayList<>();
        // A TreeMap keyed by the yyyy-MM-dd text keeps the days in ascending order, so the values
        // come out in calendar order.
        Map<String, Integer> planTypeByDay = new TreeMap<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        try {
            // 获取可读可写的数据库对象
            db = summaryDb.getReadableDatabase();
            // 调用query()方法执行查询工作
            cursor = db.query("plan_summary", new String[]{"day", "plantype"}, "day>=date(?) and day<=date(?) and uid=?", new String[]{sdf.format(start.getTime()), sdf.format(end.getTime()), uid}, null, null, null, null);
            // The loop runs days + 1 times, seeding every day with 1. For example, days = 6 from a
            // Monday yields seven entries, Monday through the next Monday. The caller must make
            // days agree with endDay for the query range and the seeded keys to match.
            for (int i = 0; i <= days; i++) {
                planTypeByDay.put(sdf.format(start.getTime()), 1);
                start.add(Calendar.DATE, 1);
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String day = cursor.getString(cursor.getColumnIndex("day"));
                // A summary row for a day that was not seeded is ignored, so the result never has
                // more than days + 1 entries.
                if (planTypeByDay.containsKey(day)) {
                    planTypeByDay.put(day, cursor.getInt(cursor.getColumnIndex("plantype")));
                }
                cursor.moveToNext();
            }
        } catch (Exception ex) {
            Log.e(DBManager.class.getSimpleName(), ex.getMessage(), ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        // This runs after the catch as well. If the query fails, the caller still gets days + 1
        // entries, all 1.
        planList.addAll(planTypeByDay.values());
        return planList;
    }

    /**
     * 取得指定日期指定类型的计划项
     */
    public synchronized List<FoodItem> getPlanItemsByType(String uid, Calendar day, int type) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<FoodItem> planItemList = new ArrayList<>();

        try {
            // 获取可读可写的数据库对象
            db = planDb.getReadableDatabase();
            // 调用query()方法执行查询工作
            cursor = db.query("plan", new String[]{"id", "name", "type", "category", "url_0", "img_0", "url_1", "img_1", "url_2", "img_2", "url_3", "img_3", "img", "difficult", "ingredients", "duration", "cook", "taste", "steps", "extra", "preparetime", "nutrition"}, "day=date(?) and type=? and uid=?", new String[]{DateUtil.formatDate(day), Integer.toString(type), uid}, null, null, null, null);
            // The projection omits uid and day, so the items returned carry no date. The caller
            // already knows it from the arguments.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                FoodItem planItem = new FoodItem();
                planItem.id = cursor.getString(cursor.getColumnIndex("id"));
                planItem.name = cursor.getString(cursor.getColumnIndex("name"));
                planItem.type = cursor.getInt(cursor.getColumnIndex("type"));
                planItem.category = cursor.getInt(cursor.getColumnIndex("category"));
                planItem.img = cursor.getString(cursor.getColumnIndex("img"));
                planItem.difficult = cursor.getString(cursor.getColumnIndex("difficult"));
                planItem.ingredients = cursor.getString(cursor.getColumnIndex("ingredients"));
                planItem.duration = cursor.getString(cursor.getColumnIndex("duration"));
                planItem.cook = cursor.getString(cursor.getColumnIndex("cook"));
                planItem.taste = cursor.getString(cursor.getColumnIndex("taste"));
                planItem.steps = cursor.getString(cursor.getColumnIndex("steps"));
                planItem.extra = cursor.getString(cursor.getColumnIndex("extra"));
                planItem.preparetime = cursor.getString(cursor.getColumnIndex("preparetime"));
                planItem.nutrition = cursor.getString(cursor.getColumnIndex("nutrition"));
                // The url list is rebuilt from the four column pairs in the fixed order of source
                // constants, skipping pairs whose url is null or empty. Read-back order therefore
                // does not follow the order in which sources were inserted.
                planItem.url = new ArrayList<>();
                String url0 = cursor.getString(cursor.getColumnIndex("url_0"));
                String img0 = cursor.getString(cursor.getColumnIndex("img_0"));
                if (url0 != null && !url0.equals("")) {
                    planItem.url.add(new FoodSource(FoodSource.FOOD_SOURCE_MSJ, url0, img0));
                }
                String url1 = cursor.getString(cursor.getColumnIndex("url_1"));
                String img1 = cursor.getString(cursor.getColumnIndex("img_1"));
                if (url1 != null && !url1.equals("")) {
                    planItem.url.add(new FoodSource(FoodSource.FOOD_SOURCE_XCF, url1, img1));
                }
                String url2 = cursor.getString(cursor.getColumnIndex("url_2"));
                String img2 = cursor.getString(cursor.getColumnIndex("img_2"));
                if (url2 != null && !url2.equals("")) {
                    planItem.url.add(new FoodSource(FoodSource.FOOD_SOURCE_DGMS, url2, img2));
                }
                String url3 = cursor.getString(cursor.getColumnIndex("url_3"));
                String img3 = cursor.getString(cursor.getColumnIndex("img_3"));
                if (url3 != null && !url3.equals("")) {
                    planItem.url.add(new FoodSource(FoodSource.FOOD_SOURCE_HDCP, url3, img3));
                }

                planItemList.add(planItem);
                cursor.moveToNext();
            }
        } catch (Exception ex) {
            Log.e(DBManager.class.getSimpleName(), ex.getMessage(), ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return planItemList;
    }

    /**
     * 取得指定日期的计划项
     */
    public synchronized List<FoodItem> getPlanItems(String uid, Calendar day) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        // This is the same row mapping as getPlanItemsByType but without the type filter, so all
        // meal types of the day come back in one list.
        List<FoodItem> planItemList = new ArrayList<>();

        try {
            // 获取可读可写的数据库对象
            db = planDb.getReadableDatabase();
            // 调用query()方法执行查询工作
            cursor = db.query("plan", new String[]{"id", "name", "type", "category", "url_0", "img_0", "url_1", "img_1", "url_2", "img_2", "url_3", "img_3", "img", "difficult", "ingredients", "duration", "cook", "taste", "steps", "extra", "preparetime", "nutrition"}, "day=date(?) and uid=?", new String[]{DateUtil.formatDate(day), uid}, null, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                FoodItem planItem = new FoodItem();
                planItem.id = cursor.getString(cursor.getColumnIndex("id"));
                planItem.name = cursor.getString(cursor.getColumnIndex("name"));
                planItem.type = cursor.getInt(cursor.getColumnIndex("type"));
                planItem.category = cursor.getInt(cursor.getColumnIndex("category"));
                planItem.img = cursor.getString(cursor.getColumnIndex("img"));
                planItem.difficult = cursor.getString(cursor.getColumnIndex("difficult"));
                planItem.ingredients = cursor.getString(cursor.getColumnIndex("ingredients"));
                planItem.duration = cursor.getString(cursor.getColumnIndex("duration"));
                planItem.cook = cursor.getString(cursor.getColumnIndex("cook"));
                planItem.taste = cursor.getString(cursor.getColumnIndex("taste"));
                planItem.steps = cursor.getString(cursor.getColumnIndex("steps"));
                planItem.extra = cursor.getString(cursor.getColumnIndex("extra"));
                planItem.preparetime = cursor.getString(cursor.getColumnIndex("preparetime"));
                planItem.nutrition = cursor.getString(cursor.getColumnIndex("nutrition"));
                planItem.url = new ArrayList<>();
                String url0 = cursor.getString(cursor.getColumnIndex("url_0"));
                String img0 = cursor.getString(cursor.getColumnIndex("img_0"));
                if (url0 != null && !url0.equals("")) {
                    planItem.url.add(new FoodSource(FoodSource.FOOD_SOURCE_MSJ, url0, img0));
                }
                String url1 = cursor.getString(cursor.getColumnIndex("url_1"));
                String img1 = cursor.getString(cursor.getColumnIndex("img_1"));
                if (url1 != null && !url1.equals("")) {
                    planItem.url.add(new FoodSource(FoodSource.FOOD_SOURCE_XCF, url1, img1));
                }
                String url2 = cursor.getString(cursor.getColumnIndex("url_2"));
                String img2 = cursor.getString(cursor.getColumnIndex("img_2"));
                if (url2 != null && !url2.equals("")) {
                    planItem.url.add(new FoodSource(FoodSource.FOOD_SOURCE_DGMS, url2, img2));
                }
                String url3 = cursor.getString(cursor.getColumnIndex("url_3"));
                String img3 = cursor.getString(cursor.getColumnIndex("img_3"));
                if (url3 != null && !url3.equals("")) {
                    planItem.url.add(new FoodSource(FoodSource.FOOD_SOURCE_HDCP, url3, img3));
                }

                planItemList.add(planItem);
                cursor.moveToNext();
            }
        } catch (Exception ex) {
            Log.e(DBManager.class.getSimpleName(), ex.getMessage(), ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return planItemList;
    }

    /**
     * 同步用户数据到计划表和计划摘要表
     *
     * @return true表示成功，否则是失败
     */
    public synchronized boolean syncUserData(String localUid, List<SyncUserDataItem> syncUserDataItemList, ProgressTask progressTask, int progressMax) {
        // These locals shadow the helper fields of the same names, so the helpers are reached as
        // this.planDb, this.summaryDb and this.behaviorDb below.
        SQLiteDatabase planDb = null;        // plan
        SQLiteDatabase summaryDb = null;    // plan_summary
        SQLiteDatabase behaviorDb = null;    // user_behavior
        Cursor cursor = null;
        Cursor summary = null;
        Cursor plan = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // min defaults to the start of today and is replaced by the user's earliest behavior day
        // when one exists. Items dated before min skip the behavior lookup, the duplicate-plan
        // check and the summary merge.
        Calendar todayMidnight = Calendar.getInstance(Locale.getDefault());
        todayMidnight.setTimeInMillis(DateUtil.getToday().getTimeInMillis());
        todayMidnight.set(Calendar.HOUR_OF_DAY, 0);
        todayMidnight.set(Calendar.MINUTE, 0);
        todayMidnight.set(Calendar.SECOND, 0);
        todayMidnight.set(Calendar.MILLISECOND, 0);
        long min = todayMidnight.getTimeInMillis();
        long thisdayMillis = 0;
        long itemDayMillis = 0;
        long itemMillis = 0;
        long thisdayLastMillis = 0;
        String thisday = null;
        int bitmask = 0;
        int foodOp = 0;
        // Calling another synchronized method here is allowed because Java monitors are reentrant.
        // That call opens and closes the behavior database before this method opens it again.
        String earliest = getEarliestBehaviorDay(localUid);
        try {
            if (earliest != null) {
                // Only the date part is parsed. If the stored day is not in yyyy-MM-dd form, the
                // ParseException is logged and min stays at today's midnight.
                min = sdf.parse(earliest).getTime();
            }
        } catch (ParseException ex) {
            Log.e(DBManager.class.getSimpleName(), ex.getMessage(), ex);
        }

        boolean foodOpUpdated = false;
        boolean planExists = false;
        int size = syncUserDataItemList.size();
        // Nothing to sync: no day, so no summary row either.
        if (size == 0) {
            return true;
        }

        try {
            // 得到SQLiteDatabase实例，写数据时用。获取可读可写的数据库对象
            planDb = this.planDb.getWritableDatabase();
            summaryDb = this.summaryDb.getWritableDatabase();
            behaviorDb = this.behaviorDb.getReadableDatabase();
            ContentValues values = new ContentValues();

            for (int i = 0; i < size; i++) {
                SyncUserDataItem item = syncUserDataItemList.get(i);
                // 把要插入的数据存入ContentValues中。一个ContentValues实例来存放一组数据
                values.clear();
                values.put("uid", localUid);
                values.put("day", item.day);
                values.put("id", item.id);
                values.put("name", item.name);
                values.put("type", item.type);
                values.put("category", item.category);
                values.put("img", item.img);
                values.put("difficult", item.difficult);
                values.put("ingredients", item.ingredients);
                values.put("duration", item.duration);
                values.put("cook", item.cook);
                values.put("taste", item.taste);
                values.put("steps", item.steps);
                values.put("extra", item.extra);
                values.put("preparetime", item.preparetime);
                values.put("nutrition", item.nutrition);

                // The source mapping is the same as in insertPlanItems; values was cleared above
                // so that columns from earlier items do not carry over.
                for (FoodSource foodSource : item.url) {
                    switch (foodSource.source) {
                        case FoodSource.FOOD_SOURCE_MSJ:
                            values.put("url_0", foodSource.url);
                            values.put("img_0", foodSource.img);
                            break;
                        case FoodSource.FOOD_SOURCE_XCF:
                            values.put("url_1", foodSource.url);
                            values.put("img_1", foodSource.img);
                            break;
                        case FoodSource.FOOD_SOURCE_DGMS:
                            values.put("url_2", foodSource.url);
                            values.put("img_2", foodSource.img);
                            break;
                        case FoodSource.FOOD_SOURCE_HDCP:
                            values.put("url_3", foodSource.url);
                            values.put("img_3", foodSource.img);
                            break;
                        default:
                            break;
                    }
                }

                // These flags are reset for each item. foodOp is not reset, but it is read only
                // when foodOpUpdated is true.
                foodOpUpdated = false;
                planExists = false;
                // item.timestamp must be yyyy-MM-dd HH:mm:ss and item.day yyyy-MM-dd. A
                // ParseException aborts the whole sync through the outer catch, which returns
                // false.
                itemMillis = timestampFormat.parse(item.timestamp).getTime();
                itemDayMillis = sdf.parse(item.day).getTime();

                // 取到最新的一条体验记录
                if (itemDayMillis >= min) {
                    // Finds the newest local behavior for the same dish, meal type and day whose
                    // ts is not older than the synced item. "ts desc" with limit "1" returns only
                    // that row.
                    cursor = behaviorDb.query("user_behavior", new String[]{"op"}, "uid=? and day=? and foodtype=? and foodid=? and foodname=? and ts>=datetime(?)", new String[]{localUid, item.day, String.valueOf(item.type), item.id, item.name, item.timestamp}, null, null, "ts desc", "1");
                    // When such a row exists, the local action is treated as newer than the synced
                    // one: the item is not inserted into the plan, and its op decides whether the
                    // meal flag is set.
                    if (cursor.getCount() != 0) {
                        foodOpUpdated = true;
                        cursor.moveToFirst();
                        foodOp = cursor.getInt(cursor.getColumnIndex("op"));
                    }
                    cursor.close();
                }

                // Items are grouped by consecutive equal day values. The first item opens the
                // first group, and its timestamp is kept for the failure rollback.
                if (thisday == null) {
                    thisday = item.day;
                    bitmask = applyOpFlags(bitmask, item.type, foodOpUpdated, foodOp);
                    thisdayMillis = itemDayMillis;
                    thisdayLastMillis = itemMillis;
                } else if (thisday.equals(item.day)) {
                    // Same day as the open group, so only the meal flag is added; nothing is
                    // written until the day changes.
                    bitmask = applyOpFlags(bitmask, item.type, foodOpUpdated, foodOp);
                } else {
                    // The day changed, so the finished group's summary is written now. Its days
                    // must be adjacent in the list; a day that reappears later opens a new group,
                    // which merges with the row written earlier only when its day is not before
                    // min.
                    if (thisdayMillis >= min) {
                        // 取到上一天的摘要记录
                        summary = summaryDb.query("plan_summary", new String[]{"plantype"}, "uid=? and day=date(?)", new String[]{localUid, thisday}, null, null, null, null);
                        // An existing summary for that day has its meal bits merged into the new
                        // mask, and the row is then deleted, so only one row remains after the
                        // insert below.
                        if (summary.moveToFirst()) {
                            // 如果上一天的摘要信息存在，则更新bitmask，然后删除上一天的摘要信息
                            bitmask = applyFlags(bitmask, summary.getInt(summary.getColumnIndex("plantype")));
                            planExists = true;
                        }
                        summary.close();
                        if (planExists) {
                            summaryDb.delete("plan_summary", "uid=? and day=date(?)", new String[]{localUid, thisday});
                        }
                    }

                    // 写上一天的摘要纪录
                    if (bitmask == 0) {
                        // A mask with no meal bits is stored as 1. This matches the default
                        // getPlanSummaries uses for days without a row.
                        bitmask = 1;
                    }
                    ContentValues value = new ContentValues();
                    value.put("uid", localUid);
                    value.put("day", thisday);
                    value.put("plantype", bitmask);
                    // When the summary insert fails, that day's plan rows are removed, and the
                    // stored timestamp is set one second (1000 ms) before the day's first item.
                    // For example, a first item at 08:00:00 stores 07:59:59, so the next sync
                    // starts again at that day.
                    if (summaryDb.insert("plan_summary", null, value) == -1) {
                        // 失败时，删除上一天的计划
                        planDb.delete("plan", "day=date(?) and uid=?", new String[]{thisday, localUid});

                        // 失败时要更新syncuserdatatimestamp！
                        PrefsUtil.putLong(context, PrefsUtil.buildKey("keylastsyncuserdatatimestamp", localUid), thisdayLastMillis - 1000);
                        // Returning from inside the try still runs the finally block, which closes
                        // everything and reports full progress.
                        return false;
                    }

                    // 向新一天的摘要数据赋初值
                    thisday = item.day;
                    // The new group starts from an empty mask. Passing 0, not the old bitmask,
                    // keeps the previous day's meal bits out of it.
                    bitmask = applyOpFlags(0, item.type, foodOpUpdated, foodOp);
                    thisdayMillis = itemDayMillis;
                    thisdayLastMillis = itemMillis;
                }

                // Only items without a newer local behavior reach the plan table. Among those, an
                // identical row for uid, day, type, id and name is not inserted twice when the day
                // is not before min.
                if (!foodOpUpdated) {
                    planExists = false;
                    if (itemDayMillis >= min) {
                        plan = planDb.query("plan", new String[]{"id"}, "uid=? and day=date(?) and type=? and id=? and name=?", new String[]{localUid, item.day, Integer.toString(item.type), item.id, item.name}, null, null, null, null);
                        planExists = plan.getCount() > 0;
                        plan.close();
                    }
                    if (!planExists) {
                        // 添加到计划表
                        if (planDb.insert("plan", null, values) == -1) {
                            // A failed plan insert ends the sync without writing the open day's
                            // summary. The stored timestamp stays at the last item that succeeded.
                            return false;
                        }
                    }
                }

                // 成功时要更新syncuserdatatimestamp！
                PrefsUtil.putLong(context, PrefsUtil.buildKey("keylastsyncuserdatatimestamp", localUid), itemMillis);
                // Progress grows linearly with processed items; for example, the 3rd of 4 items
                // with progressMax 100 reports 75.
                progressTask.reportProgress((float) (i + 1) / size * progressMax);
            }

            // 写最后一天的摘要纪录
            if (thisdayMillis >= min) {
                // The last group is never closed inside the loop, so its summary merge, delete and
                // insert are repeated here with the same rules.
                planExists = false;
                summary = summaryDb.query("plan_summary", new String[]{"plantype"}, "uid=? and day=date(?)", new String[]{localUid, thisday}, null, null, null, null);
                if (summary.moveToFirst()) {
                    bitmask = applyFlags(bitmask, summary.getInt(summary.getColumnIndex("plantype")));
                    planExists = true;
                }
                summary.close();
                if (planExists) {
                    summaryDb.delete("plan_summary", "uid=? and day=date(?)", new String[]{localUid, thisday});
                }
            }
            ContentValues value = new ContentValues();
            value.put("uid", localUid);
            value.put("day", thisday);
            // thisday cannot be null here, because size > 0 guarantees at least one loop pass has
            // set it.
            value.put("plantype", bitmask == 0 ? 1 : bitmask);
            // The failure handling matches the one inside the loop: the last day's plans are
            // deleted, and the timestamp is moved back to one second before that day's first item.
            if (summaryDb.insert("plan_summary", null, value) == -1) {
                // 失败时，删除最后一天的计划
                planDb.delete("plan", "day=date(?) and uid=?", new String[]{thisday, localUid});

                // 失败时要更新syncuserdatatimestamp！
                PrefsUtil.putLong(context, PrefsUtil.buildKey("keylastsyncuserdatatimestamp", localUid), thisdayLastMillis - 1000);
                return false;
            }
            return true;
        } catch (Exception ex) {
            Log.e(DBManager.class.getSimpleName(), ex.getMessage(), ex);
            // Any other exception, such as a parse failure or a database error, ends the sync with
            // false. Rows already written stay, since no transaction wraps the loop.
            return false;
        } finally {
            // The cursor and the summary and plan cursors are also closed inside the loop, so they
            // are closed here again only in case an exception left one open.
            if (cursor != null)
                cursor.close();
            if (behaviorDb != null)
                behaviorDb.close();
            if (summary != null)
                summary.close();
            if (summaryDb != null)
                summaryDb.close();
            if (plan != null)
                plan.close();
            if (planDb != null)
                planDb.close();

            // Full progress is reported on every exit from the try, including failures, so a
            // progress display always reaches its end.
            progressTask.reportProgress(progressMax);
        }
    }

    // 把databitmask中的0x10、0x100、0x1000位合并到uidbitmask中
    private int applyFlags(int uidbitmask, int databitmask) {
        // Each meal bit is added only when the data mask has it and the target lacks it, which
        // acts like a bitwise OR on those three bits. For example, target 0x10 merged with data
        // 0x1100 gives 0x1110, and other bits of the data mask, such as 1, are ignored.
        if ((databitmask & 0x10) != 0 && (uidbitmask & 0x10) == 0) {
            uidbitmask += 0x10;
        }
        if ((databitmask & 0x100) != 0 && (uidbitmask & 0x100) == 0) {
            uidbitmask += 0x100;
        }
        if ((databitmask & 0x1000) != 0 && (uidbitmask & 0x1000) == 0) {
            uidbitmask += 0x1000;
        }
        return uidbitmask;
    }

    // 按类型（0、1、2）设置对应的位，除非体验记录已更新且op为0
    private int applyOpFlags(int uidbitmask, int type, boolean foodopUpdated, int foodOp) {
        // The meal bit is set unless a newer local behavior exists and its op is OP_DELETE.
        // Morning sets 0x10, noon 0x100 and evening 0x1000, and any other type adds nothing. For
        // example, a day whose morning and evening dishes are kept gives 0x1010.
        if (!foodopUpdated || foodOp != FoodItem.OP_DELETE) {
            switch (type) {
                case FoodItem.TYPE_MORNING:
                    if ((uidbitmask & 0x10) == 0) {
                        uidbitmask += 0x10;
                    }
                    break;
                case FoodItem.TYPE_NOON:
                    if ((uidbitmask & 0x100) == 0) {
                        uidbitmask += 0x100;
                    }
                    break;
                case FoodItem.TYPE_EVENING:
                    if ((uidbitmask & 0x1000) == 0) {
                        uidbitmask += 0x1000;
                    }
                    break;
                default:
                    break;
            }
        }
        return uidbitmask;
    }
}
