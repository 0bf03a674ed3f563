package com.baidu.idl.vae.fr.activity.login;

/**
 * Ends the device login that startDeviceLogin began as QrLoginCallback ends the QR login, after its
 * progress dialog has closed.
 */
class DeviceLoginCallback extends QrLoginCallback {

    DeviceLoginCallback(final LoginActivity activity) {
        super(activity);
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }
}
