/*
 * Handles deleting a food item from one meal on the calendar plan screen. The item is removed from
 * the matching meal view, and the meals that still have a plan are folded into one summary value.
 * That value goes both to a background SavePlanTask2 and to the static MealState fields.
 */
package com.baidu.idl.vae.fr.activity;

import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.util.MealState;
import com.baidu.idl.vae.fr.widget.FoodItemListener;

import java.util.Calendar;

class FoodItemChangeListener2 implements FoodItemListener {
    final MainCalendarPlanActivity activity;

    FoodItemChangeListener2(MainCalendarPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFoodItemDeleted(Calendar calendar, int index, FoodItem foodItem) {
        // index picks the meal view; any other value removes nothing but still recomputes and
        // saves the summary.
        switch (index) {
            case FoodItem.TYPE_MORNING:
                activity.morningView.removeItem(foodItem);
                break;
            case FoodItem.TYPE_NOON:
                activity.noonView.removeItem(foodItem);
                break;
            case FoodItem.TYPE_EVENING:
                activity.eveningView.removeItem(foodItem);
                break;
        }
        boolean hasMorning = this.activity.morningView.hasPlan();
        boolean hasNoon = this.activity.noonView.hasPlan();
        boolean hasEvening = this.activity.eveningView.hasPlan();
        // Flags for the meals that still have a plan; 1 when none has one
        int planSummary = 0;
        if (hasMorning) {
            planSummary |= 16;
        }
        if (hasNoon) {
            planSummary |= 256;
        }
        if (hasEvening) {
            planSummary |= 4096;
        }
        // Example: morning and evening still planned gives 16 | 4096 = 4112.
        if (planSummary == 0) {
            planSummary = 1;
        }
        // SavePlanTask2 writes no summary row when the value is 1.
        new SavePlanTask2(this, calendar, foodItem).execute(new Integer[]{planSummary});
        // MealState is updated on this thread right after the task starts, while the save runs in
        // the background.
        MealState.currentDate = calendar;
        MealState.planType = planSummary;
        MealState.morningFoods = this.activity.morningView.getPlanList();
        MealState.noonFoods = this.activity.noonView.getPlanList();
        MealState.eveningFoods = this.activity.eveningView.getPlanList();
        MealState.isDayPlanChanged = true;
    }
}
