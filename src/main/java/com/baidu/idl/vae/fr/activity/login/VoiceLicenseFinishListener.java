/*
 * Closes the license screen as soon as its SAPI web view reports finish, with no result set.
 */
package com.baidu.idl.vae.fr.activity.login;

import com.baidu.sapi2.SapiWebView;

class VoiceLicenseFinishListener implements SapiWebView.OnFinishCallback {
    final VoiceLicenseActivity activity;

    VoiceLicenseFinishListener(VoiceLicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
