/*
 * Empties the search box's editable text in place. The EditText and its listeners stay as they
 * are.
 */
package com.baidu.idl.vae.fr.activity;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    ClearTextClickListener(FoodSearchActivity activity) {
        this.activity = activity;
    }

    //点击输入框的删除按钮 清除条目
    @Override
    public void onClick(View v) {
        activity.searchInput.getText().clear();
    }

    final FoodSearchActivity activity;
}
