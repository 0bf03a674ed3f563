package com.baidu.idl.vae.fr.widget;

import android.content.Intent;
import android.view.View;

import com.baidu.idl.vae.fr.activity.FoodDetailWebActivity;
import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.util.MealState;
import com.baidu.idl.vae.fr.util.StatEventLogger;

/**
 * A panel row: opens the detail page of that selected food, the row's tag. The day and meal in
 * MealState are still the food list's.
 */
class CloseClickListener implements View.OnClickListener {

    final SlideMaskView maskView;

    CloseClickListener(final SlideMaskView maskView) {
        this.maskView = maskView;
    }

    @Override
    public void onClick(final View v) {
        MealState.currentFood = (FoodItem) v.getTag();
        MealState.showAddButton = true;
        MealState.closeOnToggle = true;
        // The food is selected, so the page offers to cancel it.
        MealState.isFoodAddable = false;
        maskView.getContext().startActivity(new Intent(maskView.getContext(), FoodDetailWebActivity.class));
        StatEventLogger.logFoodListSelectedDetail(maskView.getContext());
    }
}
