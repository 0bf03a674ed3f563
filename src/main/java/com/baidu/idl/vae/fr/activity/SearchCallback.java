/*
 * Handles the full search result for one keyword. Results apply only while the activity is still
 * searching and the box still holds that keyword; stale results are only logged or meal-typed. A
 * failure ends the search, dismisses the loading dialogs and shows a toast. A success ends the
 * search, enters search mode and shows or hides the fail banner. It then sets the menu text to
 * cancel, fills the search adapter and scales the result container in over 600 ms.
 */
package com.baidu.idl.vae.fr.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.net.callback.ResponseCallback;
import com.baidu.idl.vae.fr.net.data.SearchFoodListData;
import com.baidu.idl.vae.fr.widget.dialog.LoadingDialog;

import java.util.List;

class SearchCallback extends ResponseCallback<SearchFoodListData> {
    final String keyword;
    final FoodSearchActivity activity;
    
    SearchCallback(FoodSearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }
    
    @Override
    public void onResult(int statusCode, SearchFoodListData result, String reason) {
        if (statusCode != 0) {
            if (reason == null) {
                reason = activity.getString(R.string.network_unknown_error);
            }
            if (activity.searching && keyword.equals(activity.searchInput.getText().toString())) {
                activity.searching = false;
                for (LoadingDialog loadingDialog : activity.loadingDialogs) {
                    loadingDialog.dismiss();
                    activity.loadingDialogs.remove(loadingDialog);
                }
                Toast.makeText(activity, R.string.network_error_msg, Toast.LENGTH_SHORT).show();
            }
            Log.e("FoodSearchActivity", "FoodSearchActivity_enterSearchFoodListMode: " + reason);
        } else {
            // Status 0 hides the fail banner; any other value shows it, while the returned items
            // are still listed.
            int searchStatus = result.getIsSearchSuccess();
            List<FoodItem> foodItems = result.getFoodItemList();
            // Meal types are set before the keyword check, so even a stale result's items are
            // tagged.
            activity.setMealType(foodItems);
    
            if (activity.searching && keyword.equals(activity.searchInput.getText().toString())) {
                activity.searching = false;
                activity.searchMode = true;
                for (LoadingDialog loadingDialog : activity.loadingDialogs) {
                    loadingDialog.dismiss();
                    activity.loadingDialogs.remove(loadingDialog);
                }
                if (searchStatus == 0) {
                    activity.searchFailContainer.setVisibility(View.GONE);
                } else {
                    activity.searchFailContainer.setVisibility(View.VISIBLE);
                }
                activity.toolbarMenuText.setText("取消");
                activity.searchResultContainer.setVisibility(View.VISIBLE);
                activity.searchAdapter.setFoodList(foodItems, true);
                activity.scaleView(activity.searchResultContainer, 0, 1, 0, 1, false, 600L, null);
            }
        }
    }
}
