package com.baidu.idl.vae.fr.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final FoodDetailWebActivity activity;

    TapGestureListener(FoodDetailWebActivity activity) {
        this.activity = activity;
    }

    /**
     * A tap only calls toggleSourceList while the source list is expanded. Returning false leaves the
     * tap unconsumed.
     */
    public boolean onSingleTapUp(MotionEvent event) {
        if (activity.sourceListExpanded) {
            activity.toggleSourceList();
        }
        return false;
    }
}
