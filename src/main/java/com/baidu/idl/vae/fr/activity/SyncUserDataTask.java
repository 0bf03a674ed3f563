package com.baidu.idl.vae.fr.activity;

import android.view.View;

import com.baidu.idl.vae.fr.database.DBManager;
import com.baidu.idl.vae.fr.database.ProgressTask;
import com.baidu.idl.vae.fr.net.data.SyncUserData;
import com.baidu.idl.vae.fr.sync.SyncUserBehaviorTask;
import com.baidu.idl.vae.fr.util.PrefsUtil;

import java.util.Locale;

/**
 * Imports server user data in the background and reports progress to the sync bar.
 */
class SyncUserDataTask extends ProgressTask {

    final SyncUserDataCallback outer;
    final SyncUserData syncData;
    final SyncUserBehaviorTask behaviorSyncTask;

    private long elapsedMillis = 0;
    /**
     * Set in onPreExecute before doInBackground reads it: 100 for more than 140 items, else 50.
     */
    private int progressStep = 100;

    SyncUserDataTask(SyncUserDataCallback outer, SyncUserData syncUserData,
                     SyncUserBehaviorTask behaviorSyncTask) {
        this.outer = outer;
        syncData = syncUserData;
        this.behaviorSyncTask = behaviorSyncTask;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        long start = System.currentTimeMillis();
        boolean result =
                DBManager.getInstance().syncUserData(outer.account.uid,
                        syncData.getSyncUserDataList(), this, progressStep);
        elapsedMillis = System.currentTimeMillis() - start;
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // With step 100, the 2000 ms window is shortened by the import time, floored at 0. E.g.
        // 1500 ms spent leaves 500, and 2500 ms leaves 0.
        if (progressStep == 100)
            outer.activity.updateSyncProgress(outer.activity.initialLoad,
                    2000 - elapsedMillis >= 0 ? 2000 - elapsedMillis : 0, false);
        else
            outer.activity.updateSyncProgress(outer.activity.initialLoad, 2000, true);
        // The meal views and the calendar reload for the uid even if the import fails. Only success
        // writes the flag and starts behavior sync.
        outer.activity.reloadPlans(outer.account.uid);

        if (result) {
            PrefsUtil.putBoolean(outer.activity.getApplicationContext(),
                    PrefsUtil.buildKey("issyncuserdatasuccess", outer.account.uid), true);
            behaviorSyncTask.execute();
        }
    }

    @Override
    protected void onProgressUpdate(Float... values) {
        // values[0] is shown as a whole-number percentage.
        outer.activity.syncProgressBar.setProgress(values[0]);
        outer.activity.syncProgressText.setText(String.format(Locale.getDefault(),
                "%.0f%%", values[0]));
    }

    @Override
    protected void onPreExecute() {
        outer.activity.syncLoadingView.setVisibility(View.GONE);
        outer.activity.syncMaskContainer.setVisibility(View.VISIBLE);

        if (syncData.getSyncUserDataList().size() > 140)
            progressStep = 100;
        else
            progressStep = 50;
    }
}
