/*
 * Load-more hook for pager page 2. It ignores both counts and asks the activity to load the next
 * page of CATEGORY_SOUP.
 */
package com.baidu.idl.vae.fr.activity;

import com.baidu.idl.vae.fr.domain.FoodItem;

class PageLoadMoreListener3 implements com.marshalchen.ultimaterecyclerview.UltimateRecyclerView.OnLoadMoreListener {

    PageLoadMoreListener3(FoodPagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        pager.activity.loadFoodList(FoodItem.CATEGORY_SOUP);
    }

    final FoodPagerAdapter pager;
}
