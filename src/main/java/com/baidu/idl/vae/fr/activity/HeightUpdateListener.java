package com.baidu.idl.vae.fr.activity;

import android.view.ViewGroup;

class HeightUpdateListener implements com.d.a.au {
    final FoodDetailWebActivity activity;

    HeightUpdateListener(FoodDetailWebActivity activity) {
        this.activity = activity;
    }

    /**
     * Each update writes the animated value into the container's height. That value must be an
     * Integer or the cast fails.
     */
    public void a(com.d.a.an animator) {
        ViewGroup.LayoutParams params = activity.sourceContainer.getLayoutParams();
        params.height = (Integer) animator.l();
        activity.sourceContainer.setLayoutParams(params);
    }
}
