/*
 * Feeds web page load progress into the detail activity's progress bar and never lets the bar move
 * backwards. Once the bar is full, it starts the progress animation from 1 to 0.
 */
package com.baidu.idl.vae.fr.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final FoodDetailWebActivity activity;

    ProgressChromeClient(FoodDetailWebActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(WebView view, int progress) {
        float progressPercent = progress / activity.progressBar.getMax() * 100.0f;
        if (progressPercent > activity.progressBar.getProgress()) {
            activity.progressBar.setProgress(progressPercent);
            // The progressAnimator == null check stops repeated full-progress callbacks from
            // starting a second animation.
            if (progressPercent >= activity.progressBar.getMax() && activity.progressAnimator == null) {
                activity.startProgressAnimation(1.0f, 0.0f);
            }
        }
        // While sourceChanged is set, each progress callback schedules a history clear 300 ms
        // later.
        if (activity.sourceChanged) {
            activity.webView.postDelayed(new HistoryClearRunnable(this), 300);
        }
    }
}
