package com.baidu.idl.vae.fr.activity.login;

import android.app.Activity;
import android.widget.Toast;

import com.baidu.sapi2.shell.listener.AuthorizationListener;

/**
 * Ends the main login, whichever way it went. Success closes the screen with RESULT_OK; a failure
 * only shows its code, so the page stays open for another try.
 */
class LoginAuthListener extends AuthorizationListener {

    final LoginActivity activity;

    LoginAuthListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(final int resultCode, final String resultMsg) {
        Toast.makeText(activity, String.format("登录失败(%d)", resultCode),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        activity.setResult(Activity.RESULT_OK);
        Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
