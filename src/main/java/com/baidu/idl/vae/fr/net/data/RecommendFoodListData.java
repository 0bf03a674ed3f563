package com.baidu.idl.vae.fr.net.data;

import com.baidu.idl.vae.fr.domain.FoodItem;

import java.util.List;

/**
 * Suggestions for the keyword being typed, key "foodlist".
 */
public class RecommendFoodListData extends ResponseJsonData {

    private List<FoodItem> foodlist;

    public List<FoodItem> getFoodItemList() {
        return foodlist;
    }
}
