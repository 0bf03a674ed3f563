/*
 * Publishes selectedFoods as MealState.mealFoods, sets MealState.isDirty, closes the list screen
 * and logs the confirm.
 */
package com.baidu.idl.vae.fr.activity;

import android.view.View;

import com.baidu.idl.vae.fr.util.MealState;
import com.baidu.idl.vae.fr.util.StatEventLogger;

class ConfirmClickListener implements View.OnClickListener {
    ConfirmClickListener(FoodListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This assigns a reference, so MealState.mealFoods and selectedFoods are the same list
        // object.
        MealState.mealFoods = activity.selectedFoods;
        MealState.isDirty = true;
        activity.finish();

        //添加打点，主要是对选择完菜谱后提交动作进行打点
        StatEventLogger.logFoodListOk(activity);
    }

    final FoodListActivity activity;
}
