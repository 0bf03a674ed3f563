/*
 * Shows a single row holding the morning, noon and evening meal views for one fixed date.
 * onCreateViewHolder inflates the row and wraps it in a PlanViewHolder. onBindViewHolder gives
 * each meal view its meal type and this adapter's date. It also attaches the activity's
 * deleteListener and planChangeListener to all three.
 */
package com.baidu.idl.vae.fr.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.domain.FoodItem;

import java.util.Calendar;

final class PlanListAdapter extends RecyclerView.Adapter {
    final MainActivity activity;
    private final Calendar calendar;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The overrides only forward to the typed helpers below.
        return createPlanViewHolder(parent, viewType);
    }

    public PlanViewHolder createPlanViewHolder(ViewGroup parent, int viewType) {
        final View view = activity.getLayoutInflater().inflate(R.layout.activity_main_type_1_item, parent, false);
        return new PlanViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createPlanViewHolder is the only place holders are made for this
        // adapter.
        bindPlanViews((PlanViewHolder) holder, position);
    }

    public void bindPlanViews(PlanViewHolder holder, int position) {
        holder.morningView.setPlanDay(FoodItem.TYPE_MORNING, this.calendar);
        holder.noonView.setPlanDay(FoodItem.TYPE_NOON, this.calendar);
        holder.eveningView.setPlanDay(FoodItem.TYPE_EVENING, this.calendar);
        holder.morningView.setOnItemDeleteListener(activity.deleteListener);
        holder.noonView.setOnItemDeleteListener(activity.deleteListener);
        holder.eveningView.setOnItemDeleteListener(activity.deleteListener);
        holder.morningView.setOnPlanChangeListener(activity.planChangeListener);
        holder.noonView.setOnPlanChangeListener(activity.planChangeListener);
        holder.eveningView.setOnPlanChangeListener(activity.planChangeListener);
    }

    @Override
    public int getItemCount() {
        // Always one row, so bindPlanViews never reads position.
        return 1; 
    }

    public PlanListAdapter(MainActivity activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }
}
