package com.baidu.idl.vae.fr.activity.login;

import android.widget.Toast;

import com.baidu.sapi2.SapiWebView;

/**
 * Once the password is changed, says so and closes the screen, back to the login page.
 */
class ForgetPwdChangePwdCallback implements SapiWebView.ChangePwdCallback {

    final ForgetPwdActivity activity;

    ForgetPwdChangePwdCallback(final ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Toast.makeText(activity, "密码修改成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
