/*
 * Closes the Huawei login screen when its web view signals finish, setting no result of its own.
 */
package com.baidu.idl.vae.fr.activity.login;

import com.baidu.sapi2.SapiWebView;

class HuaweiFinishCallback implements SapiWebView.OnFinishCallback {

    final HuaweiSSOLoginActivity activity;

    HuaweiFinishCallback(final HuaweiSSOLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
