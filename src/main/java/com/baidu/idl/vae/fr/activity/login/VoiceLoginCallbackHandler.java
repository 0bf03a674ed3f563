/*
 * Handles SAPI voice login callbacks for VoiceLoginActivity. A loading dialog brackets the
 * request, and general failures show the message and code. Wrong voice passwords count toward a
 * limit of three, after which a failure dialog appears. Success resets that count and returns
 * RESULT_OK.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.app.Activity;
import android.widget.Toast;

import com.baidu.idl.vae.fr.R;
import com.baidu.sapi2.callback.VoiceLoginCallback;
import com.baidu.sapi2.result.SapiResult;
import com.baidu.sapi2.result.VoiceLoginResult;

class VoiceLoginCallbackHandler extends VoiceLoginCallback {
    final VoiceLoginActivity activity;

    VoiceLoginCallbackHandler(VoiceLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoginLoadingDialog();
    }

    @Override
    public void onFinish() {
        activity.dismissLoadingDialog();
    }

    @Override
    public void onFailure(SapiResult result) {
        showFailureToast((VoiceLoginResult) result);
    }

    @Override
    public void onPwdVerifyFailure(VoiceLoginResult result) {
        // The count rises before the test, so the first and second failures toast and the third
        // opens the dialog: 0→1 and 1→2 toast, 2→3 shows the dialog.
        ++activity.attemptCount;
        if (activity.attemptCount < 3) { // 未超过3次重试机会
            Toast.makeText(activity, R.string.sapi_voice_pwd_login_verify_failed, Toast.LENGTH_SHORT).show();
        } else {
            activity.showLoginFailDialog();
        }
    }

    @Override
    public void onSuccess(SapiResult result) {
        handleSuccess((VoiceLoginResult) result);
    }

    public void showFailureToast(VoiceLoginResult result) {
        // The text is the message followed by the code in parentheses; for example, "Fail" with
        // code 7 gives "Fail(7)".
        Toast.makeText(activity, String.format("%s(%d)", result.getResultMsg(), result.getResultCode()), Toast.LENGTH_SHORT).show();
    }

    public void handleSuccess(VoiceLoginResult result) {
        activity.attemptCount = 0; // 重置密码验证次数
        Toast.makeText(activity, R.string.sapi_voice_pwd_login_login_success, Toast.LENGTH_SHORT).show();
        // RESULT_OK carries no data, so the caller learns only that login succeeded.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
