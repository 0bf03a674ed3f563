/*
 * Saves a regenerated meal in the background. It replaces the stored items for that day and meal
 * type with the new list, rewrites the day's plan summary, and logs which items were removed and
 * which were added by comparing the old and new lists. When done, it starts behavior sync if a
 * session existed when the task was built.
 */
package com.baidu.idl.vae.fr.activity;

import android.os.AsyncTask;

import com.baidu.idl.vae.fr.database.DBManager;
import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.sync.SyncUserBehaviorTask;
import com.baidu.idl.vae.fr.util.DefaultText;
import com.baidu.idl.vae.fr.util.MealState;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class SyncPlanTask extends AsyncTask<Integer, Void, Void> {

    final MainActivity activity;

    /**
     * These fields snapshot MealState when the task is constructed. newItems shares the list
     * itself, not a copy.
     */
    private final String uid = DefaultText.uid;
    private final Calendar date = MealState.currentDate;
    private final int mealType = MealState.mealIndex;
    private final List<FoodItem> newItems = MealState.mealFoods;
    private final SapiAccount session = SapiAccountManager.getInstance().getSession();

    SyncPlanTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Integer... params) {
        int planSummaryType = params[0];

        // 对比菜单生成前后，识别修改的菜单
        List<FoodItem> oldItems =
                DBManager.getInstance().getPlanItemsByType(uid, date, mealType);
        List<FoodItem> removedItems = new ArrayList<>();
        List<FoodItem> addedItems = new ArrayList<>();
        // The old items are read before this delete, because afterwards the stored list is gone.
        DBManager.getInstance().deletePlanItemsByType(uid, date, mealType);
        DBManager.getInstance().insertPlanItems(uid, date, newItems);

        // 更新计划汇总表
        DBManager.getInstance().deletePlanSummary(uid, date);
        // A summary of 1 stands for an empty day and is not stored.
        if (planSummaryType != 1)
            DBManager.getInstance().insertPlanSummary(uid, date, planSummaryType);

        // 将增删的菜品写到用户行为日志表
        for (FoodItem item : oldItems) {
            // contains uses FoodItem equality, so an item found in both lists is logged as neither
            // removed nor added. For example, old [A, B] and new [B, C] log a delete for A and an
            // add for C.
            if (!newItems.contains(item))
                removedItems.add(item);
        }

        for (FoodItem item : newItems) {
            if (!oldItems.contains(item))
                addedItems.add(item);
        }

        DBManager.getInstance().insertUserBehaviors(uid, date, removedItems, FoodItem.OP_DELETE);
        DBManager.getInstance().insertUserBehaviors(uid, date, addedItems, FoodItem.OP_ADD);

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (session != null)
            new SyncUserBehaviorTask(activity, session).execute();
    }
}
