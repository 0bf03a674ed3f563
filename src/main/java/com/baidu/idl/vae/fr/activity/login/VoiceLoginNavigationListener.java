/*
 * Moves from voice check to voice login. It closes the dialog, opens VoiceLoginActivity with the
 * uid the check stored on the activity, and finishes the check screen.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.content.Intent;
import android.view.View;

class VoiceLoginNavigationListener implements View.OnClickListener {
    final TipDialog dialog;
    final VoiceCheckActivity activity;

    VoiceLoginNavigationListener(VoiceCheckActivity activity, TipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(activity, VoiceLoginActivity.class);
        // activity.uid is assigned in VoiceCheckCallbackHandler.handleSuccess from the check
        // result.
        intent.putExtra("EXTRA_UID", activity.uid);
        activity.startActivity(intent);
        activity.finish();
    }
}
