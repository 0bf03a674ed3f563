/*
 * When invoked, dismisses the ConfirmDialog it was built with and does nothing else.
 */
package com.baidu.idl.vae.fr.activity;

import com.baidu.idl.vae.fr.widget.dialog.ConfirmDialog;

class DismissDialogCallback implements com.flyco.b.b.a_2 {

    final MainActivity activity;
    final ConfirmDialog dialog;

    DismissDialogCallback(MainActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void a() {
        dialog.dismiss();
    }
}
