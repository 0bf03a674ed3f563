/*
 * Gathers the distinct ingredient words from a list of foods, in the order they first appear.
 */
package com.baidu.idl.vae.fr.util;

import com.baidu.idl.vae.fr.domain.FoodItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 食材工具
 */
public class IngredientUtil {

    /**
     * 分辨字符串中包含的内容分割开
     */
    private static final Pattern STEP_PATTERN = Pattern
            .compile("(\\d+\\.)  ([\\s\\S]+?)((http|https)([\\s\\S]+?))  ");

    /**
     * 从饮食列表中收集食材, 去除重复的
     * 
     * @param foods 饮食列表
     * @return 食材列表
     */
    public static List<String> collectIngredients(List<FoodItem> foods) {
        List<String> ingredients = new ArrayList<String>();
        Iterator<FoodItem> iterator = foods.iterator();
        while (iterator.hasNext()) {
            // Split on single spaces after trimming, so two spaces in a row yield an empty entry,
            // which is kept once.
            String[] parts = iterator.next().ingredients.trim().split(" "); // 分解食材
            for (String ingredient : parts) {
                // Equality is String equality across all foods. For ["egg rice", "rice salt"], the
                // result is egg, rice, salt.
                if (!ingredients.contains(ingredient)) {
                    ingredients.add(ingredient);
                }
            }
        }
        return ingredients;
    }

}
