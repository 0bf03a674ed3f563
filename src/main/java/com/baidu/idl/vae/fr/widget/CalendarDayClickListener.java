/*
 * Opens the day plan screen for a clicked day cell. The cell's tag holds the Calendar that
 * CalendarMonthAdapter set for that date, and it is passed as the "day" extra before a stat event
 * is logged.
 */
package com.baidu.idl.vae.fr.widget;

import android.content.Intent;
import android.view.View;

import com.baidu.idl.vae.fr.activity.MainCalendarPlanActivity;
import com.baidu.idl.vae.fr.util.StatEventLogger;

import java.util.Calendar;

/**
 * Handle day item click event.
 *
 */
class CalendarDayClickListener implements View.OnClickListener {

    final CalendarView calendarView;

    CalendarDayClickListener(final CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onClick(final View v) {
        // Header cells get a null listener, so a click reaching here always comes from a day cell
        // with a Calendar tag.
        Calendar cal = (Calendar) v.getTag();
        Intent intent = new Intent(this.calendarView.getContext(), MainCalendarPlanActivity.class);
        // Calendar is Serializable, so this uses the Serializable putExtra overload.
        intent.putExtra("day", cal);
        this.calendarView.getContext().startActivity(intent);
        StatEventLogger.logMainCalendar(this.calendarView.getContext());
    }

}
