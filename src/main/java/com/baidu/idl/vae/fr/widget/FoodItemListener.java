package com.baidu.idl.vae.fr.widget;

import com.baidu.idl.vae.fr.domain.FoodItem;

import java.util.Calendar;

/**
 * Takes a food out of one meal of one day.
 */
public interface FoodItemListener {

    /**
     * @param calendar The day.
     * @param index The meal: 0 morning, 1 noon, 2 evening.
     * @param item The food to remove.
     */
    void onFoodItemDeleted(Calendar calendar, int index, FoodItem item);
}
