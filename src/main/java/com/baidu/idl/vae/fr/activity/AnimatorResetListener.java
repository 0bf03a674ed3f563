package com.baidu.idl.vae.fr.activity;

/**
 * Both onAnimationEnd and onAnimationCancel clear counterBouncing, so the flag resets whichever of them
 * fires. onAnimationStart and onAnimationRepeat do nothing.
 */
class AnimatorResetListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    AnimatorResetListener(FlyAnimationListener flyAnimationListener) {
        this.flyAnimationListener = flyAnimationListener;
    }

    //复位
    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        flyAnimationListener.activity.counterBouncing = false;

    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
        flyAnimationListener.activity.counterBouncing = false;
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

    }

    final FlyAnimationListener flyAnimationListener;
}
