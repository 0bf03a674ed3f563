/*
 * Listens to the animation that hides the source panel. When it ends, it hides the container,
 * flips sourceListExpanded and drops the expandAnimator reference.
 */
package com.baidu.idl.vae.fr.activity;

import android.view.View;

class PanelHideListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final FoodDetailWebActivity activity;

    PanelHideListener(FoodDetailWebActivity activity) {
        this.activity = activity;
    }

    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
    }

    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        activity.sourceContainer.setVisibility(View.GONE);
        activity.sourceListExpanded = !activity.sourceListExpanded;
        // Nulling expandAnimator releases the finished animator. A cancel also reaches this line,
        // so the reference is dropped either way.
        activity.expandAnimator = null;
    }

    /**
     * onAnimationCancel repeats the same steps through onAnimationEnd.
     */
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
        onAnimationEnd(animator);
    }

    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
    }
}
