/*
 * Handles the add/remove toggle on the food detail page. Each click logs an add or a delete stat
 * event according to addPending, then flips addPending.
 */
package com.baidu.idl.vae.fr.activity;

import android.view.View;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.util.StatEventLogger;

class FavoriteClickListener implements View.OnClickListener {
    final FoodDetailWebActivity activity;

    FavoriteClickListener(FoodDetailWebActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // With closeOnToggle set, the click only logs and toggles addPending, then closes the
        // activity without restyling the button.
        if (activity.closeOnToggle) {
            if (activity.addPending) {
                StatEventLogger.logFoodDetailWebAdd(activity);
            } else {
                StatEventLogger.logFoodDetailWebDelete(activity);
            }
            activity.addPending = !activity.addPending;
            activity.finish();
        } else if (activity.addPending) {
            activity.addFoodContainer.setBackgroundResource(R.drawable.selector_food_detail_web_delete);
            activity.addFoodText.setText("取消菜谱");
            activity.addFoodText.setTextColor(0xFFF9B892);
            StatEventLogger.logFoodDetailWebAdd(activity);
            // The flip comes after logging, so the event records the state from before the click.
            activity.addPending = !activity.addPending;
        } else {
            activity.addFoodContainer.setBackgroundResource(R.drawable.selector_food_detail_web_add);
            activity.addFoodText.setText("添加菜谱");
            activity.addFoodText.setTextColor(0xFFFFFFFF);
            StatEventLogger.logFoodDetailWebDelete(activity);
            activity.addPending = !activity.addPending;
        }
    }
}
