/*
 * Stand-in for a FlycoAnimation exit animation (not served), under the short name the app calls:
 * the view slides down by a quarter of the screen and fades out.
 */
package com.flyco.a.c;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class a_2 extends com.flyco.a.a_2 {

    @Override
    public void a(View view) {
        float distance = view.getResources().getDisplayMetrics().heightPixels / 4f;
        b.playTogether(ObjectAnimator.ofFloat(view, "translationY", 0, distance),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}
