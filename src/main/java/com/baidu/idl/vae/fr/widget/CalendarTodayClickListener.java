package com.baidu.idl.vae.fr.widget;

import android.view.View;

/**
 * Listens to clicks that return the calendar to the current month.
 *
 */
class CalendarTodayClickListener implements View.OnClickListener {

    /**
     * Constructor.
     * @param calendarView Target calendar view object.
     */
    CalendarTodayClickListener(final CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    // Target calendar view object.
    final CalendarView calendarView;

    @Override
    public void onClick(final View v) {
        // Page 120 is the current month in CalendarPagerAdapter. Passing false jumps there without
        // the scroll animation.
        this.calendarView.viewPager.setCurrentItem(120, false);
    }

}
