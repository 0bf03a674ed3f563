/*
 * Opens a one-item bottom menu on a long press of a food entry, with a MenuItemListener that holds
 * the dialog and the pressed item.
 */
package com.baidu.idl.vae.fr.widget;

import android.view.View;

import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.widget.dialog.BottomMenuDialog;

/**
 * Handle long-click event of expandable item.
 *
 */
class ExpandableLongClickListener implements View.OnLongClickListener {

    final ExpandableView expandableView;

    ExpandableLongClickListener(final ExpandableView expandableView) {
        this.expandableView = expandableView;
    }

    @Override
    public boolean onLongClick(final View v) {
        final FoodItem food = (FoodItem) v.getTag();
        // The placeholder gets no menu and returns false, leaving the long press unconsumed.
        if ("-1".equals(food.id)) {
            return false;
        }
        final String[] menuItems = {"取消菜谱"};
        final BottomMenuDialog dialog = new BottomMenuDialog(this.expandableView.getContext(), menuItems);
        dialog.setOnItemClickListener(new MenuItemListener(this, dialog, food));
        dialog.showTitle(false)
                .itemTextColor(0xFF3E3F3F)
                .itemTextSize(15.0F)
                .cornerRadius(3.0F)
                .layoutAnimation(null)
                .showAnim(new com.flyco.a.a.a_2().a(600L))
                .dismissAnim(new com.flyco.a.c.a_2())
                .widthScale(0.75F)
                .show();
        // Returning true consumes the long press once the menu is shown.
        return true;
    }

}
