/*
 * Exposes AsyncTask's protected publishProgress through a public final reportProgress, so float
 * progress values reach onProgressUpdate on the UI thread.
 */
package com.baidu.idl.vae.fr.database;

import android.os.AsyncTask;

/**
 * 可报告进度的Task
 */
public abstract class ProgressTask extends AsyncTask<Void, Float, Boolean> {

    /**
     * 报告进度
     * 
     * @param progress 进度
     */
    public final void reportProgress(float progress) {
        super.publishProgress(progress);
    }
}
