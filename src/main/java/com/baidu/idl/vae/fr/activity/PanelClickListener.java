package com.baidu.idl.vae.fr.activity;

import android.view.View;

class PanelClickListener implements View.OnClickListener {
    final FoodDetailWebActivity activity;

    PanelClickListener(FoodDetailWebActivity activity) {
        this.activity = activity;
    }

    /**
     * Any click on the panel delegates to the activity's toggleSourceList.
     */
    public void onClick(View view) {
        activity.toggleSourceList();
    }
}
