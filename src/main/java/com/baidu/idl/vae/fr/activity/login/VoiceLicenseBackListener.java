/*
 * Passes the SAPI web view's back event to the license screen's goBackOrFinish, leaving the choice
 * to that method.
 */
package com.baidu.idl.vae.fr.activity.login;

import com.baidu.sapi2.SapiWebView;

class VoiceLicenseBackListener implements SapiWebView.OnBackCallback {
    final VoiceLicenseActivity activity;

    VoiceLicenseBackListener(VoiceLicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.goBackOrFinish();
    }
}
