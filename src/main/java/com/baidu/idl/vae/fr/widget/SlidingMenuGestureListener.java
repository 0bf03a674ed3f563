/*
 * Turns taps and flings on a SlidingMenu into menu actions; only onSingleTapUp and onFling can
 * return true, and the other callbacks ignore the event.
 */
package com.baidu.idl.vae.fr.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Listen to gestures on slide menu.
 */
class SlidingMenuGestureListener implements GestureDetector.OnGestureListener {

    final SlidingMenu menu;

    SlidingMenuGestureListener(final SlidingMenu menu) {
        this.menu = menu;
    }

    @Override
    public boolean onDown(final MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(final MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(final MotionEvent e) {
        // A tap counts when x is at or past scrollLimit and y lies in the middle 80% band: with
        // getTop 0 and both heights 1000, y must fall between 100 and 900.
        if (e.getX() >= this.menu.scrollLimit &&
                (e.getY() >= this.menu.getTop() + (this.menu.contentView
                        .getHeight() - this.menu.contentView
                        .getHeight() * 0.8F) / 2.0F) && (e.getY() <= this.menu
                        .getHeight() - (this.menu.contentView.getHeight() - this.menu.contentView
                        .getHeight() * 0.8F) / 2.0F)) {
            this.menu.toggleMenu(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float velocityX,
                            final float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(final MotionEvent e) {

    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX,
                           final float velocityY) {
        // Only leftward flings (negative velocityX) faster than minFlingVelocity px/s close the menu;
        // anything else is not consumed.
        if (velocityX >= -this.menu.minFlingVelocity) {
            return false;
        } else {
            // The duration is the remaining distance divided by the fling speed in px/ms, floored
            // at 2.5: scrollLimit 600, scrollX 100 and velocityX −4000 give 500/4 = 125; at −2000
            // the floor gives 200.
            this.menu.closeMenu((int) ((this.menu.scrollLimit - this.menu.getScrollX()) / (Math
                    .abs(velocityX / 1000.0F) <= 2.5F ? 2.5F : Math.abs(velocityX / 1000.0F))));
            return true;
        }
    }

}
