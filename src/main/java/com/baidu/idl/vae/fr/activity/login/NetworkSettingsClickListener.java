package com.baidu.idl.vae.fr.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the system's network settings from the no-network view.
 */
class NetworkSettingsClickListener implements View.OnClickListener {

    final Context context;

    NetworkSettingsClickListener(final Context context) {
        this.context = context;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // Outside an activity a new task is needed to start one.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
