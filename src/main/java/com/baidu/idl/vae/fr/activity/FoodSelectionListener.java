/*
 * Reacts to changes in the mask view's selection list. On a single deletion it refreshes the
 * "已选择N个菜谱" text and the count badge from selectedFoods.size(), then updates the item's category
 * state. On a batch change it updates each item, then clicks the selected toggle image through its
 * own listener.
 */
package com.baidu.idl.vae.fr.activity;

import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.widget.FoodSelectListener;

import java.util.List;
import java.util.Locale;

class FoodSelectionListener implements FoodSelectListener {
    FoodSelectionListener(FoodListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDeleted(FoodItem item) {
        // With 3 foods left this shows "已选择3个菜谱" and "3". The size is read as is, so the deletion
        // must already have been applied.
        activity.selectedText.setText(String.format(Locale.getDefault(), "已选择%d个菜谱", activity.selectedFoods.size()));
        activity.selectedNumText.setText(String.format(Locale.getDefault(), "%d", activity.selectedFoods.size()));

        activity.updateCategories(item, -1);
    }

    @Override
    public void onItemsChanged(List<FoodItem> items) {
        if (items != null) {
            for (FoodItem item : items) {
                activity.updateCategories(item, -1);
            }
        }
        // performClick runs whatever listener selectedImage has at this moment. While
        // ButtonAnimationListener has detached it, the click does nothing.
        activity.selectedImage.performClick();
    }

    final FoodListActivity activity;
}
