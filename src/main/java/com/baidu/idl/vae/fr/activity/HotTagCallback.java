/*
 * Handles the hot food tag response for the search screen. On failure it only logs the reason,
 * substituting a generic network error string when none is given. On success with items it tags
 * them with a meal type and appends them to the activity's hotFoods. It then inflates a clickable
 * tag view per entry into hotFoodLayout and fades the layout in over 300 ms.
 */
package com.baidu.idl.vae.fr.activity;

import android.util.Log;
import android.widget.TextView;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.net.callback.ResponseCallback;
import com.baidu.idl.vae.fr.net.data.HotFoodTagListData;

import java.util.List;

class HotTagCallback extends ResponseCallback<HotFoodTagListData> {
    final FoodSearchActivity activity;
    
    HotTagCallback(FoodSearchActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(int statusCode, HotFoodTagListData result, String reason) {
        // A non-zero status means failure; result is not read on that path.
        if (statusCode != 0) {
            if (reason == null) {
                reason = activity.getString(R.string.network_unknown_error);
            }
            Log.e("FoodSearchActivity", "FoodSearchActivity_loadHotFoodTagList: " + reason);
        } else {
            List<FoodItem> foodItemList = result.getFoodItemList();
            if (foodItemList == null || foodItemList.size() == 0) {
                // A null or empty list leaves the layout untouched, with no fade.
                return;
            } else {
                activity.setMealType(foodItemList);
                activity.hotFoods.addAll(result.getFoodItemList());
                // Walks all of hotFoods, items added earlier included, inflating one tag per
                // item.
                for (FoodItem foodItem : activity.hotFoods) {
                    TextView hotFoodItemView = (TextView) activity.getLayoutInflater().inflate(R.layout.activity_food_search_hot_food_tag, activity.hotFoodLayout, false);
                    hotFoodItemView.setText(foodItem.name);
                    // The item as tag lets searchClickListener know which food was tapped.
                    hotFoodItemView.setTag(foodItem);
                    hotFoodItemView.setOnClickListener(activity.searchClickListener);
                    activity.hotFoodLayout.addView(hotFoodItemView);
                }
                activity.fadeView(activity.hotFoodLayout, 0, 1, false, 300L, null);
            }
        }
    }
}
