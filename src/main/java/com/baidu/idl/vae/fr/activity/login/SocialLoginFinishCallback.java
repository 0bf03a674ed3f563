package com.baidu.idl.vae.fr.activity.login;

import com.baidu.sapi2.SapiWebView;

/**
 * Closes SocialLoginActivity when the web view reports finishing; a result set earlier by the auth
 * listener stays.
 */
class SocialLoginFinishCallback implements SapiWebView.OnFinishCallback {

    final SocialLoginActivity activity;

    SocialLoginFinishCallback(final SocialLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
