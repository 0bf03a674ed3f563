/*
 * When a source row is clicked, loads the FoodSource stored in the row's tag. It then hides the
 * source panel at once and marks it collapsed, with no animator pending.
 */
package com.baidu.idl.vae.fr.activity;

import android.view.View;

import com.baidu.idl.vae.fr.domain.FoodSource;

class FoodSourceClickListener implements View.OnClickListener {
    final FoodDetailWebActivity activity;

    FoodSourceClickListener(FoodDetailWebActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.loadSource((FoodSource) view.getTag());
        activity.sourceContainer.setVisibility(View.GONE);
        activity.sourceListExpanded = false;
        activity.expandAnimator = null;
    }
}
