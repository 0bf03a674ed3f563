/*
 * On successful verification, shows a toast with the account's display name. The cookies and
 * redirect URL are not used, and the activity stays open.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.widget.Toast;

import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiWebView;

class UniteVerifyResultCallback implements SapiWebView.UniteVerifyCallback {

    final UniteVerifyActivity activity;

    UniteVerifyResultCallback(final UniteVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String cookies, final String directUrl, final SapiAccount sapiAccount) {
        Toast.makeText(activity, String.format("帐号%s绑定成功", sapiAccount.displayname),
                Toast.LENGTH_SHORT).show();
    }
}
