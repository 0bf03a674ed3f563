/*
 * Applies each animated value of a float ValueAnimator as both the X and Y scale of the check
 * box's selectedIcon, so the icon scales uniformly; an animator producing non-Float values would
 * fail the cast.
 */
package com.baidu.idl.vae.fr.widget;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

/**
 * Listen to scale animation on icon.
 *
 */
class CheckBoxScaleListener implements AnimatorUpdateListener {

    final CheckBox checkBox;

    CheckBoxScaleListener(final CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        this.checkBox.selectedIcon.setScaleX((Float) animation.getAnimatedValue());
        this.checkBox.selectedIcon.setScaleY((Float) animation.getAnimatedValue());
    }

}
