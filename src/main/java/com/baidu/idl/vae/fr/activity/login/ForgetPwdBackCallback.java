/*
 * Hands the web view's back action on the forgot-password screen to the activity's goBackOrFinish.
 */
package com.baidu.idl.vae.fr.activity.login;

import com.baidu.sapi2.SapiWebView;

class ForgetPwdBackCallback implements SapiWebView.OnBackCallback {

    final ForgetPwdActivity activity;

    ForgetPwdBackCallback(final ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.goBackOrFinish();
    }
}
