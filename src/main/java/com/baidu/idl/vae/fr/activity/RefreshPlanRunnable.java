package com.baidu.idl.vae.fr.activity;

import com.baidu.idl.vae.fr.util.MealState;

class RefreshPlanRunnable implements Runnable {
    final MainCalendarPlanActivity activity;

    @Override
    public void run() {
        // It only acts while MealState.isFoodAddable is set. It then replays the deletion from the
        // food, date and meal index held in MealState.
        if (MealState.isFoodAddable) {
            activity.deleteListener.onFoodItemDeleted(MealState.currentDate, MealState.mealIndex, MealState.currentFood);
        }
    }

    RefreshPlanRunnable(MainCalendarPlanActivity activity) {
        this.activity = activity;
    }
}
