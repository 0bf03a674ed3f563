/*
 * Finishes the collapse of the activity's unscreenshot region started by ExpandClickListener by
 * taking the region out of layout once the scale animation stops.
 */
package com.baidu.idl.vae.fr.activity;

import android.view.View;

/**
 * Hides the region in both onAnimationEnd and onAnimationCancel.
 */
class ExpandAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {    
    final ExpandClickListener expandHolder;
    
    ExpandAnimatorListener(ExpandClickListener expandHolder) {
        this.expandHolder = expandHolder;
    }
    
    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        expandHolder.activity.unscreenshotRegion.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
        // Setting GONE on cancel keeps the capture path going, because ScreenshotLayoutListener
        // only captures once the region is GONE and isCapturing is set; otherwise the button would
        // stay disabled.
        expandHolder.activity.unscreenshotRegion.setVisibility(View.GONE);        
    }
    
    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
    }
}
