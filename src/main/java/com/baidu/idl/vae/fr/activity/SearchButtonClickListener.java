package com.baidu.idl.vae.fr.activity;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {
    SearchButtonClickListener(FoodSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Outside search mode the button searches the current text. In search mode it calls
        // exitSearchMode instead.
        if (!activity.searchMode) {
            activity.searchFood(activity.searchInput.getText().toString());
        } else {
            activity.exitSearchMode();
        }
    }

    final FoodSearchActivity activity;
}
