/*
 * When the web view asks for voice login, opens VoiceCheckActivity from LoginActivity with no
 * extras, and no result comes back.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.content.Intent;

import com.baidu.sapi2.SapiWebView;

class VoiceLoginCallback2 implements SapiWebView.VoiceLoginHandler {

    final LoginActivity activity;

    VoiceLoginCallback2(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleVoiceLogin() {
        Intent intent = new Intent(activity, VoiceCheckActivity.class);
        activity.startActivity(intent);
    }
}
