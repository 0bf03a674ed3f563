package com.baidu.idl.vae.fr.net.data;

import com.baidu.idl.vae.fr.domain.FoodItem;

import java.util.List;

/**
 * Hot foods shown as tags on the search screen, key "foodlist".
 */
public class HotFoodTagListData extends ResponseJsonData {

    private List<FoodItem> foodlist;

    public List<FoodItem> getFoodItemList() {
        return foodlist;
    }
}
