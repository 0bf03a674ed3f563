/*
 * Handles a TipDialog button that abandons voice setup: it closes the dialog, then finishes
 * VoiceSetupActivity with no result.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.view.View;

class VoiceSetupExitListener implements View.OnClickListener {
    final TipDialog dialog;
    final VoiceSetupActivity activity;

    VoiceSetupExitListener(VoiceSetupActivity activity, TipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
