package com.baidu.idl.vae.fr.activity;

import android.view.View;

class PanelHideListener implements com.d.a.b {
    final FoodDetailWebActivity activity;

    PanelHideListener(FoodDetailWebActivity activity) {
        this.activity = activity;
    }

    public void a(com.d.a.a_2 animator) {
    }

    /**
     * Hides the source container, flips sourceListExpanded and releases expandAnimator.
     */
    public void b(com.d.a.a_2 animator) {
        activity.sourceContainer.setVisibility(View.GONE);
        activity.sourceListExpanded = !activity.sourceListExpanded;
        activity.expandAnimator = null;
    }

    /**
     * c repeats the same steps through b.
     */
    public void c(com.d.a.a_2 animator) {
        b(animator);
    }

    public void d(com.d.a.a_2 animator) {
    }
}
