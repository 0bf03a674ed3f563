package com.baidu.idl.vae.fr.activity;

import android.widget.ImageView;

class FlyAnimationListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final FoodListActivity activity;
    final ImageView view;

    FlyAnimationListener(FoodListActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
    }

    /**
     * The flying copy is always removed first. counterBouncing lets only one flight start the counter
     * bounce. The keyframes 1, 2, 1, 1.5, 1 end at normal size.
     */
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        activity.selectAnimationContainer.removeView(this.view);
        if (!activity.counterBouncing) {
            activity.counterBouncing = true;
            activity.animateFloats(new ScaleUpdateListener2(this), new AnimatorResetListener(this), 1.0f, 2.0f, 1.0f, 1.5f, 1.0f);
        }
    }

    /**
     * onAnimationCancel only removes the view and skips the bounce.
     */
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
        activity.selectAnimationContainer.removeView(this.view);
    }

    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
    }
}
