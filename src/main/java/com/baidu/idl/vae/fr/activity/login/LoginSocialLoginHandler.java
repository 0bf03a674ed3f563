package com.baidu.idl.vae.fr.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.baidu.sapi2.utils.enums.SocialType;

/**
 * The message's what field is the type of the chosen social account. Its login screen is started
 * with request 1001, whose result LoginActivity passes on to the login's listener.
 */
class LoginSocialLoginHandler extends Handler {

    final LoginActivity activity;

    LoginSocialLoginHandler(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);

        for (SocialType socialType : SocialType.values()) {
            if (socialType.getType() == msg.what) {
                Intent intent = new Intent(activity, SocialLoginActivity.class);
                intent.putExtra("social_type", socialType);
                activity.startActivityForResult(intent, 1001);
            }
        }
    }
}
