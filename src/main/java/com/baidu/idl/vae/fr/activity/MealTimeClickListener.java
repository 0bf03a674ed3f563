/*
 * Toggles whether one meal's ingredient list is shown. The clicked view's MealTimeTag names the
 * meal type and plan, the matching flag on that plan is flipped, and the meal's row is restyled
 * with the new value.
 */
package com.baidu.idl.vae.fr.activity;

import android.view.View;

import com.baidu.idl.vae.fr.domain.FoodItem;

class MealTimeClickListener implements View.OnClickListener {    
    final IngredientListActivity activity;
    
    MealTimeClickListener(IngredientListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // The view must carry a MealTimeTag, as LoadMealPlansTask sets on meals with items;
        // another tag type fails the cast.
        MealTimeTag mealTimeTag = (MealTimeTag) v.getTag();
        boolean isShown;
        switch (mealTimeTag.mealType) {
        case FoodItem.TYPE_MORNING:
            mealTimeTag.plan.isShowMorningIngredientList = !mealTimeTag.plan.isShowMorningIngredientList;
            isShown = mealTimeTag.plan.isShowMorningIngredientList;
            break;
        case FoodItem.TYPE_NOON:
            mealTimeTag.plan.isShowNoonIngredientList = !mealTimeTag.plan.isShowNoonIngredientList;
            isShown = mealTimeTag.plan.isShowNoonIngredientList;
            break;
        case FoodItem.TYPE_EVENING:
            mealTimeTag.plan.isShowEveningIngredientList = !mealTimeTag.plan.isShowEveningIngredientList;
            isShown = mealTimeTag.plan.isShowEveningIngredientList;
            break;
        default:
            // Any other meal type throws, so styling never runs with an undefined state.
            throw new RuntimeException("参数错误");
        }
        activity.styleMealTimeItem(mealTimeTag.layout, mealTimeTag.title, isShown, false);
    }
}
