/*
 * Holds the three meal ExpandableViews of one plan row, found once by id when the holder is built.
 * PlanListAdapter can then bind them without searching the view tree again.
 */
package com.baidu.idl.vae.fr.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.widget.ExpandableView;

final class PlanViewHolder extends RecyclerView.ViewHolder {
    final PlanListAdapter adapter;
    ExpandableView morningView;
    ExpandableView noonView;
    ExpandableView eveningView;

    public PlanViewHolder(PlanListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        this.morningView = (ExpandableView) view.findViewById(R.id.ev_morning);
        this.noonView = (ExpandableView) view.findViewById(R.id.ev_noon);
        this.eveningView = (ExpandableView) view.findViewById(R.id.ev_evening);
    }
}
