/*
 * On each page change in the main pager, points the ingredient button at today's plan (page 0),
 * tomorrow's plan (page 1) or no plan (page 2), and logs the matching stat event.
 */
package com.baidu.idl.vae.fr.activity;

import android.support.v4.view.ViewPager;

import com.baidu.idl.vae.fr.util.StatEventLogger;

class PagePlanListener implements ViewPager.OnPageChangeListener {

    final MainActivity activity;

    PagePlanListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            activity.updateIngredientButton(activity.currentPlan);
            StatEventLogger.logMainToday(activity);
        }

        if (position == 1) {
            activity.updateIngredientButton(activity.nextPlan);
            StatEventLogger.logMainTomorrow(activity);
        }

        if (position == 2) {
            // null is passed for the calendar page because that page has no plan.
            activity.updateIngredientButton(null);
            StatEventLogger.logMainMore(activity);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
