/*
 * On each global layout pass, starts a capture once the unscreenshot region is GONE and a capture
 * is pending. It draws the scroll view onto a light grey background and hands the bitmap to
 * ScreenshotTask.
 */
package com.baidu.idl.vae.fr.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;

import com.baidu.idl.vae.fr.util.ScreenshotUtil;

class ScreenshotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final IngredientListActivity activity;
    
    ScreenshotLayoutListener(IngredientListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onGlobalLayout() {
        if (activity.unscreenshotRegion.getVisibility() == View.GONE && activity.isCapturing) {
            // Clearing the flag first stops later layout passes from capturing again.
            activity.isCapturing = false;
            Bitmap bitmap = ScreenshotUtil.captureScrollView(activity.screenshotScrollView, Color.rgb(237, 237, 237));
            new ScreenshotTask(this, bitmap).execute(new Void[0]);
        }
    }
}
