/*
 * Flips the toolbar menu container between visible and invisible each time an attached animation
 * ends, so each run leaves it in the opposite state; start and repeat events do nothing.
 */
package com.baidu.idl.vae.fr.activity;

import android.view.View;
import android.view.animation.Animation;

class BlinkAnimationListener implements Animation.AnimationListener {
    final FoodSearchActivity activity;
    
    BlinkAnimationListener(FoodSearchActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAnimationEnd(Animation animation) {
        // Any state other than INVISIBLE, GONE included, flips to INVISIBLE.
        if (activity.toolbarMenuContainer.getVisibility() == View.INVISIBLE) {
            activity.toolbarMenuContainer.setVisibility(View.VISIBLE);
        } else {
            activity.toolbarMenuContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
    @Override
    public void onAnimationStart(Animation animation) {}
}
