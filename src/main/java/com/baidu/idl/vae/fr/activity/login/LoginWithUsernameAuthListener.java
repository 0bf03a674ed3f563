/*
 * Ends the username login screen with the authorization outcome. A failure shows a short toast
 * carrying the numeric result code and closes; a success sets RESULT_OK, shows a toast and closes.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.app.Activity;
import android.widget.Toast;

import com.baidu.sapi2.shell.listener.AuthorizationListener;

class LoginWithUsernameAuthListener extends AuthorizationListener {

    final LoginWithUsernameActivity activity;

    LoginWithUsernameAuthListener(final LoginWithUsernameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(final int resultCode, final String resultMsg) {
        // Only resultCode goes into the toast text; resultMsg is not shown.
        Toast.makeText(activity, String.format("登录失败(%d)", resultCode),
                Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onSuccess() {
        activity.setResult(Activity.RESULT_OK);
        Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
