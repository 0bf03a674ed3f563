/*
 * Handles taps on a food entry inside an ExpandableView, reading the FoodItem from the view's tag.
 * An id of "-1" marks the placeholder and opens the food list to edit the meal; any other item
 * opens its detail page. The target screen gets its input through static MealState fields written
 * before startActivity, not through intent extras.
 */
package com.baidu.idl.vae.fr.widget;

import android.content.Intent;
import android.view.View;

import com.baidu.idl.vae.fr.activity.FoodDetailWebActivity;
import com.baidu.idl.vae.fr.activity.FoodListActivity;
import com.baidu.idl.vae.fr.activity.MainActivity;
import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.util.DateUtil;
import com.baidu.idl.vae.fr.util.MealState;
import com.baidu.idl.vae.fr.util.StatEventLogger;

/**
 * Handle click event of expandable item.
 *
 */
class ExpandableItemClickListener implements View.OnClickListener {

    final ExpandableView expandableView;

    ExpandableItemClickListener(final ExpandableView expandableView) {
        this.expandableView = expandableView;
    }

    @Override
    public void onClick(final View v) {
        FoodItem item = (FoodItem) v.getTag();
        if ("-1".equals(item.id)) { // placeholder
            MealState.currentDate = this.expandableView.planDate;
            MealState.mealIndex = this.expandableView.mealIndex;
            MealState.mealFoods = this.expandableView.planItems;
            Intent changeFoodIntent = new Intent(this.expandableView.getContext(),
                    FoodListActivity.class);
            this.expandableView.getContext().startActivity(changeFoodIntent);
            // The exact class is compared, so only MainActivity itself logs the main event; any
            // other context, a subclass included, logs the calendar variant.
            if (this.expandableView.getContext().getClass() == MainActivity.class) {
                StatEventLogger.logMainEdit(this.expandableView.getContext());
            } else {
                StatEventLogger.logMainCalendarEdit(this.expandableView.getContext());
            }
        } else {
            MealState.currentDate = this.expandableView.planDate;
            MealState.mealIndex = this.expandableView.mealIndex;
            MealState.currentFood = item;
            // For the detail screen, adding is turned off and closeOnToggle is turned on.
            MealState.isFoodAddable = false;
            MealState.closeOnToggle = true;
            // compareTo >= 0 shows the add button for plans dated today or later and hides it for
            // past plans.
            if (this.expandableView.planDate.compareTo(DateUtil.getToday()) >= 0) {
                MealState.showAddButton = true;
            } else {
                MealState.showAddButton = false;
            }
            Intent detailIntent = new Intent(this.expandableView.getContext(),
                    FoodDetailWebActivity.class);
            this.expandableView.getContext().startActivity(detailIntent);
            if (this.expandableView.getContext().getClass() == MainActivity.class) {
                StatEventLogger.logMainDetail(this.expandableView.getContext());
            } else {
                StatEventLogger.logMainCalendarDetail(this.expandableView.getContext());
            }
        }
    }

}
