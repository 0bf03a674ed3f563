/*
 * Renders one square of the month grid, either a weekday header or a day with its number, a
 * caption and plan markers. The state field records which layout is inflated (0 none, 1 header, 2
 * day). bindWeekday and bindDay therefore inflate only when switching layouts and otherwise reuse
 * the existing child. updateDay fills an inflated day layout, so it must only run once bindDay has
 * set up the day views. The cell takes its inflater from the owning CalendarView.
 */
package com.baidu.idl.vae.fr.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.idl.vae.fr.R;

/**
 * Represent a cell on calendar, with plan summaries.
 *
 */
final class CalendarCellView extends RelativeLayout {

    /**
     * Owning calendar, used here only for its shared inflater; set once in the constructor.
     */
    final CalendarView calendarView;

    // Cell state
    private int state = 0;

    // Day str view
    private TextView dayNumText;

    // Day info view
    private TextView dayInfoText;

    // Plan summary icons
    private ImageView planIcon;
    /**
     * Morning, noon and evening markers are shown by plan bits 0x10, 0x100 and 0x1000; planIcon is
     * shown by bit 0x10000.
     */
    private View morningPlan;
    private View noonPlan;
    private View eveningPlan;

    // Cell view container
    private RelativeLayout container;

    /**
     * Constructor.
     * @param context Context.
     */
    public CalendarCellView(final CalendarView calendarView, final Context context) {
        super(context);
        this.calendarView = calendarView;
        // The cell fills its parent's width and takes its height from the inflated child.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Drops the current child and clears every cached view reference, so nothing writes into a
     * detached layout; the caller must inflate again before any of these fields is used.
     */
    private void resetViews() {
        this.removeAllViews();
        this.dayNumText = null;
        this.dayInfoText = null;
        this.planIcon = null;
        this.morningPlan = null;
        this.noonPlan = null;
        this.eveningPlan = null;
        this.container = null;
    }

    public void bindWeekday(final int weekday) {
        // A day layout is torn down before the header is inflated; a cell already in state 1 keeps
        // its header and its text unchanged, so a recycled header cell never re-inflates.
        if (this.state == 2) {
            this.resetViews();
        }
        if ((this.state == 0) || (this.state == 2)) {
            // attachToRoot is false, so the child is added explicitly below, after its TextView
            // has been looked up.
            View child = this.calendarView.inflater.inflate(R.layout.view_calendar_item_week,
                    this, false);
            TextView textView = (TextView) child.findViewById(R.id.tv_item_week);
            this.addView(child);
            // Index 0 is Sunday through 6 for Saturday, matching the adapter's first seven grid
            // positions; any other value leaves the layout's default text.
            switch (weekday) {
                case 0:
                    textView.setText("日");
                    break;
                case 1:
                    textView.setText("一");
                    break;
                case 2:
                    textView.setText("二");
                    break;
                case 3:
                    textView.setText("三");
                    break;
                case 4:
                    textView.setText("四");
                    break;
                case 5:
                    textView.setText("五");
                    break;
                case 6:
                    textView.setText("六");
                    break;
                default:
                    break;
            }
            this.state = 1;
        }
    }

    /**
     * Precondition: the day views must exist, which holds only after bindDay has inflated them; on
     * a header or empty cell every field used here is null. dayState 0 and 2, days outside the
     * shown month, use grey text, and 1 uses dark text or, for today, white text on the today
     * background.
     */
    public void updateDay(final int day, final int dayState, final boolean today,
                          final int plans, final String info) {
        this.dayNumText.setText(String.valueOf(day));
        this.dayInfoText.setText(info);
        switch (dayState) {
            case 0:
            case 2:
                this.dayNumText.setTextColor(0xFFB1B0B0);
                this.dayInfoText.setTextColor(0xFFB1B0B0);
                container.setBackgroundResource(R.drawable.selector_calendar_item_day_untoday_background);
                break;
            case 1:
                if (today) {
                    this.dayNumText.setTextColor(0xFFFFFFFF);
                    this.dayInfoText.setTextColor(0xFFFFFFFF);
                    this.container.setBackgroundResource(R.drawable.selector_calendar_item_day_today_background);
                } else {
                    this.dayNumText.setTextColor(0xFF52504F);
                    this.dayInfoText.setTextColor(0xFF52504F);
                    this.container.setBackgroundResource(R.drawable.selector_calendar_item_day_untoday_background);
                }
                break;
            default:
                break;
        }
        // Set invisible first
        if (this.state == 2) {
            // Only a cell that was already a day (state 2) clears its markers; during the first
            // bind state is still 0 or 1, so the markers keep the visibility the layout inflates
            // with before the bits below are applied.
            this.planIcon.setVisibility(View.INVISIBLE);
            this.morningPlan.setVisibility(View.INVISIBLE);
            this.noonPlan.setVisibility(View.INVISIBLE);
            this.eveningPlan.setVisibility(View.INVISIBLE);
        }
        // Change plan icons
        if ((plans & 0x10000) != 0) {
            // The bits are independent: plans 0x1110 shows all three time markers without
            // planIcon, and 0x10000 shows only the icon.
            this.planIcon.setVisibility(View.VISIBLE);
        }
        if ((plans & 0x10) != 0) {
            this.morningPlan.setVisibility(View.VISIBLE);
        }
        if ((plans & 0x100) != 0) {
            this.noonPlan.setVisibility(View.VISIBLE);
        }
        if ((plans & 0x1000) != 0) {
            this.eveningPlan.setVisibility(View.VISIBLE);
        }
    }

    public void bindDay(final int day, final int dayState, final boolean today, final int plans,
                        final String info) {
        // Switching from header to day drops the header first; state 0 inflates directly, and
        // state 2 reuses its existing views.
        if (this.state == 1) {
            this.resetViews();
        }
        if ((this.state == 0) || (this.state == 1)) {
            // View inflating
            View child = this.calendarView.inflater.inflate(R.layout.view_calendar_item_day, this, false);
            this.dayNumText = (TextView) child.findViewById(R.id.tv_item_day_num);
            this.dayInfoText = (TextView) child.findViewById(R.id.tv_item_day_info);
            this.planIcon = (ImageView) child.findViewById(R.id.iv_item_day_plan_normal);
            this.morningPlan = child.findViewById(R.id.v_item_day_plan_morning);
            this.noonPlan = child.findViewById(R.id.v_item_day_plan_noon);
            this.eveningPlan = child.findViewById(R.id.v_item_day_plan_evening);
            this.container = (RelativeLayout) child.findViewById(R.id.rl_item_day_container);
            // Update views
            this.addView(child);
            // This runs while state still holds the old value, so updateDay skips hiding markers
            // on this first fill.
            this.updateDay(day, dayState, today, plans, info);
            this.state = 2;
        } else {
            this.updateDay(day, dayState, today, plans, info);
        }
    }

}
