package com.baidu.idl.vae.fr.activity;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
    SearchFocusListener(FoodSearchActivity activity) {
        this.activity = activity;
    }

    //获取焦点改变  顶部显示ToolBar
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus does nothing; only gaining it calls exitSearchMode.
        if (hasFocus) {
            activity.exitSearchMode();
        }
    }

    final FoodSearchActivity activity;
}
