/*
 * A WebView that lets an outside GestureDetector watch its touches while the page keeps its usual
 * touch handling.
 */
package com.baidu.idl.vae.fr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 把触摸事件交给手势检测器的WebView
 */
public class CustomWebView extends WebView {

    private GestureDetector gestureDetector;

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    /**
     * The detector only watches the touches; the page still gets every one of them.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no detector set, touches go only to the WebView itself.
        if (gestureDetector != null) {
            // The detector's return value is ignored, so it can watch a touch but never consume
            // it.
            gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
