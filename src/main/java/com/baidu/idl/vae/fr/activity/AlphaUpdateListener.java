/*
 * Copies each animation frame's Float value onto the detail activity's progress bar alpha, so the
 * bar's opacity follows the animator.
 */
package com.baidu.idl.vae.fr.activity;

class AlphaUpdateListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    final FoodDetailWebActivity activity;

    AlphaUpdateListener(FoodDetailWebActivity activity) {
        this.activity = activity;
    }

    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animator) {
        activity.progressBar.setAlpha((Float) animator.getAnimatedValue());
    }
}
