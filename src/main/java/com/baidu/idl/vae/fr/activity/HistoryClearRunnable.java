/*
 * Clears the detail web view's back history when run. Any exception from clearHistory is
 * swallowed.
 */
package com.baidu.idl.vae.fr.activity;

class HistoryClearRunnable implements Runnable {
    final ProgressChromeClient chromeClient;

    HistoryClearRunnable(ProgressChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    public void run() {
        try {
            chromeClient.activity.webView.clearHistory();
        } catch (Exception e) {
        }
    }
}
