package com.baidu.idl.vae.fr.activity.login;

import com.baidu.sapi2.SapiWebView;

/**
 * Closes the login screen when the web flow signals finish, without setting a result.
 */
class LoginFinishCallback implements SapiWebView.OnFinishCallback {

    final LoginActivity activity;

    LoginFinishCallback(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
