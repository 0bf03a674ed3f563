package com.baidu.idl.vae.fr.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.util.DateUtil;
import com.baidu.idl.vae.fr.util.DefaultText;

import java.util.Calendar;
import java.util.Locale;

/**
 * The month calendar: a month title with a "今天" control that returns to this month, over a pager
 * of 241 months (page 120 is this month). Each day shows its lunar text and the marks of its meals.
 */
public class CalendarView extends LinearLayout {

    final LayoutInflater inflater;

    final Calendar today = Calendar.getInstance(Locale.getDefault());

    /**
     * The uid whose plans the days show ("" when logged out).
     */
    String uid = DefaultText.uid;

    final View.OnClickListener dayClickListener = new CalendarDayClickListener(this);

    final LunarCalendar lunarCalendar = new LunarCalendar();

    final CalendarPagerAdapter pagerAdapter = new CalendarPagerAdapter(this);

    final ViewPager viewPager;

    private final CalendarHandler handler = new CalendarHandler(this);

    private final TextView monthText;

    private final View todayButton;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_calendar, this, true);
        monthText = (TextView) findViewById(R.id.tv_calendar_month);
        todayButton = findViewById(R.id.tv_calendar_today);
        todayButton.setOnClickListener(new CalendarTodayClickListener(this));
        viewPager = (ViewPager) findViewById(R.id.vp_calendar);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new CalendarPageListener(this));
        viewPager.setCurrentItem(120, false);
    }

    /**
     * Titles the month of day; the "今天" control shows on other months.
     */
    void update(Calendar day) {
        monthText.setText(String.format(Locale.getDefault(), "%d年%d月", day.get(Calendar.YEAR),
                day.get(Calendar.MONTH) + 1));
        todayButton.setVisibility(DateUtil.isSameMonth(day) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Shows the plans of the user uid: the months around this one reload, and CalendarHandler
     * redraws their days a few at a time.
     */
    public void setUid(String uid) {
        this.uid = uid;
        for (RecyclerView page : new RecyclerView[]{pagerAdapter.previousPage, pagerAdapter.currentPage,
                pagerAdapter.nextPage}) {
            if (page != null) {
                ((CalendarMonthAdapter) page.getAdapter()).refreshPlans(0, 0, true);
            }
        }
        if (pagerAdapter.previousPage != null) {
            handler.obtainMessage(1, 7, 7, pagerAdapter.previousPage).sendToTarget();
        }
    }

    /**
     * Marks the meals of day (0x10 morning, 0x100 noon, 0x1000 evening, 1 none) in each month
     * around this one that shows it.
     */
    public void updateDayCells(Calendar day, int plans) {
        for (RecyclerView page : new RecyclerView[]{pagerAdapter.previousPage, pagerAdapter.currentPage,
                pagerAdapter.nextPage}) {
            if (page != null) {
                ((CalendarMonthAdapter) page.getAdapter()).setDayPlans(day, plans);
            }
        }
    }

}
