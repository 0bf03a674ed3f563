package com.baidu.idl.vae.fr.activity.login;

import android.view.View;

/**
 * Runs on the web view's thread, hiding the timeout view first and then reloading the web view's
 * current page.
 */
class RetryRunnable implements Runnable {
    final RetryClickListener holder;

    RetryRunnable(final RetryClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.retryView.setVisibility(View.INVISIBLE);
        this.holder.webView.reload();
    }
}
