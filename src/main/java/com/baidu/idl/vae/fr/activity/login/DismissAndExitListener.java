/*
 * Handles a TipDialog button on the voice check screen: it closes the dialog, then finishes
 * VoiceCheckActivity without setting any result.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.view.View;

class DismissAndExitListener implements View.OnClickListener {
    final TipDialog dialog;
    final VoiceCheckActivity activity;

    DismissAndExitListener(VoiceCheckActivity activity, TipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
