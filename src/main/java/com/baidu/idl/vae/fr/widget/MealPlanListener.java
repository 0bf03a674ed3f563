package com.baidu.idl.vae.fr.widget;

import com.baidu.idl.vae.fr.domain.FoodItem;

import java.util.Calendar;
import java.util.List;

/**
 * Told what one meal of one day now holds, whenever an ExpandableView's list changes.
 */
public interface MealPlanListener {

    /**
     * @param calendar The day.
     * @param index The meal: 0 morning, 1 noon, 2 evening.
     * @param foods The meal's foods, the view's own list.
     */
    void onMealPlanChanged(Calendar calendar, int index, List<FoodItem> foods);
}
