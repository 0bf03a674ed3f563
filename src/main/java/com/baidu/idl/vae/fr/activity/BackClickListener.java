/*
 * Routes the toolbar's back tap through the search activity's onBackPressed, so it behaves like
 * the system back key.
 */
package com.baidu.idl.vae.fr.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    BackClickListener(FoodSearchActivity activity) {
        this.activity = activity;
    }

    //搜索时 点击顶部ToolBar的返回按钮  返回
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

    final FoodSearchActivity activity;
}
