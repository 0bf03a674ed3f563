package com.baidu.idl.vae.fr.activity;

import android.view.View;

class DetailPanelListener implements com.d.a.b {
    final FoodDetailWebActivity activity;

    DetailPanelListener(FoodDetailWebActivity activity) {
        this.activity = activity;
    }

    /**
     * a shows the source container. b flips sourceListExpanded and releases expandAnimator.
     */
    public void a(com.d.a.a_2 animator) {
        activity.sourceContainer.setVisibility(View.VISIBLE);
    }

    public void b(com.d.a.a_2 animator) {
        activity.sourceListExpanded = !activity.sourceListExpanded;
        activity.expandAnimator = null;
    }

    /**
     * c reuses b, so the flag flips on either path.
     */
    public void c(com.d.a.a_2 animator) {
        b(animator);
    }

    public void d(com.d.a.a_2 animator) {
    }
}
