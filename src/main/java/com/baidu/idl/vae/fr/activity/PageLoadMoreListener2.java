/*
 * Load-more hook for pager page 1. It ignores both counts and asks the activity to load the next
 * page of CATEGORY_MAIN_COURSE.
 */
package com.baidu.idl.vae.fr.activity;

import com.baidu.idl.vae.fr.domain.FoodItem;

class PageLoadMoreListener2 implements com.marshalchen.ultimaterecyclerview.UltimateRecyclerView.OnLoadMoreListener {

    PageLoadMoreListener2(FoodPagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        pager.activity.loadFoodList(FoodItem.CATEGORY_MAIN_COURSE);
    }

    final FoodPagerAdapter pager;
}
