package com.baidu.idl.vae.fr.activity.login;

import android.app.Activity;
import android.widget.Toast;

import com.baidu.sapi2.shell.listener.AuthorizationListener;

/**
 * Both outcomes finish the activity. Only success sets RESULT_OK, which the login page that
 * started this screen takes as the end of its login.
 */
class HuaweiAuthListener extends AuthorizationListener {

    final HuaweiSSOLoginActivity activity;

    HuaweiAuthListener(final HuaweiSSOLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(final int resultCode, final String resultMsg) {
        Toast.makeText(activity, String.format("登录失败(%d)", resultCode),
                Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onSuccess() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
