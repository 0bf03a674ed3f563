/*
 * Closes a TipDialog and asks VoiceSetupActivity to request voice registration, the same call made
 * after the last enrolment stage succeeds.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.view.View;

class VoiceSetupNextListener implements View.OnClickListener {
    final TipDialog dialog;
    final VoiceSetupActivity activity;

    VoiceSetupNextListener(VoiceSetupActivity activity, TipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.requestVoiceReg();
    }
}
