/*
 * Stand-in for a FlycoAnimation enter animation (not served), under the short name the app calls:
 * the view fades in.
 */
package com.flyco.a.b;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class a_2 extends com.flyco.a.a_2 {

    @Override
    public void a(View view) {
        b.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0, 1));
    }
}
