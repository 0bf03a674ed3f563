/*
 * Records page 0's scroll state in firstScrollState, which FoodItemAdapter.bindItem reads to
 * animate check boxes only when the list is idle.
 */
package com.baidu.idl.vae.fr.activity;

import android.support.v7.widget.RecyclerView;

class PageScrollListener extends RecyclerView.OnScrollListener {
    PageScrollListener(FoodPagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        pager.activity.firstScrollState = newState;
    }

    final FoodPagerAdapter pager;
}
