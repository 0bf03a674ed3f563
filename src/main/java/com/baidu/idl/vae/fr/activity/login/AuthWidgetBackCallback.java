/*
 * Forwards the web view's back event to AuthWidgetActivity, whose goBackOrFinish chooses between
 * stepping back and closing.
 */
package com.baidu.idl.vae.fr.activity.login;

import com.baidu.sapi2.SapiWebView;

class AuthWidgetBackCallback implements SapiWebView.OnBackCallback {

    final AuthWidgetActivity activity;

    AuthWidgetBackCallback(final AuthWidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.goBackOrFinish();
    }
}
