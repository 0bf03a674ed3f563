/*
 * One-shot listener: on the pager's first global layout it unregisters itself and sets the
 * activity's layoutReady flag to true.
 */
package com.baidu.idl.vae.fr.activity;

import android.view.ViewTreeObserver;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MainActivity activity;

    LayoutReadyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.layoutReady = true;
    }
}
