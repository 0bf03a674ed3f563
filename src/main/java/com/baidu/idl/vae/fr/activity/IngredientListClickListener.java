/*
 * Opens IngredientListActivity for the plan held by MainCalendarPlanActivity, handing it over
 * through the static MealState.currentPlan.
 */
package com.baidu.idl.vae.fr.activity;

import android.content.Intent;
import android.view.View;

import com.baidu.idl.vae.fr.util.MealState;

class IngredientListClickListener implements View.OnClickListener {
    final MainCalendarPlanActivity activity;

    @Override
    public void onClick(View view) {
        // The reference is shared, so the flags set below also change the activity's own plan
        // object.
        MealState.currentPlan = activity.plan;
        MealState.currentPlan.isShowMorningIngredientList = true;
        MealState.currentPlan.isShowNoonIngredientList = true;
        MealState.currentPlan.isShowEveningIngredientList = true;
        activity.startActivity(new Intent(this.activity, IngredientListActivity.class));
    }

    IngredientListClickListener(MainCalendarPlanActivity activity) {
        this.activity = activity;
    }
}
