package com.baidu.idl.vae.fr.activity;

import android.view.ViewTreeObserver;

class InitialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MainActivity activity;
    final String uid;

    InitialLayoutListener(MainActivity activity, String uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so it runs once. The uid is applied after the pager has laid out, and
        // only then does initialLoad end.
        activity.viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.postReloadPlans(uid);
        activity.initialLoad = false;
    }
}
