/*
 * Reconciles MealState.currentFood with the list screen. The branch taken depends on whether the
 * mask view is expanded and on MealState.isFoodAddable. With the mask expanded, the food is
 * removed from the mask only when isFoodAddable is true; otherwise nothing happens.
 */
package com.baidu.idl.vae.fr.activity;

import com.baidu.idl.vae.fr.util.MealState;

class DelayedSelectRunnable implements Runnable {
    DelayedSelectRunnable(FoodListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.maskView.isExpanded()) {
            if (MealState.isFoodAddable) {
                activity.maskView.removeFood(MealState.currentFood);
            }
        } else {
            // Otherwise currentFood is removed, or added at the front, depending on the
            // isFoodAddable value set by FoodItemClickListener.
            if (MealState.isFoodAddable) {
                activity.selectedFoods.remove(MealState.currentFood);
            } else {
                activity.selectedFoods.add(0, MealState.currentFood);
            }

            // Uses -1 as the page argument, unlike CheckBoxClickListener, which passes the pager's
            // current item.
            activity.updateCategories(MealState.currentFood, -1);
            activity.refreshSelectedState();
        }
    }

    final FoodListActivity activity;
}
