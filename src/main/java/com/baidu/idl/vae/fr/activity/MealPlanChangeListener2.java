package com.baidu.idl.vae.fr.activity;

import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.widget.MealPlanListener;

import java.util.Calendar;
import java.util.List;

class MealPlanChangeListener2 implements MealPlanListener {
    final MainCalendarPlanActivity activity;

    /**
     * index is 0 for morning, 1 for noon and 2 for evening. Any other value changes no plan but
     * still refreshes the ingredient button.
     */
    @Override
    public void onMealPlanChanged(Calendar calendar, int index, List<FoodItem> foodList) {
        switch (index) {
            case FoodItem.TYPE_MORNING:
                // Stores the given list reference itself, not a copy.
                this.activity.plan.morningPlan = foodList;
                break;
            case FoodItem.TYPE_NOON:
                this.activity.plan.noonPlan = foodList;
                break;
            case FoodItem.TYPE_EVENING:
                this.activity.plan.eveningPlan = foodList;
                break;
        }
        activity.updateIngredientButton();
    }

    MealPlanChangeListener2(MainCalendarPlanActivity activity) {
        this.activity = activity;
    }
}
