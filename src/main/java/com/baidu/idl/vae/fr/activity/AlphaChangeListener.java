/*
 * Forwards each progress value it receives to the main activity's home button as that button's
 * alpha.
 */
package com.baidu.idl.vae.fr.activity;

import com.baidu.idl.vae.fr.widget.ProgressListener;

class AlphaChangeListener implements ProgressListener {

    final MainActivity activity;

    AlphaChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(float progress) {
        activity.homeButton.setAlpha(progress);
    }
}
