/*
 * Tracks the lifetime of a SlideMaskView height animation. On start it sets the animating flag and
 * shows the layer that takes every touch; on end or cancel it clears both again.
 */
package com.baidu.idl.vae.fr.widget;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * While the panel's height animates, animating is set and the untouchable layer takes every
 * touch.
 */
class ContainerAnimatorUpdateListener implements Animator.AnimatorListener {

    final SlideMaskView maskView;

    ContainerAnimatorUpdateListener(final SlideMaskView maskView) {
        this.maskView = maskView;
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        maskView.animating = true;
        maskView.untouchLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        maskView.animating = false;
        maskView.untouchLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
        // Cancel uses the end handling so that a cancelled animation never leaves the flag set or
        // the layer blocking touches. Both steps give the same result when repeated.
        onAnimationEnd(animation);
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {
    }
}
