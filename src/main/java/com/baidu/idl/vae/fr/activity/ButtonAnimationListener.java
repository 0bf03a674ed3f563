/*
 * Guards the selected-foods toggle image while its animation runs. The click listener is removed
 * at the start. At the end the listener is restored, panelOpen is flipped and the selected state
 * is refreshed, so no second toggle can start mid-animation.
 */
package com.baidu.idl.vae.fr.activity;

import android.view.animation.Animation;

class ButtonAnimationListener implements Animation.AnimationListener {
    ButtonAnimationListener(FoodListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.selectedImage.setOnClickListener(null);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // panelOpen flips only at the end. Until then, ExpandToggleClickListener still sees the
        // old state.
        activity.panelOpen = !activity.panelOpen;
        activity.selectedImage.setOnClickListener(activity.selectedClickListener);
        activity.refreshSelectedState();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    final FoodListActivity activity;
}
