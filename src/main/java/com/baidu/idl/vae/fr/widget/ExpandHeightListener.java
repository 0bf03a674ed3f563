/*
 * Drives the content view's height from an integer ValueAnimator: each update writes the animated
 * value, in pixels, into the content view's layout params and sets them back so the new height is
 * laid out.
 */
package com.baidu.idl.vae.fr.widget;

import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

/**
 * Listens to height animation.
 *
 */
class ExpandHeightListener implements AnimatorUpdateListener {

    final ExpandableView expandableView;

    ExpandHeightListener(final ExpandableView expandableView) {
        this.expandableView = expandableView;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        final ViewGroup.LayoutParams layout = this.expandableView.contentView.getLayoutParams();
        layout.height = (Integer) animation.getAnimatedValue();
        this.expandableView.contentView.setLayoutParams(layout);
    }

}
