/*
 * Draws a ScrollView's full content, not only the visible part, into a new bitmap.
 */
package com.baidu.idl.vae.fr.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ScrollView;

public class ScreenshotUtil {

    /**
     * 获取 ScrollView 截图
     * 
     * @param scrollView
     * @return
     */
    public static Bitmap captureScrollView(ScrollView scrollView, int color) {
        int h = 0;
        Bitmap bitmap;
        // The bitmap height is the sum of all children's heights. Each child's background is set
        // to color first and stays that way after the capture.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(color);
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }
}
