/*
 * Points the main pager's views at one user. It reloads the morning, noon and evening lists on the
 * today and tomorrow pages for the uid, then gives the same uid to the calendar on the third page.
 */
package com.baidu.idl.vae.fr.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.widget.CalendarView;
import com.baidu.idl.vae.fr.widget.ExpandableView;

class UpdateExpandableViewsRunnable implements Runnable {

    final MainActivity activity;
    final String uid;

    UpdateExpandableViewsRunnable(MainActivity activity, String uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void run() {
        // Pages are found by child index 0 and 1, so they must already exist as pager children, or
        // getChildAt returns null.
        View view = activity.viewPager.getChildAt(0);
        ExpandableView morning = (ExpandableView) view.findViewById(R.id.ev_morning);
        ExpandableView noon = (ExpandableView) view.findViewById(R.id.ev_noon);
        ExpandableView evening = (ExpandableView) view.findViewById(R.id.ev_evening);
        // Both plan pages reload for the same uid.
        morning.reloadPlanList(uid);
        noon.reloadPlanList(uid);
        evening.reloadPlanList(uid);

        view = activity.viewPager.getChildAt(1);
        morning = (ExpandableView) view.findViewById(R.id.ev_morning);
        noon = (ExpandableView) view.findViewById(R.id.ev_noon);
        evening = (ExpandableView) view.findViewById(R.id.ev_evening);
        morning.reloadPlanList(uid);
        noon.reloadPlanList(uid);
        evening.reloadPlanList(uid);

        RelativeLayout layout = (RelativeLayout) activity.viewPager.getChildAt(2);
        // The calendar is taken as the first child of the third page's RelativeLayout.
        CalendarView calendarView = (CalendarView) layout.getChildAt(0);
        calendarView.setUid(uid);
    }
}
