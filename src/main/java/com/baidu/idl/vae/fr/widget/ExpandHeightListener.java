package com.baidu.idl.vae.fr.widget;

import android.view.ViewGroup;

import com.d.a.an;
import com.d.a.au;

/**
 * Listens to height animation.
 *
 */
class ExpandHeightListener implements au {

    final ExpandableView expandableView;

    ExpandHeightListener(final ExpandableView expandableView) {
        this.expandableView = expandableView;
    }

    @Override
    public void a(final an animation) {
        // Each animated Integer becomes the height. setLayoutParams is what triggers the new
        // layout pass.
        final ViewGroup.LayoutParams layout = this.expandableView.contentView.getLayoutParams();
        layout.height = (Integer) animation.l();
        this.expandableView.contentView.setLayoutParams(layout);
    }

}
