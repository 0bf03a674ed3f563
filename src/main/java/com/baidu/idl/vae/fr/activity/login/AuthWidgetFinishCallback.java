/*
 * Closes the auth widget screen once its SAPI web view reports that it has finished, without
 * setting any result.
 */
package com.baidu.idl.vae.fr.activity.login;

import com.baidu.sapi2.SapiWebView;

class AuthWidgetFinishCallback implements SapiWebView.OnFinishCallback {
    final AuthWidgetActivity activity;

    AuthWidgetFinishCallback(AuthWidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
