/*
 * Logs the current account out when invoked. It dismisses the dialog, logs out and removes the
 * session account, validates the first remaining login account if there is one, and then asks the
 * activity to refresh its session.
 */
package com.baidu.idl.vae.fr.activity;

import com.baidu.idl.vae.fr.widget.dialog.ConfirmDialog;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;

class LogoutCallback implements com.flyco.b.b.a_2 {

    final MainActivity activity;
    final ConfirmDialog dialog;

    LogoutCallback(MainActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void a() {
        dialog.dismiss();
        // The session is read before logout so that the same account can then be removed from the
        // login list.
        SapiAccount account = SapiAccountManager.getInstance().getSession();
        SapiAccountManager.getInstance().logout();
        SapiAccountManager.getInstance().removeLoginAccount(account);

        // If any other login account remains, the first is validated as the new session.
        // refreshSession runs last.
        if (SapiAccountManager.getInstance().getLoginAccounts().size() > 0)
            SapiAccountManager.getInstance().validate(SapiAccountManager.getInstance().
                    getLoginAccounts().
                    get(0));

        activity.refreshSession();
    }
}
