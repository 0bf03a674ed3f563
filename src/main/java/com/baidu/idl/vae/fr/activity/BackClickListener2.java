package com.baidu.idl.vae.fr.activity;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final BaseToolbarActivity activity;

    @Override
    public void onClick(View v) {
        // Back is handled only when home is not enabled. Otherwise the click does nothing.
        if (!activity.isHomeEnabled()) {
            activity.onBackPressed();
        }
    }

    BackClickListener2(BaseToolbarActivity activity) {
        this.activity = activity;
    }
}
