/*
 * Drives the unscreenshot region's collapse frame by frame, scaling it vertically and shrinking
 * its layout height by the same animated fraction, so the views below move up instead of leaving a
 * gap.
 */
package com.baidu.idl.vae.fr.activity;

import android.widget.LinearLayout;

import com.baidu.idl.vae.fr.util.DensityUtils;

class ExpandUpdateListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {    
    final ExpandClickListener expandHolder;
    private final int fullHeight;
    
    ExpandUpdateListener(ExpandClickListener expandHolder) {
        this.expandHolder = expandHolder;
        fullHeight = DensityUtils.dpToPx(expandHolder.activity, 51.0F);
    }
    
    @Override
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
        expandHolder.activity.unscreenshotRegion.setScaleY((Float) animation.getAnimatedValue());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) expandHolder.activity.unscreenshotRegion.getLayoutParams();
        // Height is the full 51 dp height times the fraction, truncated; on a screen where 51 dp
        // is 153 px, a fraction of 0.5 gives 76 px.
        layoutParams.height = (int) (fullHeight * (Float) animation.getAnimatedValue());
        expandHolder.activity.unscreenshotRegion.setLayoutParams(layoutParams);
    }
}
