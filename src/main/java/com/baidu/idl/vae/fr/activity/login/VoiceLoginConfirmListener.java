/*
 * Confirms a voice login dialog by closing it and ending VoiceLoginActivity with RESULT_OK, the
 * same result the successful login path returns.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.app.Activity;
import android.view.View;

class VoiceLoginConfirmListener implements View.OnClickListener {
    final TipDialog dialog;
    final VoiceLoginActivity activity;

    VoiceLoginConfirmListener(VoiceLoginActivity activity, TipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
