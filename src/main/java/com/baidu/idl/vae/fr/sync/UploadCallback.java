/*
 * Handles the server's answer to a behavior upload. On failure it only logs. On success it may
 * store the task's cutoff as the last sync time, then starts ClearBehaviorTask to remove the local
 * behaviors.
 */
package com.baidu.idl.vae.fr.sync;

import android.util.Log;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.net.callback.ResponseCallback;
import com.baidu.idl.vae.fr.net.data.ResponseJsonData;
import com.baidu.idl.vae.fr.util.PrefsUtil;

/**
 * 上传用户行为的回调
 */
class UploadCallback extends ResponseCallback<ResponseJsonData> {

    final SyncUserBehaviorTask task;

    UploadCallback(SyncUserBehaviorTask task) {
        super();
        this.task = task;
    }

    @Override
    public void onResult(int state, ResponseJsonData resp, String msg) {
        // Any nonzero state counts as a failure, and no preference or stored behavior is changed.
        // A null message is replaced by the network_unknown_error string before logging.
        if (state != 0) {
            if (msg == null) {
                msg = task.context.getString(R.string.network_unknown_error);
            }
            Log.e("SyncUserBehaviorTask", "SyncUserBehaviorTask_syncUserBehavior: " + msg);
        } else {
            if (PrefsUtil.getBoolean(task.context,
                    PrefsUtil.buildKey("issyncuserdatasuccess", task.account.uid), false)) {
                PrefsUtil.putLong(task.context,
                        PrefsUtil.buildKey("keylastsyncuserdatatimestamp", task.account.uid),
                        task.calendar.getTimeInMillis());
            }
            // Started after the timestamp write, and it reads the same task.calendar.
            new ClearBehaviorTask(this).execute();
        }

    }
}
