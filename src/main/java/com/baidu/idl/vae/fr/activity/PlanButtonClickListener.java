/*
 * Opens the ingredient list for the plan on the current page. The plan is published through
 * MealState, and all three meals' ingredient lists are set to shown before the activity starts.
 */
package com.baidu.idl.vae.fr.activity;

import android.content.Intent;
import android.view.View;

import com.baidu.idl.vae.fr.util.MealState;
import com.baidu.idl.vae.fr.util.StatEventLogger;

class PlanButtonClickListener implements View.OnClickListener {

    final MainActivity activity;

    PlanButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Page 2 holds the calendar and has no plan, so a click there does nothing.
        if (activity.viewPager.getCurrentItem() == 2)
            return;

        if (activity.viewPager.getCurrentItem() == 0)
            MealState.currentPlan = activity.currentPlan;
        else
            MealState.currentPlan = activity.nextPlan;

        // These flags are set on the activity's own plan object, which MealState now also
        // references.
        MealState.currentPlan.isShowMorningIngredientList = true;
        MealState.currentPlan.isShowNoonIngredientList = true;
        MealState.currentPlan.isShowEveningIngredientList = true;

        Intent intent = new Intent(activity, IngredientListActivity.class);
        activity.startActivity(intent);
        StatEventLogger.logMainIngredient(activity);
    }
}
