/*
 * Handles the screenshot button: it logs the event, disables the button with a wait label and
 * collapses the unscreenshot region over 400 ms before any capture starts.
 */
package com.baidu.idl.vae.fr.activity;

import android.view.View;

import com.baidu.idl.vae.fr.util.StatEventLogger;

class ExpandClickListener implements View.OnClickListener {
    final IngredientListActivity activity;
    
    ExpandClickListener(IngredientListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        StatEventLogger.logIngredientScreenshot(activity);
        
        // ScreenshotLayoutListener reads this flag and captures only after the region has become
        // GONE.
        activity.isCapturing = true;
        activity.createScreenshotButton.setText("请稍后...");
        activity.createScreenshotButton.setEnabled(false);
        activity.animateScale(
                1f, 
                0f,
                400L,
                new ExpandUpdateListener(this), 
                new ExpandAnimatorListener(this));
    }
}
