/*
 * Refreshes the day cells of month pages in batches of four by posting a message to itself after
 * each batch. A what=1 message carries the page RecyclerView in obj and the first position in
 * arg1. Once position 48 is passed, the chain moves from previousPage to currentPage to nextPage
 * and stops after nextPage.
 */
package com.baidu.idl.vae.fr.widget;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;

/**
 * Handler that refreshes month item data a few cells per message.
 *
 */
class CalendarHandler extends Handler {

    final CalendarView calendarView;

    private RecyclerView currentView = null;

    private CalendarMonthAdapter currentAdapter = null;

    /**
     * Next position to refresh; it starts at 7 because positions 0 to 6 are weekday headers.
     */
    private int cellOffset = 7;

    /**
     * Constructor.
     * @param view Target calendar view to display data.
     */
    CalendarHandler(final CalendarView view) {
        super();
        this.calendarView = view;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                this.currentView = (RecyclerView) msg.obj;
                this.currentAdapter = (CalendarMonthAdapter) this.currentView.getAdapter();
                this.cellOffset = msg.arg1;
                if (this.cellOffset < 49) {
                    this.currentAdapter.refreshPlans(this.cellOffset, 4, false);
                    this.cellOffset += 4;
                }
                // Example: starting at 7, the batches begin at 7, 11, …, 47, so eleven messages
                // cover one page.
                if (this.cellOffset >= 49) {
                    this.cellOffset = 7;
                    // The checks run in this order so each wrap advances by one page; in reverse
                    // order a previousPage would fall through all three checks and end as null at
                    // once.
                    if (this.currentView == this.calendarView.pagerAdapter.nextPage) {
                        this.currentView = null;
                    }
                    if (this.currentView == this.calendarView.pagerAdapter.currentPage) {
                        this.currentView = this.calendarView.pagerAdapter.nextPage;
                    }
                    if (this.currentView == this.calendarView.pagerAdapter.previousPage) {
                        this.currentView = this.calendarView.pagerAdapter.currentPage;
                    }
                }
                if (this.currentView != null) {
                    this.obtainMessage(1, this.cellOffset, this.cellOffset, this.currentView)
                            .sendToTarget();
                }
                break;
            default:
                break;
        }
    }

}
