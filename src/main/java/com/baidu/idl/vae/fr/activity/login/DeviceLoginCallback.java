package com.baidu.idl.vae.fr.activity.login;

import android.app.Activity;
import android.widget.Toast;

import com.baidu.sapi2.callback.SapiCallback;
import com.baidu.sapi2.result.SapiResult;

/**
 * Ends the device login that startDeviceLogin began: its progress dialog closes first, then
 * success closes the login screen and a failure shows its message and code.
 */
class DeviceLoginCallback implements SapiCallback {

    final LoginActivity activity;

    DeviceLoginCallback(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(final SapiResult result) {
        activity.setResult(Activity.RESULT_OK);
        Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onFailure(final SapiResult result) {
        Toast.makeText(activity, String.format("%s(%d)", result.getResultMsg(), result.getResultCode()), Toast.LENGTH_SHORT).show();
    }
}
