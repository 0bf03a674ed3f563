/*
 * Builds and shows meal plans for the six days after the activity's plan day in the meal-time add
 * layer. The background step reads each day's items for the captured uid from the database and
 * sorts them into morning, noon and evening lists. It stores each Plan in the activity's planMap,
 * keyed by a month-day string. The UI step then inflates one row per map entry in the map's
 * iteration order, wires meals that have items to mealTimeItemClickListener and reveals the
 * container. AsyncTask runs the UI step after the map is filled.
 */
package com.baidu.idl.vae.fr.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.database.DBManager;
import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.domain.Plan;
import com.baidu.idl.vae.fr.util.DateUtil;
import com.baidu.idl.vae.fr.util.DefaultText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class LoadMealPlansTask extends AsyncTask {
    final IngredientListActivity activity;
    /**
     * Captured at construction, so a later change to DefaultText.uid does not affect this run.
     */
    private final String uid;
    
    LoadMealPlansTask(IngredientListActivity activity) {
        this.activity = activity;
        this.uid = DefaultText.uid;
    }
    
    protected Void loadMealPlans(Void ... params) {
        // i runs from 1 to 6: a plan day of the 10th loads the 11th through the 16th, and the plan
        // day itself is not loaded here.
        for (int i = 1; i < 7; i++) {
            // A fresh Calendar per iteration, so adding i days always starts from the plan day
            // instead of accumulating.
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTime(activity.plan.day.getTime());
            calendar.add(Calendar.DATE, i);
            
            Plan plan = new Plan(calendar);
            // The lists start empty so rendering can call size() on every meal even when the day
            // has no items.
            plan.morningPlan = new ArrayList<FoodItem>();
            plan.noonPlan = new ArrayList<FoodItem>();
            plan.eveningPlan = new ArrayList<FoodItem>();
            List<FoodItem> planItems = DBManager.getInstance().getPlanItems(uid, calendar);
            for (FoodItem item : planItems) {
                // Items whose type matches none of the three constants are dropped.
                switch (item.type) {
                case FoodItem.TYPE_MORNING:
                    plan.morningPlan.add(item);
                    break;
                case FoodItem.TYPE_NOON:
                    plan.noonPlan.add(item);
                    break;
                case FoodItem.TYPE_EVENING:
                    plan.eveningPlan.add(item);
                    break;
                }
            }
            
            // Keys are month-day strings, so a day already in the map is replaced rather than
            // duplicated; this write happens on the background thread.
            activity.planMap.put(DateUtil.formatMonthDay(calendar), plan);
        }
        return null;
    }
    
    protected void renderMealPlans(Void result) {
        for (Map.Entry<String, Plan> mealEntry : activity.planMap.entrySet()) {
            Plan plan = mealEntry.getValue();
            // Rows are appended to the container; nothing here removes earlier rows.
            View planItemView = activity.getLayoutInflater().inflate(R.layout.activity_ingredient_list_meal_time_item_2, activity.mealTimeAddLayerContainer, false);
            TextView planItemDayTitle = (TextView) planItemView.findViewById(R.id.tv_meal_time_item_day);
            activity.mealTimeAddLayerContainer.addView(planItemView);
            // Today's date gets a today suffix after the month-day key.
            if (DateUtil.isToday(plan.day)) {
                planItemDayTitle.setText(String.format(Locale.getDefault(), "%s（今天）", mealEntry.getKey()));
            } else {
                planItemDayTitle.setText(mealEntry.getKey());
            }
            // When all three meals are empty, only the none placeholder is shown and no meal views
            // are looked up or styled.
            if (plan.morningPlan.size() == 0 && plan.noonPlan.size() == 0 && plan.eveningPlan.size() == 0) {
                planItemView.findViewById(R.id.rl_meal_time_item_none).setVisibility(View.VISIBLE);
            } else {
                RelativeLayout planItemMorningContainer = (RelativeLayout) planItemView.findViewById(R.id.rl_meal_time_item_morning_container);
                RelativeLayout planItemMorning = (RelativeLayout) planItemView.findViewById(R.id.rl_meal_time_item_morning);
                TextView planItemMorningTitle = (TextView) planItemView.findViewById(R.id.tv_meal_time_item_morning);
                RelativeLayout planItemNoonContainer = (RelativeLayout) planItemView.findViewById(R.id.rl_meal_time_item_noon_container);
                RelativeLayout planItemNoon = (RelativeLayout) planItemView.findViewById(R.id.rl_meal_time_item_noon);
                TextView planItemNoonTitle = (TextView) planItemView.findViewById(R.id.tv_meal_time_item_noon);
                RelativeLayout planItemEveningContainer = (RelativeLayout) planItemView.findViewById(R.id.rl_meal_time_item_evening_container);
                RelativeLayout planItemEvening = (RelativeLayout) planItemView.findViewById(R.id.rl_meal_time_item_evening);
                TextView planItemEveningTitle = (TextView) planItemView.findViewById(R.id.tv_meal_time_item_evening);
                // An empty meal gets the not-set title and the last styling flag true, but no tag
                // or listener, so only meals with items can be toggled.
                if (plan.morningPlan.size() == 0) {
                    planItemMorningTitle.setText("未设定");
                    activity.styleMealTimeItem(planItemMorning, planItemMorningTitle, plan.isShowMorningIngredientList, true);
                } else {
                    planItemMorningTitle.setText("早餐");
                    // The tag carries the meal type, plan and views, so the shared
                    // MealTimeClickListener can flip the right flag and restyle just this meal.
                    planItemMorningContainer.setTag(new MealTimeTag(
                            activity,
                            FoodItem.TYPE_MORNING,
                            plan,
                            planItemMorning,
                            planItemMorningTitle));
                    planItemMorningContainer.setOnClickListener(activity.mealTimeItemClickListener);
                    activity.styleMealTimeItem(planItemMorning, planItemMorningTitle, plan.isShowMorningIngredientList, false);
                }
                // Noon follows the same pattern as morning.
                if (plan.noonPlan.size() == 0) {
                    planItemNoonTitle.setText("未设定");
                    activity.styleMealTimeItem(planItemNoon, planItemNoonTitle, plan.isShowNoonIngredientList, true);
                } else {
                    planItemNoonTitle.setText("中餐");
                    planItemNoonContainer.setTag(new MealTimeTag(
                            activity,
                            FoodItem.TYPE_NOON,
                            plan,
                            planItemNoon,
                            planItemNoonTitle));
                    planItemNoonContainer.setOnClickListener(activity.mealTimeItemClickListener);
                    activity.styleMealTimeItem(planItemNoon, planItemNoonTitle, plan.isShowNoonIngredientList, false);
                }
                // Evening follows the same pattern as morning.
                if (plan.eveningPlan.size() == 0) {
                    planItemEveningTitle.setText("未设定");
                    activity.styleMealTimeItem(planItemEvening, planItemEveningTitle, plan.isShowEveningIngredientList, true);
                } else {
                    planItemEveningTitle.setText("晚餐");
                    planItemEveningContainer.setTag(new MealTimeTag(
                            activity,
                            FoodItem.TYPE_EVENING, 
                            plan,
                            planItemEvening,
                            planItemEveningTitle));
                    planItemEveningContainer.setOnClickListener(activity.mealTimeItemClickListener);
                    activity.styleMealTimeItem(planItemEvening, planItemEveningTitle, plan.isShowEveningIngredientList, false);
                }
            }
        }
        // The container is made visible in any case; the 400 ms fade runs only when the layer is
        // flagged as shown.
        activity.mealTimeAddLayerContainer.setVisibility(View.VISIBLE);
        if (activity.isMealTimeAddLayerShown) {
            activity.fadeView(activity.mealTimeAddLayerContainer, 0, 1, false, 400L, null);
        }
    }

    /**
     * Bridges the raw AsyncTask callback to the typed method, whose result is always null.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected Object doInBackground(Object[] params) {
        return loadMealPlans((Void[]) params);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(Object result) {
        renderMealPlans((Void) result);
    }
}
