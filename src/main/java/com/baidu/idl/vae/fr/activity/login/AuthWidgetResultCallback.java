/*
 * Returns the auth widget's outcome to the screen that opened it: on success the session id goes
 * back as EXTRA_AUTH_SID, marked RESULT_OK.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.app.Activity;
import android.content.Intent;

import com.baidu.sapi2.SapiWebView;

class AuthWidgetResultCallback implements SapiWebView.AuthWidgetCallback {
    final AuthWidgetActivity activity;

    AuthWidgetResultCallback(AuthWidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String authSid) {
        Intent result = new Intent();
        result.putExtra("EXTRA_AUTH_SID", authSid);
        // The result is set before finish so that the calling screen receives it in its result
        // callback.
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
