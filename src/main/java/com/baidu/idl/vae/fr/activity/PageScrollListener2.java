/*
 * Records page 1's scroll state in secondScrollState, which FoodItemAdapter.bindItem reads to
 * animate check boxes only when the list is idle.
 */
package com.baidu.idl.vae.fr.activity;

import android.support.v7.widget.RecyclerView;

class PageScrollListener2 extends RecyclerView.OnScrollListener {
    PageScrollListener2(FoodPagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        pager.activity.secondScrollState = newState;
    }

    final FoodPagerAdapter pager;
}
