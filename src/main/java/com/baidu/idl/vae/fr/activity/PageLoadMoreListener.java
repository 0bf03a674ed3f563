/*
 * Load-more hook for pager page 0. It ignores both counts and asks the activity to load the next
 * page of CATEGORY_DISH.
 */
package com.baidu.idl.vae.fr.activity;

import com.baidu.idl.vae.fr.domain.FoodItem;

class PageLoadMoreListener implements com.marshalchen.ultimaterecyclerview.UltimateRecyclerView.OnLoadMoreListener {

    PageLoadMoreListener(FoodPagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        pager.activity.loadFoodList(FoodItem.CATEGORY_DISH);
    }

    final FoodPagerAdapter pager;
}
