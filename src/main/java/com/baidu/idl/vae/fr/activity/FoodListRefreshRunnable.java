/*
 * Merges the pending meal edits held in MealState into the list activity's selected foods and
 * calls updateCategories for each changed item. It then refreshes the selection UI and clears the
 * shared MealState lists.
 */
package com.baidu.idl.vae.fr.activity;

import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.util.MealState;

class FoodListRefreshRunnable implements Runnable {
    final FoodListActivity activity;

    FoodListRefreshRunnable(FoodListActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Added items go to the front of the list and keep their order.
        activity.selectedFoods.addAll(0, MealState.addedFoods);
        activity.selectedFoods.removeAll(MealState.removedFoods);
        for (FoodItem item : MealState.addedFoods) {
            activity.updateCategories(item, -1);
        }
        for (FoodItem item : MealState.removedFoods) {
            activity.updateCategories(item, -1);
        }
        activity.refreshSelectedState();
        MealState.pendingFoods = null;
        MealState.addedFoods = null;
        MealState.removedFoods = null;
    }
}
