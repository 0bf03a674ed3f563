/*
 * Closes a TipDialog and calls resetStep on VoiceSetupActivity; the dialog is dismissed before the
 * activity's step state is touched.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.view.View;

class VoiceSetupRetryListener implements View.OnClickListener {
    final TipDialog dialog;
    final VoiceSetupActivity activity;

    VoiceSetupRetryListener(VoiceSetupActivity activity, TipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.resetStep();
    }
}
