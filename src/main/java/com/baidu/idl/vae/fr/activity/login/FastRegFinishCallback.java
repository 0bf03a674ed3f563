/*
 * Closes the fast registration screen when its web view signals finish, setting no result of its
 * own.
 */
package com.baidu.idl.vae.fr.activity.login;

import com.baidu.sapi2.SapiWebView;

class FastRegFinishCallback implements SapiWebView.OnFinishCallback {

    final FastRegActivity activity;

    FastRegFinishCallback(final FastRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
