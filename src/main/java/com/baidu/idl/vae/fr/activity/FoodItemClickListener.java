package com.baidu.idl.vae.fr.activity;

import android.content.Intent;
import android.view.View;

import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.util.MealState;
import com.baidu.idl.vae.fr.util.StatEventLogger;

class FoodItemClickListener implements View.OnClickListener {
    FoodItemClickListener(FoodListActivity activity) {
        this.activity = activity;
    }

    //跳转Web页 菜品详情
    @Override
    public void onClick(final View v) {
        // Clicks are ignored while the selected-foods mask is expanded.
        if (activity.maskView.isExpanded()) {
            return;
        }

        FoodItem item = (FoodItem) v.getTag();

        // The intent carries no extras, so the detail page gets the food and its context only
        // through these static MealState fields.
        MealState.currentDate = activity.calendar;
        MealState.mealIndex = activity.mealIndex;
        MealState.currentFood = item;
        MealState.showAddButton = true;
        MealState.closeOnToggle = true;
        // DelayedSelectRunnable later removes currentFood when this is true and adds it when
        // false.
        if (activity.selectedFoods.contains(item)) {
            MealState.isFoodAddable = false;
        } else {
            MealState.isFoodAddable = true;
        }

        activity.startActivity(new Intent(activity, FoodDetailWebActivity.class));

        //添加打点，主要是对跳转页面进行打点
        StatEventLogger.logFoodListDetail(activity);
    }

    final FoodListActivity activity;
}
