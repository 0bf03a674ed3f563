/*
 * Receives the SAPI voice check callbacks for VoiceCheckActivity and turns each outcome into UI.
 * onStart and onFinish bracket the request with the activity's progress indicator. Failure,
 * incomplete-user and expired-session results become short toasts, and an account type conflict
 * opens the confirm dialog. Success routes on to noise detection, a guide dialog or the voice
 * guide screen. The base callbacks deliver SapiResult, so each is cast to VoiceCheckResult, and
 * any other subtype would throw ClassCastException.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.content.Intent;
import android.widget.Toast;

import com.baidu.sapi2.callback.VoiceCheckCallback;
import com.baidu.sapi2.result.SapiResult;
import com.baidu.sapi2.result.VoiceCheckResult;

class VoiceCheckCallbackHandler extends VoiceCheckCallback {
    final VoiceCheckActivity activity;

    VoiceCheckCallbackHandler(VoiceCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showProgress();
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }

    @Override
    public void onFailure(SapiResult result) {
        showFailureToast((VoiceCheckResult) result);
    }

    @Override
    public void onIncompleteUser(SapiResult result) {
        showIncompleteToast((VoiceCheckResult) result);
    }

    @Override
    public void onBdussExpired(SapiResult result) {
        showBdussExpiredToast((VoiceCheckResult) result);
    }

    @Override
    public void onSuccess(SapiResult result) {
        handleSuccess((VoiceCheckResult) result);
    }

    @Override
    public void onAccountTypeConflict(VoiceCheckResult result) {
        activity.showConfirmAccountDialog();
    }

    public void showFailureToast(VoiceCheckResult result) {
        // The toast shows the message followed by the code in parentheses; for example, message
        // "Fail" with code 12 gives "Fail(12)". The next two toasts use the same format.
        Toast.makeText(activity, String.format("%s(%d)", result.getResultMsg(), result.getResultCode()), Toast.LENGTH_SHORT).show();
    }

    public void showIncompleteToast(VoiceCheckResult result) {
        Toast.makeText(activity, String.format("%s(%d)", result.getResultMsg(), result.getResultCode()), Toast.LENGTH_SHORT).show();
    }

    public void showBdussExpiredToast(VoiceCheckResult result) {
        Toast.makeText(activity, String.format("%s(%d)", result.getResultMsg(), result.getResultCode()), Toast.LENGTH_SHORT).show();
    }

    public void handleSuccess(VoiceCheckResult result) {
        // uid is stored before branching because later steps read it from the activity; for
        // example, VoiceLoginNavigationListener passes it on as EXTRA_UID.
        activity.uid = result.uid;
        if (result.signUp) {
            activity.startNoiseDetection();
        } else {
            // When authorisation is needed, the whole result goes to the guide dialog rather than
            // only its session id.
            if (activity.needAuth) {
                activity.showVoiceGuideDialog(result);
            } else {
                // Otherwise the session id goes straight to VoiceGuideActivity, and this screen is
                // finished so that back does not return to it.
                Intent intent = new Intent(activity, VoiceGuideActivity.class);
                intent.putExtra("EXTRA_AUTH_SID", result.authSid);

                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
