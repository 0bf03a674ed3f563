/*
 * Imports the server's user-data list into the local database for one account while driving the
 * sync overlay's progress bar. onPreExecute shows the overlay and chooses the progress range. The
 * import runs in the background and reports progress as it goes. onPostExecute finishes the
 * progress display and reloads the plans; on success it also saves the success flag and starts
 * behavior sync.
 */
package com.baidu.idl.vae.fr.activity;

import android.view.View;

import com.baidu.idl.vae.fr.database.DBManager;
import com.baidu.idl.vae.fr.database.ProgressTask;
import com.baidu.idl.vae.fr.net.data.SyncUserData;
import com.baidu.idl.vae.fr.sync.SyncUserBehaviorTask;
import com.baidu.idl.vae.fr.util.PrefsUtil;

import java.util.Locale;

class SyncUserDataTask extends ProgressTask {

    final SyncUserDataCallback callback;
    final SyncUserData syncData;
    final SyncUserBehaviorTask behaviorSyncTask;

    private long elapsedMillis = 0;
    /**
     * Upper bound for the progress the import itself reports. onPreExecute sets it to 100 for more
     * than 140 records and to 50 otherwise.
     */
    private int progressMax = 100;

    SyncUserDataTask(SyncUserDataCallback callback, SyncUserData syncUserData,
                     SyncUserBehaviorTask behaviorSyncTask) {
        this.callback = callback;
        syncData = syncUserData;
        this.behaviorSyncTask = behaviorSyncTask;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        long start = System.currentTimeMillis();
        boolean result =
                DBManager.getInstance().syncUserData(callback.account.uid,
                        syncData.getSyncUserDataList(), this, progressMax);
        // The import's elapsed time, later used to shorten the remaining progress animation.
        elapsedMillis = System.currentTimeMillis() - start;
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // With progressMax 100, the 2000 ms window is shortened by the import time, floored at 0. E.g.
        // 1500 ms spent leaves 500, and 2500 ms leaves 0.
        if (progressMax == 100)
            callback.activity.updateSyncProgress(callback.activity.initialLoad,
                    2000 - elapsedMillis >= 0 ? 2000 - elapsedMillis : 0, false);
        else
            callback.activity.updateSyncProgress(callback.activity.initialLoad, 2000, true);
        // The meal views and the calendar reload for the uid even if the import fails. Only success
        // writes the flag and starts behavior sync.
        callback.activity.reloadPlans(callback.account.uid);

        if (result) {
            PrefsUtil.putBoolean(callback.activity.getApplicationContext(),
                    PrefsUtil.buildKey("issyncuserdatasuccess", callback.account.uid), true);
            behaviorSyncTask.execute();
        }
    }

    @Override
    protected void onProgressUpdate(Float... values) {
        // values[0] appears both on the bar and as a whole-number percent; for example, 42.6 shows
        // as 43%.
        callback.activity.syncProgressBar.setProgress(values[0]);
        callback.activity.syncProgressText.setText(String.format(Locale.getDefault(),
                "%.0f%%", values[0]));
    }

    @Override
    protected void onPreExecute() {
        callback.activity.syncLoadingView.setVisibility(View.GONE);
        callback.activity.syncMaskContainer.setVisibility(View.VISIBLE);

        // For example, 200 records report progress up to 100, while 140 records report only up to
        // 50.
        if (syncData.getSyncUserDataList().size() > 140)
            progressMax = 100;
        else
            progressMax = 50;
    }
}
