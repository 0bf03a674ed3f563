/*
 * Toggles a food's selection from its list check box. The item is read from the view's tag, then
 * removed from selectedFoods or inserted at its front. The box animates to the new state, the
 * category pages are told about the item, and the action is logged. Only adding runs the fly
 * animation toward the selected icon. refreshSelectedState runs last in both cases.
 */
package com.baidu.idl.vae.fr.activity;

import android.view.View;

import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.util.StatEventLogger;
import com.baidu.idl.vae.fr.widget.CheckBox;

class CheckBoxClickListener implements View.OnClickListener {
    CheckBoxClickListener(FoodListActivity activity) {
        this.activity = activity;
    }

    // 列表中 点击 选择 按钮
    @Override
    public void onClick(View v) {
        // The tag is the FoodItem set by FoodItemAdapter.bindItem. Any other tag fails the cast.
        FoodItem item = (FoodItem) v.getTag();

        if (activity.selectedFoods.contains(item)) {
            activity.selectedFoods.remove(item);
            ((CheckBox) v).setChecked(false, true);
            // Passes the visible page index, whereas DelayedSelectRunnable and
            // FoodSelectionListener pass -1.
            activity.updateCategories(item, activity.viewPager.getCurrentItem());

            //添加打点，对删除选择的菜谱动作进行打点
            StatEventLogger.logFoodListDelete(activity);
        } else {
            // Index 0 keeps the most recent selection first in the list.
            activity.selectedFoods.add(0, item);
            ((CheckBox) v).setChecked(true, true);
            activity.updateCategories(item, activity.viewPager.getCurrentItem());
            activity.flyToSelected(v);

            //添加打点，对添加选择的菜谱动作进行打点
            StatEventLogger.logFoodListAdd(activity);
        }

        activity.refreshSelectedState();
    }

    final FoodListActivity activity;
}
