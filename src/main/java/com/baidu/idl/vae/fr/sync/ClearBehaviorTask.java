/*
 * Calls deleteUserBehaviorsBefore off the UI thread once an upload has succeeded. It uses the same
 * uid and calendar that the sync task used to select the uploaded behaviors.
 */
package com.baidu.idl.vae.fr.sync;

import android.os.AsyncTask;

import com.baidu.idl.vae.fr.database.DBManager;

class ClearBehaviorTask extends AsyncTask<Void, Void, Void> {

    final UploadCallback uploadCallback;

    ClearBehaviorTask(UploadCallback uploadCallback) {
        super();
        this.uploadCallback = uploadCallback;
    }

    @Override
    protected Void doInBackground(Void... args) {
        DBManager.getInstance().deleteUserBehaviorsBefore(uploadCallback.task.account.uid, uploadCallback.task.calendar);
        return null;
    }
}
