/*
 * Forwards a click to the list activity's selectedImage by calling performClick, so both views run
 * the same handler.
 */
package com.baidu.idl.vae.fr.activity;

import android.view.View;

class TriggerClickListener implements View.OnClickListener {
    final FoodListActivity activity;

    TriggerClickListener(FoodListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.selectedImage.performClick();
    }
}
