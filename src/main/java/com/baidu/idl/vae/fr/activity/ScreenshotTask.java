/*
 * Saves a captured screenshot off the UI thread and then restores the screen. The background step
 * writes the bitmap with a timestamped name into a fixed subfolder of an app-named folder on
 * external storage. The UI step re-enables the button and restores the unscreenshot region. It
 * then reports the outcome in a toast and asks the media scanner to index the saved file.
 */
package com.baidu.idl.vae.fr.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.idl.vae.fr.util.CommonUtil;
import com.baidu.idl.vae.fr.util.DensityUtils;
import com.baidu.idl.vae.fr.util.ImageSaver;

import java.io.File;
import java.util.Locale;

@SuppressWarnings("rawtypes")
class ScreenshotTask extends AsyncTask {
    final ScreenshotLayoutListener layoutListener;
    final Bitmap bitmap;
    
    ScreenshotTask(ScreenshotLayoutListener layoutListener, Bitmap bitmap) {
        this.layoutListener = layoutListener;
        this.bitmap = bitmap;
    }
    
    protected File saveScreenshot(Void... params) {
        // Waits 1100 ms on the background thread before writing; the button stays disabled
        // meanwhile.
        SystemClock.sleep(1100);
        return ImageSaver.saveBitmapWithTimestamp(
                String.format(
                    Locale.getDefault(), 
                    "%s/%s/%s", 
                    Environment.getExternalStorageDirectory().toString(),
                    CommonUtil.getAppName(layoutListener.activity),
                    "食材清单"),
                bitmap);
    }
    
    protected void onScreenshotSaved(File file) {
        layoutListener.activity.createScreenshotButton.setText("生成截屏");
        layoutListener.activity.createScreenshotButton.setEnabled(true);
        // Height, scale and visibility are reset here because the collapse left the region at
        // height 0, scale 0 and GONE.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutListener.activity.unscreenshotRegion.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(layoutListener.activity, 51.0F);
        layoutListener.activity.unscreenshotRegion.setLayoutParams(layoutParams);
        layoutListener.activity.unscreenshotRegion.setScaleY(1f);
        layoutListener.activity.unscreenshotRegion.setVisibility(View.VISIBLE);
        
        // A null file means the save failed, and no scan is requested.
        if (file == null) {
            Toast.makeText(layoutListener.activity, "截屏失败", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(layoutListener.activity, "截屏成功", Toast.LENGTH_SHORT).show();
            // The scan broadcast makes the new image visible to media apps without a full storage
            // rescan.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(file));
            layoutListener.activity.sendBroadcast(mediaScanIntent);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Object doInBackground(Object[] params) {
        return saveScreenshot((Void[]) params);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(Object result) {
        onScreenshotSaved((File) result);
    }
}
