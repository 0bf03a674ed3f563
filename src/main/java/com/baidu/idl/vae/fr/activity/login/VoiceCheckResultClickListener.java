/*
 * Decides where a voice check result leads once its dialog is confirmed. A logged-in user whose
 * session uid matches the result goes on to auth verification or to the voice guide. Anyone else
 * is sent to username login.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.content.Intent;
import android.view.View;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.result.VoiceCheckResult;

class VoiceCheckResultClickListener implements View.OnClickListener {
    final TipDialog dialog;
    final VoiceCheckActivity activity;
    final VoiceCheckResult result;

    VoiceCheckResultClickListener(VoiceCheckActivity activity, TipDialog dialog, VoiceCheckResult result) {
        this.activity = activity;
        this.dialog = dialog;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // isLoggedIn is tested first, so the session uid is only looked up for a logged-in user.
        if (activity.isLoggedIn && SapiAccountManager.getInstance().getSession(
                "uid").equals(result.uid)) {
            if (result.needVerify) {
                Intent intent = new Intent(activity, AuthWidgetActivity.class);
                intent.putExtra("EXTRA_AUTH_TOKEN", result.authToken);
                // Request code 1002 marks the return from the auth widget, where
                // AuthWidgetResultCallback sends back EXTRA_AUTH_SID with RESULT_OK.
                activity.startActivityForResult(intent, 1002);
            } else {
                Intent intent = new Intent(activity, VoiceGuideActivity.class);
                intent.putExtra("EXTRA_AUTH_SID", result.authSid);
                activity.startActivity(intent);
                activity.finish();
            }
        } else {
            Intent intent = new Intent(activity, LoginWithUsernameActivity.class);
            intent.putExtra("EXTRA_USERNAME", activity.voiceCheckDto.account);
            // The account just checked is handed over. This screen is not finished, so it stays to
            // receive the 1001 result.
            activity.startActivityForResult(intent, 1001);
        }
    }
}
