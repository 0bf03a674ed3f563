/*
 * Receives the outcome of a SAPI login call made by LoginActivity. Start and finish do nothing
 * here, so subclasses such as DeviceLoginCallback can hook them.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.app.Activity;
import android.widget.Toast;

import com.baidu.sapi2.callback.SapiCallback;
import com.baidu.sapi2.result.SapiResult;

/**
 * Ends the QR login: success closes the login screen, a failure shows its message and code.
 */
class QrLoginCallback implements SapiCallback {

    final LoginActivity activity;

    QrLoginCallback(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(final SapiResult result) {
        // The result is set before finishing so the screen that started the login sees RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onFailure(final SapiResult result) {
        // The screen stays open after a failure; the toast reads as the message followed by the
        // code in brackets.
        Toast.makeText(activity, String.format("%s(%d)", result.getResultMsg(), result.getResultCode()), Toast.LENGTH_SHORT).show();
    }
}
