/*
 * Intercepts every link the detail web view would follow. It cancels any running progress
 * animation, resets the progress bar and loads the URL itself.
 */
package com.baidu.idl.vae.fr.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlOverrideClient extends WebViewClient {
    final FoodDetailWebActivity activity;

    UrlOverrideClient(FoodDetailWebActivity activity) {
        this.activity = activity;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!"about:blank".equals(url)) {
            if (activity.progressAnimator != null) {
                activity.progressAnimator.cancel();
                activity.progressAnimator = null;
            }
            activity.progressBar.setProgress(0.0f);
            activity.progressBar.setAlpha(1.0f);
            activity.sourceChanged = false;
            view.loadUrl(url);
        }
        // Returning true tells the WebView that the host handled the URL, including about:blank,
        // which is dropped.
        return true;
    }
}
