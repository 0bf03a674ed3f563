package com.baidu.idl.vae.fr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Swallows every touch that reaches it while it is shown, so that nothing under or inside it gets
 * one. SlideMaskView shows it while the panel animates.
 */
public class UnTouchableLayout extends FrameLayout {

    public UnTouchableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return true;
    }
}
