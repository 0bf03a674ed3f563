/*
 * Holds one grid cell for CalendarMonthAdapter; the view passed in must be a CalendarCellView,
 * which the adapter's onCreateViewHolder always creates, and the cast keeps it typed as cell.
 */
package com.baidu.idl.vae.fr.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * View holder for CalendarCellView object.
 *
 */
final class CalendarMonthViewHolder extends RecyclerView.ViewHolder {

    final CalendarMonthAdapter adapter;

    CalendarCellView cell;

    public CalendarMonthViewHolder(final CalendarMonthAdapter parent, final View v) {
        super(v);
        this.adapter = parent;
        this.cell = (CalendarCellView) v;
    }

}
