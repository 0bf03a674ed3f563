/*
 * Answers the web view's request for this alternative login only with a short toast; it starts no
 * login and changes no state.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.widget.Toast;

import com.baidu.sapi2.SapiWebView;

class NMLoginCallback implements SapiWebView.NMLoginHandler {

    final LoginActivity activity;

    NMLoginCallback(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleNMLogin() {
        Toast.makeText(activity, "糯米登录", Toast.LENGTH_SHORT).show();
    }
}
