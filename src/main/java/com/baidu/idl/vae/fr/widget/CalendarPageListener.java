/*
 * Keeps the CalendarView in step with the pager: a selected page index maps to the month index −
 * 120 from now, because page 120 is the current month in CalendarPagerAdapter.
 */
package com.baidu.idl.vae.fr.widget;

import android.support.v4.view.ViewPager;

import com.baidu.idl.vae.fr.util.DateUtil;

import java.util.Calendar;
import java.util.Locale;

/**
 * Listener for calendar ViewPager changes.
 *
 */
class CalendarPageListener implements ViewPager.OnPageChangeListener {

    final CalendarView calendarView;

    CalendarPageListener(final CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onPageSelected(final int index) {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.add(Calendar.MONTH, index - 120);
        // This is set after the month shift because add clamps the day: from the 31st, a 30-day
        // month gives the 30th, and then this yields the 1st.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // For the current month, the real today is passed instead of its first day.
        if (DateUtil.isSameMonth(cal)) {
            this.calendarView.update(this.calendarView.today); // back to today
        } else {
            this.calendarView.update(cal);
        }
    }

    @Override
    public void onPageScrolled(final int index, final float offset, final int offsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(final int index) {

    }

}
