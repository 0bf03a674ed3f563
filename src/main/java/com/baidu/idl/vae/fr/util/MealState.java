/*
 * Holds process-wide static state that callers read and write directly: the current date, meal
 * index, plan and food, per-meal food lists, and several flags. diffFoodLists fills addedFoods and
 * removedFoods by comparing two lists.
 */
package com.baidu.idl.vae.fr.util;

import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.domain.Plan;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 餐状态
 */
public class MealState {

    public static Calendar currentDate;
    public static int mealIndex;
    public static Plan currentPlan;
    public static FoodItem currentFood;
    public static List<FoodItem> mealFoods;
    public static List<FoodItem> pendingFoods;
    public static List<FoodItem> eveningFoods;
    public static List<FoodItem> noonFoods;
    public static List<FoodItem> morningFoods;
    public static List<FoodItem> addedFoods, removedFoods; // 执行比较后，新增的与移除的Foods
    public static int planType;
    public static boolean closeOnToggle = true;
    public static boolean showAddButton = true;
    public static boolean isDayPlanChanged = false;
    public static boolean isFoodToggled = false;
    public static boolean isFoodAddable = false;
    public static boolean isDirty = false;
    public static boolean isShowing = false;

    /**
     * 比较两个菜单列表
     * 
     * @param a 源食物列表
     * @param b 新食物列表
     */
    @SuppressWarnings("unchecked")
    public static void diffFoodLists(List<FoodItem> a, List<FoodItem> b) {
        // Both result lists are replaced on each call, and matching uses FoodItem.equals through
        // contains. For a = [x, y] and b = [y, z], removed is [x] and added is [z]; an x repeated
        // in a is listed twice.
        addedFoods = new ArrayList<FoodItem>();
        removedFoods = new ArrayList<FoodItem>();
        for (FoodItem f : a) {
            if (!b.contains(f)) {
                removedFoods.add(f);
            }
        }
        for (FoodItem f : b) {
            if (!a.contains(f)) {
                addedFoods.add(f);
            }
        }
    }
}
