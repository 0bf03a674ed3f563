package com.baidu.idl.vae.fr.activity;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final BaseToolbarActivity activity;

    @Override
    public void onClick(View v) {
        // Back is handled only when onNavigationClick returns false. Otherwise the click does nothing.
        if (!activity.onNavigationClick()) {
            activity.onBackPressed();
        }
    }

    BackClickListener2(BaseToolbarActivity activity) {
        this.activity = activity;
    }
}
