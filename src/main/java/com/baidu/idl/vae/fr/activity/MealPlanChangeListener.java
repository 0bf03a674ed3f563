/*
 * Stores a changed meal list in today's or tomorrow's plan on the activity, then refreshes the
 * ingredient button for that plan.
 */
package com.baidu.idl.vae.fr.activity;

import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.domain.Plan;
import com.baidu.idl.vae.fr.util.DateUtil;
import com.baidu.idl.vae.fr.widget.MealPlanListener;

import java.util.Calendar;
import java.util.List;

class MealPlanChangeListener implements MealPlanListener {

    final MainActivity activity;

    MealPlanChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMealPlanChanged(Calendar calendar, int index, List<FoodItem> foods) {
        Plan targetPlan;

        // Any date that is not today goes to nextPlan, including past dates.
        if (DateUtil.isToday(calendar))
            targetPlan = activity.currentPlan;
        else
            targetPlan = activity.nextPlan;

        switch (index) {
            case FoodItem.TYPE_MORNING:
                // The list reference itself is stored, so later changes made to that list also
                // show in the plan.
                targetPlan.morningPlan = foods;
                break;

            case FoodItem.TYPE_NOON:
                targetPlan.noonPlan = foods;
                break;

            case FoodItem.TYPE_EVENING:
                targetPlan.eveningPlan = foods;
                break;
        }

        activity.updateIngredientButton(targetPlan);
    }
}
