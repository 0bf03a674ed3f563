/*
 * Clears every selected food from the SlideMaskView panel at once. It empties the adapter and the
 * shared food list, then reports the removed foods to the delete listener and logs the action.
 */
package com.baidu.idl.vae.fr.widget;

import android.view.View;

import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.util.StatEventLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel's clear control: empties the selection and hands the removed foods to the listener.
 */
class ClearClickListener implements View.OnClickListener {

    final SlideMaskView maskView;

    ClearClickListener(final SlideMaskView maskView) {
        this.maskView = maskView;
    }

    @Override
    public void onClick(final View v) {
        // A copy is needed because foodItems is cleared below, which would otherwise empty the
        // list passed to the listener.
        List<FoodItem> removed = new ArrayList<FoodItem>(maskView.foodItems);
        maskView.adapter.clearItems();
        maskView.foodItems.clear();
        // No listener may have been set, and then the clear happens silently.
        if (maskView.deleteListener != null) {
            maskView.deleteListener.onItemsChanged(removed);
        }
        StatEventLogger.logFoodListSelectedDeleteAll(maskView.getContext());
    }
}
