/*
 * Opens or closes the selected-foods panel. Taps are ignored while the mask view is still
 * animating. Closing rotates the image 180→0, animates 0.9→1.0 and collapses the mask. Opening
 * rotates 0→180, animates 1.0→0.9, expands the mask and logs the action. This listener reads
 * panelOpen but never changes it.
 */
package com.baidu.idl.vae.fr.activity;

import android.view.View;

import com.baidu.idl.vae.fr.util.StatEventLogger;

class ExpandToggleClickListener implements View.OnClickListener {
    ExpandToggleClickListener(FoodListActivity activity) {
        this.activity = activity;
    }

    //展开、反展开 已选菜谱
    @Override
    public void onClick(View v) {
        // Returning early keeps a second tap from starting overlapping animations on the mask
        // view.
        if (activity.maskView.isAnimating()) {
            return;
        }

        if (activity.panelOpen) {
            activity.rotateSelectedImage(180, 0);
            activity.animateValue(0.9f, 1.0f, null, 400, activity.animatorListener, null);
            activity.maskView.setExpanded(false, activity.selectedFoods);
        } else {
            activity.rotateSelectedImage(0, 180);
            activity.animateValue(1.0f, 0.9f, null, 400, activity.animatorListener, null);
            activity.maskView.setExpanded(true, activity.selectedFoods);

            //添加打点，对展开已选菜谱动作进行打点
            StatEventLogger.logFoodListSelectedOpen(activity);
        }
    }

    final FoodListActivity activity;
}
