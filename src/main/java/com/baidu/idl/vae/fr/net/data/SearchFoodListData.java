package com.baidu.idl.vae.fr.net.data;

import com.baidu.idl.vae.fr.domain.FoodItem;

import java.util.List;

/**
 * Keyword search result, keys "issearchsuccess" (0 when something matched) and "foodlist".
 */
public class SearchFoodListData extends ResponseJsonData {

    private int issearchsuccess;

    private List<FoodItem> foodlist;

    public int getIsSearchSuccess() {
        return issearchsuccess;
    }

    public List<FoodItem> getFoodItemList() {
        return foodlist;
    }
}
