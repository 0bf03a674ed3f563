package com.baidu.idl.vae.fr.widget;

import com.d.a.an;
import com.d.a.au;

/**
 * Listen to scale animation on icon.
 *
 */
class CheckBoxScaleListener implements au {

    final CheckBox checkBox;

    CheckBoxScaleListener(final CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void a(final an animation) {
        // The same animated value scales X and Y equally; the cast assumes a Float animation.
        this.checkBox.selectedIcon.setScaleX((Float) animation.l());
        this.checkBox.selectedIcon.setScaleY((Float) animation.l());
    }

}
