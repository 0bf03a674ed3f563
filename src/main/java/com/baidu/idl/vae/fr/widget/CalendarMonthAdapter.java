package com.baidu.idl.vae.fr.widget;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.baidu.idl.vae.fr.database.DBManager;
import com.baidu.idl.vae.fr.util.DateUtil;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Month cell item adapter.
 *
 */
final class CalendarMonthAdapter extends RecyclerView.Adapter {

    /**
     * Positions 0-6 are the weekday header and 7-48 are 42 day cells (six weeks). The cells start
     * at gridStart.
     */
    final CalendarView calendarView;

    // Month passed in; the constructor moves it to the first grid day
    private final Calendar gridFirstDay;

    // Day of month start positions
    private final int previousMonthLastDay;
    private final int gridOffset;
    private final int gridMonthEnd;
    private final int todayIndex;

    // Shown month related with today: 0 earlier, 1 current, 2 later
    private final int monthState;

    private final Calendar gridStart;
    private final Calendar gridEnd;

    private List<Integer> plans;

    /**
     * Constructor.
     * @param calendarView Calendar view to display.
     * @param cal Target month data.
     */
    public CalendarMonthAdapter(final CalendarView calendarView,
                                final Calendar cal) {
        super();
        this.calendarView = calendarView;
        this.gridFirstDay = cal;
        // Get offsets of day at first cell
        Calendar previousCal = DateUtil.getPreviousDay(cal);
        // cal is on the 1st here, so this is the last day of the previous month. The leading cells
        // count back from it.
        this.previousMonthLastDay = previousCal.get(Calendar.DATE);
        // gridOffset is the adapter position of the 1st (Sunday = 1). A month starting on
        // Wednesday gives 3 + 7 = 10. A month starting on Sunday gives 14, so a full week of the
        // previous month fills row 7-13.
        if (cal.get(Calendar.DAY_OF_WEEK) - 1 == 0) {
            this.gridOffset = cal.get(Calendar.DAY_OF_WEEK) - 1 + 7 + 7;
        } else {
            this.gridOffset = cal.get(Calendar.DAY_OF_WEEK) - 1 + 7;
        }
        if (DateUtil.isSameMonth(cal)) {
            // Other months get -1, so no cell matches today.
            this.todayIndex = gridOffset + this.calendarView.today.get(Calendar.DAY_OF_MONTH) - 1;
            monthState = 1;
        } else {
            this.todayIndex = -1;
            // Calendar.compareTo returns -1, 0 or 1, so only a strictly earlier instant counts as
            // an earlier month.
            if (cal.compareTo(this.calendarView.today) == -1) {
                this.monthState = 0;
            } else {
                this.monthState = 2;
            }
        }
        // Initialize grid start day
        this.gridStart = Calendar.getInstance(Locale.getDefault());
        this.gridStart.setTime(cal.getTime());
        // The day value 8 - gridOffset is zero or negative, and the lenient Calendar rolls it back
        // into the previous month. With offset 10 that is day -2, three days before the 1st, which
        // is position 7.
        this.gridStart.set(Calendar.DAY_OF_MONTH, 7 - this.gridOffset + 1);
        // This is the first position after the month. With offset 10 and 31 days it is 41, so
        // positions 41-48 belong to the next month.
        this.gridMonthEnd = this.gridOffset + cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Initialize grid end day
        cal.add(Calendar.DAY_OF_MONTH, 7 - this.gridOffset);
        this.gridEnd = Calendar.getInstance(Locale.getDefault());
        this.gridEnd.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        this.gridEnd.add(Calendar.DAY_OF_MONTH, 35 + 6);
        // bindDayCell reads entries 0..41 of this list, one per day cell.
        this.plans = DBManager.getInstance()
                .getPlanSummaries(this.calendarView.uid, cal, this.gridEnd, 41);
    }

    @Override
    public int getItemCount() {
        return 49;
    }

    /**
     * Refresh plans in target edit week.
     * @param offset Target item offset pivot.
     * @param count Count of items that need to refresh.
     * @param reloadMonth Reload plans of current month instead of refreshing items if this parameter set to true.
     */
    public void refreshPlans(final int offset, final int count, final boolean reloadMonth) {
        // A reload only replaces the data and sends no notification. It uses gridFirstDay, which
        // the constructor moved to the grid start.
        if (reloadMonth) {
            this.plans = DBManager.getInstance()
                    .getPlanSummaries(this.calendarView.uid,
                            this.gridFirstDay, this.gridEnd, 41);
        } else {
            this.notifyItemRangeChanged(offset, count);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        this.bindDayCell((CalendarMonthViewHolder) holder, position);
    }

    public void bindDayCell(final CalendarMonthViewHolder holder, final int index) {
        // Header cells get no click listener, so CalendarDayClickListener only sees day cells.
        if (index < 7) {
            holder.cell.bindWeekday(index);
            holder.cell.setOnClickListener(null);
        } else {
            Calendar currentDate = Calendar.getInstance(Locale.getDefault());
            currentDate.setTime(this.gridStart.getTime());
            currentDate.add(Calendar.DAY_OF_MONTH, index - 7);
            holder.cell.setTag(currentDate);
            holder.cell.setOnClickListener(this.calendarView.dayClickListener);
            // Get plan data
            int planData = this.plans.get(index - 7);
            String lunarStr = this.calendarView.lunarCalendar.getDayInfo(
                    currentDate.get(Calendar.YEAR),
                    currentDate.get(Calendar.MONTH) + 1,
                    currentDate.get(Calendar.DAY_OF_MONTH), false);
            // Any other value, including 0, becomes 0x10000.
            switch (monthState) {
                case 0: // Earlier month
                    // Without bit 0x1 only the plan icon is shown
                    if ((planData & 1) == 0) {
                        planData = 0x10000;
                    }
                    break;
                case 1: // Current month
                    // Same for days before today
                    if ((index < todayIndex) && (planData & 1) == 0) {
                        planData = 0x10000;
                    }
                    break;
                case 2: // Later month
                    break;
                default:
                    break;
            }
            // Leading cells count back from previousMonthLastDay. Example: offset 10 with a 30-day
            // previous month gives 28 at position 7. Month cells and trailing cells each number
            // from 1.
            if (index < gridOffset) {
                holder.cell.bindDay(
                        this.previousMonthLastDay - (gridOffset - index) + 1,
                        0, index == this.todayIndex, planData, lunarStr);
            } else if (index < gridMonthEnd) {
                holder.cell.bindDay(
                        index - gridOffset + 1, 1,
                        index == this.todayIndex, planData, lunarStr);
            } else {
                holder.cell.bindDay(
                        index - gridMonthEnd + 1, 2,
                        index == this.todayIndex, planData, lunarStr);
            }
        }
    }

    /**
     * Sets the plan bits of one day.
     * @param day Target day object.
     * @param planData Plan bits.
     */
    public void setDayPlans(final Calendar day, final int planData) {
        // index is the number of days from gridStart. Only 0..41 is stored, and that cell sits at
        // adapter position index + 7.
        int index = DateUtil.daysBetween(gridStart, day);
        if (index <= 41 && index >= 0) {
            this.plans.set(index, planData);
            notifyItemChanged(index + 7);
        }
    }

    @Override
    public CalendarMonthViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new CalendarMonthViewHolder(this,
                new CalendarCellView(this.calendarView, this.calendarView.getContext())
        );
    }

}
