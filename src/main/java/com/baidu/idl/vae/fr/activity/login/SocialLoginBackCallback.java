package com.baidu.idl.vae.fr.activity.login;

import com.baidu.sapi2.SapiWebView;

/**
 * Handles back from the web view: it steps back through the web view's history while any is left
 * and closes SocialLoginActivity only once none remains.
 */
class SocialLoginBackCallback implements SapiWebView.OnBackCallback {

    final SocialLoginActivity activity;
    final SapiWebView webView;

    SocialLoginBackCallback(
            final SocialLoginActivity activity,
            final SapiWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            activity.finish();
        }
    }
}
