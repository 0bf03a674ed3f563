/*
 * A vertical content layout that blocks touches to its own children whenever the SlidingMenu is
 * open or still scrolling. On its first measure it finds the SlidingMenu by id from the root view
 * and throws if none is found. onInterceptTouchEvent reads that reference, so it depends on a
 * measure pass having run.
 */
package com.baidu.idl.vae.fr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.baidu.idl.vae.fr.R;

public class SlidingMenuContentLayout extends LinearLayout {


    private SlidingMenu slidingMenu;
    private boolean firstMeasure = true;

    public SlidingMenuContentLayout(Context context) {
        this(context, null);
    }

    public SlidingMenuContentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingMenuContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // Intercepting here means no child of this layout receives the event while the menu is
        // open or settling.
        if (slidingMenu.isMenuOpen() || slidingMenu.isScrolling()) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (firstMeasure) {
            firstMeasure = false;
            // The search starts from the root view, so the SlidingMenu only has to be somewhere in
            // the same hierarchy, not necessarily a direct parent.
            slidingMenu = (SlidingMenu) getRootView().findViewById(R.id.slidingmenu);
            if (slidingMenu == null) {
                throw new RuntimeException("用法错误，没有找到SlidingMenu");
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }


}
