/*
 * Makes back on the Huawei login page step through the web view's history first.
 */
package com.baidu.idl.vae.fr.activity.login;

import com.baidu.sapi2.SapiWebView;

class HuaweiBackCallback implements SapiWebView.OnBackCallback {

    final HuaweiSSOLoginActivity activity;

    HuaweiBackCallback(final HuaweiSSOLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            // With no history left, back closes the screen.
            activity.finish();
        }
    }
}
