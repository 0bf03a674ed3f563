package com.baidu.idl.vae.fr.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ei;

class PageScrollListener extends ei {
    PageScrollListener(FoodPagerAdapter pager) {
        this.pager = pager;
    }

    /**
     * Stores the first tab's scroll state. bindItem animates checkboxes only while it is 0.
     */
    @Override
    public void a(RecyclerView recyclerView, int newState) {
        pager.activity.firstSelectCount = newState;
    }

    final FoodPagerAdapter pager;
}
