/*
 * Supplies one RecyclerView month grid per ViewPager page, with 241 pages centred on page 120, the
 * current month, so the pager reaches 120 months either way. Pages 119, 120 and 121 are cached in
 * previousPage, currentPage and nextPage the first time they are built and reused afterwards;
 * CalendarHandler walks these three fields. Every other page gets a new grid each time it is
 * instantiated.
 */
package com.baidu.idl.vae.fr.widget;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.util.DensityUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * ViewPager adapter for custom calendar view.
 *
 */
final class CalendarPagerAdapter extends PagerAdapter {

    final CalendarView calendarView;

    private final int centerIndex;

    /**
     * Cached grid for page 120; once set it is never replaced, and destroyItem only detaches it.
     */
    RecyclerView currentPage;

    RecyclerView previousPage;

    RecyclerView nextPage;

    /**
     * Constructor.
     */
    CalendarPagerAdapter(final CalendarView calendarView) {
        super();
        this.calendarView = calendarView;
        this.centerIndex = 120;
    }

    @Override
    public int getCount() {
        return 241;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Example: position 121 on the 31st of a month first clamps to the last day of the next
        // month, and day 1 then gives that month's first day.
        calendar.add(Calendar.MONTH, position - this.centerIndex);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        RecyclerView gridView = null;
        // A cached grid is reused only at its own position, so at most one of these three checks
        // matches.
        if ((position == this.centerIndex) && (this.currentPage != null)) {
            gridView = this.currentPage;
        }
        if ((position == this.centerIndex - 1) && (this.previousPage != null)) {
            gridView = this.previousPage;
        }
        if ((position == this.centerIndex + 1) && (this.nextPage != null)) {
            gridView = this.nextPage;
        }
        if (gridView == null) {
            gridView = (RecyclerView) this.calendarView.inflater.inflate(
                    R.layout.view_calendar_pager, container, false);
            gridView.setLayoutManager(
                    new GridLayoutManager(this.calendarView.getContext(), 7, GridLayoutManager.VERTICAL, false));
            gridView.setItemAnimator(new DefaultItemAnimator());
            gridView.addItemDecoration(
                    new com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration.Builder(this.calendarView.getContext())
                            .color(0xFFE6E6E6)
                            .size(DensityUtils.dpToPx(this.calendarView.getContext(), 0.66f))
                            .build());
            gridView.setHasFixedSize(true);
            gridView.setHorizontalScrollBarEnabled(false);
            gridView.setVerticalScrollBarEnabled(false);
            gridView.setScrollContainer(false);
            gridView.setAdapter(new CalendarMonthAdapter(this.calendarView, calendar));
            // The page position doubles as the view id.
            gridView.setId(position);
        }
        // Stores the grid just built when its slot is empty; a reused grid already equals the
        // field.
        if ((position == this.centerIndex) && (this.currentPage == null)) {
            this.currentPage = gridView;
        }
        if ((position == this.centerIndex - 1) && (this.previousPage == null)) {
            this.previousPage = gridView;
        }
        if ((position == this.centerIndex + 1) && (this.nextPage == null)) {
            this.nextPage = gridView;
        }
        container.addView(gridView);
        return gridView;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // Only detaches the view; cached grids stay in their fields for later reuse.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(final View container, final Object object) {
        // instantiateItem returns the grid view itself as the page key, so identity decides the
        // match.
        return container == object;
    }

}
