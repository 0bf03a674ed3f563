/*
 * Click handler for the timeout view's retry button. It posts a RetryRunnable to the web view's
 * message queue, and that runnable hides the timeout view and reloads.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.view.View;

import com.baidu.sapi2.SapiWebView;

final class RetryClickListener implements View.OnClickListener {
    final SapiWebView webView;
    final View retryView;

    RetryClickListener(final SapiWebView webView, final View retryView) {
        this.webView = webView;
        this.retryView = retryView;
    }

    @Override
    public void onClick(final View v) {
        webView.post(
                new RetryRunnable(this));
    }
}
