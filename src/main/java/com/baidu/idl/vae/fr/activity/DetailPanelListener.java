package com.baidu.idl.vae.fr.activity;

import android.view.View;

class DetailPanelListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final FoodDetailWebActivity activity;

    DetailPanelListener(FoodDetailWebActivity activity) {
        this.activity = activity;
    }

    /**
     * onAnimationStart shows the source container. onAnimationEnd flips sourceListExpanded and
     * releases expandAnimator.
     */
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        activity.sourceContainer.setVisibility(View.VISIBLE);
    }

    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        activity.sourceListExpanded = !activity.sourceListExpanded;
        activity.expandAnimator = null;
    }

    /**
     * onAnimationCancel reuses onAnimationEnd, so the flag flips on either path.
     */
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
        onAnimationEnd(animator);
    }

    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
    }
}
