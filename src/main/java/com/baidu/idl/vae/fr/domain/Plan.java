/*
 * One day's meal plan: three lists of FoodItem keyed by meal, the date, and per-meal flags for
 * showing each ingredient list, all false at start.
 */
package com.baidu.idl.vae.fr.domain;

import java.util.Calendar;
import java.util.List;

/**
 * 一日三餐便当
 */
public class Plan {

    public List<FoodItem> morningPlan; // 早餐
    public List<FoodItem> noonPlan; // 午餐
    public List<FoodItem> eveningPlan; // 晚餐
    public Calendar day; // 日期

    public boolean isShowMorningIngredientList = false;
    public boolean isShowNoonIngredientList = false;
    public boolean isShowEveningIngredientList = false;

    public Plan(Calendar day) {
        this.day = day;
    }

    public Plan() {
    }
}
