/*
 * Handles one loaded page of foods for the category fixed at construction. A nonzero code or an
 * empty page turns off load-more on that tab and shows a toast. Otherwise the result is stored on
 * the activity and its items are appended to that category's adapter. Further pages then arrive
 * through the pager's load-more listeners calling loadFoodList again.
 */
package com.baidu.idl.vae.fr.activity;

import android.util.Log;
import android.widget.Toast;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.net.callback.ResponseCallback;
import com.baidu.idl.vae.fr.net.data.FoodListData;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

class FoodListLoadCallback extends ResponseCallback<FoodListData> {
    FoodListLoadCallback(FoodListActivity activity, int category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public void onResult(int code, FoodListData result, String message) {
        // A nonzero code is a failure. The fallback message is used only in the log line; the
        // toast always shows network_error_msg.
        if (code != 0) {
            if (message == null) {
                message = activity.getString(R.string.network_unknown_error);
            }
            resetTab(category);
            Log.e("FoodListActivity", "FoodListActivity_loadFoodList: " + message);
            Toast.makeText(activity, R.string.network_error_msg, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // An empty or null list is taken as the end of the category, so the toast says last_item
        // and load-more is turned off.
        if (result.getFoodItemList() == null || result.getFoodItemList().size() == 0) {
            resetTab(category);
            Toast.makeText(activity, R.string.last_item, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // Any category other than the three constants is ignored. Passing false appends, so pages
        // pile up, and the field keeps only the latest result.
        switch (category) {
            case FoodItem.CATEGORY_DISH:
                activity.categoryOneData = result;
                activity.categoryPageOne.setItems(result.getFoodItemList(), false);
                break;
            case FoodItem.CATEGORY_MAIN_COURSE:
                activity.categoryTwoData = result;
                activity.categoryPageTwo.setItems(result.getFoodItemList(), false);
                break;
            case FoodItem.CATEGORY_SOUP:
                activity.categoryThreeData = result;
                activity.categoryPageThree.setItems(result.getFoodItemList(), false);
                break;
        }
    }

    /**
     * The tabs keyed 1, 16 and 256 are the pager's children 0, 1 and 2, since the activity keeps
     * all three pages. Returns without touching the adapters when that page is not there.
     */
    private void resetTab(int category) {
        // CATEGORY_DISH maps to child 0, CATEGORY_MAIN_COURSE to child 1 and anything else to
        // child 2. getChildAt returns null for an index the pager does not yet hold.
        UltimateRecyclerView view = (UltimateRecyclerView) activity.viewPager.getChildAt(category == FoodItem.CATEGORY_DISH ? 0 : category == FoodItem.CATEGORY_MAIN_COURSE ? 1 : 2);
        if (view == null) {
            return;
        }

        // Stops the view from firing further load-more callbacks for this tab.
        view.disableLoadmore();

        switch (category) {
            case FoodItem.CATEGORY_DISH:
                // Notifies removal of the adapter's last position, then drops the custom load-more
                // view. The same steps are repeated for each of the three adapters below.
                activity.categoryPageOne.notifyItemRemoved(activity.categoryPageOne.getItemCount() - 1);
                activity.categoryPageOne.setCustomLoadMoreView(null);
                break;
            case FoodItem.CATEGORY_MAIN_COURSE:
                activity.categoryPageTwo.notifyItemRemoved(activity.categoryPageTwo.getItemCount() - 1);
                activity.categoryPageTwo.setCustomLoadMoreView(null);
                break;
            case FoodItem.CATEGORY_SOUP:
                activity.categoryPageThree.notifyItemRemoved(activity.categoryPageThree.getItemCount() - 1);
                activity.categoryPageThree.setCustomLoadMoreView(null);
                break;
        }
    }

    final FoodListActivity activity;
    final int category;
}
