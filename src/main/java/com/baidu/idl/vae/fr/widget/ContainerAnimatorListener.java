/*
 * Makes the panel container's height follow a SlideMaskView height animation, one frame at a time.
 */
package com.baidu.idl.vae.fr.widget;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

/**
 * Applies each animated height (px) to the panel's container.
 */
class ContainerAnimatorListener implements AnimatorUpdateListener {

    final SlideMaskView maskView;

    ContainerAnimatorListener(final SlideMaskView maskView) {
        this.maskView = maskView;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        // The cast only works for animators built with ValueAnimator.ofInt; a float animator would
        // throw ClassCastException.
        maskView.setContainerExpandHeight((Integer) animation.getAnimatedValue());
    }
}
