/*
 * Forwards the web view's back event to UniteVerifyActivity, whose goBackOrFinish chooses between
 * history navigation and closing.
 */
package com.baidu.idl.vae.fr.activity.login;

import com.baidu.sapi2.SapiWebView;

class UniteVerifyBackCallback implements SapiWebView.OnBackCallback {

    final UniteVerifyActivity activity;

    UniteVerifyBackCallback(final UniteVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.goBackOrFinish();
    }
}
