/*
 * Resizes the source container on each animation frame, writing the animator's Integer value as
 * its layout height in pixels.
 */
package com.baidu.idl.vae.fr.activity;

import android.view.ViewGroup;

class HeightUpdateListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    final FoodDetailWebActivity activity;

    HeightUpdateListener(FoodDetailWebActivity activity) {
        this.activity = activity;
    }

    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animator) {
        ViewGroup.LayoutParams params = activity.sourceContainer.getLayoutParams();
        params.height = (Integer) animator.getAnimatedValue();
        // The params must be set again after the height changes, so that the view is laid out
        // anew.
        activity.sourceContainer.setLayoutParams(params);
    }
}
