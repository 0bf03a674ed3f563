package com.baidu.idl.vae.fr.activity.login;

import android.os.Handler;

/**
 * Handed to the Huawei page for the Huawei account's own sign-in steps. The page authorizes by
 * itself and sends no message, so nothing is handled here.
 */
class HuaweiHandler extends Handler {

    final HuaweiSSOLoginActivity activity;

    HuaweiHandler(final HuaweiSSOLoginActivity activity) {
        this.activity = activity;
    }
}
