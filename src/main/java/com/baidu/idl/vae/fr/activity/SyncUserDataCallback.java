/*
 * Handles the server's reply to a user-data sync request for one account. On failure, it finishes
 * the progress display, reloads plans for the account, and logs the message. If the reply needs
 * importing, it hands off to SyncUserDataTask. Otherwise it finishes the progress display, reloads
 * plans, saves the success flag, and starts behavior sync.
 */
package com.baidu.idl.vae.fr.activity;

import android.util.Log;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.net.data.SyncUserData;
import com.baidu.idl.vae.fr.net.callback.ResponseCallback;
import com.baidu.idl.vae.fr.sync.SyncUserBehaviorTask;
import com.baidu.idl.vae.fr.util.PrefsUtil;
import com.baidu.sapi2.SapiAccount;

class SyncUserDataCallback extends ResponseCallback<SyncUserData> {

    final MainActivity activity;
    final SapiAccount account;

    SyncUserDataCallback(MainActivity activity, SapiAccount account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onResult(int status, SyncUserData data, String message) {
        // The behavior task is built up front so it can be handed to SyncUserDataTask, which
        // starts it only when the import succeeds.
        SyncUserBehaviorTask behaviorSyncTask = new SyncUserBehaviorTask(activity, account);

        // On failure, progress still completes and the views reload for the uid, but the success
        // flag is not written.
        if (status != 0) {
            // A null message falls back to a generic network error string, used only in the log
            // line.
            String statusMessage = message != null ? message :
                    activity.getString(R.string.network_unknown_error);
            activity.updateSyncProgress(activity.initialLoad, 2000, false);
            activity.reloadPlans(account.uid);
            Log.e("MainActivity", "MainActivity_syncUserData: " + statusMessage);
            return;
        }

        if (data != null && data.isRequireSyncUserData()) {
            new SyncUserDataTask(this, data, behaviorSyncTask).execute();
        } else {
            activity.updateSyncProgress(activity.initialLoad, 2000, false);
            activity.reloadPlans(account.uid);
            PrefsUtil.putBoolean(activity.getApplicationContext(),
                    PrefsUtil.buildKey("issyncuserdatasuccess", account.uid),
                    true);
            behaviorSyncTask.execute();
        }
    }
}
