/*
 * Persists a single food deletion off the main thread, started by FoodItemChangeListener2 with the
 * new plan summary as its only parameter. In the background it removes the item's plan row,
 * replaces the day's summary row and logs a delete behavior. Once it finishes, it starts
 * SyncUserBehaviorTask on the main thread when an account session exists.
 */
package com.baidu.idl.vae.fr.activity;

import android.os.AsyncTask;

import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.database.DBManager;
import com.baidu.idl.vae.fr.sync.SyncUserBehaviorTask;
import com.baidu.idl.vae.fr.util.DefaultText;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;

import java.util.Calendar;

class SavePlanTask2 extends AsyncTask {
    final Calendar calendar;
    final FoodItem foodItem;
    final FoodItemChangeListener2 listener;
    private final Calendar planCalendar;
    /**
     * uid and session are read when the task is constructed, not when it runs.
     */
    private final String uid = DefaultText.uid;
    private final SapiAccount session = SapiAccountManager.getInstance().getSession();

    protected Void savePlan(Integer... params) {
        int planSummary = params[0];
        DBManager.getInstance().deletePlan(this.uid, planCalendar, foodItem.id, foodItem.type);
        // The old summary is always deleted; a new one is written only when planSummary is not 1,
        // the value used when no meal has a plan.
        DBManager.getInstance().deletePlanSummary(this.uid, planCalendar);
        if (planSummary != 1) {
            DBManager.getInstance().insertPlanSummary(this.uid, planCalendar, planSummary);
        }
        DBManager.getInstance().insertUserBehavior(this.uid, planCalendar, foodItem, FoodItem.OP_DELETE);
        return null;
    }

    protected void onSavePlanDone(Void result) {
        if (session != null) {
            new SyncUserBehaviorTask(listener.activity, session).execute();
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // The raw AsyncTask passes Object[]; the cast works because execute is given an Integer[].
        return savePlan((Integer[]) objects);
    }

    @Override
    protected void onPostExecute(Object result) {
        onSavePlanDone((Void) result);
    }

    SavePlanTask2(FoodItemChangeListener2 listener, Calendar calendar, FoodItem foodItem) {
        this.listener = listener;
        this.calendar = calendar;
        this.foodItem = foodItem;
        this.planCalendar = calendar;
    }
}
