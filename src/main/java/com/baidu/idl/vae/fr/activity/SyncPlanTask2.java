/*
 * Rewrites one meal of one day in the database from the static MealState fields. The date, meal
 * index and food list are captured from MealState at construction, so callers must set them before
 * creating the task. syncPlan runs in the background: it reads the old items, replaces them,
 * rewrites the day's summary and logs removals and additions. onSyncPlanDone then starts
 * SyncUserBehaviorTask on the main thread when a session exists.
 */
package com.baidu.idl.vae.fr.activity;

import android.os.AsyncTask;

import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.database.DBManager;
import com.baidu.idl.vae.fr.sync.SyncUserBehaviorTask;
import com.baidu.idl.vae.fr.util.DefaultText;
import com.baidu.idl.vae.fr.util.MealState;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Replaces one meal's items for a date with MealState.mealFoods and logs the difference as user
 * behaviors.
 */
class SyncPlanTask2 extends AsyncTask<Integer, Void, Void> {
    final MainCalendarPlanActivity activity;
    private final String uid = DefaultText.uid;
    private final Calendar calendar = MealState.currentDate;
    private final int mealType = MealState.mealIndex;
    private final List<FoodItem> foodList = MealState.mealFoods;
    /**
     * Taken at construction; a null session skips the upload in onSyncPlanDone.
     */
    private final SapiAccount session = SapiAccountManager.getInstance().getSession();

    SyncPlanTask2(MainCalendarPlanActivity activity) {
        this.activity = activity;
    }

    protected Void syncPlan(Integer... params) {
        int planSummary = params[0];

        // Read before the delete below, since the comparison needs the old items.
        List<FoodItem> oldFoods = DBManager.getInstance().getPlanItemsByType(this.uid, this.calendar, mealType);
        List<FoodItem> addedFoods = new ArrayList<>();
        List<FoodItem> removedFoods = new ArrayList<>();
        DBManager.getInstance().deletePlanItemsByType(this.uid, this.calendar, mealType);
        DBManager.getInstance().insertPlanItems(this.uid, this.calendar, this.foodList);
        DBManager.getInstance().deletePlanSummary(this.uid, this.calendar);
        // A planSummary of 1 leaves the day without a summary row.
        if (planSummary != 1) {
            DBManager.getInstance().insertPlanSummary(this.uid, this.calendar, planSummary);
        }
        // Items dropped from the plan
        for (FoodItem item : oldFoods) {
            // contains compares with FoodItem.equals. Example: old [A, B] and new [B, C] log A as
            // deleted and C as added, and leave B unlogged.
            if (!this.foodList.contains(item)) {
                removedFoods.add(item);
            }
        }

        // Items newly added to the plan
        for (FoodItem item : this.foodList) {
            if (!oldFoods.contains(item)) {
                addedFoods.add(item);
            }
        }

        DBManager.getInstance().insertUserBehaviors(this.uid, this.calendar, removedFoods, FoodItem.OP_DELETE);
        DBManager.getInstance().insertUserBehaviors(this.uid, this.calendar, addedFoods, FoodItem.OP_ADD);

        return null;
    }

    protected void onSyncPlanDone(Void result) {
        if (session != null) {
            new SyncUserBehaviorTask(activity, session).execute();
        }
    }

    @Override
    protected Void doInBackground(Integer... params) {
        return syncPlan(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onSyncPlanDone(result);
    }
}
