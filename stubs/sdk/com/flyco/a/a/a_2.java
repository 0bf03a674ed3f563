/*
 * Stand-in for a FlycoAnimation enter animation (not served), under the short name the app calls:
 * the view slides down from a quarter of the screen above and fades in.
 */
package com.flyco.a.a;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class a_2 extends com.flyco.a.a_2 {

    @Override
    public void a(View view) {
        float distance = view.getResources().getDisplayMetrics().heightPixels / 4f;
        b.playTogether(ObjectAnimator.ofFloat(view, "translationY", -distance, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1));
    }
}
