/*
 * Supplies the three tabbed pages of MainActivity's ViewPager, titled from tabTitles. Pages 0 and
 * 1 are vertical RecyclerViews, each bound to a PlanListAdapter for today's or tomorrow's date
 * from DateUtil. Page 2 is a separate layout. Each page view is added to the container on
 * creation, removed in destroyItem and matched to its key by identity in isViewFromObject.
 */
package com.baidu.idl.vae.fr.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.util.DateUtil;

final class MainPagerAdapter extends PagerAdapter {
    final MainActivity activity;
    /**
     * getCount and getPageTitle both read this array, so its length sets the page count and its
     * order must follow the cases in instantiateItem.
     */
    final String[] tabTitles = {"今天", "明天", "更多"};

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        switch (position) {
            case 0:
                RecyclerView todayList = (RecyclerView) activity.getLayoutInflater().inflate(R.layout.activity_main_type_1, container, false);
                view = todayList;
                // The list is not reversed.
                todayList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                // The list always holds one row, as PlanListAdapter.getItemCount returns 1.
                todayList.setHasFixedSize(true);
                todayList.setHorizontalScrollBarEnabled(false);
                todayList.setVerticalScrollBarEnabled(false);
                todayList.setScrollContainer(false);
                todayList.setAdapter(new PlanListAdapter(activity, DateUtil.getToday()));
                break;
            case 1:
                // Same setup as page 0, differing only in the date given to the adapter.
                RecyclerView tomorrowList = (RecyclerView) activity.getLayoutInflater().inflate(R.layout.activity_main_type_1, container, false);
                view = tomorrowList;
                tomorrowList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                tomorrowList.setHasFixedSize(true);
                tomorrowList.setHorizontalScrollBarEnabled(false);
                tomorrowList.setVerticalScrollBarEnabled(false);
                tomorrowList.setScrollContainer(false);
                tomorrowList.setAdapter(new PlanListAdapter(activity, DateUtil.getTomorrow()));
                break;
            case 2:
                view = activity.getLayoutInflater().inflate(R.layout.activity_main_type_2, container, false);
                break;
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // position indexes the array directly, so a value past 2 throws
        // ArrayIndexOutOfBoundsException.
        return tabTitles[position];
    }

    MainPagerAdapter(MainActivity activity) {
        this.activity = activity;
    }
}
