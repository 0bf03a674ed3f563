/*
 * Scales the selected-count text on both axes by the animator's Float value each frame, which
 * produces the bounce started when a flying item lands.
 */
package com.baidu.idl.vae.fr.activity;

class ScaleUpdateListener2 implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    final FlyAnimationListener listener;

    ScaleUpdateListener2(FlyAnimationListener listener) {
        this.listener = listener;
    }

    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animator) {
        listener.activity.selectedNumText.setScaleX((Float) animator.getAnimatedValue());
        listener.activity.selectedNumText.setScaleY((Float) animator.getAnimatedValue());
    }
}
