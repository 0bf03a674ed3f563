/*
 * Records page 2's scroll state in thirdScrollState, which FoodItemAdapter.bindItem reads to
 * animate check boxes only when the list is idle.
 */
package com.baidu.idl.vae.fr.activity;

import android.support.v7.widget.RecyclerView;

class PageScrollListener3 extends RecyclerView.OnScrollListener {
    PageScrollListener3(FoodPagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        pager.activity.thirdScrollState = newState;
    }

    final FoodPagerAdapter pager;
}
