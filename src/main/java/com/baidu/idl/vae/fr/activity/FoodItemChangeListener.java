/*
 * Handles removing a food item from one day's meal plan. It finds today's or tomorrow's page in
 * the pager and removes the item from the matching meal view. It then works out the day's plan
 * summary code from the meals that still hold items, passes that code to the calendar on the third
 * page, and saves the deletion with SavePlanTask.
 */
package com.baidu.idl.vae.fr.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.util.DateUtil;
import com.baidu.idl.vae.fr.widget.CalendarView;
import com.baidu.idl.vae.fr.widget.ExpandableView;
import com.baidu.idl.vae.fr.widget.FoodItemListener;

import java.util.Calendar;

class FoodItemChangeListener implements FoodItemListener {

    final MainActivity activity;

    FoodItemChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFoodItemDeleted(Calendar calendar, int index, FoodItem item) {
        View pagePlan = null;
        // Page 0 of the pager is today's plan page and page 1 is tomorrow's.
        if (DateUtil.isToday(calendar))
            pagePlan = activity.viewPager.getChildAt(0);
        else if (DateUtil.isTomorrow(calendar))
            pagePlan = activity.viewPager.getChildAt(1);

        ExpandableView morning = (ExpandableView) pagePlan.findViewById(R.id.ev_morning);
        ExpandableView noon = (ExpandableView) pagePlan.findViewById(R.id.ev_noon);
        ExpandableView evening = (ExpandableView) pagePlan.findViewById(R.id.ev_evening);

        // An index that matches none of the three meal types removes nothing, but the summary is
        // still recomputed and saved.
        switch (index) {
            case FoodItem.TYPE_MORNING:
                morning.removeItem(item);
                break;

            case FoodItem.TYPE_NOON:
                noon.removeItem(item);
                break;

            case FoodItem.TYPE_EVENING:
                evening.removeItem(item);
                break;
        }

        // 每餐各占一位：早 0x10，午 0x100，晚 0x1000，全空为 1
        int planSummary = 0;
        // For example, if only noon and evening still have plans, the code is 256 + 4096 = 4352.
        if (morning.hasPlan())
            planSummary += 16;
        if (noon.hasPlan())
            planSummary += 256;
        if (evening.hasPlan())
            planSummary += 4096;
        if (planSummary == 0)
            planSummary = 1;

        RelativeLayout layout = (RelativeLayout) activity.viewPager.getChildAt(2);
        CalendarView calendarView = (CalendarView) layout.getChildAt(0);
        calendarView.updateDayCells(calendar, planSummary);

        // The summary code goes to the task as its parameter, and the task stores no summary row
        // when the code is 1.
        new SavePlanTask(this, calendar, item).execute(planSummary);
    }
}
