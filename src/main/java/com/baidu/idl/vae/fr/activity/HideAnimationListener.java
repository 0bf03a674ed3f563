/*
 * Finishes the startup fade: when the alpha animation ends, the activity's startup image is set to
 * GONE, so it no longer takes layout space.
 */
package com.baidu.idl.vae.fr.activity;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {

    final MainActivityHandler handler;

    HideAnimationListener(MainActivityHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        handler.activity.startupImage.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
