/*
 * Closes UniteVerifyActivity when the web view reports its flow has finished; this callback sets
 * no result.
 */
package com.baidu.idl.vae.fr.activity.login;

import com.baidu.sapi2.SapiWebView;

class UniteVerifyFinishCallback implements SapiWebView.OnFinishCallback {

    final UniteVerifyActivity activity;

    UniteVerifyFinishCallback(final UniteVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
