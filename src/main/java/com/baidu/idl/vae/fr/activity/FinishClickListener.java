/*
 * Click handler that closes the food detail activity by calling finish, whichever view was
 * clicked.
 */
package com.baidu.idl.vae.fr.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final FoodDetailWebActivity activity;

    FinishClickListener(FoodDetailWebActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
