package com.baidu.idl.vae.fr.activity;

import android.widget.LinearLayout;

import com.baidu.idl.vae.fr.util.DensityUtils;

/**
 * Shrinks the excluded region's scaleY and height together as the animation runs.
 */
class ExpandUpdateListener implements com.d.a.au {    
    final ExpandClickListener expandHolder;
    private final int collapsedHeight;
    
    ExpandUpdateListener(ExpandClickListener expandHolder) {
        this.expandHolder = expandHolder;
        // The full height, 51 dp, converted once to pixels.
        collapsedHeight = DensityUtils.dpToPx(expandHolder.activity, 51.0F);
    }
    
    @Override
    public void a(com.d.a.an animation) {
        expandHolder.activity.unscreenshotRegion.setScaleY((Float) animation.l());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) expandHolder.activity.unscreenshotRegion.getLayoutParams();
        // Height tracks the same factor as scaleY; for example, 0.5 of a 153 px height gives 76
        // px.
        layoutParams.height = (int) (collapsedHeight * (Float) animation.l());
        expandHolder.activity.unscreenshotRegion.setLayoutParams(layoutParams);
    }
}
