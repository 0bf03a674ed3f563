package com.baidu.idl.vae.fr.activity;

import android.view.ViewTreeObserver;

class InitialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MainActivity activity;
    final String date;

    InitialLayoutListener(MainActivity activity, String date) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so it runs once. The date is applied after the pager has laid out, and
        // only then does initialLoad end.
        activity.viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.postDateSelect(date);
        activity.initialLoad = false;
    }
}
