/*
 * Handles the SAPI voice registration request for VoiceSetupActivity. A registration loading
 * dialog brackets the call. Failure opens the activity's failure dialog with the message and code.
 * Success shows a confirmation toast and closes the screen with RESULT_OK.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.baidu.idl.vae.fr.R;
import com.baidu.sapi2.callback.SapiCallback;
import com.baidu.sapi2.result.SapiResult;
import com.baidu.sapi2.result.VoiceRegResult;

class VoiceSetupRegCallback implements SapiCallback {
    final VoiceSetupActivity activity;

    VoiceSetupRegCallback(VoiceSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showRegLoadingDialog();
    }

    @Override
    public void onFinish() {
        activity.dismissLoadingDialog();
    }

    @Override
    public void onFailure(SapiResult result) {
        showFailureToast((VoiceRegResult) result);
    }

    @Override
    public void onSuccess(SapiResult result) {
        handleSuccess((VoiceRegResult) result);
    }

    public void showFailureToast(VoiceRegResult result) {
        // The text is the message followed by the code in parentheses; for example, "Busy" with
        // code 3 gives "Busy(3)".
        activity.showRegFailDialog(String.format("%s(%d)", result.getResultMsg(), result.getResultCode()));
    }

    public void handleSuccess(VoiceRegResult result) {
        // 注册成功toast提示
        Drawable iconRight = activity.getResources().getDrawable(R.drawable.sapi_icon_right);
        // A null abstract leaves the first toast line without text beside the check icon.
        VoiceToastHelper.show(activity, iconRight, null, activity.getString(R.string.sapi_voice_pwd_setup_success_dialog_msg_text));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
