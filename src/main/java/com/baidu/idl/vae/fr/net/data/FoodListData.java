package com.baidu.idl.vae.fr.net.data;

import com.baidu.idl.vae.fr.domain.FoodItem;

import java.util.List;

/**
 * One page of a category's food list, key "foodlist". An empty list means there are no more pages.
 */
public class FoodListData extends ResponseJsonData {

    /**
     * Not sent by the server; NetController stamps the requested page here.
     */
    public PageInfo pageInfo;

    private List<FoodItem> foodlist;

    public List<FoodItem> getFoodItemList() {
        return foodlist;
    }
}
