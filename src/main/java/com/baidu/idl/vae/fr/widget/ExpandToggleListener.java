/*
 * Toggles an ExpandableView on click: when expanded it runs animateExpand from 0 to 180 and
 * shrinks the content to 40 dp, otherwise it runs 180 to 0 and grows the content to
 * getExpandHeight().
 */
package com.baidu.idl.vae.fr.widget;

import android.view.View;

import com.baidu.idl.vae.fr.util.DensityUtils;

/**
 * Toggle expanded and collapsed height.
 *
 */
class ExpandToggleListener implements View.OnClickListener {

    final ExpandableView expandableView;

    ExpandToggleListener(final ExpandableView expandableView) {
        this.expandableView = expandableView;
    }

    @Override
    public void onClick(final View v) {
        if (this.expandableView.expanded) {
            // Collapse
            this.expandableView.animateExpand(0, 180);
            // Starting from the current height lets a toggle made mid-animation continue from
            // where the content is.
            this.expandableView.animateHeight(this.expandableView.contentView.getHeight(),
                    DensityUtils.dpToPx(this.expandableView.getContext(), 40.0F));
        } else {
            this.expandableView.animateExpand(180, 0);
            this.expandableView.animateHeight(this.expandableView.contentView.getHeight(),
                    this.expandableView.getExpandHeight());
        }
    }

}
