/*
 * Turns the end of fast registration's authorization into this screen's result and closes it, so
 * the activity that started it learns the outcome in onActivityResult.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.content.Intent;

import com.baidu.sapi2.shell.listener.AuthorizationListener;

/**
 * Reports custom result codes, as LoginActivity expects them: 1001 for success and 1002 for
 * failure.
 */
class FastRegAuthListener extends AuthorizationListener {

    final FastRegActivity activity;

    FastRegAuthListener(final FastRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(final int resultCode, final String resultMsg) {
        // Only a failure carries data: the library's code and message travel as extras.
        Intent intent = new Intent();
        intent.putExtra("result_code", resultCode);
        intent.putExtra("result_msg", resultMsg);
        activity.setResult(1002, intent);
        activity.finish();
    }

    @Override
    public void onSuccess() {
        activity.setResult(1001);
        activity.finish();
    }
}
