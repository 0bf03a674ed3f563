/*
 * Sends named events to the StatService analytics library, with one static method per event. Each
 * method passes the same string as both the event id and the event label, so the label carries no
 * extra detail. Event names share prefixes such as FoodList, FoodDetailWeb, Main, MainCalendar and
 * Ingredient.
 */
package com.baidu.idl.vae.fr.util;

import android.content.Context;

import com.baidu.mobstat.StatService;

/**
 * 百度统计记录传递事件
 */
public class StatEventLogger {

	/**
	 * FoodList_Selected_Delete_All
	 * 
	 * @param context
	 */
	public static void logFoodListSelectedDeleteAll(Context context) {
		StatService.onEvent(context, "FoodList_Selected_Delete_All",
				"FoodList_Selected_Delete_All");
	}

	/**
	 * FoodList_Selected_Detail
	 * 
	 * @param context
	 */
	public static void logFoodListSelectedDetail(Context context) {
		StatService.onEvent(context, "FoodList_Selected_Detail",
				"FoodList_Selected_Detail");
	}

	/**
	 * FoodList_Ok
	 * 
	 * @param context
	 */
	public static void logFoodListOk(Context context) {
		StatService.onEvent(context, "FoodList_Ok", "FoodList_Ok");
	}

	/**
	 * FoodDetailWeb_Add
	 * 
	 * @param context
	 */
	public static void logFoodDetailWebAdd(Context context) {
		StatService.onEvent(context, "FoodDetailWeb_Add", "FoodDetailWeb_Add");
	}

	/**
	 * FoodDetailWeb_Delete
	 * 
	 * @param context
	 */
	public static void logFoodDetailWebDelete(Context context) {
		StatService.onEvent(context, "FoodDetailWeb_Delete",
				"FoodDetailWeb_Delete");
	}

	/**
	 * Main_Home
	 * 
	 * @param context
	 */
	public static void logMainHome(Context context) {
		StatService.onEvent(context, "Main_Home", "Main_Home");
	}

	/**
	 * Main_Login
	 * 
	 * @param context
	 */
	public static void logMainLogin(Context context) {
		StatService.onEvent(context, "Main_Login", "Main_Login");
	}

	/**
	 * Main_Feedback
	 * 
	 * @param context
	 */
	public static void logMainFeedback(Context context) {
		StatService.onEvent(context, "Main_Feedback", "Main_Feedback");
	}

	/**
	 * Main_About
	 * 
	 * @param context
	 */
	public static void logMainAbout(Context context) {
		StatService.onEvent(context, "Main_About", "Main_About");
	}

	/**
	 * Main_Today
	 * 
	 * @param context
	 */
	public static void logMainToday(Context context) {
		StatService.onEvent(context, "Main_Today", "Main_Today");
	}

	/**
	 * Main_Tomorrow
	 * 
	 * @param context
	 */
	public static void logMainTomorrow(Context context) {
		StatService.onEvent(context, "Main_Tomorrow", "Main_Tomorrow");
	}

	/**
	 * Main_More
	 * 
	 * @param context
	 */
	public static void logMainMore(Context context) {
		StatService.onEvent(context, "Main_More", "Main_More");
	}

	/**
	 * Main_Detail
	 * 
	 * @param context
	 */
	public static void logMainDetail(Context context) {
		StatService.onEvent(context, "Main_Detail", "Main_Detail");
	}

	/**
	 * Main_Edit
	 * 
	 * @param context
	 */
	public static void logMainEdit(Context context) {
		StatService.onEvent(context, "Main_Edit", "Main_Edit");
	}

	/**
	 * Main_Delete
	 * 
	 * @param context
	 */
	public static void logMainDelete(Context context) {
		StatService.onEvent(context, "Main_Delete", "Main_Delete");
	}

	/**
	 * Main_Ingredient
	 * 
	 * @param context
	 */
	public static void logMainIngredient(Context context) {
		StatService.onEvent(context, "Main_Ingredient", "Main_Ingredient");
	}

	/**
	 * Main_Calendar
	 * 
	 * @param context
	 */
	public static void logMainCalendar(Context context) {
		StatService.onEvent(context, "Main_Calendar", "Main_Calendar");
	}

	/**
	 * MainCalendar_Detail
	 * 
	 * @param context
	 */
	public static void logMainCalendarDetail(Context context) {
		StatService.onEvent(context, "MainCalendar_Detail",
				"MainCalendar_Detail");
	}

	/**
	 * MainCalendar_Edit
	 * 
	 * @param context
	 */
	public static void logMainCalendarEdit(Context context) {
		StatService.onEvent(context, "MainCalendar_Edit", "MainCalendar_Edit");
	}

	/**
	 * MainCalendar_Delete
	 * 
	 * @param context
	 */
	public static void logMainCalendarDelete(Context context) {
		StatService.onEvent(context, "MainCalendar_Delete",
				"MainCalendar_Delete");
	}

	/**
	 * Ingredient_Choose
	 * 
	 * @param context
	 */
	public static void logIngredientChoose(Context context) {
		StatService.onEvent(context, "Ingredient_Choose", "Ingredient_Choose");
	}

	/**
	 * Ingredient_Screenshot
	 * 
	 * @param context
	 */
	public static void logIngredientScreenshot(Context context) {
		StatService.onEvent(context, "Ingredient_Screenshot",
				"Ingredient_Screenshot");
	}

	/**
	 * FoodList_Search
	 * 
	 * @param context
	 */
	public static void logFoodListSearch(Context context) {
		StatService.onEvent(context, "FoodList_Search", "FoodList_Search");
	}

	/**
	 * FoodList_Dish
	 * 
	 * @param context
	 */
	public static void logFoodListDish(Context context) {
		StatService.onEvent(context, "FoodList_Dish", "FoodList_Dish");
	}

	/**
	 * FoodList_MainCourse
	 * 
	 * @param context
	 */
	public static void logFoodListMainCourse(Context context) {
		StatService.onEvent(context, "FoodList_MainCourse",
				"FoodList_MainCourse");
	}

	/**
	 * FoodList_Soup
	 * 
	 * @param context
	 */
	public static void logFoodListSoup(Context context) {
		StatService.onEvent(context, "FoodList_Soup", "FoodList_Soup");
	}

	/**
	 * FoodList_Add
	 * 
	 * @param context
	 */
	public static void logFoodListAdd(Context context) {
		StatService.onEvent(context, "FoodList_Add", "FoodList_Add");
	}

	/**
	 * FoodList_Delete
	 * 
	 * @param context
	 */
	public static void logFoodListDelete(Context context) {
		StatService.onEvent(context, "FoodList_Delete", "FoodList_Delete");
	}

	/**
	 * FoodList_Detail
	 * 
	 * @param context
	 */
	public static void logFoodListDetail(Context context) {
		StatService.onEvent(context, "FoodList_Detail", "FoodList_Detail");
	}

	/**
	 * FoodList_Selected_Open
	 * 
	 * @param context
	 */
	public static void logFoodListSelectedOpen(Context context) {
		StatService.onEvent(context, "FoodList_Selected_Open",
				"FoodList_Selected_Open");
	}

	/**
	 * FoodList_Selected_Delete
	 * 
	 * @param context
	 */
	public static void logFoodListSelectedDelete(Context context) {
		StatService.onEvent(context, "FoodList_Selected_Delete",
				"FoodList_Selected_Delete");
	}
}
