/*
 * Resolves an account type choice as username: it closes the dialog, marks the activity's
 * voiceCheckDto as a username account, and sends the voice check again.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.view.View;

import com.baidu.sapi2.dto.VoiceCheckDTO;

class UsernameAccountTypeListener implements View.OnClickListener {
    final TipDialog dialog;
    final VoiceCheckActivity activity;

    UsernameAccountTypeListener(VoiceCheckActivity activity, TipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The type is written into the shared DTO before the request, so the repeated check
        // carries it.
        activity.voiceCheckDto.accountType = VoiceCheckDTO.AccountType.USERNAME;
        activity.requestVoiceCheck(activity.voiceCheckDto);
    }
}
