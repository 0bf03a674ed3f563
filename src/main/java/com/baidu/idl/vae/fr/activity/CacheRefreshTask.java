/*
 * Runs off the main thread to delete stored plans and plan summaries older than three months.
 * doInBackground only forwards to updateInBackground, which does the work.
 */
package com.baidu.idl.vae.fr.activity;

import android.os.AsyncTask;

import com.baidu.idl.vae.fr.database.DBManager;
import com.baidu.idl.vae.fr.util.DateUtil;

import java.util.Calendar;

class CacheRefreshTask extends AsyncTask<Void, Void, Void> {
    final FRApplication application;

    CacheRefreshTask(FRApplication application) {
        this.application = application;
    }

    protected Void updateInBackground(Void... params) {
        // The cutoff is computed once, so both deletes use the same instant.
        Calendar threeMonthsAgo = DateUtil.getThreeMonthsAgo();
        DBManager.getInstance().deletePlansBefore(threeMonthsAgo);
        DBManager.getInstance().deletePlanSummariesBefore(threeMonthsAgo);
        return null;
    }

    protected Void doInBackground(Void... params) {
        return updateInBackground(params);
    }
}
