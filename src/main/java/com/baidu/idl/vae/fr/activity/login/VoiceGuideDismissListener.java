/*
 * Closes a TipDialog on the voice guide screen and does nothing more; the activity stays open.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.view.View;

class VoiceGuideDismissListener implements View.OnClickListener {
    final TipDialog dialog;
    final VoiceGuideActivity activity;

    VoiceGuideDismissListener(VoiceGuideActivity activity, TipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
