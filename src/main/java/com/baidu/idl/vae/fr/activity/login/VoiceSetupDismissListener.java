/*
 * Closes a TipDialog on the voice setup screen and does nothing more; enrolment state and the
 * activity are left as they are.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.view.View;

class VoiceSetupDismissListener implements View.OnClickListener {
    final TipDialog dialog;
    final VoiceSetupActivity activity;

    VoiceSetupDismissListener(VoiceSetupActivity activity, TipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
