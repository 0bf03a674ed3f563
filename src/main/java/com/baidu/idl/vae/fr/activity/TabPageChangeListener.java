/*
 * Logs a stat event when a new food list page is selected. Pages 0, 1 and 2 each log their own
 * event.
 */
package com.baidu.idl.vae.fr.activity;

import android.support.v4.view.ViewPager;

import com.baidu.idl.vae.fr.util.StatEventLogger;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final FoodListActivity activity;

    TabPageChangeListener(FoodListActivity activity) {
        this.activity = activity;
    }

    public void onPageSelected(int position) {
        // Any other position falls through without logging, and the scroll callbacks below are
        // left empty.
        switch (position) {
            case 0:
                StatEventLogger.logFoodListDish(activity);
                break;

            case 1:
                StatEventLogger.logFoodListMainCourse(activity);
                break;

            case 2:
                StatEventLogger.logFoodListSoup(activity);
                break;
        }
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
