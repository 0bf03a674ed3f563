/*
 * When the web view asks for verification, starts UniteVerifyActivity from LoginActivity with the
 * verify token, the ad text and a fixed return URL as extras.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.content.Intent;

import com.baidu.sapi2.SapiWebView;

class UniteVerifyLauncher implements SapiWebView.UniteVerifyHandler {

    final LoginActivity activity;

    UniteVerifyLauncher(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleUniteVerify(final String verifyToken, final String adText) {
        Intent intent = new Intent(activity, UniteVerifyActivity.class);
        intent.putExtra("EXTRA_VERIFY_TOKEN", verifyToken);
        intent.putExtra("EXTRA_RETURN_URL", "http://www.nuomi.com");
        intent.putExtra("EXTRA_AD_TEXT", adText);
        // Uses startActivity, not startActivityForResult, so LoginActivity gets no result back
        // from the verification.
        activity.startActivity(intent);
    }
}
