package com.baidu.idl.vae.fr.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ei;

class PageScrollListener2 extends ei {
    PageScrollListener2(FoodPagerAdapter pager) {
        this.pager = pager;
    }

    /**
     * Stores the second tab's scroll state. bindItem animates checkboxes only while it is 0.
     */
    @Override
    public void a(RecyclerView recyclerView, int newState) {
        pager.activity.secondSelectCount = newState;
    }

    final FoodPagerAdapter pager;
}
