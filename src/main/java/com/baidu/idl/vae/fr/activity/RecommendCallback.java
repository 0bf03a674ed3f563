/*
 * Receives recommendations for one keyword typed into the search box. Every response, whether
 * failed, empty or successful, goes through onRecommendLoaded. That method counts down the
 * activity's pendingRequests and, when the count reaches zero, hides the loading view. It replaces
 * the recommendation list only if the box still holds the same keyword.
 */
package com.baidu.idl.vae.fr.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.net.callback.ResponseCallback;
import com.baidu.idl.vae.fr.net.data.RecommendFoodListData;

import java.util.List;

class RecommendCallback extends ResponseCallback<RecommendFoodListData> {
    final FoodSearchActivity activity;
    final String keyword;
    
    RecommendCallback(FoodSearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }
    
    @Override
    public void onResult(int statusCode, RecommendFoodListData result, String reason) {
        if (statusCode != 0) {
            if (reason == null) {
                reason = activity.getString(R.string.network_unknown_error);
            }
            // Passing null clears the list through override while still counting the request down.
            onRecommendLoaded(null);
            Log.e("FoodSearchActivity", "FoodSearchActivity_loadRecommendFoodList: " + reason);
            Toast.makeText(activity, R.string.network_error_msg, Toast.LENGTH_SHORT).show();
        } else {
            List<FoodItem> foodItemList = result.getFoodItemList();
            if (foodItemList == null || foodItemList.size() == 0) {
                onRecommendLoaded(null);
            } else {
                activity.setMealType(result.getFoodItemList());
                onRecommendLoaded(result.getFoodItemList());
            }
        }
    }
    
    void onRecommendLoaded(List<FoodItem> foodItemList) {
        activity.pendingRequests--;
        
        if (activity.pendingRequests == 0) {
            activity.loadingView.setVisibility(View.GONE);
            // The clear button appears only after every request has finished and while text
            // remains.
            if (activity.searchInput.getText().length() > 0) {
                activity.clearButton.setVisibility(View.VISIBLE);
            }
        }
        
        // A stale response for an older keyword updates the counter but not the list.
        if (keyword.equals(activity.searchInput.getText().toString())) {
            activity.recommendAdapter.setFoodList(foodItemList, true);
        }
    }
}
