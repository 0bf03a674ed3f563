/*
 * Builds the three category pages of the food pager. Each page is a freshly inflated
 * UltimateRecyclerView with a vertical linear layout, 5 dp transparent dividers, an empty view and
 * load-more turned on. The position decides which of the activity's three adapters the page shows
 * and which load-more and scroll listeners it gets. Destroying a page only detaches its view. The
 * adapters live on the activity, so loaded items remain when a page is recreated.
 */
package com.baidu.idl.vae.fr.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.util.DensityUtils;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

final class FoodPagerAdapter extends android.support.v4.view.PagerAdapter {
    FoodPagerAdapter(FoodListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Always three, matching the three cases in instantiateItem.
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        UltimateRecyclerView recyclerView = (UltimateRecyclerView) activity.getLayoutInflater().inflate(R.layout.activity_food_list_pager, container, false);

        recyclerView.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(activity, android.support.v7.widget.LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new android.support.v7.widget.DefaultItemAnimator());
        // DensityUtils.dpToPx turns the 5 dp divider size into pixels for this device.
        recyclerView.addItemDecoration(new com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration.Builder(activity).color(Color.TRANSPARENT).size(DensityUtils.dpToPx(activity, 5)).build());
        recyclerView.setEmptyView(R.layout.activity_food_list_pager_empty);
        recyclerView.setHasFixedSize(false);
        // Load-more is turned on for every new page, including ones FoodListLoadCallback.resetTab
        // had turned off earlier.
        recyclerView.enableLoadmore();

        switch (position) {
            case 0:
                // A new load-more view is inflated against this page and set on the adapter before
                // setAdapter. Load-more requests CATEGORY_DISH, and scroll state goes to
                // firstScrollState.
                activity.categoryPageOne.setCustomLoadMoreView(activity.getLayoutInflater().inflate(R.layout.activity_food_list_pager_loadmore, recyclerView, false));
                recyclerView.setOnLoadMoreListener(new PageLoadMoreListener(this));
                recyclerView.setOnScrollListener(new PageScrollListener(this));
                recyclerView.setAdapter(activity.categoryPageOne);
                break;
            case 1:
                activity.categoryPageTwo.setCustomLoadMoreView(activity.getLayoutInflater().inflate(R.layout.activity_food_list_pager_loadmore, recyclerView, false));
                // Page 1 loads CATEGORY_MAIN_COURSE and records secondScrollState.
                recyclerView.setOnLoadMoreListener(new PageLoadMoreListener2(this));
                recyclerView.setOnScrollListener(new PageScrollListener2(this));
                recyclerView.setAdapter(activity.categoryPageTwo);
                break;
            case 2:
                activity.categoryPageThree.setCustomLoadMoreView(activity.getLayoutInflater().inflate(R.layout.activity_food_list_pager_loadmore, recyclerView, false));
                // Page 2 loads CATEGORY_SOUP and records thirdScrollState.
                recyclerView.setOnLoadMoreListener(new PageLoadMoreListener3(this));
                recyclerView.setOnScrollListener(new PageScrollListener3(this));
                recyclerView.setAdapter(activity.categoryPageThree);
                break;
        }

        // The same view is added and returned, which the identity check in isViewFromObject relies
        // on.
        container.addView(recyclerView);

        return recyclerView;
    }

    final FoodListActivity activity;
    /**
     * The order must stay in step with the position switch in instantiateItem and with the pager
     * child indices used by FoodListLoadCallback.
     */
    final String[] tabTitles = new String[]{"菜品", "主食", "汤类"};
}
