/*
 * When the user starts dragging the recommendation list, hides the soft keyboard and moves focus
 * to the list, taking it off the search box. Other scroll states do nothing.
 */
package com.baidu.idl.vae.fr.activity;

import android.support.v7.widget.RecyclerView;

class SearchScrollListener extends RecyclerView.OnScrollListener {
    SearchScrollListener(FoodSearchActivity activity) {
        this.activity = activity;
    }

    //列表滑动事件  收起软键盘
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            activity.inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            activity.recommendList.requestFocus();
        }
    }

    final FoodSearchActivity activity;
}
