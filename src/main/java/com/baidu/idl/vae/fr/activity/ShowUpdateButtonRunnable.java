/*
 * Makes the activity's update badge visible; it is posted to the UI thread after an update check
 * reports a new version.
 */
package com.baidu.idl.vae.fr.activity;

import android.view.View;

class ShowUpdateButtonRunnable implements Runnable {

    final ClientUpdateCallback callback;

    ShowUpdateButtonRunnable(ClientUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.menuUpdateBadge.setVisibility(View.VISIBLE);
    }
}
