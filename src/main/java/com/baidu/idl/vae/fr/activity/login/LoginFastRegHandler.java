package com.baidu.idl.vae.fr.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Every message starts fast registration with request 1003, whose result LoginActivity passes on
 * to the login's listener.
 */
class LoginFastRegHandler extends Handler {

    final LoginActivity activity;

    LoginFastRegHandler(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);

        activity.startActivityForResult(new Intent(activity, FastRegActivity.class), 1003);
    }
}
