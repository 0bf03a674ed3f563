package com.baidu.idl.vae.fr.widget;

import android.view.View;

import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.util.StatEventLogger;

/**
 * A panel row's delete icon: takes that food, the icon's tag, out of the selection.
 */
class ExpandClickListener implements View.OnClickListener {

    final SlideMaskView maskView;

    ExpandClickListener(final SlideMaskView maskView) {
        this.maskView = maskView;
    }

    @Override
    public void onClick(final View v) {
        maskView.removeFood((FoodItem) v.getTag());
        StatEventLogger.logFoodListSelectedDelete(maskView.getContext());
    }
}
