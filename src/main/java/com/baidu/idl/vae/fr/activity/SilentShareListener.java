package com.baidu.idl.vae.fr.activity;

import com.baidu.sapi2.SapiAccountManager;

/**
 * Registered with SAPI for logins that other apps share silently. Nothing is done when one comes.
 */
class SilentShareListener implements SapiAccountManager.SilentShareListener {

    final FRApplication application;

    SilentShareListener(final FRApplication application) {
        this.application = application;
    }

    @Override
    public void onSilentShare() {
    }
}
