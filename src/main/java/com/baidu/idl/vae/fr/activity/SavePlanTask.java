/*
 * Saves the deletion of one food item in the background. It removes the item's plan row, replaces
 * the day's plan summary, and logs a delete behavior. Afterwards it starts behavior sync, but only
 * if a session existed when the task was built.
 */
package com.baidu.idl.vae.fr.activity;

import android.os.AsyncTask;

import com.baidu.idl.vae.fr.database.DBManager;
import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.sync.SyncUserBehaviorTask;
import com.baidu.idl.vae.fr.util.DefaultText;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;

import java.util.Calendar;

class SavePlanTask extends AsyncTask<Integer, Void, Void> {

    final FoodItemChangeListener listener;
    final Calendar date;
    final FoodItem item;

    private final Calendar calendar;
    /**
     * uid and session are captured when the task is constructed on the caller's thread, not when
     * the background work runs.
     */
    private final String uid = DefaultText.uid;
    private final SapiAccount session = SapiAccountManager.getInstance().getSession();

    SavePlanTask(FoodItemChangeListener listener, Calendar calendar, FoodItem item) {
        this.listener = listener;
        date = calendar;
        this.item = item;
        this.calendar = calendar;
    }

    @Override
    protected Void doInBackground(Integer... params) {
        int planSummary = params[0];

        DBManager.getInstance().deletePlan(uid, calendar, item.id, item.type);
        DBManager.getInstance().deletePlanSummary(uid, calendar);
        // A summary of 1 means no meal has items, so the old row is deleted and no new row is
        // written.
        if (planSummary != 1)
            DBManager.getInstance().insertPlanSummary(uid, calendar, planSummary);
        DBManager.getInstance().insertUserBehavior(uid, calendar, item, FoodItem.OP_DELETE);

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (session != null)
            new SyncUserBehaviorTask(listener.activity, session).execute();
    }
}
