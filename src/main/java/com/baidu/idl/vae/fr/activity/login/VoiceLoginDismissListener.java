/*
 * Closes a TipDialog on the voice login screen and does nothing more; the activity stays open.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.view.View;

class VoiceLoginDismissListener implements View.OnClickListener {
    final TipDialog dialog;
    final VoiceLoginActivity activity;

    VoiceLoginDismissListener(VoiceLoginActivity activity, TipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
