package com.baidu.idl.vae.fr.activity.login;

import android.os.Handler;

/**
 * Handed to the Huawei page for its social login messages. That page offers no social login, so
 * it sends none and nothing is handled here.
 */
class HuaweiSocialLoginHandler extends Handler {

    final HuaweiSSOLoginActivity activity;

    HuaweiSocialLoginHandler(final HuaweiSSOLoginActivity activity) {
        this.activity = activity;
    }
}
