package com.baidu.idl.vae.fr.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import scanner.QrScanActivity;

/**
 * Every message opens the QR scanner with request 1002; LoginActivity reads its result_text.
 */
class QrAppLoginHandler extends Handler {

    final LoginActivity activity;

    QrAppLoginHandler(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);

        activity.startActivityForResult(new Intent(activity, QrScanActivity.class), 1002);
    }
}
