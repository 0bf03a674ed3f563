package com.baidu.idl.vae.fr.activity;

import com.baidu.idl.vae.fr.util.MealState;

class DeleteFoodRunnable implements Runnable {

    final MainActivity activity;

    DeleteFoodRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // MealState is read when this runs, not when it was posted. Nothing happens unless
        // isFoodAddable is set.
        if (MealState.isFoodAddable)
            activity.deleteListener.onFoodItemDeleted(MealState.currentDate, MealState.mealIndex,
                    MealState.currentFood);
    }
}
