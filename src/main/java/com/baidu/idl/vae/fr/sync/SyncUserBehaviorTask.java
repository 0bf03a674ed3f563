/*
 * Uploads locally logged user behaviors for one account and records when that happened.
 * doInBackground reads the behaviors for the account and a cutoff calendar from DBManager.
 * onPostExecute runs on the UI thread: when nothing was found it may store the cutoff as the last
 * sync time, otherwise it hands the list to NetController with an UploadCallback. That callback,
 * and the ClearBehaviorTask it starts, read account, context and calendar from this instance, so
 * calendar must be set before either runs.
 */
package com.baidu.idl.vae.fr.sync;

import android.content.Context;
import android.os.AsyncTask;

import com.baidu.idl.vae.fr.database.DBManager;
import com.baidu.idl.vae.fr.domain.UserBehavior;
import com.baidu.idl.vae.fr.net2.NetController;
import com.baidu.idl.vae.fr.util.PrefsUtil;
import com.baidu.sapi2.SapiAccount;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 同步用户行为
 */
public final class SyncUserBehaviorTask extends AsyncTask<Void, Void, List<UserBehavior>> {

    final SapiAccount account;
    final Context context;
    Calendar calendar;
    private long lastSyncTime;
    private final String tag = "SyncUserBehaviorTask";

    public SyncUserBehaviorTask(Context context, SapiAccount account) {
        this.context = context;
        this.account = account;
    }

    protected List<UserBehavior> loadUserBehaviors(Void... args) {
        calendar = Calendar.getInstance(Locale.getDefault());
        lastSyncTime = PrefsUtil.getLong(context, PrefsUtil.buildKey("keylastsyncuserdatatimestamp", account.uid), 0);
        // The cutoff is the later of now and the stored last-sync time. A stored 0, the default,
        // leaves it at now.
        if (lastSyncTime > calendar.getTimeInMillis()) {
            calendar.setTimeInMillis(lastSyncTime);
        }
        return DBManager.getInstance().getUserBehaviors(account.uid, calendar);
    }

    protected void onBehaviorsLoaded(List<UserBehavior> behaviors) {
        // The timestamp is written only when the per-user issyncuserdatasuccess flag is true; it
        // defaults to false.
        if (behaviors.size() == 0) {
            if (PrefsUtil.getBoolean(context, PrefsUtil.buildKey("issyncuserdatasuccess", account.uid), false)) {
                PrefsUtil.putLong(context, PrefsUtil.buildKey("keylastsyncuserdatatimestamp", account.uid),
                        calendar.getTimeInMillis());
            }
        } else {
            NetController.getInstance().syncUserBehavior(account.uid, account.username, account.displayname,
                    behaviors, new UploadCallback(this));
        }
    }

    @Override
    protected List<UserBehavior> doInBackground(Void... params) {
        return loadUserBehaviors(params);
    }

    @Override
    protected void onPostExecute(List<UserBehavior> result) {
        onBehaviorsLoaded(result);
    }
}
