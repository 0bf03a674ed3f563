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

    /**
     * Process-wide state held in static fields. Any class can read and overwrite it directly.
     */
    public static Calendar currentDate;
    public static int mealIndex;
    public static Plan currentPlan;
    public static FoodItem currentFood;
    public static List<FoodItem> todayFoods;
    public static List<FoodItem> pendingFoods;
    public static List<FoodItem> selectedFoods;
    public static List<FoodItem> favoriteFoods;
    public static List<FoodItem> cachedFoods;
    public static List<FoodItem> addedFoods, removedFoods; // 执行比较后，新增的与移除的Foods
    public static int selectedPosition;
    public static boolean isEnabled = true;
    public static boolean isFirstLaunch = true;
    public static boolean isLoading = false;
    public static boolean isSyncing = false;
    public static boolean isRefreshing = false;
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
        // Each call replaces both result lists. Membership uses FoodItem.equals through
        // List.contains, so the cost grows as a.size() times b.size(). Duplicates in a list are
        // added once per occurrence.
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
