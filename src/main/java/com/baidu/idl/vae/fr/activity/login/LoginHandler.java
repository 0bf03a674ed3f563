/*
 * Queues a device login on this handler's looper, so LoginActivity.startDeviceLogin runs on that
 * thread when the message is delivered rather than in the sender's call stack.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.os.Handler;
import android.os.Message;

/**
 * Every message, whatever its what field, triggers startDeviceLogin.
 */
class LoginHandler extends Handler {

    final LoginActivity activity;

    LoginHandler(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);

        activity.startDeviceLogin();
    }
}
