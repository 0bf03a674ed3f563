/*
 * Removes a food item from its meal: a dismisses the dialog, then hands planDate, mealIndex and
 * the item to the view's deleteListener if one is set, and finally logs a stat event.
 */
package com.baidu.idl.vae.fr.widget;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.idl.vae.fr.activity.MainActivity;
import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.util.StatEventLogger;
import com.baidu.idl.vae.fr.widget.dialog.BottomMenuDialog;

/**
 * Handle menu item click in the long-click dialog of expandable item.
 *
 */
class MenuItemListener implements com.flyco.b.b.b {

    final ExpandableLongClickListener parent;

    final BottomMenuDialog dialog;

    final FoodItem item;

    MenuItemListener(final ExpandableLongClickListener parent,
                     final BottomMenuDialog dialog,
                     final FoodItem item) {
        this.parent = parent;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void a(final AdapterView<?> parent, final View view, final int position, final long id) {
        // position and id are not read, so every menu entry leads to the same deletion.
        this.dialog.dismiss();
        if (this.parent.expandableView.deleteListener != null) {
            this.parent.expandableView.deleteListener.onFoodItemDeleted(
                    this.parent.expandableView.planDate,
                    this.parent.expandableView.mealIndex, this.item);
        }
        // The stat event follows MainActivity by exact class, as in the other ExpandableView
        // listeners.
        if (this.parent.expandableView.getContext().getClass() == MainActivity.class) {
            StatEventLogger.logMainDelete(this.parent.expandableView.getContext());
        } else {
            StatEventLogger.logMainCalendarDelete(this.parent.expandableView.getContext());
        }
    }

}
